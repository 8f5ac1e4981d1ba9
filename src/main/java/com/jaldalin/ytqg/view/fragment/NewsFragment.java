/*
 * Shows a paged news list with pull-to-refresh, a banner carried on the first page, and a pop-up
 * ad dialog. It relies on ListFragment: init hands over the refresh layout, getRecyclerView and
 * initAdapter supply the list and NewsAdapter, and loadData(page) fetches category 71 news for one
 * page. Page 0 resets the banner and the list, and later pages append. The dialog and list
 * requests both report failure through onGetDataListFailed and completion through onCompleted.
 * Item and dialog links open WebViewPayActivity with the stored channel appended.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.FirstAdBean;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.ListFragment;
import com.jaldalin.ytqg.view.activity.dialog.FirstInDialog;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.NewsAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

/**
 * 资讯页
 */

public class NewsFragment extends ListFragment {

    /**
     * Created in initAdapter; the loadData callbacks write into it.
     */
    private NewsAdapter mAdapter;
    @BindView(R.id.mNewsRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNewsRefresh)
    SwipeRefreshLayout refresh;

    /**
     * Handed to the NewsAdapter constructor; this class never fills it.
     */
    private List<String> imgs = new ArrayList<>();
    private List<Integer> Img = new ArrayList<>();
    Random mRandom = new Random();
    private FirstInDialog mDialog;
    /**
     * Refreshed from MyApplication on each loadData; here it is only logged.
     */
    private List<QgTitleBean> data = new ArrayList<>();
     private String sp_umeng;
    private String umeng_channel;

    @Override
    protected void init(View rootView) {
        // The refresh layout goes to ListFragment before any load starts.
        setSwipeRefreshLayout(refresh);
        // 加载资讯的list 数据
        LoadDialog();
        // Both requests start before sp_umeng is read below; the channel is only needed later,
        // when a link is clicked.
        loadData(0);
        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
         sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999", "渠道号="+sp_umeng);
    }

    private void LoadDialog() {
        GetModel.getInstance().getFirstDialog(new OkHttpUICallBack<FirstAdBean>(this, new TypeToken<FirstAdBean>() {}.getType()) {
            @Override
            protected void _onResponse(Call call, final FirstAdBean response) throws IOException {

                if (mDialog == null) {
                    mDialog = new FirstInDialog(getActivity());
                }
                mDialog.setImgUrl(response.getImgurl());
                mDialog.setOpenOnclickListener(new FirstInDialog.onOpenOnclickListener() {
                    @Override
                    public void OpenClick() {
                        mDialog.dismiss();
                        String weburl = response.getWeburl();
                        // 网址为空关闭弹窗
                        if (!TextUtils.isEmpty(weburl)) {
                            Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                            // Always adds "?&channel=", whatever query the URL has; for example
                            // "page" becomes "page?&channel=abc".
                            String url =weburl+ "?&channel=" + sp_umeng;
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    }
                });
                mDialog.show();
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // A failed dialog request is reported through the same list-failure path as a
                // failed page load.
                onGetDataListFailed(e, true);
                super._onFailure(call, e);
            }

            @Override
            protected void _onFinished() {
                // Signals completion to ListFragment for the dialog request as well as for page
                // loads.
                onCompleted();
            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new NewsAdapter((BaseActivity) getActivity(), imgs);
        // 设置网络请求时，每次请求数据的 size,可以在子类复写这个方法，设置不同的值。
        mAdapter.setDataCountInOnePage(30);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                /**
                 * 点击跳转页面
                 */
                String weburl = mAdapter.getData().get(position).getWeburl();
                if (!TextUtils.isEmpty(weburl)) {
                    Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                    // Always adds "&channel=", which suits URLs that already carry a query; for
                    // example "page?id=3" becomes "page?id=3&channel=abc".
                    String url = weburl + "&channel=" + sp_umeng;
                    intent.putExtra("url", url);
                    Log.d("99999999999999", "拼接后的url="+url);
                    startActivity(intent);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {

        // When MyApplication holds titles, data becomes a fresh copy of them and each name and id
        // is logged; the request below does not use them.
        if (!MyApplication.isEmpty()) {
            if (data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    data.remove(i);
                }
            }
            data = new ArrayList<>(MyApplication.getData());
            for (int i = 0; i <data.size() ; i++) {
                Log.d("000000000000000000000", "cont="+data.get(i).getName() + "====id="+data.get(i).getId());
            }
        }
        GetModel.getInstance().getNewsData(71, page, new OkHttpUICallBack<NewsMainBean>(this, new TypeToken<NewsMainBean>() {}.getType()) {
            @Override
            protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                // First page: the view is reset and old items cleared before adding, so a refresh
                // replaces the list instead of growing it.
                if (getNowPage() == 0) {
                    initRecyclerView();
                    mAdapter.setBanner(response.getBanner());
                    mAdapter.cleanData();
                }
                // Later pages only append to what is already shown.
                mAdapter.addDataList(response.getList());
            }


            @Override
            protected void _onFailure(Call call, Throwable e) {
                // Passes the error to ListFragment, then runs the base failure handling.
                onGetDataListFailed(e, true);
                super._onFailure(call, e);
            }

            @Override
            protected void _onFinished() {
                // Runs after success or failure so ListFragment can finish the refresh or
                // load-more state.
                onCompleted();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
