/*
 * Looks up the fragment's six required views in source by id and assigns them to its fields;
 * unbind sets those fields back to null, so the fragment keeps no views afterwards.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class MainHomeFragment_ViewBinding<T extends MainHomeFragment> implements Unbinder {
  protected T target;

  public MainHomeFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, and the quoted
    // field name is used in that error.
    target.rv = finder.findRequiredViewAsType(source, R.id.mMainHomeRv, "field 'rv'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.mMainHomeRefresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.iv1 = finder.findRequiredViewAsType(source, R.id.mIv1, "field 'iv1'", LinearLayout.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.mIv2, "field 'iv2'", LinearLayout.class);
    target.iv3 = finder.findRequiredViewAsType(source, R.id.mIv3, "field 'iv3'", LinearLayout.class);
    target.iv4 = finder.findRequiredViewAsType(source, R.id.mIv4, "field 'iv4'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rv = null;
    target.refresh = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;

    this.target = null;
  }
}
