/*
 * Binds an AllColumnActivity by building an AllColumnActivity_ViewBinding from the target, finder
 * and source, and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllColumnActivity_ViewBinder implements ViewBinder<AllColumnActivity> {
  @Override
  public Unbinder bind(Finder finder, AllColumnActivity target, Object source) {
    return new AllColumnActivity_ViewBinding<>(target, finder, source);
  }
}
