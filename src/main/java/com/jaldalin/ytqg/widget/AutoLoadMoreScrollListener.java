/*
 * Triggers paged loading when a RecyclerView is scrolled down to its last item, and pauses Glide
 * image requests while a fling settles. onScrolled calls the subclass's loadMoreData unless the
 * isLoadingData flag is set, and callers set or clear that flag through setLoadingData.
 * onScrollStateChanged pauses or resumes the activity's Glide requests according to the new scroll
 * state.
 */
package com.jaldalin.ytqg.widget;

import android.app.Activity;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

public abstract class AutoLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    /**
     * Called from onScrolled on every qualifying scroll event, so it runs again on the next
     * downward scroll at the end unless the flag has been set.
     */
    protected abstract void loadMoreData();

    private boolean isLoadingData;
    private LinearLayoutManager layoutManager;
    private Activity mActivity;

    public AutoLoadMoreScrollListener(@NonNull Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Cached on the first scroll event. The cast needs the RecyclerView to use a
        // LinearLayoutManager or a subclass of it, otherwise it throws ClassCastException.
        if (layoutManager == null)
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();

        // Example: with 20 items, a downward scroll that leaves index 19 fully visible fires a
        // load. An upward scroll (dy < 0) or a last item that is only partly visible does not.
        if (!isLoadingData && lastItemPosition == (totalItemCount - 1) && dy > 0) {
            // The owner sets the flag when it starts a load, and clears it when the load ends.
            loadMoreData();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing
        // instead. Either check keeps Glide.with away from an activity that is going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!mActivity.isDestroyed()) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(mActivity).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(mActivity).resumeRequests();
                        break;
                    // Image loads pause while a fling settles, and resume once the list is idle or
                    // touched again.
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(mActivity).pauseRequests();
                        break;
                }
            }
        } else {
            if (!mActivity.isFinishing()) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(mActivity).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(mActivity).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(mActivity).pauseRequests();
                        break;
                }
            }
        }
    }

    public void setLoadingData(boolean loadingData) {
        isLoadingData = loadingData;
    }

    public boolean isLoadingData() {
        return isLoadingData;
    }
}
