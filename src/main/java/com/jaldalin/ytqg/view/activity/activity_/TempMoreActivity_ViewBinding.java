/*
 * Binds TempMoreActivity's refresh layout, list, back icon and title text to views found by id.
 * The constructor fills all four and throws if any is missing or of another type; unbind nulls
 * them and the target, so it may run once.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class TempMoreActivity_ViewBinding<T extends TempMoreActivity> implements Unbinder {
  protected T target;

  public TempMoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.refresh = finder.findRequiredViewAsType(source, R.id.mTempActivityRefresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.mTempActivityRv, "field 'mRecyclerView'", RecyclerView.class);
    target.mBack = finder.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBack'", ImageView.class);
    target.mTextView = finder.findRequiredViewAsType(source, R.id.mTitle, "field 'mTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field lets the views be released together with the activity.
    target.refresh = null;
    target.mRecyclerView = null;
    target.mBack = null;
    target.mTextView = null;

    this.target = null;
  }
}
