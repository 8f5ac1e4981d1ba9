/*
 * Sets the status bar colour and whether its icons draw dark or light, using Window flags and
 * system UI visibility flags. Each method does nothing below the API level it needs: Lollipop for
 * colours, Marshmallow for icon shade. transparencyBar should run before StatusBarLightMode, since
 * it overwrites the visibility flags.
 */
package com.jaldalin.ytqg.model.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与字体深浅
 */
public class StatusBarUtil {

    /**
     * translucent 为 true 时内容延伸到透明状态栏下，否则状态栏用 colorId 的颜色
     */
    public static void transparencyBar(Activity activity, boolean translucent, int colorId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The translucent flag must be cleared or setStatusBarColor has no effect; the
            // draws-background flag lets the window paint the bar itself.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (translucent) {
                // Lays content out under the status bar; this replaces all other visibility flags,
                // including a light-status-bar flag set earlier.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                // colorId is a colour resource id, resolved here to a colour value.
                window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
            }
        }
    }

    /**
     * 状态栏深色字体图标
     */
    public static void StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // OR keeps the flags already set, such as the fullscreen layout, and only adds dark
            // icons.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /**
     * 状态栏浅色字体图标
     */
    public static void StatusBarDarkMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // AND with the inverse clears just the light-bar bit and leaves the other flags set.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
