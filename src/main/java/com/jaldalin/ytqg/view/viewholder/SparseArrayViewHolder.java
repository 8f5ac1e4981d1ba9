package com.jaldalin.ytqg.view.viewholder;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder that looks its child views up by id once and keeps them in a SparseArrayCompat.
 */
public class SparseArrayViewHolder extends RecyclerView.ViewHolder {
    private final SparseArrayCompat<View> views = new SparseArrayCompat<>();

    public SparseArrayViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * 按 id 取子控件, 第一次查找后缓存
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }
}
