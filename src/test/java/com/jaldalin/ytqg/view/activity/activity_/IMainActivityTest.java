/*
 * Starts IMainActivity against the stub server and checks its two-tab shell: a TabLayout of custom
 * tab views tied to a ViewPager whose first fragment is a NewsCoordinatorFragment and whose second
 * is an AdvertFragment. Each custom view carries the selected state on both its text (mTv) and its
 * icon (mIv), and the two move together when another tab is selected. Leaving takes two back
 * presses: the first shows a toast and is consumed, the second finishes.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.fragment.AdvertFragment;
import com.jaldalin.ytqg.view.fragment.NewsCoordinatorFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J12: IMainActivity started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class IMainActivityTest {

    @Test
    public void customTabsFollowSelectionAndSecondBackExits() throws Exception {
        // The stub server is set up before the activity is built, so everything that runs during
        // setup already has it in place.
        AppRun.server();
        IMainActivity main = Robolectric.buildActivity(IMainActivity.class, new Intent()).setup().get();
        TabLayout tabs = main.findViewById(R.id.mMainTabs);
        ViewPager pager = main.findViewById(R.id.mMainViewpager);
        assertEquals(2, tabs.getTabCount());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof NewsCoordinatorFragment);
        assertTrue(main.getSupportFragmentManager().getFragments().get(1) instanceof AdvertFragment);
        View first = tabs.getTabAt(0).getCustomView();
        View second = tabs.getTabAt(1).getCustomView();
        assertEquals("情感", ((TextView) first.findViewById(R.id.mTv)).getText().toString());
        assertEquals("综合", ((TextView) second.findViewById(R.id.mTv)).getText().toString());
        // At start tab 0 is selected, with both its label and icon selected, and neither view of
        // tab 1 is.
        assertTrue(first.findViewById(R.id.mTv).isSelected() && first.findViewById(R.id.mIv).isSelected());
        assertFalse(second.findViewById(R.id.mTv).isSelected() || second.findViewById(R.id.mIv).isSelected());

        // Selecting tab 1 from code also moves the pager to page 1 and swaps the selected state of
        // both custom views.
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(second.findViewById(R.id.mTv).isSelected() && second.findViewById(R.id.mIv).isSelected());
        assertFalse(first.findViewById(R.id.mTv).isSelected() || first.findViewById(R.id.mIv).isSelected());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown returns true for the first back, so the key is consumed and the activity stays
        // open showing the 再按一次本程序 toast.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次本程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second back right after the first finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
