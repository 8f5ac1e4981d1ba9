/*
 * Singleton implementation of GetImpl that turns each call into a GET URL on one host and passes
 * it, with the caller's Callback, to OkHttpUtil.executeGET. Parameters are appended as plain
 * decimal ints, which need no escaping, and the reply and all parsing belong to the Callback.
 * Nothing is kept between calls apart from the single instance.
 */
package com.jaldalin.ytqg.model.net.impl;

import com.jaldalin.ytqg.model.net.OkHttpUtil;

import okhttp3.Callback;

/**
 * 获取数据的请求方法
 */

public class GetModel implements GetImpl {

    /**
     * Created lazily by getInstance and typed as the interface, so callers depend only on GetImpl.
     */
    private static GetImpl instance;

    /**
     * Private so instances come only from getInstance.
     */
    private GetModel() {
    }

    public static GetImpl getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (GetModel.class) {
                if (instance == null) {
                    instance = new GetModel();
                }
            }
        }
        return instance;
    }

    @Override
    public void getLaunchAdImage(Callback callback) {
        // channel is fixed at 1 in the URL.
        String url = "http://app.example/news/cartoon/screen?channel=1";
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void toVip(int userId, int kind, Callback callback) {
        String url = "http://app.example/news/cartoon/tovip" + "?uid=" + userId + "&kind=" + kind;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void checkIsVip(int userId, Callback callback) {
        String url = "http://app.example/news/cartoon/isvip" + "?uid=" + userId;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getNewsData(int type, int page, Callback callback) {
        // mintype is fixed here, while getNewsItemData hits the same path with a caller-chosen
        // mintype and getTemporaryListData omits it. Example: type 3, page 2 gives
        // forpage?type=3&mintype=890&page=2.
        String url = "http://app.example/news/forpage" + "?type=" + type + "&mintype=890" + "&page=" + page;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getNewsItemData(int type, int mintype, int page, Callback callback) {
        String url = "http://app.example/news/forpage";
        url += "?type=" + type + "&mintype=" + mintype + "&page=" + page;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getQgTitleData(int auto, Callback callback) {
        String url = "http://app.example/news/getbyautokind" + "?auto=" + auto;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getEmotionData(int page, Callback callback) {
        String url = "http://app.example/news/gettype" + "?page=" + page;
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getFirstDialog(Callback callback) {
        // The URL ends in a bare "?" with no parameters.
        String url = "http://app.example/news/getoneadv" + "?";
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getAdvertData(Callback callback) {
        String url = "http://app.example/news/getnewsadvert";
        OkHttpUtil.executeGET(url, callback);
    }

    /////////TemporaryFragment//////////////////////////////////////////////////////////
    @Override
    public void getMainTabTitle(Callback callback) {
        String url = "http://app.example/news/gettitle";
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getTemporaryTabTitle(Callback callback) {
        // auto is fixed at 7 here, whereas getQgTitleData sends the caller's auto to a different
        // path.
        String url = "http://app.example/news/getmaxtypebyauto" + "?auto=7";
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getTemporaryTabTitleAndBanner(Callback callback) {
        String url = "http://app.example/news/gshhome";
        OkHttpUtil.executeGET(url, callback);
    }

    @Override
    public void getTemporaryListData(int type, int page, Callback callback) {
        String url = "http://app.example/news/forpage" + "?type=" + type + "&page=" + page;
        OkHttpUtil.executeGET(url, callback);
    }
    /////////TemporaryFragment//////////////////////////////////////////////////////////
}
