/*
 * Creates the MainMoreActivity view binding for Butter Knife and returns it as the Unbinder that
 * later clears those bindings.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainMoreActivity_ViewBinder implements ViewBinder<MainMoreActivity> {
  @Override
  public Unbinder bind(Finder finder, MainMoreActivity target, Object source) {
    return new MainMoreActivity_ViewBinding<>(target, finder, source);
  }
}
