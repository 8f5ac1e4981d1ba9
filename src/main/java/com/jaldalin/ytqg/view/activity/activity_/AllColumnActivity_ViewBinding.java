/*
 * Binds AllColumnActivity's list and close icon to views found by id, and clears them on unbind.
 * The constructor fills the fields, and unbind nulls them and may run only once.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class AllColumnActivity_ViewBinding<T extends AllColumnActivity> implements Unbinder {
  protected T target;

  public AllColumnActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another type.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mAllColumnRv, "field 'mRecyclerView'", RecyclerView.class);
    target.mClose = finder.findRequiredViewAsType(source, R.id.mCloseIv, "field 'mClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mClose = null;

    this.target = null;
  }
}
