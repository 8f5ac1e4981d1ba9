/*
 * Static helpers for device and package information. getIMEI and getStatuBarHeight use the context
 * stored by MyApplication, so they need its onCreate to have run; the other two take the Context
 * from the caller.
 */
package com.jaldalin.ytqg.app;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * 设备与应用信息
 */
public class AppUtil {

    /**
     * 手机识别码，取不到时为 null
     */
    public static String getIMEI() {
        TelephonyManager tm = (TelephonyManager) MyApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 状态栏高度（px）
     */
    public static int getStatuBarHeight() {
        Context context = MyApplication.getContext();
        // Looks up the platform dimension by name; an id of 0 means it was not found, and the
        // method then returns 0 rather than throwing.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed, and
            // that exception is turned into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 读取 AndroidManifest 中 application 下的 meta-data
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // metaData is null when the application element has no meta-data at all;
            // Bundle.getString gives null for a missing key.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
