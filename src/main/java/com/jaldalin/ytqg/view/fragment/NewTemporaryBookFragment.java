/*
 * Shows either a native list screen or an embedded web page, chosen by the string from
 * MyApplication.getWebUrl(). The list screen has four category buttons, up to two banner images
 * and a RecyclerView. init configures the WebView and reads the channel value first. In list mode
 * it calls loadData(0), which sends one request for titles and banners and one for list items.
 * Item and banner clicks open WebViewPayActivity with the channel appended to the URL. Between
 * onAttach and onDetach the fragment is MainActivity's back listener, so the back key steps back
 * through web history before the activity handles it.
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
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.jaldalin.ytqg.model.dao.entity.TemporaryTabTitleAndBannerBean;
import com.jaldalin.ytqg.model.net.FragmentBackListener;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.ReturnJsonCodeException;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.ListFragment;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.NewsItemChildDetailsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class NewTemporaryBookFragment extends ListFragment implements FragmentBackListener {
    /**
     * Host activity, assigned in onAttach and used again in onDetach to clear the back listener.
     */
    MainActivity activity;
    @BindView(R.id.mNewTempFRv)
    RecyclerView rv;
    @BindView(R.id.mNewTempFRefresh)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;


    @BindView(R.id.mHeadIv1)
    ImageView iv1;
    @BindView(R.id.mHeadIv2)
    ImageView iv2;


    /**
     * mTitleList and mIdList are parallel: index i of one matches index i of the other. Both are
     * refilled by the title request in loadData and read by the button click handlers at click
     * time.
     */
    private List<String> mTitleList = new ArrayList<>();
    private List<Integer> mIdList = new ArrayList<>();
    /**
     * Built over the same mIdList instance rather than a copy, so its page count follows later
     * changes to that list.
     */
    private MyPagerAdapter pagerAdapter;
    //banner图下面4个按钮
    @BindView(R.id.mTv1)
    TextView tv1;
    @BindView(R.id.mTv2)
    TextView tv2;
    @BindView(R.id.mTv3)
    TextView tv3;
    @BindView(R.id.mTv4)
    TextView tv4;


    @BindView(R.id.mListContainer)
    LinearLayout mListContainer;
    @BindView(R.id.web_webView)
    WebView mWebWebView;
    @BindView(R.id.mWebContainer)
    LinearLayout mWebContainer;
    @BindView(R.id.mFinsh)
    ImageView mFinsh;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private NewsItemChildDetailsAdapter mAdapter;
    /**
     * The banner list from the last response that had banners.
     */
    private List<TemporaryTabTitleAndBannerBean.BannerBean> banner;
    /**
     * Channel value read from SPUtils under key "channel" (default "um_channel") and appended to
     * every URL opened in WebViewPayActivity.
     */
    private String sp_umeng;

    public NewTemporaryBookFragment() {}

    @Override
    protected void init(View rootView) {
        // Hands the refresh layout to ListFragment so pull-to-refresh drives loadData.
        setSwipeRefreshLayout(mRefreshLayout);


        // Settings and clients must be installed before any loadUrl below, or the first page would
        // load without them.
        initWebView();
        String webUrl = MyApplication.getWebUrl();

        sp_umeng = SPUtils.getString("channel", "um_channel");
        // Three cases: "list" selects the native list; any other non-empty value is loaded as a
        // page URL; null or empty loads a fixed default address and leaves both containers at
        // their layout visibility.
        if (webUrl != null && !webUrl.isEmpty()) {
            if (webUrl.equals("list")) {
                //是列表
                mListContainer.setVisibility(View.VISIBLE);
                mWebContainer.setVisibility(View.GONE);
                loadData(0);

            } else {
                //是webview
                mListContainer.setVisibility(View.GONE);
                mWebContainer.setVisibility(View.VISIBLE);
                mWebWebView.loadUrl(webUrl);

            }
        } else {

            mWebWebView.loadUrl("https://www.site.example/zhiming/index.php/home-lath-index?channel=qudao86");
        }


    }


    @Override
    public int getLayoutID() {
        return R.layout.fragment_new_temp_book;
    }


    private void initTabAndViewPager() {
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), mIdList);
        // Example: 5 titles give a scrollable strip, and 4 or fewer give fixed, equal-width tabs.
        if (mTitleList.size() > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        // Each tab gets the custom layout, and its parent view is tagged with the tab index so
        // mTabOnClickListener can recover the position.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.tablayout_child_item_view);
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }
        // Selection is shown by toggling the selected state of R.id.mTv inside each tab's custom
        // view. This relies on the loop above having set that view.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getCustomView().findViewById(R.id.mTv).setSelected(true);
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

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Recovers the index stored as the tag in initTabAndViewPager.
            int position = (int) v.getTag();
        }
    };
    ///////////////////////////////////////////////////////////////////////////////////////////
    // recyclerView & loadData
    ///////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // Keeps the adapter in mAdapter so the click handlers below and loadData can reach its
        // data.
        mAdapter = new NewsItemChildDetailsAdapter((BaseActivity) getActivity(), "addheader");
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // Reads the URL from the adapter's current data at the clicked position. Items
                // with an empty URL do nothing.
                String weburl = mAdapter.getData().get(position).getWeburl();
                if (!TextUtils.isEmpty(weburl)) {
                    //跳转到webactyviy
                    Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                    String newurl;
                    // Example with channel C: "a/p?x=1" becomes "a/p?x=1&channel=C", and "a/p"
                    // becomes "a/p?&channel=C".
                    if (weburl.contains("?")) {
                        newurl = weburl + "&channel=" + sp_umeng;
                    } else {
                        newurl = weburl + "?&channel=" + sp_umeng;
                    }
                    intent.putExtra("url", newurl);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setMoreOnclickListener(new NewsItemChildDetailsAdapter.onMoreOnclickListener() {
            @Override
            public void Click() {
                // Only records an analytics event and a debug log line; no navigation happens
                // here.
                MobclickAgent.onEvent(getActivity(), "second_hot", "第二个页面更多热门推荐");
                Log.d("test", "二页计数回调过来了");
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        // This request runs for every page value, including the page > 0 case that returns early
        // below.
        GetModel.getInstance().getTemporaryTabTitleAndBanner(new OkHttpUICallBack< TemporaryTabTitleAndBannerBean>(this, new TypeToken<TemporaryTabTitleAndBannerBean>() {}.getType()) {
            @Override
            protected void _onResponse(Call call, TemporaryTabTitleAndBannerBean response) throws IOException {
                // Cleared first so that a refresh replaces the lists instead of appending
                // duplicates.
                mTitleList.clear();
                mIdList.clear();
                // At least four titles are needed because the four buttons read indices 0 to 3.
                // With 4 or more, every title and id is copied, not just the first four.
                if (response.getTitle().size() > 3) {
                    for (int i = 0; i < response.getTitle().size(); i++) {
                        mTitleList.add(response.getTitle().get(i).getName());
                        mIdList.add(response.getTitle().get(i).getId());
                    }
                    tv1.setText(response.getTitle().get(0).getName());
                    tv2.setText(response.getTitle().get(1).getName());
                    tv3.setText(response.getTitle().get(2).getName());
                    tv4.setText(response.getTitle().get(3).getName());

                    tv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // Each of the four buttons works the same way on its own index: it
                            // logs an analytics event and opens TempMoreActivity with the title
                            // and id at that index.
                            MobclickAgent.onEvent(getActivity(), "second_fragment_list1", mTitleList.get(0));
                            //更多页
                            Intent intent = new Intent(getActivity(), TempMoreActivity.class);

                            intent.putExtra("title", mTitleList.get(0));
                            intent.putExtra("type", mIdList.get(0));
                            startActivity(intent);
                        }
                    });
                    tv2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "second_fragment_list2", mTitleList.get(1));
                            //更多页
                            Intent intent = new Intent(getActivity(), TempMoreActivity.class);

                            intent.putExtra("title", mTitleList.get(1));
                            intent.putExtra("type", mIdList.get(1));
                            startActivity(intent);
                        }
                    });
                    tv3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "second_fragment_list3", mTitleList.get(2));
                            //更多页
                            Intent intent = new Intent(getActivity(), TempMoreActivity.class);

                            intent.putExtra("title", mTitleList.get(2));
                            intent.putExtra("type", mIdList.get(2));
                            startActivity(intent);
                        }
                    });
                    tv4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(getActivity(), "second_fragment_list4", mTitleList.get(3));
                            //更多页
                            Intent intent = new Intent(getActivity(), TempMoreActivity.class);

                            intent.putExtra("title", mTitleList.get(3));
                            intent.putExtra("type", mIdList.get(3));
                            startActivity(intent);
                        }
                    });
                } else {
                    // Fallback when fewer than four titles arrive: four fixed titles are added,
                    // mIdList stays empty, and the buttons are not touched here.
                    mTitleList.add("名人故事");
                    mTitleList.add("灵异故事");
                    mTitleList.add("爱情故事");
                    mTitleList.add("现代故事");
                }

                // An empty banner list skips initBanner, so the images keep whatever state they
                // already had.
                if (!response.getBanner().isEmpty()) {
                    banner = response.getBanner();
                    initBanner(banner);

                }
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // Every failure reports through onGetDataListFailed with true, and _onFinished
                // calls onCompleted whether the request succeeded or failed.
                super._onFailure(call, e);
                onGetDataListFailed(e, true);
            }

            @Override
            protected void _onFinished() {
                onCompleted();
            }
        }.unShowDefaultMessage());

        // The list is a single page. Any page above 0 is reported as a "no data" failure, with
        // false passed to onGetDataListFailed, and the footer is marked complete. The method then
        // returns before the list request, so loadData(1) only refetches titles and banners.
        if (page > 0) {
            onGetDataListFailed(new ReturnJsonCodeException("没有数据"), false);
            if (mAdapter != null)
                mAdapter.showFooterLoadCompleted();
            return;
        }

        GetModel.getInstance().getTemporaryListData(10012, page, new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>() {}.getType()) {
            @Override
            protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                // On page 0 the recycler view is set up again and old items are dropped, so a
                // refresh replaces the list rather than extending it.
                if (getNowPage() == 0) {
                    initRecyclerView();
                    mAdapter.cleanData();

                }
                mAdapter.addDataList(response.getList());


            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                super._onFailure(call, e);
                onGetDataListFailed(e, true);
            }

            @Override
            protected void _onFinished() {
                onCompleted();
            }
        }.unShowDefaultMessage());

    }

    private void initBanner(List<TemporaryTabTitleAndBannerBean.BannerBean> banner) {
        // Size 1 shows only iv1. Size 2 or more shows the first two and ignores the rest. Empty
        // hides both images.
        if (!banner.isEmpty()) {
            //判断banner长度 如果为1 就显示一张
            if (banner.size() == 1) {
                iv2.setVisibility(View.GONE);
                iv1.setVisibility(View.VISIBLE);
                ImageUtils.loadImageUrl(getActivity(), banner.get(0).getImg(), R.drawable.ic_cir_place, iv1);
            } else {
                iv2.setVisibility(View.VISIBLE);
                iv1.setVisibility(View.VISIBLE);

                ImageUtils.loadImageUrl(getActivity(), banner.get(0).getImg(), R.drawable.ic_cir_place, iv1);
                ImageUtils.loadImageUrl(getActivity(), banner.get(1).getImg(), R.drawable.ic_cir_place, iv2);

            }
        } else {
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
        }
        // Listeners are attached in every case. iv2's handler reads index 1, and it can only be
        // clicked while iv2 is visible, which needs at least two banners.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                MobclickAgent.onEvent(getActivity(), "second_fragment_banner1", "二页banner1");
                startWebActivity(banner.get(0).getUrl());
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "second_fragment_banner2", "二页banner2");
                startWebActivity(banner.get(1).getUrl());
            }
        });
    }

    // ViewPager适配器
    public class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Holds category ids. Each page is a TempItemDetailsFragment filtered by one id.
         */
        private List<Integer> list = new ArrayList<Integer>();

        public MyPagerAdapter(FragmentManager fm, List<Integer> list) {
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
            int id = 0;
            // A position outside the list falls back to id 0 rather than throwing.
            if (position < list.size())
                id = list.get(position);
            bundle.putInt("type", id);
            TempItemDetailsFragment newItemFragment = new TempItemDetailsFragment();
            newItemFragment.setArguments(bundle);
            return newItemFragment;
        }
    }



    private void initWebView() {
        WebSettings ws = mWebWebView.getSettings();
        // JavaScript itself is switched on at the end of this method, after the clients are set.
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);
        ws.setUseWideViewPort(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //是否需要渲染整个网页
        ws.setLoadWithOverviewMode(true);
        //开启DomStorage缓存
        ws.setDomStorageEnabled(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setBuiltInZoomControls(false);
        //硬件加速
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        mWebWebView.setWebViewClient(new WebViewClient() {
            // The URL this client loaded last. It serves as the referrer for payment-host
            // requests.
            String lastUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning false lets the WebView load the URL itself. Returning true means this
                // method has already handled it.
                if (TextUtils.isEmpty(url)) {
                    return false;
                } else if (url.contains("http://") || url.contains("https://")) {
                    Map<String, String> extraHeaders = new HashMap<String, String>();
                    // Payment-host URLs are loaded with the previous URL as referrer, and only
                    // once a previous URL exists.
                    if (!TextUtils.isEmpty(lastUrl) && url.startsWith("https://wx.tenpay.com/")) {
                        // On API 19 and below, a payment URL reached from another payment URL is
                        // left to the WebView. Otherwise a tiny HTML page is loaded with base URL
                        // lastUrl, and its script redirects to the target, so the request carries
                        // lastUrl as its origin. Newer APIs instead pass an explicit Referer
                        // header.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                            if (!TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("https://wx.tenpay.com/")) {
                                return false;
                            }
                            mWebWebView.loadDataWithBaseURL(lastUrl, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                        } else {
                            extraHeaders.put("Referer", lastUrl);
                            mWebWebView.loadUrl(url, extraHeaders);
                        }
                    } else {
                        mWebWebView.loadUrl(url);
                    }
                    // Updated only for URLs handled in this branch, so it always holds the last
                    // http(s) URL loaded here.
                    lastUrl = url;
                    return true;
                } else if (url.contains("weixin://")) {
                    //加载到微信客户端
                    if (AppUtil.isAppInstalled(getActivity(), "com.tencent.mm")) {
                        //已安装，跳转网页中的微信支付
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } else {
                        //未安装
                        Toast.makeText(getActivity(), "您的手机中没有安装微信客户端", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        mWebWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 100 or more hides the bar; anything lower shows it with that value.
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Looks up R.id.title in the fragment's root view. A null or empty page title
                // falls back to the app name.
                TextView mTitle = (TextView) getRootView().findViewById(R.id.title);
                if (!TextUtils.isEmpty(title)) {
                    mTitle.setText(title);
                } else {
                    mTitle.setText(getString(R.string.app_name));
                }
            }
        });
        //打开js
        ws.setJavaScriptEnabled(true);
    }

    private void startWebActivity(String weburl) {
        // Same channel-appending rule as the item click in initAdapter. An empty URL does nothing.
        if (!TextUtils.isEmpty(weburl)) {
            //跳转到webactyviy
            Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
            String newurl;
            if (weburl.contains("?")) {
                newurl = weburl + "&channel=" + sp_umeng;
            } else {
                newurl = weburl + "?&channel=" + sp_umeng;
            }
            intent.putExtra("url", newurl);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. clearCache(true) also removes disk cache files, and
        // destroy() must come last because the WebView cannot be used after it.
        mWebWebView.clearCache(true);
        mWebWebView.destroyDrawingCache();
        mWebWebView.destroy();
    }
    // 二页处理返回键
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is not MainActivity.
        activity = (MainActivity) context;
        activity.setBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the registration so the activity stops forwarding back presses to a detached
        // fragment.
        activity.setBackListener(null);
    }

    @Override
    public boolean onBackForward() {
        // Returning true tells the activity the back press was used to go back in web history.
        // Returning false lets the activity handle it.
        if (mWebWebView != null && mWebWebView.canGoBack()) {
            mWebWebView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause are paired so analytics can measure the time spent on this screen.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
