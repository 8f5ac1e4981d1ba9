/*
 * Binds MainMoreActivity's back icon, title text, pager and tab strip to views found by id. The
 * constructor fills all four fields, and unbind nulls them and drops the target, so a second
 * unbind throws.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class MainMoreActivity_ViewBinding<T extends MainMoreActivity> implements Unbinder {
  protected T target;

  public MainMoreActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is of another type, so the layout must
    // contain all four views.
    target.mBack = finder.findRequiredViewAsType(source, R.id.mBackIv, "field 'mBack'", ImageView.class);
    target.titleTv = finder.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity's views be released after unbinding.
    target.mBack = null;
    target.titleTv = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
