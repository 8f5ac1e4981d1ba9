/*
 * Describes one bottom tab of the home screen with three read-only strings; a field absent from
 * the source stays null.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 首页底部标签：标题、图标标记与网页地址
 */
public class MainTabTitleBean {

    private String title;
    private String icon;
    private String weburl;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getWeburl() {
        return weburl;
    }
}
