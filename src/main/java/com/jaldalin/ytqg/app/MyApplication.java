/*
 * Application subclass whose onCreate stores the application context and calls DbCore.init. Its
 * static fields hold a cached list of titles and one URL, shared by every caller for the life of
 * the process.
 */
package com.jaldalin.ytqg.app;

import android.app.Application;
import android.content.Context;

import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.dao.service.DbCore;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：全局 Context、栏目标题缓存、第二页的网址
 */
public class MyApplication extends Application {

    private static Context context;
    //栏目标题缓存
    private static List<QgTitleBean> titles = new ArrayList<>();
    //第二页要打开的网址（"list" 表示列表）
    private static String webUrl;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DbCore.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static void add(List<QgTitleBean> data) {
        // Appends without clearing, so adding the same titles twice stores them twice; callers
        // check isEmpty before loading.
        titles.addAll(data);
    }

    public static boolean isEmpty() {
        return titles.isEmpty();
    }

    public static List<QgTitleBean> getData() {
        // Returns the live list itself, so a caller's change to it changes the cache.
        return titles;
    }

    public static void addWebUrl(String url) {
        // Replaces any earlier value; only the last URL set is kept.
        webUrl = url;
    }

    public static String getWebUrl() {
        return webUrl;
    }
}
