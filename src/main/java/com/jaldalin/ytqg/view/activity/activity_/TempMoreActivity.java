package com.jaldalin.ytqg.view.activity.activity_;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.base.ListActivity;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.adapter.NewsItemChildDetailsAdapter;

import java.io.IOException;

import okhttp3.Call;

public class TempMoreActivity extends ListActivity {

    private NewsItemChildDetailsAdapter mAdapter;
    private int mMintype;
    private String title;
    private int type;
    private String sp_umeng;

    @BindView(R.id.mTempActivityRefresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.mTempActivityRv)
    RecyclerView mRecyclerView;

    @BindView(R.id.mBackIv)
    ImageView mBack;

    @BindView(R.id.mTitle)
    TextView mTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_temp_more;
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
    public boolean getStatuBarLightMode() {
        return false;
    }

    @Override
    protected void init() {
        setSwipeRefreshLayout(refresh);

        sp_umeng = SPUtils.getString("channel", "um_channel");
        if (getIntent()!=null){
            mMintype = getIntent().getIntExtra("mintype",0);
            type = getIntent().getIntExtra("type",0);
            title = getIntent().getStringExtra("title");

            mTextView.setText(title);

            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            loadData(0);
        }
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    @Override
    public BaseRVAdapter initAdapter() {

        mAdapter = new NewsItemChildDetailsAdapter(this,"");
        mAdapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position) {
                //点击事件
                String url = mAdapter.getData().get(position).getWeburl();
                String sUrl;

                if (!TextUtils.isEmpty(url)){
                    Intent intent = new Intent(TempMoreActivity.this, WebViewPayActivity.class);
                    if (url.contains("?")) {
                        sUrl = url + "&channel=" + sp_umeng;
                    } else {
                        sUrl = url + "?&channel=" + sp_umeng;
                    }
                    intent.putExtra("url", sUrl);
                    startActivity(intent);
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected void loadData(int page) {

        if (mMintype > 0) {
            GetModel.getInstance().getNewsItemData(71, mMintype, page, new OkHttpUICallBack<NewsMainBean>(this,new TypeToken<NewsMainBean>() {}.getType()) {
                @Override
                protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                    if (getNowPage() == 0) {
                        initRecyclerView();
                        mAdapter.cleanData();
                    }
                    mAdapter.addDataList(response.getList());
                }

                @Override
                protected void _onFailure(Call call, final Throwable e) {
                    super._onFailure(call, e);
                    onGetDataListFailed(e);
                }

                @Override
                protected void _onFinished() {
                    onCompleted();
                }
            }.unShowDefaultMessage());
        }else if (type>0) {
            GetModel.getInstance().getTemporaryListData(type, page, new OkHttpUICallBack<NewsMainBean>(this,new TypeToken<NewsMainBean>() {}.getType()) {
                @Override
                protected void _onResponse(Call call, NewsMainBean response) throws IOException {
                    if (getNowPage() == 0) {
                        initRecyclerView();
                        mAdapter.cleanData();
                    }
                    mAdapter.addDataList(response.getList());
                }

                @Override
                protected void _onFailure(Call call, final Throwable e) {
                    onGetDataListFailed(e);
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
