/*
 * Home screen fragment with an ad banner, an ad dialog and a four-tab pager of list pages. init
 * takes the tab titles from MyApplication's cache when there are any; otherwise it fetches them.
 * Either way, initTab then builds the pager and tabs, and each page is a TempItemDetailsFragment
 * given a mintype id. LoadDialog starts two requests: one fills and shows FirstInDialog, the other
 * supplies banner items to initBanner. Clicks on the dialog or on a banner image go through
 * startWebActivity, which adds the channel value read in init to the URL before opening
 * WebViewPayActivity.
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

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CoordinatorFragment extends BaseFragment {

    /**
     * Rebuilt on each initTab call; its page count is fixed at 4.
     */
    private MyPagerAdapter pagerAdapter;
    /**
     * Holds the tab title beans only on the cached path; titles fetched in loadTitle go straight
     * to initTab and are not stored here.
     */
    private List<QgTitleBean> data = new ArrayList<>();
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Created on the first dialog response and reused for any later one.
     */
    private FirstInDialog mDialog;
    private ConvenientBanner mConvenientBanner;
    /**
     * Banner items from the latest news response, also handed to initBanner.
     */
    private List<NewsMainBean.BannerBean> banner;

    /**
     * onActivityResult switches tabs only when this code comes back with result code 4.
     */
    private int REQUESTCODE = 1001;
    private String umeng_channel;
    /**
     * Channel value from SPUtils, appended as channel= to each URL that startWebActivity opens.
     */
    private String sp_umeng;

    @Override
    protected void init(View rootView) {
        // These views are looked up first, so initTab and initBanner can use them when they run.
        mViewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        mTabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        mConvenientBanner = (ConvenientBanner) rootView.findViewById(R.id.fragment_news_coor_banner);

        //有缓存的标题数据时直接展现，否则从网络加载
        if (!MyApplication.isEmpty()){
            //第一次得到数据时，直接通过tablayout展现    第二次得到数据时，先把第一条数据清空，再添加得到的数据展现
            if (data.size()>0){
                for (int i =0 ; i<data.size();i++ ){
                    data.remove(i);
                }
            }
            // A copy of the cached title list from the application replaces the field, so the tabs
            // show the cached titles.
            data = new ArrayList<>(MyApplication.getData());
            initTab(data);
        }else {
            loadTitle();
        }
        // Runs on both branches, so the dialog and banner requests are sent whether or not titles
        // were cached.
        LoadDialog();


        /**
         * 获取渠道号
         */
        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999","渠道号="+sp_umeng);
    }

    /**
     * 加载标题栏数据
     */
    private void loadTitle(){
        // Requests title data for id 71. The TypeToken makes the callback parse the body as a List
        // of QgTitleBean, and unShowDefaultMessage() is applied to the callback before it is
        // passed in.
        GetModel.getInstance().getQgTitleData(71,new OkHttpUICallBack<List<QgTitleBean>>(this,new TypeToken<List<QgTitleBean>>(){}.getType()){
            @Override
            protected void _onResponse(Call call, List<QgTitleBean> response) throws IOException {
                // The response goes straight to the pager; a page past its end gets mintype 0.
                initTab(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                // Failure only runs the base handling, so no adapter is set and no tabs are built.
                super.onFailure(call, e);
            }
        }.unShowDefaultMessage());
    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_coordinator;
    }

    private void initTab(List<QgTitleBean> mData) {
        // A new adapter replaces any earlier one, so a repeated call rebuilds every page from
        // mData.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(),mData);
        mViewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, 4 here, so getTabAt below finds a
        // tab at each index of the loop.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mViewPager.setCurrentItem(0);
        // Keeps mData.size() pages on each side attached; with 4 titles all four pages stay alive,
        // so switching tabs does not recreate them.
        mViewPager.setOffscreenPageLimit(mData.size());

        // This selection happens before the listener below is attached, so onTabSelected does not
        // run for tab 0.
        mTabLayout.getTabAt(0).select();
        /**
         * 设置自定义view
         */
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tablayout_main_child_item_view);
            // Because the listener skipped tab 0, its label is marked selected here by hand.
            if (i == 0) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
            }
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.mTv);
            ImageView imageView = (ImageView) tab.getCustomView().findViewById(R.id.mIv);
            if (i == 0) {
                imageView.setImageResource(R.drawable.tab1);
                textView.setText("生活情感");
            } else if (i == 1) {
                imageView.setImageResource(R.drawable.tab2);
                textView.setText("恋爱攻略");
            } else if (i == 2) {
                imageView.setImageResource(R.drawable.tabthree);
                textView.setText("魅力提升");
            }else  {
                imageView.setImageResource(R.drawable.tab4);
                textView.setText("星座测试");
            }
        }

        // Keeps each tab's custom label selected state in step with the selection and moves the
        // pager to the chosen tab; reselecting a tab does nothing.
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
     * 加载广告弹窗数据和广告栏数据
     */
    private void LoadDialog() {
        // Each dialog response sets its image URL on the shared mDialog, rebinds the open listener
        // to that response, and shows the dialog.
        GetModel.getInstance().getFirstDialog(new OkHttpUICallBack<FirstAdBean>(this, new TypeToken<FirstAdBean>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, final FirstAdBean response) throws IOException {
                if (mDialog == null) {
                    mDialog = new FirstInDialog(getActivity());
                }
                mDialog.setImgUrl(response.getImgurl());
                mDialog.setOpenOnclickListener(new FirstInDialog.onOpenOnclickListener() {
                    @Override
                    public void OpenClick() {
                        // The dialog is dismissed first, then this response's web URL is opened;
                        // an empty URL only closes the dialog.
                        mDialog.dismiss();
                        String weburl = response.getWeburl();
                        startWebActivity(weburl);
                    }
                });
                mDialog.show();
            }
        });

        // The second request, for id 71 and page 0, is used here only for its banner list; on
        // failure only the base handling runs, and initBanner is not called.
        GetModel.getInstance().getNewsData(71,0, new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>() {}.getType()) {
            @Override
            protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                banner = response.getBanner();//获取广告栏
                initBanner(banner);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                super._onFailure(call, e);
            }
        });

    }


    /**
     * 打开网页，并拼接渠道号
     * @param weburl  网页地址
     */
     private void startWebActivity(String weburl) {
         // A null or empty URL opens nothing.
         if(!TextUtils.isEmpty(weburl)){
            Intent intent=new Intent(getActivity(),WebViewPayActivity.class);

            String url = null;
            // Example: with sp_umeng C, a URL that has a query gets &channel=, so p?a=1 becomes
            // p?a=1&channel=C; one without gets ?&channel=, so p becomes p?&channel=C.
            if (weburl.contains("?")){
                url = weburl+"&"+ "channel="+sp_umeng;
            }else {
                url = weburl+"?"+ "&channel="+sp_umeng;//拼接通道号
            }
            // The full address, channel included, travels in the "url" extra.
            intent.putExtra("url",url);
             startActivity(intent);
        }
    }

    private void initBanner(final List<NewsMainBean.BannerBean> banner) {
        // With no items the banner view is hidden entirely.
        if (banner == null || banner.isEmpty()) {
            mConvenientBanner.setVisibility(View.GONE);
        } else {
            mConvenientBanner.setVisibility(View.VISIBLE);
            // Two or more items show centered page dots using the two indicator drawables and turn
            // automatically every 5000 ms.
            if (banner.size() > 1) {
                mConvenientBanner.setPages(new CBViewHolderCreator<com.bigkoo.convenientbanner.holder.Holder>() {
                            @Override
                            public com.bigkoo.convenientbanner.holder.Holder createHolder() {
                                return new NormalHolder();
                            }
                        }, banner)
                        .setPointViewVisible(true)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                // A single item is shown with no dots and with looping turned off.
                mConvenientBanner.setPages(new CBViewHolderCreator<com.bigkoo.convenientbanner.holder.Holder>() {
                            @Override
                            public com.bigkoo.convenientbanner.holder.Holder createHolder() {
                                return new NormalHolder();
                            }
                        }, banner)
                        .setPointViewVisible(false)
                        .setCanLoop(false);
            }
        }
    }

    /**
     * The banner uses this holder for each page: createView builds one ImageView, and UpdateUI
     * fills it for the item at a given position.
     */
    private class NormalHolder implements com.bigkoo.convenientbanner.holder.Holder<NewsMainBean.BannerBean> {
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            // The view is built in code, and FIT_XY stretches the image to the view's bounds
            // without keeping its aspect ratio.
            imageView = new ImageView(context);
            //注意不使用XML定义
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final NewsMainBean.BannerBean data) {
            // The listener is set again on each update, so a click opens the web URL of the item
            // this view shows now.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String weburl = data.getWeburl();
                    startWebActivity(weburl);
                }
            });
            // ImageUtils loads the item's getImguel() address into the view, with
            // R.drawable.ic_errow passed as the drawable argument.
            ImageUtils.loadImageUrl(getActivity(),data.getImguel(),R.drawable.ic_errow,imageView);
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

    /**
     * The page count is fixed at 4, and each page is a new TempItemDetailsFragment whose "mintype"
     * argument comes from the title at that position.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private List<QgTitleBean> list = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm ,List<QgTitleBean>  items) {
            super(fm);
            // Keeps the caller's list itself in place of the empty one, so getItem reads that same
            // list.
            list = items;
        }

        @Override
        public int getCount() {
            // Fixed at 4 whatever the list size, matching the four tab labels that initTab sets.
            return 4;
        }

        @Override
        public Fragment getItem(int position) {

            Bundle bundle = new Bundle();
            int id = 0;
            // Example: with titles of ids 5 and 8, positions 0 and 1 get mintype 5 and 8, and
            // positions 2 and 3 get 0.
            if (position<list.size()){
                id = list.get(position).getId();
            }
            bundle.putInt("mintype", id);
            // FragmentPagerAdapter calls getItem only when it holds no fragment for the position,
            // so each page gets its arguments once.
            TempItemDetailsFragment newItemFragment = new TempItemDetailsFragment();
            newItemFragment.setArguments(bundle);
            return newItemFragment;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reads the "positon" extra, 0 when absent, and selects that tab; the tab listener then
        // moves the pager to it.
        if (requestCode == REQUESTCODE && resultCode == 4) {
            int position = data.getIntExtra("positon", 0);
            mTabLayout.getTabAt(position).select();

        }
    }
}
