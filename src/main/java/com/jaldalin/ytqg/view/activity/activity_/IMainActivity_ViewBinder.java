/*
 * Binds an IMainActivity by returning an IMainActivity_ViewBinding built from the target, finder
 * and source.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class IMainActivity_ViewBinder implements ViewBinder<IMainActivity> {
  @Override
  public Unbinder bind(Finder finder, IMainActivity target, Object source) {
    return new IMainActivity_ViewBinding<>(target, finder, source);
  }
}
