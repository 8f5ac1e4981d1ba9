/*
 * Builds GET or POST requests and enqueues them on one static OkHttpClient, so all calls share its
 * connection pool and dispatcher.
 */
package com.jaldalin.ytqg.model.net;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 共用一个 OkHttpClient 的异步请求
 */
public class OkHttpUtil {

    private static final OkHttpClient client = new OkHttpClient();

    public static void executeGET(String url, Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, and OkHttp calls the callback on a background thread, so UI
        // updates must be posted to the main thread.
        client.newCall(request).enqueue(callback);
    }

    public static void executePost(String url, RequestBody body, Callback callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        client.newCall(request).enqueue(callback);
    }
}
