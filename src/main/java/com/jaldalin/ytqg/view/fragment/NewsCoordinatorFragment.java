/*
 * Builds the news home screen: a scrollable tab strip over a ViewPager of TempItemDetailsFragment
 * pages, a banner carousel, and a pop-up ad dialog. init takes tab titles from MyApplication when
 * it holds them, otherwise fetches them for category 71. Both paths end in initTab, which needs
 * mViewPager and mTabLayout already found. LoadDialog then sends two separate requests, one for
 * the dialog and one for the banner items. Dialog and banner links go through startWebActivity,
 * and the more button hands the title list to AllColumnActivity, whose result picks a tab.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.FirstAdBean;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.AllColumnActivity;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 资讯主页
 */

public class NewsCoordinatorFragment extends BaseFragment {

    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    private MyPagerAdapter pagerAdapter;
    /**
     * Current tab titles, shared by the cached path in init, loadTitle and the more button.
     */
    private List<QgTitleBean> data = new ArrayList<>();
    /**
     * Matched in onActivityResult to recognise the reply from AllColumnActivity.
     */
    private int REQUESTCODE = 1001;
    private List<NewsMainBean.BannerBean> banner;
    private ConvenientBanner mConvenientBanner;
    /**
     * Created on the first dialog response and reused after that.
     */
    private FirstInDialog mDialog;
    private String umeng_channel;
    /**
     * Channel string read from SPUtils in init and appended to every web URL this fragment opens.
     */
    private String sp_umeng;
    /**
     * Must be bound before init runs, since init attaches its click listener directly.
     */
    @BindView(R.id.mMore)
    ImageView mMore;

