/*
 * A RecyclerView adapter for news cards, structured like the child-details adapter: the mode
 * string "addheader" adds a "more" header, and each row gets one of four card layouts chosen from
 * its filled image fields. The header click calls an optional listener first, then opens
 * TempMoreActivity with mintype 891 and a title. Rows are classified by getRealItemType, built by
 * onCreateItemViewHolder and filled by onBindItemViewHolder, which classifies the row again. In
 * header mode the summary text of single-image cards is hidden and the mintype label is shown;
 * otherwise the reverse. startWebActivity builds a WebViewPayActivity intent whose URL carries a
 * channel parameter taken from sp_umeng.
 */
package com.jaldalin.ytqg.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.util.List;

/**
 * 说明：新闻中间部分适配器
 */

public class NewsItemDetailsAdapter extends BaseRVAdapter<NewsMainBean.ListBean> implements OnItemClickListener {

    private List<NewsMainBean.BannerBean> mBanner;
    private BaseActivity mActivity;
    /**
     * Type codes shared by classification, view creation and binding; a value other than 1 to 3 is
     * bound as the text-only normal card.
     */
    public int ITEM_TYPE_ONE = 1;
    public int ITEM_TYPE_TWO = 2;
    public int ITEM_TYPE_THREE = 3;
    public int ITEM_TYPE_NORMAL = 4;
    /**
     * Fixed at construction; compared against "addheader" to decide on the header, the mintype
     * label and the summary text.
     */
    private String mAdd;
    /**
     * Loaded once from SPUtils in the constructor and appended as the channel parameter by
     * startWebActivity; later changes to the stored value are not seen by this adapter.
     */
    private String sp_umeng;

