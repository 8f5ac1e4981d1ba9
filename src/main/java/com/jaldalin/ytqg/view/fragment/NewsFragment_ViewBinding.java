/*
 * Fills a NewsFragment's RecyclerView and SwipeRefreshLayout fields from the source's views at
 * construction, and unbind sets them back to null. The binding keeps the target only until unbind,
 * so a second unbind throws.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class NewsFragment_ViewBinding<T extends NewsFragment> implements Unbinder {
  protected T target;

  public NewsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing, so any layout bound here must contain
    // both ids.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mNewsRv, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.mNewsRefresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end of unbind, which is what sends a repeated call to this
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.refresh = null;

    this.target = null;
  }
}
