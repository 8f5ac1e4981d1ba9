/*
 * Binds three TempItemDetailsFragment fields at construction: the list and refresh views under the
 * same ids that NewsItemDetailsFragment uses, plus the more LinearLayout under mMoretv. unbind
 * nulls all three, and a second call throws.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class TempItemDetailsFragment_ViewBinding<T extends TempItemDetailsFragment> implements Unbinder {
  protected T target;

  public TempItemDetailsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mNewsItemRv, "field 'mRecyclerView'", RecyclerView.class);
    target.refresh = finder.findRequiredViewAsType(source, R.id.mNewsItemRefresh, "field 'refresh'", SwipeRefreshLayout.class);
    // Because this is a required lookup, the layout must hold mMoretv as well as the two shared
    // ids, or binding fails.
    target.more = finder.findRequiredViewAsType(source, R.id.mMoretv, "field 'more'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.refresh = null;
    target.more = null;

    // Clearing the target last lets a later unbind find null and throw.
    this.target = null;
  }
}
