/*
 * Shows either a web page or a native tabbed list, chosen in init from MyApplication.getWebUrl():
 * a null or empty value loads a fixed fallback page, the exact string "list" shows the list screen
 * and fetches its data, and any other value is loaded as a URL. The list screen makes two
 * requests. One fills up to two header images, and a click on either opens WebViewPayActivity with
 * a channel parameter. The other fills mTitleList and mIdList and then builds one ViewPager page
 * per id. The fragment registers with MainActivity as its back listener, so that back steps
 * through WebView history first.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.TemporaryTabTitleBean;
import com.jaldalin.ytqg.model.net.FragmentBackListener;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Requires its host to be a MainActivity, because onAttach casts the context without a check.
 */
public class TemporaryBookFragment extends BaseFragment implements FragmentBackListener{


    @BindView(R.id.web_webView) WebView mWebWebView;
    @BindView(R.id.mFinsh) ImageView mFinsh;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.mListContainer) LinearLayout mListContainer;//顶部列表
    @BindView(R.id.mWebContainer) LinearLayout mWebContainer;//web容器
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.tabs) TabLayout mTabLayout;
    @BindView(R.id.mHeadIv1) ImageView iv1;
    @BindView(R.id.mHeadIv2) ImageView iv2;
    /**
     * Created only after the tab titles arrive, and it holds the same mIdList instance, so the
     * page count follows that list.
     */
    private MyPagerAdapter pagerAdapter;

    /**
     * Both lists are filled together by the tab-title response, so index i of each describes the
     * same tab.
     */
    private List<String> mTitleList = new ArrayList<>();// 页卡标题集合
    private List<Integer> mIdList = new ArrayList<>();//id集合
    /**
     * Read from SPUtils under the key "channel" in init, and appended to every banner URL in
     * startWebActivity.
     */
    private String sp_umeng;

    @Override
    protected void init(View view) {
        // The WebView is configured before the branch, so it is ready whichever container ends up
        // visible.
        initWebView();//初始化web
        String web_url = MyApplication.getWebUrl();
        sp_umeng = SPUtils.getString("channel", "um_channel");
        // Three cases: no URL loads the fallback page, the exact string "list" switches to the
        // native tab screen, and any other value is treated as a URL to load.
        if(web_url==null||web_url.isEmpty()){
            String url = "https://www.shop.example/zhiming/index.php/home-lath-index?channel=qudao86";
            mWebWebView.loadUrl(url);
        }else{
            if(web_url.equals("list")){
                mListContainer.setVisibility(View.VISIBLE);
                mWebContainer.setVisibility(View.GONE);
                loadListData();
            }else{
                //跳转web
                mListContainer.setVisibility(View.GONE);
                mWebContainer.setVisibility(View.VISIBLE);
                mWebWebView.loadUrl(web_url);
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_temp_book;
    }

    /** 初始化tablayout与Viewpage **/
    private void initTabAndViewPager() {
        // Must run after mIdList is filled, because the adapter's page count is read from that
        // list.
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mIdList);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // More than four tabs scroll horizontally and four or fewer use fixed mode: 5 titles give
        // MODE_SCROLLABLE and 3 give MODE_FIXED.
        if (mTitleList.size() > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }else{
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        mViewPager.setCurrentItem(0);
        // Keeping every page offscreen means each tab's fragment is kept rather than rebuilt on
        // swipe; with 6 titles the limit is 6.
        mViewPager.setOffscreenPageLimit(mTitleList.size());
        if (mTabLayout.getTabCount() > 0) mTabLayout.getTabAt(0).select();
        // setupWithViewPager creates one tab per adapter page, so getTabAt(j) exists for each j.
        // The first label is marked selected by hand because the listener below is attached after
        // the initial selection.
        for (int j = 0; j < pagerAdapter.getCount(); j++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(j);
            tabAt.setCustomView(R.layout.tablayout_child_item_view);
            if (j == 0) {
                tabAt.getCustomView().findViewById(R.id.mTv).setSelected(true);
            }
            // 获取自定义tabView中的TextView
            TextView child_tv = (TextView) tabAt.getCustomView().findViewById(R.id.mTv);
            // 设置每一项的文字
            child_tv.setText(mTitleList.get(j));
        }
        /**
         *
         *  切换选中项的选中状态
         *
         * */
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The custom label's selected flag follows the tab: it is set here and cleared in
                // onTabUnselected.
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
     * Creates one TempItemDetailsFragment per id and passes that id under the "type" argument.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<Integer> list = new ArrayList<>();
        public MyPagerAdapter(FragmentManager fm,List<Integer> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public Fragment getItem(int position) {
            Bundle bundle = new Bundle();
            // Uses type 0 when the position is past the list: with list [3, 7], position 2 gives
            // type 0.
            int typeId = 0;
            if(position<list.size()){
                typeId=list.get(position);
            }
            bundle.putInt("type", typeId);
            TempItemDetailsFragment newsDetailsFragment = new TempItemDetailsFragment();
            newsDetailsFragment.setArguments(bundle);
            return newsDetailsFragment;
        }

    }

    private void loadListData(){
        // Header banner request; it and the tab-title request below each fill their own views, so
        // neither depends on the other's result.
        GetModel.getInstance().getNewsData(71,0,new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>(){}.getType()) {

            @Override
            protected void _onResponse(Call call, NewsMainBean data) throws IOException{
                final List<NewsMainBean.BannerBean> banner = data.getBanner();
                if (!data.getBanner().isEmpty()) {
                    // One banner hides the second image, and two or more show only the first two:
                    // with 3 banners, indices 0 and 1 are loaded and index 2 is ignored.
                    if (banner.size() == 1) {
                        iv2.setVisibility(View.GONE);
                        iv1.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageUrl(getActivity(), banner.get(0).getImguel(), R.drawable.ic_cir_place, iv1);
                    }else {
                        iv2.setVisibility(View.VISIBLE);
                        iv1.setVisibility(View.VISIBLE);
                        ImageUtils.loadImageUrl(getActivity(), banner.get(0).getImguel(), R.drawable.ic_cir_place, iv1);
                        ImageUtils.loadImageUrl(getActivity(), banner.get(1).getImguel(), R.drawable.ic_cir_place, iv2);
                    }
                }else{
                    iv1.setVisibility(View.GONE);
                    iv2.setVisibility(View.GONE);
                }
                // The handlers read from the captured banner list, so each image opens the weburl
                // of the banner at its own index.
                iv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String weburl = banner.get(0).getWeburl();
                        startWebActivity(weburl);
                    }
                });
                iv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String weburl = banner.get(1).getWeburl();
                        startWebActivity(weburl);
                    }
                });
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                super._onFailure(call, e);
            }
        });
        // Tab-title request: it appends every returned name and id, then builds the tabs from the
        // filled lists.
        GetModel.getInstance().getTemporaryTabTitle(new OkHttpUICallBack<List<TemporaryTabTitleBean>>(this, new TypeToken<List<TemporaryTabTitleBean>>(){}.getType()) {


            @Override
            protected void _onResponse(Call call, List<TemporaryTabTitleBean> data) throws IOException {
                // Names and ids are appended in the same loop so that index i stays aligned in
                // both lists.
                for(int i = 0;i<data.size();i++){
                    mTitleList.add(data.get(i).getName());
                    mIdList.add(data.get(i).getId());
                }
                initTabAndViewPager();
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                super._onFailure(call, e);
            }
        });
    }

    private void initWebView() {
        WebSettings set = mWebWebView.getSettings();
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setAllowFileAccess(true);
        set.setAppCacheEnabled(true);
        set.setUseWideViewPort(true);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        set.setLoadWithOverviewMode(true);
        set.setDomStorageEnabled(true);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setBuiltInZoomControls(false);
        // Uses a hardware layer on Honeycomb and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        mWebWebView.setWebViewClient(new WebViewClient() {
            // The last URL this client loaded itself, used as the Referer for the hard-coded host
            // handled below.
            String lastUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty URLs are left to the WebView's default handling by returning false.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                // 处理微信客户端支付链接
                if (url.contains("http://") || url.contains("https://")) { // 处理正常的http请求
                    Map<String, String> extraHeaders = new HashMap<>();
                    // For the hard-coded https host prefix with a known previous URL, that
                    // previous URL is passed as Referer. Above KitKat it goes as an extra header.
                    // On KitKat and older, a small redirect script is loaded with lastUrl as its
                    // base URL, unless lastUrl is itself on that host.
                    if (!TextUtils.isEmpty(lastUrl)
                            && url.startsWith("https://wx.tenpay.com/")) {
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            extraHeaders.put("Referer", lastUrl);
                            mWebWebView.loadUrl(url, extraHeaders);
                        } else {
                            if (!TextUtils.isEmpty(lastUrl)
                                    && lastUrl.startsWith("https://wx.tenpay.com/")) {
                                return false;
                            }
                            mWebWebView.loadDataWithBaseURL(
                                    lastUrl,
                                    "<script>window.location.href=\"" + url
                                            + "\";</script>", "text/html",
                                    "utf-8", null);
                        }
                    } else {
                        mWebWebView.loadUrl(url);
                    }
                    // Updated after every handled http(s) load, so the next call sees this URL as
                    // its predecessor.
                    lastUrl = url;
                    return true;
                } else if (url.contains("weixin://")) {
                    //判断是否安装微信
                    if (AppUtil.isAppInstalled(getActivity(), "com.tencent.mm")) {
                        Uri wxUri = Uri.parse(url);
                        Intent wxIntent = new Intent(Intent.ACTION_VIEW, wxUri);
                        startActivity(wxIntent);
                    } else {
                        Toast.makeText(getActivity(), "您的手机中没有安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                    // Consumed whether or not the app is installed, so the WebView never tries to
                    // load this scheme itself.
                    return true;
                }
                // Any other scheme falls through to the WebView's default handling.
                return false;

            }
        });
        mWebWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar hides at 100 and otherwise shows the current value, so a value of 40
                // shows 40.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                //动态获取WebView页面标题
                super.onReceivedTitle(view, title);
                // Looks up the title view in the fragment's root view on each title change, and an
                // empty title falls back to the app name.
                TextView titleTv = (TextView) getRootView().findViewById(R.id.title);
                if (!TextUtils.isEmpty(title)) {
                    titleTv.setText(title);
                }else{
                    titleTv.setText(getString(R.string.app_name));
                }
            }
        });
        // JavaScript is enabled last, after both clients are set.
        set.setJavaScriptEnabled(true);
    }



    /**
     * Empty URLs are ignored. With channel X, a.html?id=1 becomes a.html?id=1&channel=X and a.html
     * becomes a.html?&channel=X.
     */
    private void startWebActivity(String weburl) {
        if(!TextUtils.isEmpty(weburl)){
            Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
            String realUrl = "";
            if(weburl.contains("?")){
                realUrl = weburl + "&channel="+sp_umeng;
            }else{
                realUrl = weburl + "?&channel="+sp_umeng;
            }
            intent.putExtra("url",realUrl);
            getActivity().startActivity(intent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the cache and destroys the WebView along with the fragment, so the WebView must
        // not be used afterwards.
        mWebWebView.clearCache(true);
        mWebWebView.destroyDrawingCache();
        mWebWebView.destroy();
    }

    MainActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registers itself so that MainActivity can consult onBackForward on back, and onDetach
        // unregisters it.
        activity = (MainActivity)context;
        activity.setBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity.setBackListener(null);
    }

    @Override
    public boolean onBackForward() {
        // Returns true when it consumes back by stepping one page back in WebView history;
        // returning false leaves back to the caller.
        if(mWebWebView!=null&&mWebWebView.canGoBack()){
            mWebWebView.goBack();
            return true;
        }
        return false;
    }
}
