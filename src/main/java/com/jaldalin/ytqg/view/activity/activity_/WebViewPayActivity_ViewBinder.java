/*
 * Butter Knife entry point for WebViewPayActivity: bind wraps the target in a
 * WebViewPayActivity_ViewBinding, which performs the lookups.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebViewPayActivity_ViewBinder implements ViewBinder<WebViewPayActivity> {
  @Override
  public Unbinder bind(Finder finder, WebViewPayActivity target, Object source) {
    return new WebViewPayActivity_ViewBinding<>(target, finder, source);
  }
}
