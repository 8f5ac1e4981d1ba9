/*
 * Holds the discovery-page advert lists as three lists of entries. Each entry has an image, a
 * title and a url. There are only getters, so nothing in this class changes the lists, and a list
 * that was never filled reads as null.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.util.List;

/**
 * 发现页广告：list5、list7 为格子，list6 为中间两张图
 */
public class AdvertBean {

    private List<List5Bean> list5;
    private List<List6Bean> list6;
    private List<List7Bean> list7;

    public List<List5Bean> getList5() {
        return list5;
    }

    public List<List6Bean> getList6() {
        return list6;
    }

    public List<List7Bean> getList7() {
        return list7;
    }

    public static class List5Bean {

        private String img;
        private String title;
        private String url;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * List6Bean and List7Bean add nothing to List5Bean; they only give each list its own element
     * type.
     */
    public static class List6Bean extends List5Bean {
    }

    public static class List7Bean extends List5Bean {
    }
}
