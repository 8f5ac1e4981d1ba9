/*
 * Butter Knife ViewBinder for NewsItemDetailsFragment: bind hands the target, finder and source to
 * a new NewsItemDetailsFragment_ViewBinding and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsItemDetailsFragment_ViewBinder implements ViewBinder<NewsItemDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, NewsItemDetailsFragment target, Object source) {
    return new NewsItemDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
