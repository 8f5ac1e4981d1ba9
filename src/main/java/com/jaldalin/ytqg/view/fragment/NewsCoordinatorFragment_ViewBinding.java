/*
 * Binds NewsCoordinatorFragment's more icon to the view with its id. unbind nulls the field and
 * the target, so it may run only once.
 */
package com.jaldalin.ytqg.view.fragment;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class NewsCoordinatorFragment_ViewBinding<T extends NewsCoordinatorFragment> implements Unbinder {
  protected T target;

  public NewsCoordinatorFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not an ImageView.
    target.mMore = finder.findRequiredViewAsType(source, R.id.mMore, "field 'mMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mMore = null;

    this.target = null;
  }
}