    @Override
    protected void init(View rootView) {
        // These three views are looked up by hand rather than through annotations, and initTab
        // depends on the first two being set.
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mConvenientBanner = (ConvenientBanner) rootView.findViewById(R.id.fragment_news_coor_banner);

            // Titles already held by MyApplication are used, so no title request is sent.
            if (!MyApplication.isEmpty()) {
                if (data.size() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        data.remove(i);
                    }
                }
                // A new ArrayList copy replaces data, so changes to the tab list do not reach the
                // application's list.
                data = new ArrayList<>(MyApplication.getData());
                initTab(data);
            } else {
                // No cached titles: they are requested, and the tabs appear only when that request
                // succeeds.
                loadTitle();
            }
        // The dialog and banner load on both title paths.
        LoadDialog();
        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999", "渠道号="+sp_umeng);
        mMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // The whole title list goes out as a Serializable extra under "words", and
                    // REQUESTCODE lets onActivityResult match the reply.
                    Intent intent = new Intent(getActivity(), AllColumnActivity.class);
                    intent.putExtra("words", (Serializable) data);
                    startActivityForResult(intent, REQUESTCODE);
                }
            }
        });
    }

    /**
     * Requests titles for category 71; Gson parses the body into a List<QgTitleBean> through the
     * TypeToken.
     */
    private void loadTitle() {
        // 获取标题
        GetModel.getInstance().getQgTitleData(71, new OkHttpUICallBack<List<QgTitleBean>>(this, new TypeToken<List<QgTitleBean>>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, List<QgTitleBean> response) throws IOException {
                // Stored before building tabs so the more button sends the fetched list.
                data = response;
                initTab(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // On failure no tabs are built; handling is left to the base callback.
                super.onFailure(call, e);
            }
        }.unShowDefaultMessage());
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news_coordinator;
    }

    // TAB数据
    private void initTab(List<QgTitleBean> mData) {
        // A new adapter is made on each call and wraps mData directly, without a copy.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mData);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mViewPager.setCurrentItem(0);
        // The offscreen limit equals the tab count, so every page stays alive once created; with 8
        // titles, all 8 pages are kept.
        mViewPager.setOffscreenPageLimit(mData.size());
        // The guard skips selection when the list is empty and no tabs exist.
        if (mTabLayout.getTabCount() > 0) mTabLayout.getTabAt(0).select();
        // Assumes one tab per adapter page, which setupWithViewPager created above.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The custom layout replaces the default label, so the title text has to be set by
            // hand below.
            tab.setCustomView(R.layout.tablayout_child_item_view);
            // Tab 0 was selected before the listener below was attached, so its text is marked
            // selected here.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mTv);
            textView.setText(mData.get(i).getName());
        }
        // Keeps the custom TextView's selected state in step with the tab and moves the pager to
        // the tapped tab.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
                mViewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }


    /**
     * Issues two independent requests whose replies may arrive in either order; neither depends on
     * the tabs.
     */
    private void LoadDialog() {
        GetModel.getInstance().getFirstDialog(new OkHttpUICallBack<FirstAdBean>(this, new TypeToken<FirstAdBean>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, final FirstAdBean response) throws IOException {

                // A repeat response reuses the same dialog and only updates its image and click
                // handler.
                if (mDialog == null) {
                    mDialog = new FirstInDialog(getActivity());
                }
                mDialog.setImgUrl(response.getImgurl());
                mDialog.setOpenOnclickListener(new FirstInDialog.onOpenOnclickListener() {
                    @Override
                    public void OpenClick() {
                        mDialog.dismiss();
                        // An empty URL just leaves the dialog closed, because startWebActivity
                        // ignores empty input.
                        String weburl = response.getWeburl();
                        // 网址为空关闭弹窗
                        startWebActivity(weburl);

                    }
                });
                mDialog.show();
            }
        });


        // 获取轮播图数据
        GetModel.getInstance().getNewsData(71, 0, new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>() {
        }.getType()) {

            @Override
            protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                // Stored, then shown; initBanner hides the carousel when the list is null or
                // empty.
                banner = response.getBanner();
                initBanner(banner);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // On failure the banner keeps whatever visibility the layout gave it.
                super._onFailure(call, e);
            }
        });

    }

    /**
     * Does nothing for a null or empty URL, otherwise opens WebViewPayActivity with the channel
     * added.
     */
    private void startWebActivity(String weburl) {
        if (!TextUtils.isEmpty(weburl)) {
            Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
            String url;
            // 判断地址后面有参数还是没有参数 添加渠道名称
            if (weburl.contains("?")) {
                url = weburl + "&channel=" + sp_umeng;
            } else {
                url = weburl + "?&channel=" + sp_umeng;
            }
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    /**
     * A null or empty list hides the carousel; otherwise it is shown and filled with one
     * NormalHolder page per item.
     */
    private void initBanner(List<NewsMainBean.BannerBean> banner) {
        if (banner == null || banner.isEmpty()) {
            mConvenientBanner.setVisibility(View.GONE);
            return;
        }
        mConvenientBanner.setVisibility(View.VISIBLE);
        // With more than one item the carousel shows indicator dots and turns every 5000 ms; a
        // single item gets no dots and no looping.
        if (banner.size() > 1) {
            mConvenientBanner.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {
                    return new NormalHolder();
                }

            }, banner)
                    .setPointViewVisible(true)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                    .startTurning(5000)
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        } else {
            mConvenientBanner.setPages(new CBViewHolderCreator<Holder>() {
                @Override
                public Holder createHolder() {
                    return new NormalHolder();
                }

            }, banner)
                    .setPointViewVisible(false)
                    .setCanLoop(false);
        }
    }


    /**
     * One ImageView per carousel page; UpdateUI uses the field, so createView must run first for
     * the same holder.
     */
    private class NormalHolder implements Holder<NewsMainBean.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page, ignoring aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final NewsMainBean.BannerBean data) {
            // The listener is reset on each update so a click opens this item's weburl.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String weburl = data.getWeburl();
                    startWebActivity(weburl);
                }
            });
            // Loads the item's imguel into the view through ImageUtils, passing ic_errow as the
            // drawable resource.
            ImageUtils.loadImageUrl(getActivity(), data.getImguel(), R.drawable.ic_errow, imageView);
        }
    }

    /**
     * One page per title; each page is a new TempItemDetailsFragment told which title it serves
     * through its arguments.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<QgTitleBean> list = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fragmentManager, List<QgTitleBean> titles) {
            super(fragmentManager);
            // The default empty list is dropped; the adapter shares the caller's list.
            list = titles;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            int id = 0;
            // A position past the list end yields id 0 instead of throwing.
            if (position < list.size()) {
                id = list.get(position).getId();
            }
            // 传入参数，让其分辨是哪一个标题。
            args.putInt("mintype", id);

            // TempItemDetailsFragment 复用，但是只有一个mintype来区分是哪个标题。
            TempItemDetailsFragment newItemFragment = new TempItemDetailsFragment();
            newItemFragment.setArguments(args);
            return newItemFragment;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 4 is handled; the position comes from the "positon" extra, defaulting
        // to 0 and selecting the first tab.
        if (requestCode == REQUESTCODE && resultCode == 4) {
            int position = data.getIntExtra("positon", 0);
            mTabLayout.getTabAt(position).select();
        }
    }
}
