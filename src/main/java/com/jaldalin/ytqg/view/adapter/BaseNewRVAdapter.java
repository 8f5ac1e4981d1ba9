/*
 * Base RecyclerView adapter that lays out header rows first, then data rows, then one optional
 * footer row whose text and click behaviour follow footerState. Header layouts and holder classes
 * come from inherited lists, and each header holder is built by reflection. Data rows use the
 * layout that a subclass returns from getItemLayoutIds. Loading code passes pages to addDataList,
 * which either announces the inserted rows or, for an empty page, moves the footer to the no-data
 * or load-complete state. notifyFooterStateChanged then redraws only the last row. getItemCount,
 * getItemViewType and onBindViewHolder all read isShowFooter, so changing it without a refresh
 * leaves the row count and the rows out of step.
 */
package com.jaldalin.ytqg.view.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.List;

public abstract class BaseNewRVAdapter<T> extends RvAdapter<T, SparseArrayViewHolder> {
    /**
     * Footer Type
     */
    public static final int FOOTER_TYPE = 0x2712;
    /**
     * When any of these three messages is null, the footer uses the matching string resource
     * instead.
     */
    private String loadCompletedMsg;//加载完成
    private String loadingMsg;//正在加载中
    private String noDataMsg;//啥也没有
    /**
     * Attached to the footer only in states 104 and 103, and in state 106 when customFooterClick
     * is set.
     */
    private View.OnClickListener footerClickListener;
    /**
     * Used only in state 106; this field and customFooterClick are set together by
     * notifyFooterStateChanged(String, boolean).
     */
    private String customFooterMessage;
    private boolean customFooterClick;

    /**
     * Starts as true; while it is true, getItemCount counts one extra row for the footer.
     */
    protected boolean isShowFooter = true;
    // footer states: 101 loading, 102 no data, 103 no network, 104 error, 105 load complete, 106 custom
    protected int footerState = 101;

