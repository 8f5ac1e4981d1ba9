/*
 * Binds NewsDetailsWebActivity's web view, progress bar, back image and title text into its
 * fields, and sends clicks on the back image to onViewClicked, which takes no view argument.
 * unbind nulls the four fields, detaches the back listener and drops the target.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class NewsDetailsWebActivity_ViewBinding<T extends NewsDetailsWebActivity> implements Unbinder {
  protected T target;

  private View activityBackView;

  public NewsDetailsWebActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mNewsWebView = finder.findRequiredViewAsType(source, R.id.news_webView, "field 'mNewsWebView'", WebView.class);
    target.mNewProgressBar = finder.findRequiredViewAsType(source, R.id.new_progressBar, "field 'mNewProgressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.activity_back, "field 'mActivityBack' and method 'onViewClicked'");
    target.mActivityBack = finder.castView(view, R.id.activity_back, "field 'mActivityBack'", ImageView.class);
    // The back view is kept separately so unbind can still remove its listener after the activity
    // field has been nulled.
    activityBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mActivityTitle = finder.findRequiredViewAsType(source, R.id.activity_title, "field 'mActivityTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNewsWebView = null;
    target.mNewProgressBar = null;
    target.mActivityBack = null;
    target.mActivityTitle = null;

    activityBackView.setOnClickListener(null);
    activityBackView = null;

    this.target = null;
  }
}
