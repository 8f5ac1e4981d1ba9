package com.jaldalin.ytqg.view.activity.activity_;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TempMoreActivity_ViewBinder implements ViewBinder<TempMoreActivity> {
  @Override public Unbinder bind(Finder finder, TempMoreActivity target, Object source) {
    return new TempMoreActivity_ViewBinding<>(target, finder, source);
  }
}
