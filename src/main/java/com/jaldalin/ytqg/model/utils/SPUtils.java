/*
 * Reads and writes single boolean, String and int values in a named app-private SharedPreferences
 * file, getting the Context from UIUtils.getContext() on every call. Each getter has a fixed
 * default: false, null and -1. Each setter saves its one key with commit().
 */
package com.jaldalin.ytqg.model.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    public static boolean getBoolean(String spFileName, String key) {
        // A key that is absent from the file returns false.
        return getBoolean(spFileName, key, false);
    }

    public static boolean getBoolean(String spFileName, String key, boolean def) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getBoolean(key, def);
    }

    public static void putBoolean(String spFileName, String key, boolean value) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        // commit() writes to disk synchronously before returning, so a read made right after this
        // call sees the new value.
        sp.edit().putBoolean(key, value).commit();
    }

    public static String getString(String spFileName, String key) {
        // Returns null when the key is absent; the overload that takes a custom default is
        // private.
        return getString(spFileName, key, null);
    }

    private static String getString(String spFileName, String key, String def) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getString(key, def);
    }

    public static void putString(String spFileName, String key, String value) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    public static int getInt(String spFileName, String key) {
        // An absent key yields -1, so a stored -1 looks the same to callers as no value at all.
        return getInt(spFileName, key, -1);
    }

    public static int getInt(String spFileName, String key, int def) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        return sp.getInt(key, def);
    }

    public static void putInt(String spFileName, String key, int value) {
        SharedPreferences sp = UIUtils.getContext().getSharedPreferences(spFileName, Context.MODE_PRIVATE);
        sp.edit().putInt(key, value).commit();
    }
}
