/*
 * Shows three fixed book shelves built from bundled drawables: two horizontal rows and one
 * vertical list. initData fills the three lists of drawable ids, and init calls it before initRv
 * because initRv hands those same lists to the adapters. Each adapter picks a title by position,
 * and every position past the hard-coded ones reuses the last title. Images are loaded from
 * resource ids with Glide, which shows a placeholder until each image is ready.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.AdvertBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.model.utils.ScreenUtils;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;
import com.jaldalin.ytqg.widget.SpacesItemDecoration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BookFragment extends BaseFragment {

	@BindView(R.id.fragment_book_jing_rv)  RecyclerView itemRv1;
	@BindView(R.id.fragment_book_new_rv)  RecyclerView itemRv2;
	@BindView(R.id.fragment_book_list_rv)  RecyclerView itemRv3;

	private ItemAdapter mItemAdapter1 = new ItemAdapter();
	private ItemAdapter2 mItemAdapter2 = new ItemAdapter2();
	private ItemAdapter3 mItemAdapter3 = new ItemAdapter3();
	private AdvertBean mAdvertBean = new AdvertBean();
	/**
	 * Filled once by initData: four ids here, five in newList and four in hotList.
	 */
	private List<Integer> tuiList=new ArrayList<>();
	private List<Integer> newList=new ArrayList<>();
	private List<Integer> hotList=new ArrayList<>();
	private String sp_umeng;

	@Override
	protected void init(View rootView) {
		sp_umeng = SPUtils.getString("channel", "um_channel");
		initData();
		initRv();
	}

	private void initData(){
		tuiList.add(R.drawable.tui1);
		tuiList.add(R.drawable.tui2);
		tuiList.add(R.drawable.tui3);
		tuiList.add(R.drawable.tui4);

		// The order here sets the pairing with ItemAdapter2's titles, so new5 is shown with the
		// fourth title and new4 with the fifth.
		newList.add(R.drawable.new1);
		newList.add(R.drawable.new2);
		newList.add(R.drawable.new3);
		newList.add(R.drawable.new5);
		newList.add(R.drawable.new4);

		hotList.add(R.drawable.hot1);
		hotList.add(R.drawable.hot2);
		hotList.add(R.drawable.hot3);
		hotList.add(R.drawable.hot4);

	}
	/**
	 * Fetches advert data into mAdvertBean without changing any list, and hides the loading view
	 * in _onFinished.
	 */
	private void loadData(){
		GetModel.getInstance().getAdvertData(
			new OkHttpUICallBack<AdvertBean>(this, new TypeToken<AdvertBean>() {
			}.getType()) {
				@Override
				protected void _onResponse(Call call, AdvertBean response) throws IOException {
					mAdvertBean = response;
				}
				@Override
				protected void _onFailure(Call call, Throwable e) {
					super._onFailure(call, e);
				}
				@Override
				protected void _onFinished() {
					hideLoadingView();
				}
			});
	}

	/**
	 * The first two lists scroll horizontally with dp spacing of 0 and 8. The third uses the
	 * default vertical layout with no decoration. Nested scrolling is off on all three, so they do
	 * not take part in nested scrolling with an enclosing container.
	 */
	private void initRv() {
		LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		itemRv1.setLayoutManager(linearLayoutManager);
		itemRv1.setHasFixedSize(true);
		itemRv1.setNestedScrollingEnabled(false);
		mItemAdapter1.cleanData();
		mItemAdapter1.unShowFooterView();
		mItemAdapter1.setData(tuiList);
		itemRv1.setAdapter(mItemAdapter1);
		itemRv1.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(getActivity(), 0), ScreenUtils.dip2px(getActivity(), 8)));

		LinearLayoutManager linearLayoutManager2=new LinearLayoutManager(getActivity());
		linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		itemRv2.setLayoutManager(linearLayoutManager2);
		itemRv2.setHasFixedSize(true);
		itemRv2.setNestedScrollingEnabled(false);
		mItemAdapter2.unShowFooterView();
		mItemAdapter2.cleanData();
		mItemAdapter2.setData(newList);
		itemRv2.setAdapter(mItemAdapter2);
		itemRv2.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(getActivity(),
			0), ScreenUtils.dip2px(getActivity(), 8)));

		LinearLayoutManager linearLayoutManager3=new LinearLayoutManager(getActivity());
		itemRv3.setLayoutManager(linearLayoutManager3);
		itemRv3.setHasFixedSize(true);
		itemRv3.setNestedScrollingEnabled(false);
		mItemAdapter3.unShowFooterView();
		mItemAdapter3.cleanData();
		mItemAdapter3.setData(hotList);
		itemRv3.setAdapter(mItemAdapter3);
	}

	/**
	 * Always appends "?&channel=" and the channel, whether or not the URL already has a query,
	 * then logs the result. For example, "page?id=5" becomes "page?id=5?&channel=C".
	 */
	private void startWebActivity(String webUrl){
		if (!TextUtils.isEmpty(webUrl)) {
			Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
			String url = webUrl + "?&channel=" + sp_umeng;
			Log.d("99999999999999", "拼接后的url="+url);
			intent.putExtra("url",url);
			startActivity(intent);
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_book;
	}

	/**
	 * Each cell shows a drawable from tuiList with a title. ItemAdapter2 and ItemAdapter3 follow
	 * the same pattern for newList and hotList with their own layouts.
	 */
	public class ItemAdapter extends BaseRVAdapter<Integer> {
		@Override
		protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_book_item_one,
				parent, false);
			return new SparseArrayViewHolder(view);
		}

		@Override
		protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
			SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;
			Integer integer = getData().get(dataPosition);
			ImageView iv = viewHolder.getView(R.id.mHeartIv);
			TextView tv=viewHolder.getView(R.id.mTitleTv);

			// The Integer is loaded as a drawable resource id. SOURCE caches the original data,
			// and dontAnimate turns off Glide's fade-in.
			Glide.with(getActivity()).load(integer).
				diskCacheStrategy(DiskCacheStrategy.SOURCE).
				placeholder(R.drawable.ic_cir_place).dontAnimate().into(iv);
			// Positions 0 to 2 get their own titles and every later position gets the last one, so
			// tuiList's four entries show four different titles.
			if (dataPosition==0) tv.setText("重生大富翁");
			else if (dataPosition==1) tv.setText("桃色医仙");
			else if (dataPosition==2) tv.setText("黑化白莲花");
			else tv.setText("致富记");
		}
	}

	public class ItemAdapter2 extends BaseRVAdapter<Integer> {
		@Override
		protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_item_two, parent, false);
			return new SparseArrayViewHolder(view);
		}

		@Override
		protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
			SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;
			Integer integer = getData().get(dataPosition);
			ImageView iv = viewHolder.getView(R.id.mHeartIv);
			TextView tv = viewHolder.getView(R.id.mTitleTv);
			// Positions 0 to 3 get their own titles and position 4, the last of newList's five
			// entries, gets the else title.
			if (dataPosition==0) tv.setText("戏剧人生");
			else if (dataPosition==1) tv.setText("惊艳之谈");
			else if (dataPosition==2) tv.setText("蓝色爱恋");
			else if (dataPosition==3) tv.setText("落木伤城");
			else tv.setText("伞下的等候");


			Glide.with(getActivity()).load(integer).
				diskCacheStrategy(DiskCacheStrategy.SOURCE).
				placeholder(R.drawable.ic_cir_place).dontAnimate().into(iv);
		}
	}

	public class ItemAdapter3 extends BaseRVAdapter<Integer> {
		@Override
		protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_item_three, parent, false);
			return new SparseArrayViewHolder(view);
		}

		@Override
		protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
			SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;
			Integer integer = getData().get(dataPosition);
			ImageView iv = viewHolder.getView(R.id.mBgIv);
			TextView tv=viewHolder.getView(R.id.book_item_three_title);

			// Same position-based choice for hotList: with four entries, position 3 takes the else
			// title.
			if (dataPosition==0) tv.setText("九鼎记");
			else if (dataPosition==1) tv.setText("王妃你好狂");
			else if (dataPosition==2) tv.setText("大卫不可以");
			else tv.setText("娇蛮小王妃");

			Glide.with(getActivity()).load(integer).
				diskCacheStrategy(DiskCacheStrategy.SOURCE).
				placeholder(R.drawable.ic_cir_place).dontAnimate().into(iv);
		}
	}
}
