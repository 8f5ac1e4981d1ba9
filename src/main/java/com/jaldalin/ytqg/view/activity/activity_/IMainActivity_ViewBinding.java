/*
 * Looks up the ViewPager and TabLayout by id in the source and assigns them to the activity's
 * bound fields. unbind() sets those fields to null and drops the target.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class IMainActivity_ViewBinding<T extends IMainActivity> implements Unbinder {
  protected T target;

  public IMainActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or has the wrong type, so the layout
    // must provide both ids.
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.mMainViewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.mMainTabs, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() call fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mViewPager = null;
    target.mTabLayout = null;

    this.target = null;
  }
}
