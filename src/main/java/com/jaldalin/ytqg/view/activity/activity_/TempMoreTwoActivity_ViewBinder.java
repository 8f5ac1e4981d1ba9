package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TempMoreTwoActivity_ViewBinder implements ViewBinder<TempMoreTwoActivity> {
  @Override public Unbinder bind(Finder finder, TempMoreTwoActivity target, Object source) {
    return new TempMoreTwoActivity_ViewBinding<>(target, finder, source);
  }
}
