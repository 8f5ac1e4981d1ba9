/*
 * Assigns each @BindView field of TemporaryBookFragment from the source view and clears them again
 * on unbind. The constructor looks up every id through the Finder, checking its type, and the
 * quoted string names the field in error messages. unbind nulls every field and then the target,
 * so that the fragment stops referencing its views.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class TemporaryBookFragment_ViewBinding<T extends TemporaryBookFragment> implements Unbinder {
  protected T target;

  public TemporaryBookFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of the wrong type raises an error that
    // names the field.
    target.mWebWebView = finder.findRequiredViewAsType(source, R.id.web_webView, "field 'mWebWebView'", WebView.class);
    target.mFinsh = finder.findRequiredViewAsType(source, R.id.mFinsh, "field 'mFinsh'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mListContainer = finder.findRequiredViewAsType(source, R.id.mListContainer, "field 'mListContainer'", LinearLayout.class);
    target.mWebContainer = finder.findRequiredViewAsType(source, R.id.mWebContainer, "field 'mWebContainer'", LinearLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.iv1 = finder.findRequiredViewAsType(source, R.id.mHeadIv1, "field 'iv1'", ImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.mHeadIv2, "field 'iv2'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebWebView = null;
    target.mFinsh = null;
    target.mProgressBar = null;
    target.mListContainer = null;
    target.mWebContainer = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.iv1 = null;
    target.iv2 = null;

    this.target = null;
  }
}
