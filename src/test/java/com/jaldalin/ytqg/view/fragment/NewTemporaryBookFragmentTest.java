/*
 * Covers both forms of the story page, chosen from the web address registered in MyApplication
 * when the fragment is built. The main screen registers the list marker, giving category buttons,
 * two header images and story rows. host() registers an address or null and builds a fresh
 * fragment, giving the web form. Its link, payment and title handling is then driven through the
 * shadow web view.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.Start;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainActivityTest;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** J4: the story page in its list form (main tabs register "list") and its web form (a registered URL). */
@RunWith(RobolectricTestRunner.class)
public class NewTemporaryBookFragmentTest {

    @Test
    public void listFormShowsButtonsBannerAndStories() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        // The list marker is registered before page 1 is built, which selects the list form.
        assertEquals("list", MyApplication.getWebUrl());
        NewTemporaryBookFragment story = (NewTemporaryBookFragment) Start.page(main, 1);
        View v = story.getView();
        AppRun.waitFor("the stories", () -> story.getAdapter() != null && story.getAdapter().getData().size() == 5);
        // The button labels get their own wait, since the stories being present does not prove the
        // buttons were filled.
        AppRun.waitFor("the buttons", () -> ((TextView) v.findViewById(R.id.mTv4)).getText().toString().equals("生活百科"));
        // In list form the web container stays hidden.
        assertEquals(View.GONE, v.findViewById(R.id.mWebContainer).getVisibility());
        int[] buttons = {R.id.mTv1, R.id.mTv2, R.id.mTv3, R.id.mTv4};
        // Each button sends its category id as type, with mintype left at 0.
        String[] screens = {"TempMoreActivity:星座运势:0:10011", "TempMoreActivity:心理测试:0:10013",
                "TempMoreActivity:职场:0:10014", "TempMoreActivity:生活百科:0:156"};
        for (int i = 0; i < 4; i++) {
            v.findViewById(buttons[i]).performClick();
            assertEquals(screens[i], MainHomeFragmentTest.opened(main));
        }
        // One header image has an id and the other a page address, which gives the two address
        // shapes.
        v.findViewById(R.id.mHeadIv1).performClick();
        assertEquals("http://web.example/home/show?id=1&channel=yingyongbao", TempMoreActivityTest.url(main));
        v.findViewById(R.id.mHeadIv2).performClick();
        assertEquals("http://web.example/home/2.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
        RecyclerView rv = v.findViewById(R.id.mNewTempFRv);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://web.example/story/show?id=1&channel=yingyongbao", TempMoreActivityTest.url(main));
    }

    @Test
    public void fewerThanFourTitlesStillShowTheBanners() throws Exception {
        // One title and one banner: having fewer than four titles must still let the banner get
        // its click listener.
        String home = "{\"title\":[{\"id\":10011,\"name\":\"星座运势\"}],"
                + "\"banner\":[{\"img\":\"http://img.example/home/1.jpg\",\"url\":\"http://web.example/home/1.html\"}]}";
        // The activity is opened and the banner awaited inside the lambda given to
        // AppRun.answering; the activity comes back out for the click below.
        MainActivity main = AppRun.answering("gshhome", home, () -> {
            MainActivity opened = MainActivityTest.openMain();
            View v = Start.page(opened, 1).getView();
            AppRun.waitFor("the banner", () -> v.findViewById(R.id.mHeadIv1).hasOnClickListeners());
            return opened;
        });
        Start.page(main, 1).getView().findViewById(R.id.mHeadIv1).performClick();
        // The banner's page address gets ?& and the channel appended.
        assertEquals("http://web.example/home/1.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
    }

    /** A story page built after the given registration, hosted in the main screen. */
    private static WebView host(MainActivity main, String registered) {
        // The registration comes first, because the fragment is built after it.
        MyApplication.addWebUrl(registered);
        NewTemporaryBookFragment story = new NewTemporaryBookFragment();
        // commitNow attaches the fragment at once, so getView is ready on return.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, story).commitNow();
        return story.getView().findViewById(R.id.web_webView);
    }

    @Test
    public void webFormLoadsRegisteredOrDefaultUrlAndHandlesLinks() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        WebView web = host(main, "http://web.example/story.html");
        ShadowWebView page = shadowOf(web);
        assertEquals("http://web.example/story.html", page.getLastLoadedUrl());
        // Two levels above the web view is the page root holding both containers and the title.
        View root = (View) web.getParent().getParent();
        assertEquals(View.GONE, root.findViewById(R.id.mListContainer).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.mWebContainer).getVisibility());

        WebViewClient client = page.getWebViewClient();
        // Links follow the payment screen's rules: http links load in place, the payment link gets
        // the last page as Referer, and the custom scheme shows a toast when the package is
        // missing.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://web.example/next.html"));
        assertEquals("http://web.example/next.html", page.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?id=1");
        assertEquals(Collections.singletonMap("Referer", "http://web.example/next.html"), page.getLastAdditionalHttpHeaders());
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        assertEquals("您的手机中没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        page.getWebChromeClient().onReceivedTitle(web, "故事");
        assertEquals("故事", ((TextView) root.findViewById(R.id.title)).getText().toString());

        // With null registered, the web form loads its built-in default address.
        assertEquals("https://www.site.example/zhiming/index.php/home-lath-index?channel=qudao86",
                shadowOf(host(main, null)).getLastLoadedUrl());
    }
}
