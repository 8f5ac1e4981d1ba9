/*
 * ButterKnife binder for BookFragment: bind builds a BookFragment_ViewBinding from the finder,
 * fragment and source, and returns it as the Unbinder.
 */
package com.jaldalin.ytqg.view.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookFragment_ViewBinder implements ViewBinder<BookFragment> {
  @Override public Unbinder bind(Finder finder, BookFragment target, Object source) {
    return new BookFragment_ViewBinding<>(target, finder, source);
  }
}
