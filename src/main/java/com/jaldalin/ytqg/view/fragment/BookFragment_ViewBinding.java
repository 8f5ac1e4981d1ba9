/*
 * Fills BookFragment's three RecyclerView fields from layout ids when it is built, and sets them
 * back to null in unbind. findRequiredViewAsType looks each id up in source and casts the view to
 * RecyclerView; the quoted field name labels the error when a lookup fails.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class BookFragment_ViewBinding<T extends BookFragment> implements Unbinder {
  protected T target;

  public BookFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.itemRv1 = finder.findRequiredViewAsType(source, R.id.fragment_book_jing_rv, "field 'itemRv1'", RecyclerView.class);
    target.itemRv2 = finder.findRequiredViewAsType(source, R.id.fragment_book_new_rv, "field 'itemRv2'", RecyclerView.class);
    target.itemRv3 = finder.findRequiredViewAsType(source, R.id.fragment_book_list_rv, "field 'itemRv3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRv1 = null;
    target.itemRv2 = null;
    target.itemRv3 = null;

    this.target = null;
  }
}
