/*
 * Lazily opens the app database and hands out one shared DaoSession. init must run before the
 * first getDaoSession, because opening the database needs the stored Context.
 */
package com.jaldalin.ytqg.model.dao.service;

import android.content.Context;

import com.jaldalin.ytqg.model.dao.DaoMaster;
import com.jaldalin.ytqg.model.dao.DaoSession;

/**
 * 数据库入口：init 记下 Context，首次 getDaoSession 时打开数据库
 */
public class DbCore {
    private static final String DB_NAME = "ytqg.db";

    private static Context mContext;
    private static DaoSession daoSession;

    public static void init(Context context) {
        // Keeping the application context avoids holding on to an Activity that was passed in.
        mContext = context.getApplicationContext();
        // Clearing the session makes the next getDaoSession reopen the database with the new
        // context.
        daoSession = null;
    }

    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            // DevOpenHelper creates ytqg.db on first use, and on a schema version change it drops
            // and recreates all tables, losing stored rows.
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(mContext, DB_NAME);
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return daoSession;
    }
}
