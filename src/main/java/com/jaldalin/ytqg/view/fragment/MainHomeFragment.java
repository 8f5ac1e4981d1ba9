/*
 * Shows the home news screen: a list filled through loadData, a ConvenientBanner built from the
 * same response, four shortcut tiles that open category screens, and an image dialog fetched each
 * time init runs. init hands the refresh layout to ListFragment and fills the title list from the
 * MyApplication cache or requests it. It then requests the dialog, reads the channel value from
 * SPUtils and requests page 0. Web links opened from the dialog, the banner or the list all go to
 * WebViewPayActivity with sp_umeng appended as a channel parameter. Only page 0 is fetched from
 * the network.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.FirstAdBean;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.ReturnJsonCodeException;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.MainMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.ListFragment;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.NewsItemDetailsAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 主页_新闻界面
 */

public class MainHomeFragment extends ListFragment {


    /**
     * Banner entries from the latest page-0 response; replaced on each successful load and passed
     * straight to initBanner.
     */
    private List<NewsMainBean.BannerBean> banner;
    @BindView(R.id.mMainHomeRv)
    RecyclerView rv;
    @BindView(R.id.mMainHomeRefresh)
    SwipeRefreshLayout refresh;
    /**
     * Assigned in initAdapter; the later-page branch of loadData checks it for null because it may
     * not be set yet.
     */
    private NewsItemDetailsAdapter mAdapter;
    private ConvenientBanner mConvenientBanner;

    /**
     * Titles copied from the MyApplication cache in init; loadTitle fills only the cache, never
     * this list.
     */
    private List<QgTitleBean> data = new ArrayList<>();
    /**
     * Created on the first dialog response and reused afterwards, so later responses only give it
     * a new image URL and a new click listener.
     */
    private FirstInDialog mDialog;
    /**
     * Channel read from SPUtils under key "channel" with default "um_channel"; appended to every
     * web URL this screen opens.
     */
    private String sp_umeng;

