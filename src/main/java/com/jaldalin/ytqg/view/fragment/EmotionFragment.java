/*
 * Paged list of emotion items in a pull-to-refresh RecyclerView, built on ListFragment. init gives
 * the refresh view to the base class and asks for page 0. loadData fetches a page; for page 0 it
 * rebuilds the list before adding rows, and later pages are appended. Tapping a row opens
 * WebViewPayActivity, with the row's type value as the URL and the stored channel added to it.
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
import com.jaldalin.ytqg.model.dao.entity.EmotionBean;
import com.jaldalin.ytqg.model.dao.entity.NewsBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.base.ListFragment;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.EmotionAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;

public class EmotionFragment extends ListFragment {
    @BindView(R.id.mEmotionRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mEmotionRefresh)
    SwipeRefreshLayout refresh;
    private EmotionAdapter mAdapter;

    private List<NewsBean> imgs = new ArrayList<>();
    private List<Integer> Img = new ArrayList<>();
    private String umeng_channel;
    private String sp_umeng;

    Random mRandom = new Random();

    @Override
    protected void init(View rootView) {
        // Registers the refresh view with ListFragment, then clears any spinner before the first
        // load.
        setSwipeRefreshLayout(refresh);
        refresh.setRefreshing(false);
        /**
         * 获取渠道号
         */
        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
        sp_umeng = SPUtils.getString("channel", "um_channel");
        Log.d("9999999999","渠道号="+sp_umeng);

        // The first load asks for page 0, which resets the list in loadData.
        loadData(0);

    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_emotion;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public BaseRVAdapter initAdapter() {
        mAdapter = new EmotionAdapter((BaseActivity) getActivity());
        // Tells the adapter that a full page holds 30 rows.
        mAdapter.setDataCountInOnePage(30);
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                // The row's type field carries the web address; a row whose type is empty does
                // nothing when tapped.
                String weburl = mAdapter.getData().get(position).getType();//获取API网址

                if(!TextUtils.isEmpty(weburl)){
                Intent intent=new Intent(getActivity(),WebViewPayActivity.class);

                String url;
                // Same channel rule as CoordinatorFragment: & is added when a ? is present,
                // otherwise ?&, followed by channel= and sp_umeng.
                if (weburl.contains("?")){
                    url = weburl+"&"+ "channel="+sp_umeng;
                }else {
                    url = weburl+"?"+ "&channel="+sp_umeng;//拼接通道号
                }
                Log.d("99999999999999","拼接后的url="+url);
                intent.putExtra("url",url);
                startActivity(intent);
            }

            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {
        GetModel.getInstance().getEmotionData(page, new OkHttpUICallBack<List<EmotionBean>>(this, new TypeToken<List<EmotionBean>>() {
        }.getType()) {
            @Override
            protected void _onResponse(Call call, List<EmotionBean> response) throws IOException {
                // Checks the base class's current page, not the page argument. For page 0 the
                // RecyclerView is set up again and old rows are cleared, so a refresh replaces the
                // list instead of appending to it.
                if (getNowPage() == 0) {
                    initRecyclerView();
                    mAdapter.cleanData();
                }

                mAdapter.addDataList(response);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                // Reports the failure to ListFragment with the flag set to true, before the
                // default handling runs.
                onGetDataListFailed(e, true);
                super._onFailure(call, e);
            }

            @Override
            protected void _onFinished() {
                // Runs ListFragment's completion step from the callback's finish hook.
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
