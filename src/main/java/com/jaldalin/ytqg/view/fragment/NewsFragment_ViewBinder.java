/*
 * Creates a NewsFragment_ViewBinding for the fragment and source, returned as the Unbinder that
 * clears its bindings.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsFragment_ViewBinder implements ViewBinder<NewsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsFragment target, Object source) {
    return new NewsFragment_ViewBinding<>(target, finder, source);
  }
}
