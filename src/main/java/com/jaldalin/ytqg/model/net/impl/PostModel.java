/*
 * Singleton implementation of PostImpl that packs each call's values into a form body and posts it
 * through OkHttpUtil.executePost with the caller's Callback. getInstance uses the same
 * double-checked locking as GetModel.
 */
package com.jaldalin.ytqg.model.net.impl;

import com.jaldalin.ytqg.model.net.OkHttpUtil;

import okhttp3.Callback;
import okhttp3.FormBody;

/**
 * 其他（POST方式）
 */

public class PostModel implements PostImpl {

    private static PostImpl instance;

    private PostModel() {
    }

    public static PostImpl getInstance() {
        if (instance == null) {
            synchronized (PostModel.class) {
                if (instance == null) {
                    instance = new PostModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void loginOne(String imei, Callback callback) {
        String url = "http://app.example/news/and_clt_au.html" + "?" + "doAction=loginOne";
        FormBody.Builder builder = new FormBody.Builder();
        // addEncoded sends the value without further percent-encoding, so it goes out as "imei"
        // followed by the given string; a null imei becomes "imeinull".
        builder.addEncoded("ldf62sing", "imei" + imei);
        OkHttpUtil.executePost(url, builder.build(), callback);
    }

    @Override
    public void buyComic(int uid, Integer cid, int kind, Callback callback) {
        String url = "http://app.example/news/cartoon/buy";
        FormBody.Builder builder = new FormBody.Builder();
        // uid is added pre-encoded while OkHttp encodes cid and kind; a null cid is sent as the
        // text "null" because String.valueOf takes its Object overload.
        builder.addEncoded("uid", String.valueOf(uid))
                .add("cid", String.valueOf(cid))
                .add("kind", String.valueOf(kind));
        OkHttpUtil.executePost(url, builder.build(), callback);
    }
}
