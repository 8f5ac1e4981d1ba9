/*
 * Drives the web page screen end to end under Robolectric. A category list row is clicked, and the
 * intent it starts is replayed into a new activity. The test then plays the page's chrome client
 * and link client by calling their callbacks directly. Checks read the shadow web view's last
 * loaded URL and extra headers, the progress bar, the title, the latest toast, the next started
 * activity and the finishing state. Each step relies on the history and Referer state the one
 * before left behind.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Collections;

/** J9: the web page, opened with the intent a category list builds for its row. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPayActivityTest {

    /** The android.webkit.WebView inside the X5 stand-in. */
    static WebView web(WebViewPayActivity a) {
        // The outer view holds the platform web view as child 0, and that child carries the shadow
        // used for every check; the cast assumes nothing else sits at index 0.
        return (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.web_xwebView)).getChildAt(0);
    }

    private static void back(WebViewPayActivity a) {
        // Only ACTION_DOWN is sent, so the activity must act on the back key at key-down.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void loadsChannelUrlShowsProgressAndTitleAndHandlesLinksBackAndClose() throws Exception {
        // The row can be clicked only after the list shows its four rows, hence the wait before
        // the click.
        TempMoreActivity list = TempMoreActivityTest.open(TempMoreActivity.class, "魅力提升", "type", 156);
        AppRun.waitFor("the list", () -> list.getAdapter() != null && list.getAdapter().getData().size() == 4);
        ((RecyclerView) list.findViewById(R.id.mTempActivityRv)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent is taken off the list's started-activity queue, so the web screen gets
        // exactly the extras the row built.
        Intent open = shadowOf(list).getNextStartedActivity();
        WebViewPayActivity a = Robolectric.buildActivity(WebViewPayActivity.class, open).setup().get();
        WebView web = web(a);
        ShadowWebView page = shadowOf(web);
        // The page address is loaded with the channel parameter appended.
        assertEquals("http://web.example/life/show?id=1&channel=yingyongbao", page.getLastLoadedUrl());

        ProgressBar bar = a.findViewById(R.id.progress_bar);
        TextView title = a.findViewById(R.id.title);
        WebChromeClient chrome = page.getWebChromeClient();
        // At 40 the bar is visible and shows 40; at 100 it is hidden.
        chrome.onProgressChanged(web, 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        chrome.onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());
        chrome.onReceivedTitle(web, "生活小窍门1");
        assertEquals("生活小窍门1", title.getText().toString());
        // An empty title falls back to the app name rather than leaving the title blank.
        chrome.onReceivedTitle(web, "");
        assertEquals(a.getString(R.string.app_name), title.getText().toString());

        WebViewClient client = page.getWebViewClient();
        // No page link has been followed yet, so this payment link carries no extra headers and
        // getLastAdditionalHttpHeaders stays null.
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?id=0");
        assertNull(page.getLastAdditionalHttpHeaders());
        // An ordinary http link is loaded in the same view and reported as handled; its address
        // becomes the Referer for the next payment link.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://web.example/order.html"));
        assertEquals("http://web.example/order.html", page.getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "https://wx.tenpay.com/pay?id=1");
        assertEquals("https://wx.tenpay.com/pay?id=1", page.getLastLoadedUrl());
        // Traced: once order.html is loaded, the payment link is loaded with a one-entry header
        // map whose Referer is order.html.
        assertEquals(Collections.singletonMap("Referer", "http://web.example/order.html"), page.getLastAdditionalHttpHeaders());

        // The custom scheme is always reported as handled. With the package absent, it shows a
        // toast. Once the package name is installed, it starts an ACTION_VIEW intent carrying the
        // same link.
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?id=1"));
        assertEquals("您的手机中没有安装微信客户端", ShadowToast.getTextOfLatestToast());
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(weChat);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?id=2"));
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?id=2", pay.getDataString());

        // Two history entries give the view somewhere to go back to, so back calls goBack once
        // instead of finishing.
        page.pushEntryToHistory("http://web.example/a.html");
        page.pushEntryToHistory("http://web.example/b.html");
        // A key other than back leaves the activity open.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(a.isFinishing());
        back(a);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(a.isFinishing());
        // The close button finishes the activity even with history left.
        a.findViewById(R.id.mFinsh).performClick();
        assertTrue(a.isFinishing());
    }
}
