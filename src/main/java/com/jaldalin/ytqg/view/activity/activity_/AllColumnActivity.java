/*
 * Shows a list of QgTitleBean items, passed in the "words" extra, as a four-column grid with a
 * close icon. Tapping an item highlights its text. After 300 ms the activity returns the tapped
 * position with result code 4 and closes. Closing with the icon finishes without setting a result.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.utils.ScreenUtils;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.adapter.AllColumnAdapter;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;
import com.jaldalin.ytqg.widget.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部栏目activity
 */

public class AllColumnActivity extends BaseActivity {
    @BindView(R.id.mAllColumnRv)
    RecyclerView mRecyclerView;
    @BindView(R.id.mCloseIv)
    ImageView mClose;
    /**
     * Starts empty and is replaced in init() by the list carried in the launching intent.
     */
    List<QgTitleBean> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_column;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.text_white;
    }

    @Override
    protected void init() {
        if (getIntent() != null){
            // This is an unchecked cast, so the extra must be a serializable List of QgTitleBean,
            // such as an ArrayList.
            data = (List<QgTitleBean>) getIntent().getSerializableExtra("words");
        }

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult call is made here, so the caller receives the default
                // RESULT_CANCELED.
                finish();
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(this, 15), ScreenUtils.dip2px(this, 5)));
        final AllColumnAdapter adapter = new AllColumnAdapter(this);
        adapter.addDataList(data);
        adapter.unShowFooterView();
        adapter.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, final int position) {
                // Each item view must hold a TextView with id mTv, which is reached through the
                // SparseArrayViewHolder lookup.
                TextView tv = ((TextView) ((SparseArrayViewHolder) holder).getView(R.id.mTv));
                tv.setBackgroundResource(R.drawable.tab_item_indicator);
                tv.setTextColor(getResources().getColor(R.color.text_white));
                // The 300 ms delay lets the highlighted state show before the screen closes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        // The key is spelled "positon", and the caller must read that exact
                        // spelling.
                        intent.putExtra("positon",position);
                        // The result code is 4 and not RESULT_OK, so the receiving activity has to
                        // match on 4.
                        AllColumnActivity.this.setResult(4,intent);
                        AllColumnActivity.this.finish();
                    }
                },300);
            }
        });
        mRecyclerView.setAdapter(adapter);
    }
}
