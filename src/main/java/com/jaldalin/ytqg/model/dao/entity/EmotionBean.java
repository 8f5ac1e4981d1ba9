/*
 * Read-only holder for one mood list entry; its four string fields have getters but no setters,
 * and any field left unset reads as null.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 心情列表项：昵称、背景图、图标，type 为点击打开的网址
 */
public class EmotionBean {

    private String nickname;
    private String banner;
    private String img;
    private String type;

    public String getNickname() {
        return nickname;
    }

    public String getBanner() {
        return banner;
    }

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}
