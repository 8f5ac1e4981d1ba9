/*
 * Fills AdvertFragment's four bound view fields from the source by resource id when constructed,
 * and clears them in unbind. The binding keeps a reference to the fragment until unbind drops it.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class AdvertFragment_ViewBinding<T extends AdvertFragment> implements Unbinder {
  protected T target;

  public AdvertFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has the wrong type, and the quoted field name
    // appears in that error.
    target.itemRv1 = finder.findRequiredViewAsType(source, R.id.my_info_rv, "field 'itemRv1'", RecyclerView.class);
    target.itemRv2 = finder.findRequiredViewAsType(source, R.id.my_info_tool_rv, "field 'itemRv2'", RecyclerView.class);
    target.image1Iv = finder.findRequiredViewAsType(source, R.id.my_info_iv_1, "field 'image1Iv'", ImageView.class);
    target.image2Iv = finder.findRequiredViewAsType(source, R.id.my_info_iv_2, "field 'image2Iv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemRv1 = null;
    target.itemRv2 = null;
    target.image1Iv = null;
    target.image2Iv = null;

    this.target = null;
  }
}
