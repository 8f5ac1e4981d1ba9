/*
 * Requests advert data once in init and lays the response out as two four-column grids, list5 on
 * top and list7 below, with up to two banner images from list6 between them. Tapping a grid cell
 * or a banner sends an analytics event with the entry's title and opens its URL in
 * WebViewPayActivity. Before opening, the channel value read from preferences is added as a query
 * parameter. init stores that channel before starting the request, so it is in place by the time
 * initRv attaches any click handler.
 */
package com.jaldalin.ytqg.view.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.AdvertBean;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.ImageUtils;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.model.utils.ScreenUtils;
import com.jaldalin.ytqg.view.activity.activity_.WebViewPayActivity;
import com.jaldalin.ytqg.view.activity.base.BaseFragment;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;
import com.jaldalin.ytqg.widget.SpacesItemDecoration;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

public class AdvertFragment extends BaseFragment {

	@BindView(R.id.my_info_rv)  RecyclerView itemRv1;
	@BindView(R.id.my_info_tool_rv)  RecyclerView itemRv2;
	@BindView(R.id.my_info_iv_1)  ImageView image1Iv;
	@BindView(R.id.my_info_iv_2)  ImageView image2Iv;

	private ItemAdapter mItemAdapter1 = new ItemAdapter();
	private ItemAdapter2 mItemAdapter2 = new ItemAdapter2();
	private AdvertBean mAdvertBean = new AdvertBean();
	/**
	 * Channel value read in init and added to every URL opened from this screen.
	 */
	private String sp_umeng;

	@Override
	protected void init(View rootView) {
		sp_umeng = SPUtils.getString("channel", "um_channel");
		loadData();
	}

	private void loadData(){
		GetModel.getInstance().getAdvertData(
			new OkHttpUICallBack<AdvertBean>(this, new TypeToken<AdvertBean>() {
			}.getType()) {
				@Override
				protected void _onResponse(Call call, AdvertBean response) throws IOException {
					// The response is also kept in mAdvertBean, but initRv is built from the
					// argument directly.
					mAdvertBean = response;
					initRv(response);
				}
				@Override
				protected void _onFailure(Call call, Throwable e) {
					super._onFailure(call, e);
				}
				@Override
				protected void _onFinished() {
					// The loading view is hidden here, in the finish callback, rather than in the
					// response or failure handlers.
					hideLoadingView();
				}
			});
	}

