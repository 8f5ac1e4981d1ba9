/*
 * Shows a titled screen with two fixed tabs. Each page is a NewsItemDetailsFragment that gets a
 * different integer under the "mintype" argument. init sets the header from the intent's "title"
 * extra, then initTab attaches the pager adapter, links the TabLayout to the pager, selects the
 * first tab and restyles the tab views through reflection.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.base.ListActivity;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.fragment.NewsItemDetailsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MainMoreActivity extends ListActivity {

    /**
     * Margin in dp that setIndicator applies to both sides of every tab, converted to pixels with
     * the screen density.
     */
    private static int TAB_MARGIN_DIP = 65;
    @BindView(R.id.mBackIv)
    ImageView mBack;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_more;
    }

    @Override
    public boolean getStatuBarLightMode() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.pink;
    }

    @Override
    public boolean getStatuBarTranslucent() {
        return false;
    }

    @Override
    protected void init() {

        if (getIntent() != null) {
            // A missing extra gives null, which leaves the title text empty.
            title = getIntent().getStringExtra("title");
            titleTv.setText(title);
        }
        else {
            titleTv.setText("生活情感");
        }

        initTab();
    }

    private String title;
    private MyPagerAdapter pagerAdapter;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;

    private void initTab() {
        // The adapter must be set before setupWithViewPager, which builds the tabs from its page
        // titles. setIndicator must come after that, because it restyles the tab views that exist
        // only then.
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setCurrentItem(0);
        // getTabAt(0) is non-null here because the adapter supplies two pages.
        mTabLayout.getTabAt(0).select();
        MainMoreActivity.setIndicator(this, mTabLayout, TAB_MARGIN_DIP, TAB_MARGIN_DIP);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void loadData(int page) {


    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        return null;
    }



    // Sets equal-width tabs with the given left/right margins via the TabLayout's internal tab strip.
    public static void setIndicator(Context context, TabLayout tabs, int leftDip, int rightDip) {
        // getDeclaredField looks only at the exact runtime class, so a TabLayout subclass, or a
        // TabLayout without the private mTabStrip field, makes the method print the stack trace
        // and return with the tabs unchanged.
        Class<?> tabLayoutClass = tabs.getClass();
        Field tabStrip = null;

        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return;
        }

        tabStrip.setAccessible(true);
        LinearLayout tabContainer = null;

        try {
            tabContainer = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return;
        }

        // Converts dp to pixels by density and truncates: at density 2.0 the 65 dp margin becomes
        // 130 px on each side, and at 1.5 it becomes 97 px.
        int left = (int) (IMainActivity.getDisplayMetrics(context).density * leftDip);
        int right = (int) (IMainActivity.getDisplayMetrics(context).density * rightDip);

        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View child = tabContainer.getChildAt(i);
            // Padding is cleared so the margins alone set the gap around each tab's content.
            child.setPadding(0, 0, 0, 0);

            // Width 0 with weight 1 and a height of MATCH_PARENT gives every tab an equal
            // share of the strip's width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0F);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    /**
     * Serves a fixed two pages. getCount and the title list must stay the same length, since
     * getPageTitle indexes the list directly.
     */
    public class MyPagerAdapter
            extends FragmentPagerAdapter {
        private List<String> list = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            list.add("婚姻保鲜");
            list.add("家庭关系");
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            int tag = 0;
            // Position 0 passes 892 and every other position passes 894 as the fragment's
            // "mintype" argument.
            if (position == 0) {
                tag = 892;
            } else {
                tag = 894;
            }
            bundle.putInt("mintype", tag);
            NewsItemDetailsFragment newItemFragment = new NewsItemDetailsFragment();
            newItemFragment.setArguments(bundle);

            return newItemFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }
    }
}
