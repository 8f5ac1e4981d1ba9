/*
 * Declares the POST calls, a device-based login and a purchase; replies go to the supplied
 * Callback.
 */
package com.jaldalin.ytqg.model.net.impl;

import okhttp3.Callback;

public interface PostImpl {

    void loginOne(String imei, Callback callback);        //首次登陆/其他登陆（手机长串imei标识）

    void buyComic(int uid, Integer cid, int kind, Callback callback);                   //整部/章节购买

}
