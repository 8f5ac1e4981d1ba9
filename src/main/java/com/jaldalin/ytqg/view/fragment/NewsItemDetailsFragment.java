/*
 * Shows a swipe-refreshable, paged list of NewsMainBean items whose source is chosen by the
 * "mintype" or "type" fragment argument. init reads the arguments and a stored channel string,
 * then requests page 0. loadData calls GetModel, and the OkHttpUICallBack subclasses reset the
 * adapter on page 0 and then append each response's list. Tapping a row with a non-empty web URL
 * opens WebViewPayActivity with the channel appended to that URL. mAdapter is shared by
 * initAdapter, the click handler and the response callbacks.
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
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.ListFragment;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.NewsItemDetailsAdapter;
import com.jaldalin.ytqg.view.adapter.NewsItemDetailsNewAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class NewsItemDetailsFragment extends ListFragment {
    @BindView(R.id.mNewsItemRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNewsItemRefresh)
    SwipeRefreshLayout refresh;
    private List<String> imgs = new ArrayList<>();
    private List<QgTitleBean> data = new ArrayList<>();
    private NewsItemDetailsAdapter mAdapter;
    private NewsItemDetailsNewAdapter mNewAdapter;
    /**
     * Both start at -100, so with no arguments bundle neither branch in loadData fires and nothing
     * is requested; Bundle.getInt gives 0 for a missing key, which also skips both branches.
     */
    private int mMintype = -100;
    private int type = -100;
    private String umeng_channel;//友盟渠道号
    private String sp_umeng;//从sp取得的友盟渠道号
    private List<NewsMainBean.ListBean> list = new ArrayList<>();

    @Override
    protected void init(View rootView) {
        setSwipeRefreshLayout(refresh);
        if (getArguments() != null) {
            mMintype = getArguments().getInt("mintype");
            type = getArguments().getInt("type");
        }
        //获取友盟渠道号
        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
        // Stored channel string that the click handler appends to each URL it opens.
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999", "渠道号=" + sp_umeng);
        // Requests the first page only after mMintype, type and the channel are set, since
        // loadData branches on the first two.
        loadData(0);
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_news_item_details;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        // mAdapter is the adapter returned to the list, and it is the one the response callbacks
        // fill and the click handler reads.
        mAdapter = new NewsItemDetailsAdapter((BaseActivity) getActivity(), "noadd");
        mNewAdapter = new NewsItemDetailsNewAdapter((BaseActivity) getActivity());
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, final int position) {
                String weburl = mAdapter.getData().get(position).getWeburl();
                if (!TextUtils.isEmpty(weburl)) {
                    Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                    // The channel is joined with "&" whether or not weburl already has a query,
                    // e.g. "a/b?id=1" with channel "abc" becomes "a/b?id=1&channel=abc".
                    String url = weburl + "&channel=" + sp_umeng;
                    intent.putExtra("url", url);
                    Log.d("99999999999999","拼接后的url="+url);
                    startActivity(intent);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(final int page) {
        // mintype wins when both values are positive; this branch sends the fixed 71, the mintype
        // and the page to getNewsItemData.
        if (mMintype > 0) {
            GetModel.getInstance().getNewsItemData(71, mMintype, page, new OkHttpUICallBack<NewsMainBean>
                    (this, new TypeToken<NewsMainBean>() {
            }.getType()) {
                @Override
                protected void _onResponse(Call call, NewsMainBean response) throws IOException {

                    // On page 0 the RecyclerView is set up again and old rows are dropped before
                    // appending, so a page-0 reload replaces the list while later pages extend it.
                    if (getNowPage() == 0) {
                        initRecyclerView();
                        mAdapter.cleanData();
                    }
                    mAdapter.addDataList(response.getList());
                }

                @Override
                protected void _onFailure(Call call, Throwable e) {
                    // Reports the failure to ListFragment before the base callback's own handling
                    // runs.
                    onGetDataListFailed(e, true);
                    super._onFailure(call, e);
                }

                @Override
                protected void _onFinished() {
                    // Ends the load in ListFragment through onCompleted.
                    onCompleted();
                }
            });
        } else if (type > 0) {
            GetModel.getInstance().getTemporaryListData(type, page, new OkHttpUICallBack<NewsMainBean>
                    (this, new TypeToken<NewsMainBean>() {
            }.getType()) {
                @Override
                protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                    if (getNowPage() == 0) {
                        initRecyclerView();
                        mAdapter.cleanData();
                    }
                    mAdapter.setBanner(response.getBanner());
                    mAdapter.addDataList(response.getList());
                }

                @Override
                protected void _onFailure(Call call, Throwable e) {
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

    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
