/*
 * ButterKnife binder for EmotionFragment: bind builds an EmotionFragment_ViewBinding from the
 * finder, fragment and source, and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmotionFragment_ViewBinder implements ViewBinder<EmotionFragment> {
  @Override public Unbinder bind(Finder finder, EmotionFragment target, Object source) {
    return new EmotionFragment_ViewBinding<>(target, finder, source);
  }
}
