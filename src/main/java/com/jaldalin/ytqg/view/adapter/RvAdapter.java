package com.jaldalin.ytqg.view.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding the data list and the header rows. Headers sit at positions 0 to
 * getHeadViewCount() - 1, each with its layout in headerLayouts and its holder class in
 * headViewHolderClasses; a header's view type equals its position. Data rows follow.
 */
public abstract class RvAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    // Data rows share one view type, above any header position.
    private static final int ITEM_TYPE = 0x2711;

    protected List<Integer> headerLayouts = new ArrayList<>();
    protected List<Class<? extends VH>> headViewHolderClasses = new ArrayList<>();
    protected OnItemClickListener<VH> itemClickListener;
    private List<T> data = new ArrayList<>();

    public interface OnItemClickListener<VH> {
        void onClick(VH holder, int position);
    }

    protected abstract void onBindItemViewHolder(VH holder, int dataPosition, int viewType);

    protected void onBindHeadViewHolder(VH holder, int position) {
    }

    public int getHeadViewCount() {
        return headerLayouts.size();
    }

    public List<T> getData() {
        return data;
    }

    public void addDataList(List<T> datas) {
        data.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeadViewCount() ? position : ITEM_TYPE;
    }

    @Override
    public int getItemCount() {
        return getHeadViewCount() + data.size();
    }
}
