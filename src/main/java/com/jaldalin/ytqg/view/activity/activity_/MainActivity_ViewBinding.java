/*
 * Connects MainActivity's layout views to its fields, routes clicks on six views to its checked
 * method, and undoes both in unbind. The constructor looks up each view, casts it into the
 * matching field where one exists, keeps its own reference to it and attaches a debouncing click
 * listener. unbind nulls the activity fields, detaches every listener through those kept
 * references and drops the target, so it can run only once.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so unbind can remove the click listeners, since the
   * activity fields are nulled separately.
   */
  private View activityMainHomeRbView;

  private View activityMainFortuneRbView;

  private View activityMainFortuneRb5View;

  private View homeLinearLayoutView;

  private View fortuneLinearLayoutView;

  private View activityMainHomeRb4View;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view has another type, so the
    // layout and the field types must stay in step.
    target.activityMainViewPager = finder.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'activityMainViewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.activity_main_home_rb, "field 'activityMainHomeRb' and method 'checked'");
    target.activityMainHomeRb = finder.castView(view, R.id.activity_main_home_rb, "field 'activityMainHomeRb'", CheckBox.class);
    activityMainHomeRbView = view;
    // The debouncing listener drops clicks that arrive before the main thread has re-enabled it
    // after the previous one, so rapid taps call checked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb' and method 'checked'");
    target.activityMainFortuneRb = finder.castView(view, R.id.activity_main_fortune_rb, "field 'activityMainFortuneRb'", CheckBox.class);
    activityMainFortuneRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_home_rb5, "field 'activityMainFortuneRb5' and method 'checked'");
    target.activityMainFortuneRb5 = finder.castView(view, R.id.activity_main_home_rb5, "field 'activityMainFortuneRb5'", CheckBox.class);
    activityMainFortuneRb5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_home_rb1, "field 'homeLinearLayout' and method 'checked'");
    target.homeLinearLayout = finder.castView(view, R.id.activity_main_home_rb1, "field 'homeLinearLayout'", LinearLayout.class);
    homeLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_main_fortune_rb1, "field 'fortuneLinearLayout' and method 'checked'");
    target.fortuneLinearLayout = finder.castView(view, R.id.activity_main_fortune_rb1, "field 'fortuneLinearLayout'", LinearLayout.class);
    fortuneLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
    // This id has no activity field and only gets a click listener, so it is looked up without a
    // cast.
    view = finder.findRequiredView(source, R.id.activity_main_home_rb4, "method 'checked'");
    activityMainHomeRb4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.activityMainViewPager = null;
    target.activityMainHomeRb = null;
    target.activityMainFortuneRb = null;
    target.activityMainFortuneRb5 = null;
    target.homeLinearLayout = null;
    target.fortuneLinearLayout = null;

    // Listeners are removed through the kept view references because the activity fields have just
    // been nulled.
    activityMainHomeRbView.setOnClickListener(null);
    activityMainHomeRbView = null;
    activityMainFortuneRbView.setOnClickListener(null);
    activityMainFortuneRbView = null;
    activityMainFortuneRb5View.setOnClickListener(null);
    activityMainFortuneRb5View = null;
    homeLinearLayoutView.setOnClickListener(null);
    homeLinearLayoutView = null;
    fortuneLinearLayoutView.setOnClickListener(null);
    fortuneLinearLayoutView = null;
    activityMainHomeRb4View.setOnClickListener(null);
    activityMainHomeRb4View = null;

    this.target = null;
  }
}
