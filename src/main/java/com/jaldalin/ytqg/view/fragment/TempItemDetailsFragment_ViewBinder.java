/*
 * Butter Knife ViewBinder for TempItemDetailsFragment: bind hands the target, finder and source to
 * a new TempItemDetailsFragment_ViewBinding and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TempItemDetailsFragment_ViewBinder implements ViewBinder<TempItemDetailsFragment> {
  @Override
  public Unbinder bind(Finder finder, TempItemDetailsFragment target, Object source) {
    return new TempItemDetailsFragment_ViewBinding<>(target, finder, source);
  }
}