    /**
     * Default data holder: inflates the layout that getItemLayoutIds returns for this viewType.
     */
    protected SparseArrayViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutIds(viewType), parent, false);
        return new SparseArrayViewHolder(inflate);
    }

    /**
     * Returns 0, which is not a layout id, so a subclass that keeps the default
     * onCreateItemViewHolder has to override this.
     */
    protected int getItemLayoutIds(int viewType) {
        return 0;
    }

    @Override
    public SparseArrayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SparseArrayViewHolder sparseViewHolder;
        // The footer is checked first because FOOTER_TYPE is not a header index.
        if (viewType == FOOTER_TYPE) {
            sparseViewHolder = onCreateFooterView(parent.getContext(), parent);
        } else if (getHeadViewCount() == 0) {
            sparseViewHolder = onCreateItemViewHolder(parent, viewType);
        } else {
            // A header's view type is its index, so any type below the header count names a
            // header.
            if (viewType < getHeadViewCount()) {
                for (int i = 0; i < getHeadViewCount(); i++) {
                    //get layoutId
                    int layoutId = headerLayouts.get(viewType);
                    //get target viewHolder by responding header class
                    Class viewHolderClass = headViewHolderClasses.get(viewType);
                    View headerView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
                    try {
                        // The header holder class needs a public constructor that takes a View.
                        // Without one, the header view is wrapped in a plain
                        // SparseArrayViewHolder. Any other reflection failure is only logged, and
                        // the type then falls through to onCreateItemViewHolder.
                        Constructor constructor = viewHolderClass.getConstructor(View.class);
                        return (SparseArrayViewHolder) constructor.newInstance(headerView);

                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        return new SparseArrayViewHolder(headerView);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    } catch (InstantiationException e) {
                        e.printStackTrace();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                    }
                }
            }
            sparseViewHolder = onCreateItemViewHolder(parent, viewType);
        }
        return sparseViewHolder;
    }

    @Override
    public void onBindViewHolder(final SparseArrayViewHolder holder, int position) {
        // footcount is how far the last data row sits from the end. Example: with 2 headers, 3
        // items and the footer shown, the count is 6, data rows are at positions 2 to 4 (up to
        // 6-2) and the footer is at 5. Without the footer the count is 5 and data is still at 2 to
        // 4 (up to 5-1).
        int footcount = 1;
        if (!isShowFooter) {
            footcount = 1;
        } else {
            footcount = 2;
        }
        if (position < getHeadViewCount()) {
            onBindHeadViewHolder(holder, position);
        } else if (position >= getHeadViewCount() && position <= getItemCount() - footcount) {
            // Subtracting the headers turns the adapter position into an index into getData(); for
            // example, position 3 with 2 headers binds item 1.
            final int dataPosition = position - getHeadViewCount();
            final int itemType = getItemViewType(position);
            onBindItemViewHolder(holder, dataPosition, itemType);
            // 设置item点击事件
            boolean validWithFooter = (isShowFooter && (getData().size() >= dataPosition));
            boolean validWithoutFooter = (!isShowFooter && ((getData().size() - 1) >= dataPosition));
            boolean isValid = validWithFooter || validWithoutFooter;

            // The listener is replaced on every bind and keeps the dataPosition from that bind.
            if (isValid) {
                if (itemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onClick(holder, dataPosition);
                        }
                    });
                }
            }
        } else {
            // The footer is bound only when it is shown and this is the last position.
            if (isShowFooter && position == getItemCount() - 1) {
                onBindFooterViewHolder(holder, position, footerState);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Whenever the footer is shown it takes the last row, so an empty list still shows one
        // footer row.
        if (isShowFooter && position == getItemCount() - 1) {
            return FOOTER_TYPE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (isShowFooter) {

            return count + 1;
        }
        return count;
    }

    /**
     * 添加数据列表
     *
     * @param datas
     */
    @Override
    public void addDataList(List<T> datas) {
        if (datas != null && !datas.isEmpty()) {
            // Adding to an empty list redraws everything. Otherwise only the new range is
            // announced, offset by the headers. Example: with 2 headers and 10 items, a page of 5
            // calls notifyItemRangeInserted(12, 5).
            int positionStart = getData().size();
            getData().addAll(datas);
            //没数据,直接刷新
            if (positionStart == 0) {
                notifyDataSetChanged();
            } else {
                notifyItemRangeInserted(positionStart + getHeadViewCount(), datas.size());
            }
        } else {
            // A null or empty page with the footer shown sets state 102 if nothing has been loaded
            // yet and 105 if some data already exists. With the footer hidden, nothing changes.
            if (isShowFooter) {
                //说明没有更多数据
                if (getData().isEmpty()) {
                    notifyFooterStateChanged(102);
                } else {
                    notifyFooterStateChanged(105);
                }
            }
        }
    }

    /**
     * 刷新头布局
     */
    public void notifyHeaderDataChanged() {
        // Redraws positions 0 through the header count minus one.
        notifyItemRangeChanged(0, getHeadViewCount());
    }

    /**
     * Returns at once when the footer holder is not a DefaultFooterHolder, for example when a
     * subclass supplies its own footer through onCreateFooterView.
     */
    protected void onBindFooterViewHolder(SparseArrayViewHolder holder, int position, int footerState) {
        if (!(holder instanceof DefaultFooterHolder)) {
            return;
        }
        Context context = holder.itemView.getContext();
        DefaultFooterHolder vh = (DefaultFooterHolder) holder;
        // Every bind clears the listener and re-enables the row, so a reused footer does not keep
        // the click behaviour of an earlier state. A state outside 101 to 106 leaves the text and
        // spinner as they were.
        vh.itemView.setOnClickListener(null);
        vh.itemView.setEnabled(true);
        if (footerState == 101) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.VISIBLE);
            String message = loadingMsg == null ? context.getString(R.string.rv_footer_loading) : loadingMsg;
            vh.load_more_text.setText(message);
        } else if (footerState == 104) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.GONE);
            vh.load_more_text.setText(R.string.rv_footer_again);
            vh.itemView.setOnClickListener(footerClickListener);
        } else if (footerState == 103) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.GONE);
            vh.load_more_text.setText(R.string.rv_footer_no_network);
            vh.itemView.setOnClickListener(footerClickListener);
        } else if (footerState == 102) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.GONE);
            String message = noDataMsg == null ? context.getString(R.string.rv_footer_no_data) : noDataMsg;
            vh.load_more_text.setText(message);
        } else if (footerState == 105) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.GONE);
            String message = loadCompletedMsg == null ? context.getString(R.string.rv_footer_no_more) : loadCompletedMsg;
            vh.load_more_text.setText(message);
        } else if (footerState == 106) {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.footer_loading.setVisibility(View.GONE);
            String message = customFooterMessage == null ? context.getString(R.string.rv_footer_again) : customFooterMessage;
            vh.load_more_text.setText(message);
            if (customFooterClick) {
                vh.itemView.setOnClickListener(footerClickListener);
            }
        }
    }

    /**
     * Builds a new vertical LinearLayoutManager on every call.
     */
    public RecyclerView.LayoutManager getLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    public int getFooterStatus() {
        return footerState;
    }

    /**
     * Only flips the flag and sends no notification, so the caller must refresh the list for the
     * count and the rows to agree.
     */
    public void showFooterView(boolean is) {
        isShowFooter = is;
    }

    public View.OnClickListener getFooterClickListener() {
        return this.footerClickListener;
    }

    /**
     * 设置footer点击事件
     *
     * @param listener
     */
    public void setFooterClickListener(View.OnClickListener listener) {
        this.footerClickListener = listener;
    }

    public boolean isShowFooter() {
        return isShowFooter;
    }

    /**
     * Switches to custom state 106 with the given message; enableClick decides whether
     * footerClickListener is attached. Only the last row, where the footer sits, is redrawn.
     */
    public void notifyFooterStateChanged(String message, boolean enableClick) {
        footerState = 106;
        customFooterMessage = message;
        customFooterClick = enableClick;
        if (isShowFooter && getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * The status is stored even when the footer is hidden, and it applies once the footer is shown
     * and bound again.
     */
    public void notifyFooterStateChanged(int status) {
        footerState = status;
        if (isShowFooter && getItemCount() > 0) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * Like showFooterView(false), this sends no notification.
     */
    public void unShowFooterView() {
        isShowFooter = false;
    }

    /**
     * A subclass can override this to supply its own footer; onBindFooterViewHolder then skips the
     * built-in state rendering.
     */
    protected SparseArrayViewHolder onCreateFooterView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.ablistview_footview, parent, false);
        return new DefaultFooterHolder(view);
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
     * The removal is announced while isShowFooter is still true, so getItemCount()-1 is the
     * footer's position. Clearing the flag afterwards lowers the count by one to match.
     */
    public void hideFooter() {
        if (isShowFooter && getItemCount() > 0) {
            notifyItemRemoved(getItemCount() - 1);
        }
        isShowFooter = false;
    }

    /**
     * Looks up the footer's text and spinner once, when the holder is created.
     */
    public static class DefaultFooterHolder extends SparseArrayViewHolder {

        public TextView load_more_text;
        public ProgressBar footer_loading;

        DefaultFooterHolder(View view) {
            super(view);
            load_more_text = (TextView) itemView.findViewById(R.id.footview_text);
            footer_loading = (ProgressBar) itemView.findViewById(R.id.footer_loading);
        }
    }

}
