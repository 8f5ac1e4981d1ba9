/*
 * Binds fourteen view fields of a NewTemporaryBookFragment to views looked up by ID in a source
 * object, and clears them again in unbind. The constructor fills each field through
 * Finder.findRequiredViewAsType, which fails when a view is missing or has the wrong type. The
 * description string passed with each lookup names the field, for use in that error. unbind may
 * run only once: it nulls every bound field and then the stored target, and a second call throws.
 */
package com.jaldalin.ytqg.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class NewTemporaryBookFragment_ViewBinding<T extends NewTemporaryBookFragment> implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings were already cleared.
   */
  protected T target;

  /**
   * source is the object the Finder searches for each R.id, so all fourteen IDs must exist in that
   * view tree when this runs.
   */
  public NewTemporaryBookFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebWebView = finder.findRequiredViewAsType(source, R.id.web_webView, "field 'mWebWebView'", WebView.class);
    target.mFinsh = finder.findRequiredViewAsType(source, R.id.mFinsh, "field 'mFinsh'", ImageView.class);
    target.mProgressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mListContainer = finder.findRequiredViewAsType(source, R.id.mListContainer, "field 'mListContainer'", LinearLayout.class);
    target.mWebContainer = finder.findRequiredViewAsType(source, R.id.mWebContainer, "field 'mWebContainer'", LinearLayout.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.mNewTempFRefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.rv = finder.findRequiredViewAsType(source, R.id.mNewTempFRv, "field 'rv'", RecyclerView.class);
    target.mTabLayout = finder.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.iv1 = finder.findRequiredViewAsType(source, R.id.mHeadIv1, "field 'iv1'", ImageView.class);
    target.iv2 = finder.findRequiredViewAsType(source, R.id.mHeadIv2, "field 'iv2'", ImageView.class);
    target.tv1 = finder.findRequiredViewAsType(source, R.id.mTv1, "field 'tv1'", TextView.class);
    target.tv2 = finder.findRequiredViewAsType(source, R.id.mTv2, "field 'tv2'", TextView.class);
    target.tv3 = finder.findRequiredViewAsType(source, R.id.mTv3, "field 'tv3'", TextView.class);
    target.tv4 = finder.findRequiredViewAsType(source, R.id.mTv4, "field 'tv4'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled at the end of the first call and fails here
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebWebView = null;
    target.mFinsh = null;
    target.mProgressBar = null;
    target.mListContainer = null;
    target.mWebContainer = null;
    target.mRefreshLayout = null;
    target.rv = null;
    target.mTabLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tv4 = null;

    // Cleared last, after the fields, so the guard above only trips once every field has been
    // released.
    this.target = null;
  }
}
