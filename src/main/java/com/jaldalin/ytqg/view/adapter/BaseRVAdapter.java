/*
 * Adapter base that places pre-built header holders first, then data rows, then a single cached
 * footer whose message depends on whether more pages are expected. Headers are registered with
 * addHeader and take view types 0 up to the header count minus one. Each data row takes a type
 * equal to its adapter position, and the footer uses FOOTER_TYPE. addDataList sets isMoreData by
 * comparing each page's size with dataCountInOnePage. Binding the footer turns that flag into a
 * loading, no-data or load-complete message. The showFooter* methods change the one cached footer
 * holder directly and never notify the adapter.
 */
package com.jaldalin.ytqg.view.adapter;

import android.content.Context;
import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalin.ytqg.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVAdapter<T> extends RecyclerView.Adapter {

	private static final int FOOTER_TYPE = 1000002;
	/**
	 * Created once in initFooterView and returned for every request of the footer view type.
	 */
	private RecyclerView.ViewHolder footerHolder;
	private int headViewCount = 0;
	private OnRvItemClickListener itemClickListener;
	private SparseArrayCompat<View> headViews;
	private SparseArrayCompat<RecyclerView.ViewHolder> headViewHolders;
	protected boolean isShowFooter = true;

	/**
	 * Taken from the first parent passed to onCreateViewHolder; getContext returns null before
	 * then.
	 */
	private Context mContext;
	private List<T> data = new ArrayList<>();
	private View.OnClickListener footerClickListener;
	private boolean isMoreData = true;
	/**
	 * Page size: a page with fewer items than this marks the end of the data.
	 */
	private int dataCountInOnePage = 5;
	private View footerView;
	private String loadingMsg;
	private String loadCompletedMsg;
	private String noDataMsg;

	public interface OnRvItemClickListener {
		void onClick(RecyclerView.ViewHolder holder, int position);
	}

	public int getHeadViewCount() {
		return headViewCount;
	}

	protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

	protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

	protected void onBindHeadViewHolder(RecyclerView.ViewHolder holder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (mContext == null) {
			mContext = parent.getContext();
		}

		RecyclerView.ViewHolder viewHolder = null;
		if (viewType == FOOTER_TYPE) {
			// The footer is inflated only the first time; later requests reuse the same holder.
			if (footerView == null)
				initFooterView(mContext, parent);
			viewHolder = footerHolder;
		} else if (headViewCount == 0) {
			viewHolder = onCreateItemViewHolder(parent, viewType);
		} else {
			// Because a header's type is its index, the pre-built holder is returned. Types at or
			// above the header count fall through to onCreateItemViewHolder.
			for (int i = 0; i < headViewCount; i++) {
				if (i == viewType) {
					viewHolder = headViewHolders.get(viewType);
					break;
				}
			}
			if (viewHolder == null) {
				viewHolder = onCreateItemViewHolder(parent, viewType);
			}
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

		// Example: with 1 header, 4 items and the footer shown, the count is 6, data rows are at
		// positions 1 to 4 (up to 6-2) and the footer is at 5.
		int footcount = 1;
		if (!isShowFooter) footcount = 1;
		else footcount = 2;

		if (position < headViewCount) {
			onBindHeadViewHolder(holder, position);
		}
		if (position >= headViewCount && position <= getItemCount() - footcount) {
			final int dataPosition = position - headViewCount;
			onBindItemViewHolder(holder, dataPosition);

			// 设置item点击事件
			if (itemClickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						itemClickListener.onClick(holder, dataPosition);
					}
				});
			}
		}

		// The subclass hook runs first; returning true means the subclass handled the footer,
		// otherwise the message follows isMoreData and whether any data exists.
		if (isShowFooter && position == getItemCount() - 1) {//最后一条数据
			boolean flag = onBindFooterViewHolder(holder, position);
			if (!flag) {
				if (isMoreData()) {//有更多数据
					showFooterLoading();
				} else {//没有更多数据
					if (getData().isEmpty())
						showFooterNoData();
					else {
						if (!isMoreData())
							showFooterLoadCompleted();
					}
				}
			}
		}
	}

	protected boolean onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
		return false;
	}

	@Override
	public int getItemCount() {
		int itemCount = data.size();
		if (headViewCount != 0) {
			itemCount += headViewCount;
		}
		return isShowFooter ? itemCount + 1 : itemCount;
	}

	@Override
	public int getItemViewType(int position) {
		if (isShowFooter && position == getItemCount() - 1) {
			return FOOTER_TYPE;
		} else if (headViewCount > 0) {
			if (position >= headViewCount) {
				// getRealItemType adds headViewCount back, so a data row's type equals its adapter
				// position. Example: with 2 headers, position 5 becomes getRealItemType(3), which
				// is 5. Every data row therefore gets its own type, and no type clashes with the
				// header types.
				return getRealItemType(position - getHeadViewCount());
			}
			return position;
		} else {
			return getRealItemType(position - getHeadViewCount());
		}
	}

	public int getRealItemType(int position) {
		return position + headViewCount;
	}

	/**
	 * A null view or holder is ignored. Each header takes the next index, and no notification is
	 * sent.
	 */
	public void addHeader(View v, RecyclerView.ViewHolder viewHolder) {
		if (v == null || viewHolder == null) {
			return;
		}
		if (headViews == null) {
			headViews = new SparseArrayCompat<>();
			headViewHolders = new SparseArrayCompat<>();
		}
		headViews.append(headViewCount, v);
		headViewHolders.append(headViewCount, viewHolder);
		headViewCount++;
	}

	public void setDataCountInOnePage(int dataCountInOnePage) {
		this.dataCountInOnePage = dataCountInOnePage;
	}

	public void addDataList(List<T> datas) {
		if (datas != null && !datas.isEmpty()) {
			int positionStart = data.size();
			data.addAll(datas);
			// Example: with a page size of 5, a page of 3 sets isMoreData to false and the footer
			// shows load complete on its next bind; a page of 5 keeps it true and the footer keeps
			// loading.
			isMoreData = datas.size() >= dataCountInOnePage;
			//没数据,直接刷新
			if (positionStart == 0) {
				notifyDataSetChanged();
			} else {
				notifyItemRangeInserted(positionStart + getHeadViewCount(), datas.size());
			}
		} else {
			// An empty or null page ends paging and rebinds the last row, so the footer shows
			// no-data or load-complete.
			isMoreData = false;
			notifyItemChanged(getItemCount() - 1);
		}
	}

	/**
	 * Wraps one item as a page, so the paging rule still applies: with the default page size of 5,
	 * adding one item sets isMoreData to false.
	 */
	public void addData(T data) {
		List<T> list = new ArrayList<>();
		list.add(data);
		addDataList(list);
	}

	/**
	 * Clears the list without notifying the adapter; the null check covers a prior setData(null).
	 */
	public void cleanData() {
		if (data != null)
			data.clear();
	}

	/**
	 * Replaces the list reference without notifying the adapter; getData then returns this same
	 * list.
	 */
	public void setData(List<T> data) {
		this.data = data;
	}

	public boolean isMoreData() {
		return isMoreData;
	}

	public void setItemClickListener(OnRvItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public Context getContext() {
		return mContext;
	}

	public List<T> getData() {
		return data;
	}

	public void showFooterView(boolean is) {
		isShowFooter = is;
	}

	/**
	 * 设置footer点击事件
	 *
	 * @param listener
	 */
	public void setFooterClickListener(View.OnClickListener listener) {
		this.footerClickListener = listener;
	}

	public void unShowFooterView() {
		isShowFooter = false;
	}

	private void initFooterView(Context context, ViewGroup parent) {
		this.footerView = LayoutInflater.from(context).inflate(R.layout.recyclerview_footer, parent, false);
		this.footerHolder = new DefaultFooterHolder(this.footerView);
		// The listener is attached only here, so one set after the footer exists is stored but not
		// attached.
		if (footerClickListener != null)
			this.footerHolder.itemView.setOnClickListener(this.footerClickListener);
	}

	/**
	 * 设置加载提示信息
	 *
	 * @param loadingMsg
	 */
	public void setLoadingMsg(String loadingMsg) {
		this.loadingMsg = loadingMsg;
	}

	/**
	 * 设置加载完成提示信息
	 *
	 * @param loadCompletedMsg
	 */
	public void setLoadCompletedMsg(String loadCompletedMsg) {
		this.loadCompletedMsg = loadCompletedMsg;
	}

	/**
	 * 设置没有数据提示信息
	 *
	 * @param noDataMsg
	 */
	public void setNoDataMsg(String noDataMsg) {
		this.noDataMsg = noDataMsg;
	}

	/**
	 * Like each showFooter* method, this only changes the cached holder and does nothing before
	 * the footer is first created. Of these methods, only showFooterError leaves the footer
	 * clickable.
	 */
	public void showFooterNoData() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.messageView.setText(noDataMsg == null ? "没有数据" : noDataMsg);
			holder.itemView.setEnabled(false);
		}
	}

	public void showFooterLoadCompleted() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.messageView.setText(loadCompletedMsg == null ? "已经加载全部" : loadCompletedMsg);
			holder.itemView.setEnabled(false);
		}
	}

	public void showFooterLoading() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.messageView.setText(loadingMsg == null ? "正在加载中..." : loadingMsg);
			holder.itemView.setEnabled(false);
		}
	}

	public void showFooterError() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.messageView.setText("点击重新加载");
			holder.itemView.setEnabled(true);
		}
	}

	public void showFooterNoNetWork() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.GONE);
			holder.messageView.setText("当前网络不可用");
			holder.itemView.setEnabled(false);
		}
	}

	/**
	 * Only hides the view; the footer row is still counted by getItemCount.
	 */
	public void hideFooter() {
		if (footerHolder instanceof DefaultFooterHolder) {
			DefaultFooterHolder holder = (DefaultFooterHolder) footerHolder;
			holder.itemView.setVisibility(View.GONE);
		}
	}

	static class DefaultFooterHolder extends RecyclerView.ViewHolder {
		TextView messageView;
		ProgressBar progressBar;

		DefaultFooterHolder(View view) {
			super(view);
			this.messageView = (TextView) view.findViewById(R.id.footer_message_tv);
			this.progressBar = (ProgressBar) view.findViewById(R.id.footer_progress);
		}
	}

}
