/*
 * Lists EmotionBean entries. Each row shows the nickname as text, the banner as a background image
 * and the img as an icon. BaseRVAdapter handles positions, the footer and item clicks; this class
 * only inflates holder_item_emotion and binds one bean to each row. Both images are loaded through
 * Glide with the activity as the owner of the request.
 */
package com.jaldalin.ytqg.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.EmotionBean;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.util.ArrayList;
import java.util.List;

public class EmotionAdapter extends BaseRVAdapter<EmotionBean> {


    private List<String> mList;
    private List<Integer> imgs = new ArrayList<>();
    private BaseActivity mActivity;


    public EmotionAdapter(BaseActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_emotion, parent, false);
        return new SparseArrayViewHolder(inflate);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
       SparseArrayViewHolder sparseArrayViewHolder = (SparseArrayViewHolder) holder;
       // dataPosition already excludes header rows, so it indexes getData() directly.
       EmotionBean bean = getData().get(dataPosition);

        ImageView mBg = sparseArrayViewHolder.getView(R.id.mBgIv);
        ImageView icon = sparseArrayViewHolder.getView(R.id.mIconIv);
        TextView tv_content = sparseArrayViewHolder.getView(R.id.mNameTv);
        tv_content.setText(bean.getNickname());
        // Caching the original download on disk lets a reused row load from the cache, and
        // dontAnimate stops a transition from playing each time a row is bound again.
        Glide.with(mActivity).load(bean.getBanner()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(mBg);
        Glide.with(mActivity).load(bean.getImg()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(icon);
    }

}
