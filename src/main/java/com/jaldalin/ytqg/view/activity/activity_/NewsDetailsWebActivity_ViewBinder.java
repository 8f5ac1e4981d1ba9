/*
 * Creates the NewsDetailsWebActivity view binding for Butter Knife and returns it as the Unbinder
 * that later clears those bindings.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewsDetailsWebActivity_ViewBinder implements ViewBinder<NewsDetailsWebActivity> {
  @Override
  public Unbinder bind(Finder finder, NewsDetailsWebActivity target, Object source) {
    return new NewsDetailsWebActivity_ViewBinding<>(target, finder, source);
  }
}