    @BindView(R.id.mIv1)
    LinearLayout iv1;
    @BindView(R.id.mIv2)
    LinearLayout iv2;
    @BindView(R.id.mIv3)
    LinearLayout iv3;
    @BindView(R.id.mIv4)
    LinearLayout iv4;
    private int REQUESTCODE=1001;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_main_home;
    }

    @Override
    protected void init(View rootView) {

        setSwipeRefreshLayout(refresh);

        // Looked up by hand from rootView, so it is set only once init runs; initBanner relies on
        // it when the page-0 response arrives.
        mConvenientBanner = (ConvenientBanner) rootView.findViewById(R.id.fragment_news_coor_banner);

        //先判断Application 缓存中有没有标题集合
        if (!MyApplication.isEmpty()) {
            if (data.size()>0){
                for (int i = 0; i < data.size(); i++) {
                    data.remove(i);
                }
            }
            // Copies the cached titles into a new list object, so adding to or removing from this
            // list leaves the cache's list as it is.
            data = new ArrayList<>(MyApplication.getData());
        } else {
            // With no cached titles, request them; the response lands only in MyApplication, so
            // data stays empty for this instance.
            loadTitle();
        }
        // The dialog and the first page are requested back to back, and their callbacks may arrive
        // in either order.
        LoadDialog();
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999","渠道号="+sp_umeng);
        loadData(0);

        initEvent();
    }

    private void initEvent() {
        // Each tile logs an analytics event and opens a screen with a "title" extra; the first
        // tile opens MainMoreActivity with only the title, the other three open TempMoreActivity
        // with a number as well.
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //普通事件统计
                MobclickAgent.onEvent(getActivity(),"main_fragment_list1","生活情感");
                Intent intent = new Intent(getActivity(), MainMoreActivity.class);
                intent.putExtra("title", "生活情感");
                startActivity(intent);
            }
        });
        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //普通事件统计
                MobclickAgent.onEvent(getActivity(),"main_fragment_list2","恋爱攻略");
                Intent intent = new Intent(getActivity(), TempMoreActivity.class);
                intent.putExtra("title","恋爱攻略");
                // This tile sends its number under "mintype", while iv3 and iv4 send theirs under
                // "type".
                intent.putExtra("mintype",893);
                startActivity(intent);
            }
        });
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //普通事件统计
                MobclickAgent.onEvent(getActivity(),"main_fragment_list3","魅力提升");
                Intent intent = new Intent(getActivity(), TempMoreActivity.class);
                intent.putExtra("title","魅力提升");
                intent.putExtra("type",156);
                startActivity(intent);
            }
        });
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //普通事件统计
                MobclickAgent.onEvent(getActivity(),"main_fragment_list4","星座测试");
                Intent intent = new Intent(getActivity(), TempMoreActivity.class);
                intent.putExtra("title","星座测试");
                intent.putExtra("type",10011);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the title list with the fixed argument 71 and stores the result in the
     * MyApplication cache; the callback is built with unShowDefaultMessage(), and onFailure only
     * defers to the base implementation.
     */
    private void loadTitle() {
        GetModel.getInstance().getQgTitleData(71, new OkHttpUICallBack<List<QgTitleBean>>(this, new TypeToken<List<QgTitleBean>>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, List<QgTitleBean> response) throws IOException {
                MyApplication.add(response);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);
            }
        }.unShowDefaultMessage());
    }

    /**
     * On each successful response it shows mDialog with the response image; tapping the open
     * button dismisses it and routes the response weburl through startWebActivity.
     */
    private void LoadDialog() {
        GetModel.getInstance().getFirstDialog(new OkHttpUICallBack<FirstAdBean>(this, new TypeToken<FirstAdBean>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, final FirstAdBean response) throws IOException {

                if (mDialog == null) {
                    mDialog = new FirstInDialog(getActivity());
                }
                // Reset on every response, so a reused dialog shows the newest image and the
                // listener below captures the newest response.
                mDialog.setImgUrl(response.getImgurl());
                mDialog.setOpenOnclickListener(new FirstInDialog.onOpenOnclickListener() {
                    @Override
                    public void OpenClick() {
                        mDialog.dismiss();
                        String weburl = response.getWeburl();
                        startWebActivity(weburl);
                    }
                });
                mDialog.show();
            }
        });
    }

    /**
     * A null or empty weburl does nothing. Example with sp_umeng "um_channel": "page?x=1" becomes
     * "page?x=1&channel=um_channel", and "page" becomes "page?&channel=um_channel".
     */
    private void startWebActivity(String weburl) {
        if (!TextUtils.isEmpty(weburl)) {

            Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
            String url = "";
            //如果有问号 就拼接& 无则拼接问号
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
     * Null or empty lists hide the banner. Two or more entries show indicator dots and turn every
     * 5000 ms. Exactly one entry hides the dots and turns looping off.
     */
    private void initBanner(List<NewsMainBean.BannerBean> banner) {
        if (banner == null || banner.isEmpty()) {
            mConvenientBanner.setVisibility(View.GONE);
        } else {
            mConvenientBanner.setVisibility(View.VISIBLE);
            if (banner.size() > 1) {
                mConvenientBanner.setPages(new CBViewHolderCreator<Holder>() {
                    @Override
                    public Holder createHolder() {
                        return new NormalHolder();
                    }
                }, banner)
                        //设置指示器的可见性
                        .setPointViewVisible(true)
                        //设置自定义的下标
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL); //设置指示器位置（左、中、右）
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
    }

    /**
     * Page view for one banner entry: createView builds an ImageView stretched to fill its bounds
     * with FIT_XY, and UpdateUI binds that view to an entry.
     */
    private class NormalHolder implements Holder<NewsMainBean.BannerBean> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        /**
         * @param context  .
         * @param position 轮播图位置.
         * @param data     数据.
         */
        @Override
        public void UpdateUI(Context context, int position, final NewsMainBean.BannerBean data) {

            // The listener is replaced on each bind, so the image opens the URL of the entry it
            // currently shows.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(getActivity(),"main_top_banner");

                    String weburl = data.getWeburl();
                    startWebActivity(weburl);
                }
            });
            ImageUtils.loadImageUrl(getActivity(), data.getImguel(), R.drawable.ic_errow, imageView);
        }
    }


    @Override
    public RecyclerView getRecyclerView() {
        return rv;
    }

    @Override
    public BaseRVAdapter initAdapter() {

        // The host activity is cast to BaseActivity, so this fragment must live in a BaseActivity
        // subclass or the cast throws ClassCastException.
        mAdapter = new NewsItemDetailsAdapter((BaseActivity) getActivity(), "addheader");

        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {


                // The click position indexes the adapter data directly.
                String weburl = mAdapter.getData().get(position).getWeburl();
                // Same URL building as startWebActivity: a null or empty weburl ignores the click;
                // otherwise the channel follows "&" or "?&".
                if (!TextUtils.isEmpty(weburl)) {
                    Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                    String url = "";
                    //如果有问号 就拼接& 无则拼接问号
                    if (weburl.contains("?")) {
                        url = weburl + "&channel=" + sp_umeng;
                    } else {
                        url = weburl + "?&channel=" + sp_umeng;
                    }
                    intent.putExtra("url", url);
                    startActivity(intent);
                }
            }

        });

        // The more button only logs an analytics event and a debug line; it opens no screen.
        mAdapter.setMoreOnclickListener(new NewsItemDetailsAdapter.onMoreOnclickListener() {
            @Override
            public void Click() {
                //通用自定义事件
                MobclickAgent.onEvent(getActivity(),"main_hot","首页更多热门推荐");
                Log.d("test","首页计数回调过来了");
            }
        });

        return mAdapter;
    }

    /**
     * Page 0 requests news with the fixed arguments 71 and 891. On success the banner is rebuilt,
     * and the list is reinitialised and cleared only when the base class reports page 0, before
     * the new items are appended. _onFinished calls onCompleted.
     */
    @Override
    protected void loadData(int page) {

        if (page > 0) {
            // A page above 0 sends no request: it reports a no-data exception to the base class
            // and marks the adapter footer as loading complete.
            onGetDataListFailed(new ReturnJsonCodeException("没有数据"), false);
            if (mAdapter != null) {

                mAdapter.showFooterLoadCompleted();
            }
        } else {

            GetModel.getInstance().getNewsItemData(71, 891, page, new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>() {
            }.getType()) {

                @Override
                protected void _onResponse(Call call, NewsMainBean response) throws IOException {

                    banner = response.getBanner();
                    initBanner(banner);
                    // The check reads the base class's getNowPage, not the page argument;
                    // resetting here makes a refresh replace the old items instead of appending to
                    // them.
                    if (getNowPage() == 0) {
                        initRecyclerView();
                        mAdapter.cleanData();
                    }
                    mAdapter.addDataList(response.getList());
                }

                @Override
                protected void _onFailure(Call call, Throwable e) {

                    // The base class is told of the failure first, then the callback's own failure
                    // handling runs.
                    onGetDataListFailed(e, true);
                    super._onFailure(call, e);
                }

                @Override
                protected void _onFinished() {

                    onCompleted();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired analytics session calls, onResume here and onPause below, each passed the host
        // activity.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
