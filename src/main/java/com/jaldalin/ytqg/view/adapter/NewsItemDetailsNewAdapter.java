/*
 * Binds each news list entry into one card layout, setting the title text, the mintype text and
 * the first image, which loads through ImageUtils with a round placeholder. The adapter also keeps
 * a banner list through setBanner and getBanner for its callers, and the binding code does not
 * read it.
 */
package com.jaldalin.ytqg.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.util.List;

public class NewsItemDetailsNewAdapter extends BaseNewRVAdapter<NewsMainBean.ListBean> implements
        OnItemClickListener {
    private List<NewsMainBean.BannerBean> mBanner;
    private BaseActivity mActivity;

    public NewsItemDetailsNewAdapter(BaseActivity activity) {
        mActivity=activity;
    }

    @Override
    protected int getItemLayoutIds(int viewType) {
        // Every view type inflates this same card, so the viewType argument is ignored.
        return R.layout.holder_item_card_news_one;
    }

    @Override
    public void onItemClick(int position) {
    }

    public void setBanner(List<NewsMainBean.BannerBean> banner) {
        this.mBanner = banner;
    }

    public List<NewsMainBean.BannerBean> getBanner() {
        return mBanner;
    }

    @Override
    protected void onBindItemViewHolder(SparseArrayViewHolder holder, int dataPosition, int
			viewType) {
        NewsMainBean.ListBean listBean =getData().get(dataPosition);
        ImageView imageview = holder.getView(R.id.mBgIv);
        TextView tv_content = holder.getView(R.id.item_new_title);
        TextView mintype = holder.getView(R.id.mMinTypeTv);
        tv_content.setText(listBean.getTitle());
        mintype.setText(listBean.getMintype());
        // The activity passed to the constructor is the loading context, and ic_cir_place shows
        // until the image arrives.
        ImageUtils.loadImageUrl(mActivity, listBean.getImgOne(), R.drawable.ic_cir_place, imageview);
    }
}
