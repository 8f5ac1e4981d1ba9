/*
 * Declares the GET endpoints the app calls; each method takes its query values and an OkHttp
 * Callback and returns nothing, with the reply delivered to that Callback. GetModel implements it
 * by building a URL and handing it to OkHttpUtil.executeGET, and callers reach it through
 * GetModel.getInstance(). Passing an OkHttpUICallBack subclass as the Callback gives Gson-parsed
 * results on the main thread.
 */
package com.jaldalin.ytqg.model.net.impl;

import okhttp3.Callback;

public interface GetImpl {

    void getLaunchAdImage(Callback callback);                                            //获取开篇广告

    void toVip(int uid, int kind, Callback callback);                                    //成为vip

    void checkIsVip(int uid, Callback callback);                                        //检查是否是vip用户

    void getNewsData(int type, int page, Callback callback);                            //请求新闻(游戏)资讯

    /**
     * Same endpoint as getNewsData, but the caller chooses mintype instead of the fixed value.
     */
    void getNewsItemData(int type, int mintype, int page, Callback callback);            //请求新闻(游戏)资讯item的页面数据

    void getQgTitleData(int auto, Callback callback);                                    //获取题材/明星

    void getEmotionData(int page, Callback callback);                                    //获取心情

    void getFirstDialog(Callback callback);                                                //首页对话框/首页漫画

    void getAdvertData(Callback callback);                                                //首页广告

    /////////TemporaryFragment//////////////////////////////////////////////////////////
    void getMainTabTitle(Callback callback);                                            //获取各列表的标题
    void getTemporaryTabTitle(Callback callback);                                        //获得限时免费title
    void getTemporaryTabTitleAndBanner(Callback callback);                              //获得限时免费的标题与banner数据

    void getTemporaryListData(int type, int page, Callback callback);                    //查询type分类的列表
    /////////TemporaryFragment//////////////////////////////////////////////////////////
}
