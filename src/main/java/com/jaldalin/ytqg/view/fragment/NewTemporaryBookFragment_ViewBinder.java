/*
 * Supplies ButterKnife's binder for NewTemporaryBookFragment: bind wraps the target, finder and
 * source in a new NewTemporaryBookFragment_ViewBinding and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NewTemporaryBookFragment_ViewBinder implements ViewBinder<NewTemporaryBookFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTemporaryBookFragment target, Object source) {
    return new NewTemporaryBookFragment_ViewBinding<>(target, finder, source);
  }
}
