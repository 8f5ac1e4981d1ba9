/*
 * Binds SplashActivity's splash image to the view with its id. unbind nulls the field and the
 * target.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jaldalin.ytqg.R;

public class SplashActivity_ViewBinding<T extends SplashActivity> implements Unbinder {
  protected T target;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mSplashIv = finder.findRequiredViewAsType(source, R.id.splash_iv, "field 'mSplashIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is null after the first unbind, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSplashIv = null;

    this.target = null;
  }
}
