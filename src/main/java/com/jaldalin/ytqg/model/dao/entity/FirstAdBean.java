/*
 * Holds the home popup advert's image address and page address; either getter returns null when
 * unset.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 首页弹窗广告：图片与点击打开的网页
 */
public class FirstAdBean {

    private String imgurl;
    private String weburl;

    public String getImgurl() {
        return imgurl;
    }

    public String getWeburl() {
        return weburl;
    }
}
