/*
 * Fragment version of the paged RecyclerView list: subclasses supply the adapter, the view and
 * loadData(page), and this class keeps the current page and starts loads from pull-to-refresh,
 * scrolling to the end and tapping the footer. Each start sets the scroll listener's loading flag.
 * onCompleted and onGetDataListFailed, called when a load ends, stop the spinner, clear the flag,
 * roll the page back on failure and show the result in either the full-screen loading view or the
 * footer. setSwipeRefreshLayout installs the refresh handler, and the paths that check the
 * listener need initRecyclerView to have run.
 */
package com.jaldalin.ytqg.view.activity.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;
import com.jaldalin.ytqg.widget.AutoLoadMoreScrollListener;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

public abstract class ListFragment extends BaseFragment {

    private BaseRVAdapter adapter;
    private RecyclerView mRecyclerView;
    private int nowPage;
    public int getNowPage() {
        return nowPage;
    }

    /**
     * Created in initRecyclerView; its loading flag is the one guard against overlapping loads
     * from refresh, scroll and footer taps.
     */
    private AutoLoadMoreScrollListener loadMoreScrollListener;

    public void setNowPage(int nowPage) {
        this.nowPage = nowPage;
    }

    private SwipeRefreshLayout swipeRefreshLayout;

    public void setSwipeRefreshLayout(SwipeRefreshLayout mSwipeRefreshLayout) {
        this.swipeRefreshLayout = mSwipeRefreshLayout;
        initSwipeRefreshLayout();
    }

    private void initSwipeRefreshLayout() {
        this.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no RecyclerView yet there is no listener, so a refresh reloads page 0
                // behind the loading view.
                if(mRecyclerView == null){
                    showLoadingViewLoading();
                    nowPage = 0;
                    loadData(nowPage);
                }else {
                    if (!loadMoreScrollListener.isLoadingData()) {
                        if (isLoadingViewShow()) {
                            showLoadingViewLoading();
                        }
                        loadMoreScrollListener.setLoadingData( true);
                        nowPage = 0;
                        loadData(nowPage);
                        if (nowPage == 0) {
                            adapter.hideFooter();
                        } else {
                            adapter.showFooterLoading();
                        }

                    } else {
                        // A refresh while a page load runs is dropped, and only its spinner is
                        // stopped.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }

            }
        });
    }

    @Override
    protected void initLoadingView() {
        super.initLoadingView();
        setOnLoadingViewButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(0);
                showLoadingViewLoading();
            }
        });
    }

    public abstract BaseRVAdapter initAdapter();


    public abstract RecyclerView getRecyclerView();


    public BaseRVAdapter getAdapter() {
        return adapter;
    }

    protected void initRecyclerView() {
        adapter = initAdapter();

        // The view is fetched only on the first call and reused after that.
        if (mRecyclerView == null) {
            mRecyclerView = getRecyclerView();
        }

        // A footer tap loads the next page only when idle and the adapter has more data, and it
        // hides the footer instead of showing the loading one.
        adapter.setFooterClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loadMoreScrollListener.isLoadingData() && adapter.isMoreData()) {
                    loadMoreScrollListener.setLoadingData( true);
                    nowPage++;
                    loadData(nowPage);
                    adapter.hideFooter();
                }
            }
        });

        // Page size is fixed at 30 here; there is no setter as in the activity.
        adapter.setDataCountInOnePage(30);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        loadMoreScrollListener = new AutoLoadMoreScrollListener(this.getActivity()) {
            @Override
            protected void loadMoreData() {
                // Shows the loading footer before loading, e.g. with nowPage 0 a scroll to the end
                // requests page 1.
                if (!loadMoreScrollListener.isLoadingData() && adapter.isMoreData()) {
                    adapter.showFooterLoading();
                    loadMoreScrollListener.setLoadingData( true);
                    nowPage++;
                    loadData(nowPage);
                }
            }
        };

        mRecyclerView.addOnScrollListener(loadMoreScrollListener);

        mRecyclerView.setAdapter(adapter);

    }

    protected abstract void loadData(int page);

    @Override
    public void showFailed(String msg) {
        // Unlike the activity, any visible loading view or an empty list sends the failure
        // full-screen. Only a populated list with the loading view hidden uses the footer: the
        // matched message selects the no-data footer, and others the error footer plus a toast.
        if (isLoadingViewShow() ||adapter == null||adapter.getData() == null || adapter.getData().isEmpty()) {
            super.showFailed(msg);
        } else {
            if ("没有数据".equals(msg)) {
                adapter.showFooterNoData();
            } else {
                adapter.showFooterError();
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Steps the page back so the failed page is requested again, e.g. 2 becomes 1 and the next
     * load-more asks for 2. With showMessage false the failure is silent but the page is still
     * rolled back; a page of 0 stays 0.
     */
    public void onGetDataListFailed(Throwable e, boolean showMessage) {
        if (nowPage > 0) {
            nowPage--;
        }
        if(showMessage) {
            if (e instanceof SocketTimeoutException) {
                showFailed("网络连接超时");
            } else if (e instanceof ConnectException) {
                showFailed("连接失败");
            } else {
                showFailed(e.getMessage());
            }
        }
    }

    @Override
    public void showNoNetWork() {
        // The full-screen no-network view is used only while the loading view shows. With an
        // adapter, the footer also shows the notice and the page is stepped back as for a failed
        // load.
        if (isLoadingViewShow()) {
            super.showNoNetWork();
        }
        if (adapter != null) {
            adapter.showFooterNoNetWork();
            if (getNowPage() > 0) {
                int page = getNowPage();
                page--;
                setNowPage(page);
            }
        }
    }


    /**
     * Stops the spinner at once, unlike the activity's 500 ms delay, and hides the loading view
     * only when rows exist.
     */
    public void onCompleted() {
        if (mRecyclerView != null) {
            loadMoreScrollListener.setLoadingData( false);
        }
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

        if (adapter != null && adapter.getData() != null && !adapter.getData().isEmpty() && isLoadingViewShow()) {
            hideLoadingView();
        }
        if(loadMoreScrollListener != null) {
            loadMoreScrollListener.setLoadingData( false);
        }
    }

    /**
     * True until the first onResume finishes, so the checks below skip the initial resume.
     */
    private boolean isFirstIn = true;
    @Override
    public void onResume() {
        super.onResume();
        // On a later resume, a loading view that is not in its empty state turns into a failure
        // with a reload prompt, and a page load left in flight shows the error footer.
        if (adapter != null && isLoadingViewShow() && !isLoadingViewShowEmpty() && !isFirstIn) {
            showLoadingViewFailed("请重新加载");
            // The flag is cleared as well so later scroll or footer loads are not blocked.
            loadMoreScrollListener.setLoadingData(false);
        }else if(adapter != null && loadMoreScrollListener.isLoadingData() && !isFirstIn){
            adapter.showFooterError();
            loadMoreScrollListener.setLoadingData(false);
        }
        isFirstIn = false;
    }
}
