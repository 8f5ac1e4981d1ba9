/*
 * Base screen for a paged list in a RecyclerView: subclasses supply the adapter, the view and
 * loadData(page), and this class tracks the current page and starts loads from pull-to-refresh,
 * scrolling to the end and tapping the footer. Each start sets the scroll listener's loading flag
 * before calling loadData. onCompleted and onGetDataListFailed, called when a load ends, clear
 * that flag, roll the page back on failure and pick either the full-screen loading view or the
 * adapter footer for the result. initRecyclerView creates the adapter and listener that the
 * refresh and footer paths use.
 */
package com.jaldalin.ytqg.view.activity.base;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jph.takephoto.model.TResult;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.widget.AutoLoadMoreScrollListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class ListActivity extends TakePhotoActivity {

    private BaseRVAdapter adapter;
    /**
     * Zero-based page last requested; load-more paths increment it before loadData, and
     * onGetDataListFailed steps it back without going below 0.
     */
    private int nowPage;
    private RecyclerView mRecyclerView;
    /**
     * Static, so setPageItemCount changes the size for every ListActivity in the process; it is
     * read only in initRecyclerView, so a change after that does not reach an existing adapter.
     */
    private static int PAGE_ITEM_COUNT = 30;

    public int getNowPage() {
        return nowPage;
    }


    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.swipeRefreshLayout = mSwipeRefreshLayout;
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Before initRecyclerView there is no scroll listener to guard with, so a refresh
                // just shows the loading view and reloads page 0.
                if(mRecyclerView == null) {
                    showLoadingViewLoading();
                    nowPage = 0;
                    loadData(nowPage);
                } else {
                    // A refresh during a load-more is refused and its spinner stopped. While the
                    // loading view shows, it turns to loading for the reload.
                    if (!onScrollListener.isLoadingData()) {
                        if (isLoadingViewShow()) {
                            showLoadingViewLoading();
                        }
                        onScrollListener.setLoadingData(true);
                        nowPage = 0;
                        loadData(nowPage);
                        // The page is read after loadData returns; at 0 the footer is hidden for
                        // the fresh first page.
                        if (nowPage == 0) {
                            adapter.hideFooter();
                        } else {
                            adapter.showFooterLoading();
                        }

                    } else {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

            }
        });
    }

    @Override
    protected void initLoadingView() {
        super.initLoadingView();
        // The loading view's button reloads page 0 without touching nowPage or the loading flag.
        setOnLoadingViewButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
                showLoadingViewLoading();
            }
        });
    }

    public AutoLoadMoreScrollListener onScrollListener;

    public abstract BaseRVAdapter initAdapter();

    public abstract RecyclerView getRecyclerView();

    @Override
    public void takeSuccess(TResult result) {
    }


    public BaseRVAdapter getAdapter() {
        return adapter;
    }

    public void setPageItemCount(int count) {
        PAGE_ITEM_COUNT = count;
    }

    /**
     * Builds the adapter and RecyclerView from the subclass hooks, and must run before refresh,
     * footer taps or completion callbacks use adapter and onScrollListener. The footer tap and the
     * scroll listener both load the next page only when no load is running and the adapter reports
     * more data, e.g. nowPage 1 becomes 2 and loadData(2) runs.
     */
    protected void initRecyclerView() {
        adapter = initAdapter();
        mRecyclerView = getRecyclerView();
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!onScrollListener.isLoadingData() && adapter.isMoreData()) {

                    onScrollListener.setLoadingData(true);
                    nowPage++;
                    loadData(nowPage);
                    adapter.showFooterLoading();
                }
            }
        });
        adapter.setDataCountInOnePage(PAGE_ITEM_COUNT);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        onScrollListener = new AutoLoadMoreScrollListener(this) {
            @Override
            protected void loadMoreData() {
                if (!onScrollListener.isLoadingData() && adapter.isMoreData()) {
                    onScrollListener.setLoadingData(true);
                    nowPage++;
                    loadData(nowPage);
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);
        mRecyclerView.setAdapter(adapter);

    }

    protected abstract void loadData(int page);

    @Override
    public void showFailed(String msg) {
        // A full-screen failure is shown only while the loading view is loading and nothing is
        // listed. Otherwise the rows stay, the matched message gives the no-data footer, and any
        // other message gives the error footer plus a toast.
        if (isLoadingViewLoading() && (adapter == null || adapter.getData() == null || adapter.getData().isEmpty())) {
            super.showFailed(msg);
        } else {
            if ("没有数据".equals(msg)) {
                adapter.showFooterNoData();
            } else {
                adapter.showFooterError();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }

        }
    }


    /**
     * Undoes the load-more increment so a retry asks for the same page: a failed load of page 3
     * leaves nowPage at 2, and the next load-more requests 3 again. Timeouts and connect failures
     * get fixed messages; anything else passes its own message to showFailed.
     */
    public void onGetDataListFailed(Throwable e) {
        if (nowPage > 0) {
            nowPage--;
        }
        if (e instanceof SocketTimeoutException) {
            showFailed("网络连接超时");
        } else if (e instanceof ConnectException) {
            showFailed("网络连接失败");
        } else {
            showFailed(e.getMessage());
        }
    }

    public void onCompleted() {

        // The spinner stops 500 ms later on the Handler's thread, not at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 500);

        // mRecyclerView and onScrollListener are set together in initRecyclerView, so this check
        // keeps the listener from being used while null.
        if (mRecyclerView != null) {
            onScrollListener.setLoadingData(false);

        }
        // The loading view is hidden only once rows exist, so an empty result keeps it up.
        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty() && isLoadingViewShow()) {
            hideLoadingView();
        }
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // After a restart, a visible loading view that is not in its empty state becomes a failure
        // with a reload prompt; otherwise a load still marked running shows the error footer.
        if (isLoadingViewShow() && !isLoadingViewShowEmpty()) {
            showLoadingViewFailed("请重新加载");
        } else if (adapter != null&&onScrollListener.isLoadingData()) {
            adapter.showFooterError();
        }
    }

    @Override
    public void showNoNetWork() {
        // With an adapter, no network is reported in the footer and the loading view is hidden;
        // without one, the inherited full-screen handling applies.
        if (adapter != null) {
            adapter.showFooterNoNetWork();
            hideLoadingView();
        } else {
            super.showNoNetWork();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the loading flag so scroll and footer loads are accepted again after the pause.
        if(mRecyclerView!=null){
            onScrollListener.setLoadingData(false);
        }
    }
}
