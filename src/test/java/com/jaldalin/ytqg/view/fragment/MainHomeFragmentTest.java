/*
 * Walks the home page from its first load: the card list's item types, the first-run popup, the
 * banner, the four shortcuts, the more link and rows, and pull-to-refresh. opened() and
 * TempMoreActivityTest.url each take the next started activity off the queue. Every click is
 * therefore checked before the next one adds another.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.Start;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainActivityTest;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivityTest;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J3: the home page, page 0 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeFragmentTest {

    /** The screen the activity opened last: class, title, mintype, type. */
    static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        // Strips the package from the class name; missing int extras read as 0.
        return i.getComponent().getClassName().replaceAll(".*\\.", "") + ":" + i.getStringExtra("title")
                + ":" + i.getIntExtra("mintype", 0) + ":" + i.getIntExtra("type", 0);
    }

    /** A finger tap in the middle of the view. */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        // Down and up at the view's centre, 50 ms apart, go through dispatchTouchEvent, so the
        // view's own touch handling decides the click; the looper then runs briefly.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, v.getWidth() / 2f, v.getHeight() / 2f, 0));
        AppRun.later(10);
    }

    @Test
    public void homeShowsCardsBannerPopupShortcutsAndRefreshes() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        MainHomeFragment home = (MainHomeFragment) Start.page(main, 0);
        AppRun.waitFor("the hot list", () -> home.getAdapter() != null && home.getAdapter().getData().size() == 8);
        AppRun.waitFor("the popup", () -> ShadowDialog.getLatestDialog() instanceof FirstInDialog);
        View v = home.getView();
        RecyclerView rv = v.findViewById(R.id.mMainHomeRv);
        String types = "";
        for (int i = 0; i < 9; i++) {
            types += home.getAdapter().getItemViewType(i);
        }
        // Position 0 is the header with type 0. The eight cards follow with the image-count types
        // seen in NewsItemDetailsAdapterTest: 3,3,2,2,1,1,4,4.
        assertEquals("033221144", types);

        FirstInDialog popup = (FirstInDialog) ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // Tapping the picture closes the popup and opens its page. The close icon only hides the
        // popup, so nothing is started.
        popup.findViewById(R.id.mBgIv).performClick();
        assertFalse(popup.isShowing());
        assertEquals("http://web.example/ad/first.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
        popup.show();
        popup.findViewById(R.id.mCloseIv).performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        View banner = v.findViewById(R.id.fragment_news_coor_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        tap(banner);
        assertEquals("http://web.example/topic/show?id=1&channel=yingyongbao", TempMoreActivityTest.url(main));

        int[] shortcuts = {R.id.mIv1, R.id.mIv2, R.id.mIv3, R.id.mIv4};
        // Each expected string is class:title:mintype:type, and each shortcut sets at most one of
        // mintype and type.
        String[] screens = {"MainMoreActivity:生活情感:0:0", "TempMoreActivity:恋爱攻略:893:0",
                "TempMoreActivity:魅力提升:0:156", "TempMoreActivity:星座测试:0:10011"};
        for (int i = 0; i < 4; i++) {
            v.findViewById(shortcuts[i]).performClick();
            assertEquals(screens[i], opened(main));
        }
        // The header's more link opens the list screen for that section, with its id as mintype.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.mMoretv).performClick();
        assertEquals("TempMoreActivity:热门推荐:891:0", opened(main));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://web.example/news/show?id=8911&channel=yingyongbao", TempMoreActivityTest.url(main));
        // At the end the footer says all is loaded, and position 8 is the last card.
        TempMoreActivityTest.scrollToEnd(rv);
        assertEquals("已经加载全部", TempMoreActivityTest.footer(rv));
        rv.findViewHolderForAdapterPosition(8).itemView.performClick();
        assertEquals("http://web.example/news/text2.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
        // Refresh installs a new adapter, so the wait checks the instance changed as well as the
        // row count.
        BaseRVAdapter before = home.getAdapter();
        TempMoreActivityTest.pull((SwipeRefreshLayout) v.findViewById(R.id.mMainHomeRefresh));
        AppRun.waitFor("the reloaded list", () -> home.getAdapter() != before && home.getAdapter().getData().size() == 8);
    }
}
