/*
 * The constructor fills WebViewPayActivity's three view fields by resource id from the given
 * source, and unbind sets them back to null. findRequiredViewAsType receives each field's name for
 * its error text.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.tencent.smtt.sdk.WebView;
import com.jaldalin.ytqg.R;

public class WebViewPayActivity_ViewBinding<T extends WebViewPayActivity> implements Unbinder {
  protected T target;

  public WebViewPayActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebWebView = finder.findRequiredViewAsType(source, R.id.web_xwebView, "field 'mWebWebView'", WebView.class);
    target.mFinsh = finder.findRequiredViewAsType(source, R.id.mFinsh, "field 'mFinsh'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebWebView = null;
    target.mFinsh = null;
    target.mProgressBar = null;

    this.target = null;
  }
}
