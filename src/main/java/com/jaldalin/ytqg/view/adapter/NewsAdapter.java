/*
 * A RecyclerView adapter for a news list with one banner header on top. The constructor inflates
 * the banner header and registers it through addHeader. Each time the header is bound,
 * initHeadBanner rebuilds the ConvenientBanner from the list last given to setBanner. Every banner
 * page is a NormalHolder image that opens WebViewPayActivity with the entry's weburl as the "url"
 * extra. Each data row uses a single layout showing the row's title and its first image, both
 * loaded with Glide against mActivity.
 */
package com.jaldalin.ytqg.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.util.ArrayList;
import java.util.List;

public class NewsAdapter extends BaseRVAdapter<NewsMainBean.ListBean> implements OnItemClickListener {

    private static int TYPE_BANNER = 1001;
    /**
     * Returned for every data row by getRealItemType, so all rows are built by
     * onCreateItemViewHolder with the same layout.
     */
    private static int TYPE_ITEM = 1002;
    /**
     * Holds the list passed to the constructor; row binding reads getData() instead.
     */
    private List<String> mList;
    /**
     * Banner entries for the header; null until setBanner is called, and initHeadBanner hides the
     * banner while it is null or empty.
     */
    private List<NewsMainBean.BannerBean> mBanner;

    /**
     * Source of the inflater and the Glide lifecycle owner for both the header and the rows.
     */
    private BaseActivity mActivity;

    public NewsAdapter(BaseActivity activity,List<String> list) {
        mActivity = activity;
        LayoutInflater mLayoutInflater = mActivity.getLayoutInflater();
        // The content view is passed only so the header's root layout parameters are resolved;
        // attachToRoot is false, so the view is not added to it here.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_news_banner, (ViewGroup)mActivity.getContentView(), false);
        addHeader(header,new SparseArrayViewHolder(header));

        this.mList = list;

        // Field initializers run before this constructor body, so images and networkImages are
        // already set here even though they are declared further down.
        for (int i = 0; i < images.length; i++) {
            networkImages.add(images[i]);
        }
    }

    /**
     * Only stores the reference; the banner changes the next time the header is bound, because
     * initHeadBanner reads mBanner at bind time.
     */
    public void setBanner(List<NewsMainBean.BannerBean> mBanner) {
        this.mBanner = mBanner;
    }
    public List<NewsMainBean.BannerBean> getBanner() {
        return mBanner;
    }

    /**
     * Calls initHeadBanner on every header bind, so the pages are set again and auto-turning is
     * restarted whenever the header is rebound.
     */
    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder,  final int position) {
        ConvenientBanner banner = ((SparseArrayViewHolder)holder).getView(R.id.fragment_news_head_banner);
        initHeadBanner(banner,mBanner);

    }


    /**
     * Chooses one of three banner states from the list size: hidden for null or empty, a looping
     * turning carousel for two or more, and a static single page for exactly one.
     */
    private void initHeadBanner(ConvenientBanner convenientBanner,List<NewsMainBean.BannerBean> data) {
        if(data == null || data.isEmpty()){
            convenientBanner.setVisibility(View.GONE);
        }else{
            convenientBanner.setVisibility(View.VISIBLE);
            // With, say, 3 entries, the banner shows indicator dots centred horizontally and
            // advances one page every 5000 ms.
            if(data.size()>1){
                convenientBanner
                        .setPages(
                                new CBViewHolderCreator<Holder>() {
                                    @Override
                                    public Holder createHolder() {
                                        return new NormalHolder();
                                    }
                                }, data)
                        .setPointViewVisible(true)
                        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        .startTurning(5000)
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            }else{
                // A single entry gets no dots and looping is turned off, so the lone page is not
                // repeated when swiped.
                convenientBanner
                        .setPages(
                                new CBViewHolderCreator<Holder>() {
                                    @Override
                                    public Holder createHolder() {
                                        return new NormalHolder();
                                    }
                                }, data)
                        .setPointViewVisible(false)
                        .setCanLoop(false);
            }
        }
    }
    /**
     * Banner page view: one full-bleed image that opens its entry's web page when tapped.
     */
    private class NormalHolder implements Holder<NewsMainBean.BannerBean> {
        /**
         * Set by createView and reused by UpdateUI, so createView must run first for each holder
         * instance.
         */
        private ImageView imageView;
        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }
        @Override
        public void UpdateUI(Context context, int position, final NewsMainBean.BannerBean data) {
            // The listener captures this call's data, so a reused page view opens the entry it was
            // last updated with.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebViewPayActivity.class);
                    intent.putExtra("url",data.getWeburl());
                    getContext().startActivity(intent);
                }
            });
            // DiskCacheStrategy.SOURCE keeps the downloaded original on disk, and dontAnimate
            // skips Glide's fade-in when the image is set.
            Glide.with(mActivity).load(data.getImguel()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageView);
        }
    }



    //新闻行的类型，与头部的类型（0）分开
    @Override
    public int getRealItemType(int position) {
        return TYPE_ITEM;
    }

    /**
     * Every row inflates holder_item_news; viewType is not consulted because getRealItemType only
     * returns TYPE_ITEM.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_news, parent, false);

        return new SparseArrayViewHolder(view);

    }


    /**
     * dataPosition is used directly as an index into getData(), so it must already be a data
     * index, not an adapter position that still counts the header.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        SparseArrayViewHolder _holder = (SparseArrayViewHolder)holder;

        NewsMainBean.ListBean listBean = getData().get(dataPosition);

        ImageView imageview = _holder.getView(R.id.mBgIv);

        TextView tv_content = _holder.getView(R.id.item_new_title);
        tv_content.setText(listBean.getTitle());

        // Only imgOne is shown for a row; any other images the bean carries are not displayed
        // here.
        Glide.with(mActivity).load(listBean.getImgOne()).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(imageview);


    }
    private ArrayList<Integer> localImages = new ArrayList<>();
    /**
     * Fixed image addresses that the constructor copies, in order, into networkImages.
     */
    private String[] images = {
            "http://img2.imgtn.bdimg.com/it/u=3093785514,1341050958&fm=21&gp=0.jpg",
            "http://img2.3lian.com/2014/f2/37/d/40.jpg",
            "http://d.3987.com/sqmy_131219/001.jpg",
            "http://img2.3lian.com/2014/f2/37/d/39.jpg",
            "http://www.8kmm.com/UploadFiles/2012/8/201208140920132659.jpg",
            "http://f.hiphotos.baidu.com/image/h%3D200/sign=1478eb74d5a20cf45990f9df460b4b0c/d058ccbf6c81800a5422e5fdb43533fa838b4779.jpg",
            "http://f.hiphotos.baidu.com/image/pic/item/09fa513d269759ee50f1971ab6fb43166c22dfba.jpg"
    };
    /**
     * Filled in the constructor with each entry of images, keeping the same order.
     */
    private ArrayList<String> networkImages = new ArrayList<>();
    /**
     * Does nothing; taps on banner pages are handled by the listener that NormalHolder.UpdateUI
     * sets.
     */
    @Override
    public void onItemClick(int position) {
    }
}