	/**
	 * Configures both grids and both banners from one response; all views and adapters it touches
	 * must already be bound when the callback runs.
	 */
	private void initRv(final AdvertBean response) {
		itemRv1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		itemRv1.setHasFixedSize(true);
		itemRv1.setNestedScrollingEnabled(false);
		mItemAdapter1.cleanData();
		mItemAdapter1.unShowFooterView();
		mItemAdapter1.setData(response.getList5());
		mItemAdapter1.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
			@Override
			public void onClick(RecyclerView.ViewHolder holder, int position) {
				// The item is looked up in the adapter's data at tap time, so position indexes the
				// list that setData installed.
				MobclickAgent.onEvent(getActivity(), "last_fragment_head", mItemAdapter1.getData().get(position).getTitle());
				String url = mItemAdapter1.getData().get(position).getUrl();
				startWebActivity(url);
			}
		});
		itemRv1.setAdapter(mItemAdapter1);
		// Both spacings are given in dp and converted to pixels for the current screen density.
		itemRv1.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(getActivity(), 30), ScreenUtils.dip2px(getActivity(), 3)));

		itemRv2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
		itemRv2.setHasFixedSize(true);
		itemRv2.setNestedScrollingEnabled(false);
		mItemAdapter2.unShowFooterView();
		mItemAdapter2.cleanData();
		mItemAdapter2.setData(response.getList7());
		mItemAdapter2.setItemClickListener(new BaseRVAdapter.OnRvItemClickListener() {
			@Override
			public void onClick(RecyclerView.ViewHolder holder, int position) {
				MobclickAgent.onEvent(getActivity(), "last_fragment_foot", mItemAdapter2.getData().get(position).getTitle());
				String url = mItemAdapter2.getData().get(position).getUrl();
				startWebActivity(url);
			}
		});
		itemRv2.setAdapter(mItemAdapter2);
		itemRv2.addItemDecoration(new SpacesItemDecoration(ScreenUtils.dip2px(getActivity(),
			30), ScreenUtils.dip2px(getActivity(), 3)));

		int width = ScreenUtils.getWidth(getActivity());
		// width/2 is integer division before dividing by 2.5, so for example 1080 becomes 540,
		// then 216.0, and 1081 also gives 216.
		double height=width/2/2.5;
		image1Iv.setMaxHeight((int) height);
		image2Iv.setMaxHeight((int) height);

		// Banner one needs at least one list6 entry; without one it is set INVISIBLE, so it still
		// keeps its layout space.
		if (response.getList6().size()>=1){
			final AdvertBean.List6Bean list6Bean = response.getList6().get(0);
			ImageUtils.loadImageUrl(getActivity(), list6Bean.getImg(), R.drawable.ic_errow, image1Iv);
			image1Iv.setVisibility(View.VISIBLE);
			image1Iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The suffix 1 or 2 on the title tells the two banner events apart.
					MobclickAgent.onEvent(getActivity(), "last_fragment_middle1", list6Bean.getTitle()+"1");
					String weburl = list6Bean.getUrl();
					startWebActivity(weburl);
				}
			});
		}else {
			image1Iv.setVisibility(View.INVISIBLE);
		}

		// Banner two takes list6 index 1 and is shown only when the list holds two or more
		// entries.
		if (response.getList6().size()>=2){
			final AdvertBean.List6Bean list6Bean = response.getList6().get(1);
			ImageUtils.loadImageUrl(getActivity(), list6Bean.getImg(), R.drawable.ic_errow, image2Iv);
			image2Iv.setVisibility(View.VISIBLE);
			image2Iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MobclickAgent.onEvent(getActivity(), "last_fragment_middle2", list6Bean.getTitle()+"2");
					String weburl = list6Bean.getUrl();
					startWebActivity(weburl);
				}
			});
		}else {
			image2Iv.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Empty or null URLs open nothing. A URL that already has a '?' gets "&channel=" plus the
	 * channel, and any other URL gets "?&channel=". For example, "page?id=5" becomes
	 * "page?id=5&channel=C", and "page" becomes "page?&channel=C".
	 */
	private void startWebActivity(String webUrl){
		if (!TextUtils.isEmpty(webUrl)) {
			Intent intent = new Intent(getActivity(), WebViewPayActivity.class);
			String url;
			if (webUrl.contains("?")){
				url = webUrl + "&channel=" + sp_umeng;
			}else {
				url = webUrl + "?&channel=" + sp_umeng;
			}
			intent.putExtra("url",url);
			startActivity(intent);
		}
	}

	@Override
	public int getLayoutID() {
		return R.layout.fragment_adver;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng session timing is started here and stopped in onPause, so the two calls must stay
		// paired.
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(getActivity());
	}

	/**
	 * Inflates holder_item_advert for each list5 entry and fills its image and title. ItemAdapter2
	 * does the same for list7 with the same layout.
	 */
	public class ItemAdapter extends BaseRVAdapter<AdvertBean.List5Bean> {
		@Override
		protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_item_advert,
				parent, false);
			return new SparseArrayViewHolder(view);
		}

		@Override
		protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
			SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;
			AdvertBean.List5Bean list5Bean = getData().get(dataPosition);
			ImageView iv = viewHolder.getView(R.id.item_advert_iv);
			TextView tv = viewHolder.getView(R.id.item_advert_tv);
			ImageUtils.loadImageUrl(getActivity(), list5Bean.getImg(), R.drawable.ic_cir_place, iv);
			tv.setText(list5Bean.getTitle());
		}
	}

	public class ItemAdapter2 extends BaseRVAdapter<AdvertBean.List7Bean> {
		@Override
		protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(getContext()).inflate(R.layout.holder_item_advert,
				parent, false);
			return new SparseArrayViewHolder(view);
		}

		@Override
		protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int dataPosition) {
			List<AdvertBean.List7Bean> list7Been = getData();
			SparseArrayViewHolder viewHolder = (SparseArrayViewHolder) holder;
			ImageView iv = viewHolder.getView(R.id.item_advert_iv);
			TextView tv = viewHolder.getView(R.id.item_advert_tv);
			ImageUtils.loadImageUrl(getActivity(), list7Been.get(dataPosition).getImg(), R.drawable.ic_cir_place, iv);
			tv.setText(list7Been.get(dataPosition).getTitle());
		}
	}

}
