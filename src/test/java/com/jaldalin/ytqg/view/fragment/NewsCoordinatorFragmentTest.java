/*
 * Runs the column screen as the first page of IMainActivity against the local test server. Titles
 * come from the server when MyApplication's data list starts cleared, and from that list when it
 * was filled first. They become the tabs, the child pages' mintype arguments and the words passed
 * to the column picker. The picker's result is fed back by hand to select a tab.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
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
import com.jaldalin.ytqg.view.activity.activity_.IMainActivity;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** J13: NewsCoordinatorFragment as IMainActivity's first page, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class NewsCoordinatorFragmentTest {

    private static NewsCoordinatorFragment columns(IMainActivity main) {
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, and position
        // 0 is this fragment.
        return (NewsCoordinatorFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mMainViewpager + ":0");
    }

    private static String tab(TabLayout tabs, int i) {
        // Tabs use custom TextView views, so the text is read from the custom view.
        return ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString();
    }

    @Test
    public void columnTabsBannerPopupAndMorePicksTab() throws Exception {
        AppRun.server();
        // The shared title list is cleared so the tabs come from the server, not from titles
        // another test added.
        MyApplication.getData().clear();
        // This stored channel is the value later appended to the popup's address.
        SPUtils.putString("channel", "um_channel", "c1");
        IMainActivity main = Robolectric.buildActivity(IMainActivity.class, new Intent()).setup().get();
        NewsCoordinatorFragment columns = columns(main);
        TabLayout tabs = columns.getView().findViewById(R.id.tabs);
        AppRun.waitFor("the column tabs", () -> tabs.getTabCount() == 5);
        assertEquals("热门", tab(tabs, 0));
        assertEquals("两性健康", tab(tabs, 4));
        // Child page 4 carries its column id as the mintype argument.
        assertEquals(895, columns.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":4").getArguments().getInt("mintype"));

        ConvenientBanner banner = columns.getView().findViewById(R.id.fragment_news_coor_banner);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        // The banner and the popup appear asynchronously, so both are awaited before clicking.
        AppRun.waitFor("the banner and the popup", () -> pages.getChildCount() > 0 && ShadowDialog.getLatestDialog() instanceof FirstInDialog);
        pages.getChildAt(0).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").startsWith("http://web.example/topic/"));
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.mBgIv).performClick();
        assertFalse(popup.isShowing());
        // The popup's address gets the stored channel c1.
        assertEquals("http://web.example/ad/first.html?&channel=c1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));

        columns.getView().findViewById(R.id.mMore).performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        // All five titles go to the picker as the words extra.
        assertEquals(5, ((List<?>) more.getSerializableExtra("words")).size());
        AllColumnActivity picker = Robolectric.buildActivity(AllColumnActivity.class, more).setup().get();
        ((RecyclerView) picker.findViewById(R.id.mAllColumnRv)).getChildAt(3).performClick();
        AppRun.waitFor("the picker's answer", picker::isFinishing);
        // The picker's result is not delivered by itself, so it is handed to the main screen with
        // the same intent the picker was started with.
        shadowOf(main).receiveResult(more, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Picking row 3 selects tab 3 and moves the selected state off tab 0's custom view.
        assertEquals(3, tabs.getSelectedTabPosition());
        assertTrue(tabs.getTabAt(3).getCustomView().isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().isSelected());
    }

    @Test
    public void cachedTitlesMakeTheTabsAndTheWords() throws Exception {
        AppRun.server();
        MyApplication.getData().clear();
        // With two titles already in the list, the tabs exist right after setup, without waiting.
        MyApplication.add(new Gson().<List<QgTitleBean>>fromJson("[{id:893,name:'情感美文'},{id:892,name:'婚姻保鲜'}]",
                new TypeToken<List<QgTitleBean>>() {}.getType()));
        IMainActivity main = Robolectric.buildActivity(IMainActivity.class, new Intent()).setup().get();
        NewsCoordinatorFragment columns = columns(main);
        TabLayout tabs = columns.getView().findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("婚姻保鲜", tab(tabs, 1));

        columns.getView().findViewById(R.id.mMore).performClick();
        // The words extra equals the shared title list itself.
        assertEquals(MyApplication.getData(), shadowOf(main).getNextStartedActivity().getSerializableExtra("words"));
    }
}
