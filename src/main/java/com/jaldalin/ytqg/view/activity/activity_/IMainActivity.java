/*
 * Hosts a two-page ViewPager, with a news fragment and an advert fragment, linked to a TabLayout
 * whose tabs use custom views. The tab listener toggles the selected state of each tab's text and
 * icon and moves the pager. The back key needs two presses within two seconds to exit. Static
 * helpers convert dip to pixels and, through reflection on TabLayout, set equal tab widths with
 * margins.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.ActivitiesManager;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;
import com.jaldalin.ytqg.view.fragment.AdvertFragment;
import com.jaldalin.ytqg.view.fragment.NewsCoordinatorFragment;

import java.lang.reflect.Field;

public class IMainActivity extends BaseActivity {
    @BindView(R.id.mMainViewpager)
    ViewPager mViewPager;
    @BindView(R.id.mMainTabs)
    TabLayout mTabLayout;
    UserSystem userSystem;

    /**
     * initTab indexes this array for every page the adapter reports, so it needs at least as many
     * entries as MyPagerAdapter.getCount() returns.
     */
    private final String[] titles = {"情感", "综合"};
    private MyPagerAdapter pagerAdapter;

    /**
     * Both fragments are created lazily by MyPagerAdapter.getItem and cached here, so each page
     * keeps a single instance.
     */
    private NewsCoordinatorFragment mNewsCoordinatorFragment;
    private AdvertFragment mAdvertFragment;

    @Override
    public boolean getStatuBarTranslucent() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.text_white;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_imain;
    }

    @Override
    protected void init() {
        initTab();
        initView();
    }

    private void initTab() {
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, and getTabAt below depends on those
        // tabs existing.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mTabLayout.getTabAt(0).select();

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The first tab's text and icon are marked selected by hand, because the listener is
            // only attached after tab 0 has been selected.
            tab.setCustomView(R.layout.tablayout_item_view);
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
                tab.getCustomView().findViewById(R.id.mIv).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mTv);
            textView.setText(titles[i]);
        }

        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
                tab.getCustomView().findViewById(R.id.mIv).setSelected(true);
                // Keeps the pager in step when a tab is tapped rather than swiped.
                mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(false);
                tab.getCustomView().findViewById(R.id.mIv).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void initView() {
    }

    /**
     * Reads TabLayout's declared field "mTabStrip" by reflection and gives each tab view width 0
     * with weight 1, so the tabs share the width equally, with margins converted from dip using
     * the screen density. For example, at density 3.0 and leftDip 10, left is 30 px. This only
     * works while TabLayout declares a field with that name.
     */
    public static void setIndicator(Context context, final TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) (getDisplayMetrics(context).density * leftDip);
        int right = (int) (getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * The context must be an Activity, because it is cast to reach the window manager.
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        return metric;
    }

    /**
     * Uses the resource display metrics, so a value of 8 at density 2.0 gives 16.0 px.
     */
    public static float getPXfromDP(float value, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                value, context.getResources().getDisplayMetrics());
    }

    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and shows the
     * toast.
     */
    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isExit = false;
        // Only the first event of a held key counts, and returning true consumes the back press,
        // so the default finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 调用双击退出函数
            exit();
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }
        return isExit;
    }

    public void exit() {
        // If the first press is at t, a second press at t+1500 exits, while a press at t+2500
        // shows the toast again and resets the time.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {

            Toast.makeText(this, "再按一次本程序", Toast.LENGTH_SHORT).show();

            mExitTime = System.currentTimeMillis();

        } else {

            finish();

            ActivitiesManager.getInstance().exit();

        }

    }

    /**
     * The class is non-static so that it can store fragments in the activity's cached fields.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"情感", "综合"};

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * FragmentPagerAdapter calls this only for pages it does not already hold, and any
         * position other than 0 or 1 returns null.
         */
        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (mNewsCoordinatorFragment == null) {
                        mNewsCoordinatorFragment = new NewsCoordinatorFragment();
                    }
                    fragment = mNewsCoordinatorFragment;
                    break;
                case 1:
                    if (mAdvertFragment == null) {
                        mAdvertFragment = new AdvertFragment();
                    }
                    fragment = mAdvertFragment;
                    break;
            }
            return fragment;
        }
    }
}
