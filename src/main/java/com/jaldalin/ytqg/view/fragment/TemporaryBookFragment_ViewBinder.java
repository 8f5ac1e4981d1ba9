/*
 * Factory ButterKnife uses for TemporaryBookFragment; bind returns a new
 * TemporaryBookFragment_ViewBinding, which assigns the fragment's views.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TemporaryBookFragment_ViewBinder implements ViewBinder<TemporaryBookFragment> {
  @Override
  public Unbinder bind(Finder finder, TemporaryBookFragment target, Object source) {
    return new TemporaryBookFragment_ViewBinding<>(target, finder, source);
  }
}
