/*
 * Shows column titles as single text rows, one for each QgTitleBean. Headers, the footer and item
 * clicks come from BaseRVAdapter; this class only inflates each row from the activity's context
 * and fills its text through SparseArrayViewHolder lookups.
 */
package com.jaldalin.ytqg.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

public class AllColumnAdapter extends BaseRVAdapter<QgTitleBean>{

    private BaseActivity mActivity;

    public AllColumnAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_all_column, parent, false);
        return new SparseArrayViewHolder(inflate);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        SparseArrayViewHolder sparseArrayViewHolder = (SparseArrayViewHolder) holder;

        TextView tv = sparseArrayViewHolder.getView(R.id.mTv);
        // BaseRVAdapter has already subtracted the header rows from dataPosition, so it indexes
        // getData() directly.
        tv.setText(getData().get(dataPosition).getName());
    }

}
