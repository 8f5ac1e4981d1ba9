/*
 * Creates a NewsCoordinatorFragment_ViewBinding for the fragment and source, returned as the
 * Unbinder that later clears those bindings.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsCoordinatorFragment_ViewBinder implements ViewBinder<NewsCoordinatorFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsCoordinatorFragment target, Object source) {
    return new NewsCoordinatorFragment_ViewBinding<>(target, finder, source);
  }
}
