/*
 * Butter Knife entry point: bind builds an AdvertFragment_ViewBinding that fills the fragment's
 * annotated view fields from the given source.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AdvertFragment_ViewBinder implements ViewBinder<AdvertFragment> {
  @Override public Unbinder bind(Finder finder, AdvertFragment target, Object source) {
    return new AdvertFragment_ViewBinding<>(target, finder, source);
  }
}
