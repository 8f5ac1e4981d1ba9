/*
 * A RecyclerView adapter for news cards that picks one of four card layouts per row from which
 * image fields the row has filled in. When built with the mode string "addheader", it adds a
 * header whose "more" button first calls an optional listener, then opens TempMoreActivity with
 * type 10012 and a title. getRealItemType classifies each row. onCreateItemViewHolder inflates the
 * layout for that type, and onBindItemViewHolder classifies the row again to decide which views to
 * fill. The same mode string also controls whether rows show their mintype label and whether
 * titles stay on a single line.
 */
package com.jaldalin.ytqg.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.util.List;

/**
 * 说明：新闻中间部分适配器
 */

public class NewsItemChildDetailsAdapter extends BaseRVAdapter<NewsMainBean.ListBean> implements OnItemClickListener {
    
    private List<NewsMainBean.BannerBean> mBanner;
    private BaseActivity mActivity;
    /**
     * Row type codes produced by getRealItemType and matched in both onCreateItemViewHolder and
     * onBindItemViewHolder; any other value is treated as the normal, text-only card.
     */
    public int ITEM_TYPE_ONE=1;
    public int ITEM_TYPE_TWO=2;
    public int ITEM_TYPE_THREE=3;
    public int ITEM_TYPE_NORMAL=4;
    /**
     * Mode string from the constructor; "addheader" adds the header, shows the mintype label and
     * keeps titles on one line, while any other value hides the label and lets titles wrap.
     */
    private String mAdd;
    /**
     * Read once from SPUtils when the adapter is constructed.
     */
    private String sp_umeng;
    
    /**
     * add must be non-null because equals is called on it; only the exact value "addheader"
     * inflates and registers the header.
     */
    public NewsItemChildDetailsAdapter(BaseActivity activity, String add) {
        mActivity = activity;
        mAdd = add;
        sp_umeng= SPUtils.getString("channel","um_channel");
        if(mAdd.equals("addheader")){
            // The content view supplies layout parameters only; attachToRoot is false, so the
            // header is attached by the adapter later, not here.
            View header = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_news_head,(ViewGroup) activity.getContentView(), false);
            addHeader(header,new SparseArrayViewHolder(header));
        }
    }

    /**
     * The click handler is set on each header bind; the optional listener runs before the activity
     * is started, and a null listener only skips that call.
     */
    @Override
    protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, final int position) {
        LinearLayout more = ((SparseArrayViewHolder)holder).getView(R.id.mMoretv);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreOnclickListener!=null) {
                    moreOnclickListener.Click();
                }
                Intent intent = new Intent(mActivity,TempMoreActivity.class);
                intent.putExtra("type",10012);
                intent.putExtra("title","热门推荐");
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * Checks imgOne, then imgTwo, then imgThree, counting a field as filled when it is non-null
     * with non-empty text. For example, imgOne="a", imgTwo="b", imgThree=null gives ITEM_TYPE_TWO.
     * An empty imgOne gives ITEM_TYPE_NORMAL even when imgTwo and imgThree are set.
     */
    @Override
    public int getRealItemType(int position) {
        String imageOne = getData().get(position).getImgOne();
        Object imageTwo = getData().get(position).getImgTwo();
        Object imageThree = getData().get(position).getImgThree();
        if(imageOne!=null&&!imageOne.isEmpty()){
            if(imageTwo!=null&&!imageTwo.toString().isEmpty()){
                if(imageThree!=null&&!imageThree.toString().isEmpty()){
                    return ITEM_TYPE_THREE;
                }else{
                    return ITEM_TYPE_TWO;
                }
            }else{
                return ITEM_TYPE_ONE;
            }
        }else{
            return ITEM_TYPE_NORMAL;
        }
    }

    /**
     * Type 2 uses the one_big layout and type 3 the three-image layout; type 4 and any unmatched
     * value use the normal card.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType==ITEM_TYPE_ONE) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_one, parent, false);
        }else if(viewType==ITEM_TYPE_TWO){
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_one_big, parent, false);
        }else if(viewType==ITEM_TYPE_THREE){
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_three, parent, false);
        }else{
            view = LayoutInflater.from(mActivity).inflate(R.layout.holder_item_card_news_normal, parent, false);
        }
        return new SparseArrayViewHolder(view);
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
        SparseArrayViewHolder _holder = (SparseArrayViewHolder)holder;

        NewsMainBean.ListBean listBean = getData().get(dataPosition);
        // The type is worked out again from the data, so the views fetched below must exist in the
        // layout that onCreateItemViewHolder chose for this row.
        int viewType = getRealItemType(dataPosition);
        TextView mintype = _holder.getView(R.id.mMinTypeTv);
        TextView tv_content = _holder.getView(R.id.item_new_title);
        TextView tv_contstr = _holder.getView(R.id.mContstr);

        if (viewType==ITEM_TYPE_ONE) {
            ImageView imageview = _holder.getView(R.id.mBgIv);
            // The content summary is filled only for single-image cards; the other card types
            // leave mContstr as inflated.
            tv_contstr.setText(listBean.getContstr().trim());
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
            
            ImageUtils.loadImageUrl(mActivity,listBean.getImgOne(),R.drawable.ic_cir_place,imageview);
            
        }else if(viewType==ITEM_TYPE_TWO){
            ImageView imageview = _holder.getView(R.id.mBgIv);
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
            // A two-image row displays only imgTwo in its single large image view; imgOne is not
            // shown.
            ImageUtils.loadImageUrl(mActivity,listBean.getImgTwo().toString(),R.drawable.ic_cir_place,imageview);
            
        }else if(viewType==ITEM_TYPE_THREE){
            ImageView imageview1 = _holder.getView(R.id.mBgIv1);
            ImageView imageview2 = _holder.getView(R.id.mBgIv2);
            ImageView imageview3 = _holder.getView(R.id.mBgIv3);
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
            ImageUtils.loadImageUrl(mActivity,listBean.getImgOne(),R.drawable.ic_cir_place,imageview1);
            ImageUtils.loadImageUrl(mActivity,listBean.getImgTwo().toString(),R.drawable.ic_cir_place,imageview2);
            ImageUtils.loadImageUrl(mActivity,listBean.getImgThree().toString(),R.drawable.ic_cir_place,imageview3);
            
        }else{
            tv_content.setText(listBean.getTitle());
            mintype.setText(listBean.getMintype());
        }
        // Both branches set visibility and line mode explicitly, so a bound row always matches the
        // adapter's mode.
        if(mAdd.equals("addheader")){
            mintype.setVisibility(View.VISIBLE);
            tv_content.setSingleLine(true);
        }else{
            mintype.setVisibility(View.GONE);
            tv_content.setSingleLine(false);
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
     * Optional callback run from the header's "more" click; it stays null unless
     * setMoreOnclickListener is called.
     */
    private onMoreOnclickListener moreOnclickListener;

    public interface onMoreOnclickListener{
        void Click();
    }

    /**
     * Can be called at any time, because the header click reads the field when the tap happens.
     */
    public void setMoreOnclickListener(onMoreOnclickListener moreOnclickListener) {
        this.moreOnclickListener = moreOnclickListener;
    }
}
