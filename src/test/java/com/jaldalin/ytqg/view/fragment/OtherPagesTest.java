/*
 * Robolectric tests that host each page fragment in a live activity and check what it shows and
 * which screen a tap starts. setUp stores the channel preference, replaces the application's title
 * list with five entries and builds an AllColumnActivity as the host. show() attaches a fragment
 * to that host's content view and advances through AppRun.later, and opened() reads the "url"
 * extra of the next activity the host started. The TemporaryBookFragment test swaps the host for a
 * MainActivity, so show() and opened() then work on that screen instead.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.AllColumnActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * J16: the pages nothing in the launcher's path opens, each hosted as its code expects (a BaseActivity,
 * MainActivity for TemporaryBookFragment), against the stubs/ server.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPagesTest {

    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        // "c1" is the channel that ends every expected URL below as channel=c1.
        SPUtils.putString("channel", "um_channel", "c1");
        // Clearing first leaves the title list at exactly these five entries, whatever it held
        // before.
        MyApplication.getData().clear();
        // The keys are unquoted and the strings single-quoted; Gson's fromJson(String) reads
        // leniently and accepts this.
        MyApplication.add(new Gson().<List<QgTitleBean>>fromJson("[{id:891,name:'热门'},{id:893,name:'情感美文'},"
                + "{id:892,name:'婚姻保鲜'},{id:894,name:'家庭关系'},{id:895,name:'两性健康'}]", new TypeToken<List<QgTitleBean>>() {}.getType()));
        // setup() takes the host through create, start and resume before any fragment is attached.
        host = Robolectric.buildActivity(AllColumnActivity.class, new Intent()).setup().get();
    }

    private <F extends Fragment> F show(F fragment) {
        // commitNow runs the transaction at once, so getView() is already set when show() returns;
        // a plain commit would leave it null here.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        AppRun.later(10);
        return fragment;
    }

    private String opened() {
        // Robolectric removes the intent from its queue when reading it, so each tap is checked
        // once. If nothing was started, this gives null and the call throws.
        return shadowOf(host).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void coordinatorHasFourLabelledIconTabsOverFirstFourTitles() {
        // The tab labels are fixed, but each page's mintype follows the title list in order: 891,
        // 893, 892, 894 are its first four ids, and 895 gets no tab.
        CoordinatorFragment page = show(new CoordinatorFragment());
        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        String[] labels = {"生活情感", "恋爱攻略", "魅力提升", "星座测试"};
        int[] ids = {891, 893, 892, 894};
        for (int i = 0; i < 4; i++) {
            View tab = tabs.getTabAt(i).getCustomView();
            assertEquals(labels[i], ((TextView) tab.findViewById(R.id.mTv)).getText().toString());
            assertTrue(tab.findViewById(R.id.mIv).getVisibility() == View.VISIBLE);
            // "android:switcher:<pager id>:<position>" is the tag a FragmentPagerAdapter gives its
            // pages.
            assertEquals(ids[i], page.getChildFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i).getArguments().getInt("mintype"));
        }
        AppRun.waitFor("the popup", () -> ShadowDialog.getLatestDialog() instanceof FirstInDialog);

        // Removing indexes 2 to 4 leaves only 891 and 893. There are still four tabs, but the
        // third page reads mintype 0, the default when nothing was put.
        MyApplication.getData().subList(2, 5).clear();
        CoordinatorFragment two = show(new CoordinatorFragment());
        assertEquals(4, ((TabLayout) two.getView().findViewById(R.id.tabs)).getTabCount());
        assertEquals(0, two.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getArguments().getInt("mintype"));
    }

    @Test
    public void bookShowsThreeShelvesOfBundledCovers() {
        BookFragment page = show(new BookFragment());
        int[] shelves = {R.id.fragment_book_jing_rv, R.id.fragment_book_new_rv, R.id.fragment_book_list_rv};
        String[] first = {"重生大富翁", "戏剧人生", "九鼎记"};
        // The three shelves hold 4, 5 and 4 covers, and each shelf's first row shows the expected
        // title.
        int[] counts = {4, 5, 4};
        for (int i = 0; i < 3; i++) {
            RecyclerView shelf = page.getView().findViewById(shelves[i]);
            assertEquals(counts[i], shelf.getAdapter().getItemCount());
            assertTrue(AppRun.screen(shelf.getChildAt(0)).contains(first[i]));
        }
    }

    @Test
    public void emotionListPagesAndTapOpensItsTypeUrl() {
        EmotionFragment page = show(new EmotionFragment());
        RecyclerView rows = page.getView().findViewById(R.id.mEmotionRv);
        // The list fills asynchronously, so the test waits before reading the adapter.
        AppRun.waitFor("the first page", () -> rows.getChildCount() > 0);
        BaseRVAdapter<?> adapter = (BaseRVAdapter<?>) rows.getAdapter();
        assertEquals(30, adapter.getData().size());
        rows.getChildAt(0).performClick();
        assertEquals("http://web.example/emotion/show?id=1&channel=c1", opened());
        rows.scrollBy(0, 100000);
        // The second page adds 6 rows (36 − 30). Scrolling again reaches the end, and the last
        // child is then the all-loaded footer.
        AppRun.waitFor("the second page", () -> adapter.getData().size() == 36);
        rows.scrollBy(0, 100000);
        assertEquals("已经加载全部", AppRun.screen(rows.getChildAt(rows.getChildCount() - 1)).trim());
    }

    @Test
    public void temporaryBookInMainActivityInListAndWebForms() {
        // The URL is cleared first so the wait below can tell that MainActivity itself registered
        // one while starting.
        MyApplication.addWebUrl(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        AppRun.waitFor("the main screen's registration", () -> MyApplication.getWebUrl() != null);
        host = main;

        // "list" selects the tabbed list form, a full URL selects the web form, and null gives a
        // default https address.
        MyApplication.addWebUrl("list");
        TemporaryBookFragment list = show(new TemporaryBookFragment());
        TabLayout tabs = list.getView().findViewById(R.id.tabs);
        // The tabs arrive asynchronously. The fourth page (position 3) carries type 10014.
        AppRun.waitFor("the tabs", () -> tabs.getTabCount() == 4);
        assertEquals("生活百科", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals(10014, list.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":3").getArguments().getInt("type"));
        // The second header image becomes visible once the banners have loaded; only then does a
        // click open its topic URL.
        AppRun.waitFor("the banners", () -> list.getView().findViewById(R.id.mHeadIv2).getVisibility() == View.VISIBLE);
        list.getView().findViewById(R.id.mHeadIv2).performClick();
        assertEquals("http://web.example/topic/2.html?&channel=c1", opened());

        MyApplication.addWebUrl("http://web.example/story.html");
        TemporaryBookFragment web = show(new TemporaryBookFragment());
        WebView page = web.getView().findViewById(R.id.web_webView);
        // In the web form the list container is GONE, and the web view was asked to load exactly
        // the registered URL.
        assertEquals(View.GONE, web.getView().findViewById(R.id.mListContainer).getVisibility());
        assertEquals("http://web.example/story.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric loads no page, so the title callback is fired by hand; the fragment copies
        // the title into its title view.
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "故事页");
        assertEquals("故事页", ((TextView) web.getView().findViewById(R.id.title)).getText().toString());

        MyApplication.addWebUrl(null);
        TemporaryBookFragment plain = show(new TemporaryBookFragment());
        assertTrue(shadowOf((WebView) plain.getView().findViewById(R.id.web_webView)).getLastLoadedUrl().startsWith("https://www.shop.example/"));
    }

    @Test
    public void newsListUnderBannerHeaderWithPopupAndRefreshKeepsTitles() throws Exception {
        NewsFragment page = show(new NewsFragment());
        RecyclerView rows = page.getView().findViewById(R.id.mNewsRv);
        // More than one child means the banner header plus at least one news row.
        AppRun.waitFor("the news and the popup", () -> rows.getChildCount() > 1 && ShadowDialog.getLatestDialog() instanceof FirstInDialog);
        assertTrue(rows.getChildAt(0) instanceof ConvenientBanner);
        assertTrue(AppRun.screen(rows.getChildAt(1)).contains("精选1：值得一读的情感故事"));
        rows.getChildAt(1).performClick();
        assertEquals("http://web.example/news/show?id=8901&channel=c1", opened());

        // SwipeRefreshLayout keeps its listener in the private mListener field. Reading it by
        // reflection triggers a refresh without a swipe gesture, and the test depends on that
        // field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(page.getView().findViewById(R.id.mNewsRefresh))).onRefresh();
        // After the refresh the adapter holds 3 items, while the application's title list stays at
        // its five entries.
        AppRun.waitFor("the refreshed news", () -> ((BaseRVAdapter<?>) rows.getAdapter()).getData().size() == 3);
        assertEquals(5, MyApplication.getData().size());
    }
}
