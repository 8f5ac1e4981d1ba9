/*
 * Forwards to MyApplication.getContext so code without a Context of its own can reach one.
 */
package com.jaldalin.ytqg.model.utils;

import android.content.Context;

import com.jaldalin.ytqg.app.MyApplication;

/**
 * UI 相关的全局取值
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }
}
