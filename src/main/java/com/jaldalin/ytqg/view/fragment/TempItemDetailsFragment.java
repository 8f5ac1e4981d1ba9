/*
 * Shows a single-page, swipe-refreshable list of NewsMainBean items chosen by the "mintype" or
 * "type" argument, plus a more button that opens a fuller listing. init reads the arguments and
 * the stored channel, requests page 0 and wires the button. initAdapter picks the adapter's header
 * mode from mMintype. loadData fetches only page 0 and reports any later page as having no data.
 * Tapping a row with a web URL opens WebViewPayActivity with the channel added as a query
 * parameter, and mAdapter is shared by the click handler, the paging guard and the response
 * callbacks.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.ReturnJsonCodeException;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.MainMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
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

public class TempItemDetailsFragment extends ListFragment {
    @BindView(R.id.mNewsItemRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mNewsItemRefresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.mMoretv)
    LinearLayout more;
    private List<String> imgs = new ArrayList<>();
    private List<QgTitleBean> data = new ArrayList<>();
    private NewsItemDetailsAdapter mAdapter;
    private NewsItemDetailsNewAdapter mNewAdapter;
    /**
     * These default to 0, unlike the -100 in NewsItemDetailsFragment, so without arguments no
     * request is made and the more button does nothing.
     */
    private int mMintype, type;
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
        // Channel string appended to every URL opened from the list.
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999", "渠道号=" + sp_umeng);
        loadData(0);
        // mintype has priority: its branch opens MainMoreActivity with no extras, while the type
        // branch forwards type under the key "mintype" to TempMoreActivity.
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMintype > 0) {
                    startActivity(new Intent(getActivity(), MainMoreActivity.class));
                } else if (type > 0) {
                    Intent intent = new Intent(getActivity(), TempMoreActivity.class);
                    intent.putExtra("mintype", type);
                    startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_temp_item_details;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        //广告位的头布局
        if (mMintype > 0) {
            mAdapter = new NewsItemDetailsAdapter((BaseActivity) getActivity(), "noadd");
        } else {
            mAdapter = new NewsItemDetailsAdapter((BaseActivity) getActivity(), "addheader");
        }
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, final int position) {
                String weburl = mAdapter.getData().get(position).getWeburl();
                if (!TextUtils.isEmpty(weburl)) {
                    Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
                    String url;
                    // Starts a query with "?&" when weburl has none, e.g. "a/b" with channel "abc"
                    // becomes "a/b?&channel=abc", while "a/b?id=1" becomes "a/b?id=1&channel=abc".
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
        return mAdapter;
    }

    @Override
    protected void loadData(final int page) {
        // Any page beyond 0 becomes a no-data failure without a network call, and the footer
        // switches to its load-completed state; the null check covers a call made before
        // initAdapter has built mAdapter.
        if (page > 0) {//只有一页
            onGetDataListFailed(new ReturnJsonCodeException("没有数据"), false);
            if (mAdapter != null) {
                mAdapter.showFooterLoadCompleted();
            }
        } else {
            // Same source rule as NewsItemDetailsFragment: a positive mintype calls
            // getNewsItemData with the fixed 71, otherwise a positive type calls
            // getTemporaryListData.
            if (mMintype > 0) {
                GetModel.getInstance().getNewsItemData(71, mMintype, page, new OkHttpUICallBack<NewsMainBean>
                        (this, new TypeToken<NewsMainBean>() {
                        }.getType()) {
                    @Override
                    protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                        // Page 0 rebuilds the list and clears old rows before appending, so a
                        // reload replaces what was shown.
                        if (getNowPage() == 0) {
                            initRecyclerView();
                            mAdapter.cleanData();
                        }
                        mAdapter.addDataList(response.getList());
                    }

                    @Override
                    protected void _onFailure(Call call, Throwable e) {
                        // Failure is passed to ListFragment with true, unlike the false used for
                        // the page guard, before the base callback handles it.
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
                        // Only the type branch sets the banner, and it does so ahead of adding the
                        // rows.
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
