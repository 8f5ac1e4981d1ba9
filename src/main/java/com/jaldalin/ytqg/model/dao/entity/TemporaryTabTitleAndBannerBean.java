/*
 * Reply for the limited-time free page: a list of title buttons, each an id and a name, and a list
 * of banners, each an image and a link, all read-only.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.util.List;

/**
 * 限时免费页：标题按钮与 banner 图
 */
public class TemporaryTabTitleAndBannerBean {

    private List<TitleBean> title;
    private List<BannerBean> banner;

    public List<TitleBean> getTitle() {
        return title;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    /**
     * One title button; id reads 0 and name reads null when unset.
     */
    public static class TitleBean {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One banner: the image address and the url it links to.
     */
    public static class BannerBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }
    }
}