    /**
     * add must be non-null because equals is called on it; any value other than "addheader" builds
     * the adapter without a header.
     */
    public NewsItemDetailsAdapter(BaseActivity activity, String add) {
        mActivity = activity;
        mAdd = add;
        sp_umeng = SPUtils.getString("channel", "um_channel");
        if (mAdd.equals("addheader")) {
            // Inflated against the content view only to resolve layout parameters; it is not
            // attached there.
            View header = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_news_head, (ViewGroup) activity.getContentView(), false);
            addHeader(header, new SparseArrayViewHolder(header));
        }
    }

    /**
     * The handler is replaced on each header bind; a registered listener is notified before the
     * activity starts, and with none registered the activity still opens.
     */
    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout more = ((SparseArrayViewHolder) holder).getView(R.id.mMoretv);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOnclickListener!=null) {
                    moreOnclickListener.Click();
                }
                // This adapter passes the extra "mintype" with 891, unlike the child-details
                // adapter, which passes "type".
                Intent intent = new Intent(mActivity,TempMoreActivity.class);
                intent.putExtra("mintype",891);
                intent.putExtra("title","热门推荐");
                mActivity.startActivity(intent);
            }
        });
    }


    /**
     * A null or empty url does nothing, because TextUtils.isEmpty covers both. Otherwise the
     * channel is appended: "page?id=1" becomes "page?id=1&channel=X", and "page" becomes
     * "page?&channel=X", where X is sp_umeng.
     */
    private void startWebActivity(String url) {
        if (!TextUtils.isEmpty(url)) {

            Intent intent = new Intent(mActivity, WebViewPayActivity.class);
            String url_new;
            if (url.contains("?")) {
                url_new = url + "&channel=" + sp_umeng;
            } else {
                url_new = url + "?" + "&channel=" + sp_umeng;
            }
            intent.putExtra("url", url_new);
            mActivity.startActivity(intent);
        }
    }

    /**
     * Requires a non-empty imgOne before looking at imgTwo, and imgTwo before imgThree; imgTwo and
     * imgThree are tested by their toString text. For example, imgOne="a", imgTwo="", imgThree="c"
     * gives ITEM_TYPE_ONE.
     */
    @Override
    public int getRealItemType(int position) {
        String imageOne = getData().get(position).getImgOne();
        Object imageTwo = getData().get(position).getImgTwo();
        Object imageThree = getData().get(position).getImgThree();
        if (imageOne != null && !imageOne.isEmpty()) {
            if (imageTwo != null && !imageTwo.toString().isEmpty()) {
                if (imageThree != null && !imageThree.toString().isEmpty()) {
                    return ITEM_TYPE_THREE;
                } else {
                    return ITEM_TYPE_TWO;
                }
            } else {
                return ITEM_TYPE_ONE;
            }
        } else {
            return ITEM_TYPE_NORMAL;
        }
    }

    /**
     * Maps type 1 to the one layout, 2 to one_big, 3 to three, and anything else to normal.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_TYPE_ONE) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_one, parent, false);
        } else if (viewType == ITEM_TYPE_TWO) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_one_big, parent, false);
        } else if (viewType == ITEM_TYPE_THREE) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_three, parent, false);
        } else {
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_normal, parent, false);
        }
        return new SparseArrayViewHolder(view);
    }


    /**
     * Reclassifies the row from its data, so it depends on the layout created for the same type
     * having the views looked up here.
     */
    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        SparseArrayViewHolder _holder = (SparseArrayViewHolder) holder;

        NewsMainBean.ListBean listBean = getData().get(dataPosition);
        TextView mintype = _holder.getView(R.id.mMinTypeTv);
        int viewType = getRealItemType(dataPosition);
        TextView tv_content = _holder.getView(R.id.item_new_title);
        TextView tv_contstr = _holder.getView(R.id.mContstr);

        if (viewType == ITEM_TYPE_ONE) {
            ImageView imageview = _holder.getView(R.id.mBgIv);
            // Summary text is set only for single-image cards; in header mode it is then hidden so
            // the compact list shows title and label only.
            tv_contstr.setText(listBean.getContstr().trim());
            if(mAdd.equals("addheader")){
                tv_contstr.setVisibility(View.GONE);
            }else{
                tv_contstr.setVisibility(View.VISIBLE);
            }
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());

            ImageUtils.loadImageUrl(mActivity, listBean.getImgOne(), R.drawable.ic_cir_place, imageview);

        } else if (viewType == ITEM_TYPE_TWO) {
            ImageView imageview = _holder.getView(R.id.mBgIv);
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
            // The large single image of a two-image row shows imgTwo, not imgOne.
            ImageUtils.loadImageUrl(mActivity, listBean.getImgTwo().toString(), R.drawable.ic_cir_place, imageview);

        } else if (viewType == ITEM_TYPE_THREE) {
            ImageView imageview1 = _holder.getView(R.id.mBgIv1);
            ImageView imageview2 = _holder.getView(R.id.mBgIv2);
            ImageView imageview3 = _holder.getView(R.id.mBgIv3);
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
            // Three-image rows load imgOne, imgTwo and imgThree into the three image views, in
            // that order.
            ImageUtils.loadImageUrl(mActivity, listBean.getImgOne(), R.drawable.ic_cir_place, imageview1);
            ImageUtils.loadImageUrl(mActivity, listBean.getImgTwo().toString(), R.drawable.ic_cir_place, imageview2);
            ImageUtils.loadImageUrl(mActivity, listBean.getImgThree().toString(), R.drawable.ic_cir_place, imageview3);

        } else {
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
        }
        // The mintype label follows the same mode rule for every card type and is set on each
        // bind.
        if(mAdd.equals("addheader")){
            mintype.setVisibility(View.VISIBLE);
        }else{
            mintype.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(int position) {
    }


    public void setBanner(List<NewsMainBean.BannerBean> mBanner) {
        this.mBanner = mBanner;
    }

    public List<NewsMainBean.BannerBean> getBanner() {
        return mBanner;
    }

    /**
     * Null unless setMoreOnclickListener is called; the header click checks for null before using
     * it.
     */
    private onMoreOnclickListener moreOnclickListener;

    public interface onMoreOnclickListener{
        void Click();
    }

    /**
     * Takes effect on the next header tap, since the click handler reads this field at click time.
     */
    public void setMoreOnclickListener(onMoreOnclickListener moreOnclickListener) {
        this.moreOnclickListener = moreOnclickListener;
    }

}
