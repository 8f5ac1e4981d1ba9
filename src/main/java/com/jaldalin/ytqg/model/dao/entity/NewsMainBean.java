/*
 * Plain data holder for a news payload. It has a list of items and a list of banners, each built
 * from a nested static class with getters and setters and no logic, so every value comes back
 * exactly as it was set.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.util.List;

public class NewsMainBean {

    /**
     * Both lists stay null until their setters run, so callers must check for null before
     * iterating.
     */
    private List<ListBean> list;
    private List<BannerBean> banner;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    /**
     * Banner entry with an int id and three String fields, stored and returned without any change
     * or check.
     */
    public static class BannerBean {

        /**
         * Because id is a primitive int, an id that was never set reads as 0, not null.
         */
        private int id;
        private String imguel;
        private String cont;
        private String weburl;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImguel() {
            return imguel;
        }

        public void setImguel(String imguel) {
            this.imguel = imguel;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }
    }

    /**
     * News item: a flat record of ints, Strings, one long and three untyped Object fields, with no
     * link between its fields.
     */
    public static class ListBean {

        private int id;
        private String title;
        private String type;
        private String mintype;
        /**
         * critetime is a long and timestr is a String, and neither is computed from the other
         * here. Setting one leaves the other as it was.
         */
        private long critetime;
        private String imgOne;
        /**
         * imgTwo, imgThree and mintypeid are typed Object while their neighbours are String or
         * int. A caller must test the runtime type before casting, and each is null until set.
         */
        private Object imgTwo;
        private Object imgThree;
        private String auto;
        private int typeid;
        private Object mintypeid;
        private String cont;
        private String timestr;
        private String weburl;
        private String contstr;

        public String getContstr() {
            return contstr;
        }

        public void setContstr(String contstr) {
            this.contstr = contstr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMintype() {
            return mintype;
        }

        public void setMintype(String mintype) {
            this.mintype = mintype;
        }

        public long getCritetime() {
            return critetime;
        }

        public void setCritetime(long critetime) {
            this.critetime = critetime;
        }

        public String getImgOne() {
            return imgOne;
        }

        public void setImgOne(String imgOne) {
            this.imgOne = imgOne;
        }

        public Object getImgTwo() {
            return imgTwo;
        }

        public void setImgTwo(Object imgTwo) {
            this.imgTwo = imgTwo;
        }

        public Object getImgThree() {
            return imgThree;
        }

        public void setImgThree(Object imgThree) {
            this.imgThree = imgThree;
        }

        public String getAuto() {
            return auto;
        }

        public void setAuto(String auto) {
            this.auto = auto;
        }

        public int getTypeid() {
            return typeid;
        }

        public void setTypeid(int typeid) {
            this.typeid = typeid;
        }

        public Object getMintypeid() {
            return mintypeid;
        }

        public void setMintypeid(Object mintypeid) {
            this.mintypeid = mintypeid;
        }

        public String getCont() {
            return cont;
        }

        public void setCont(String cont) {
            this.cont = cont;
        }

        public String getTimestr() {
            return timestr;
        }

        public void setTimestr(String timestr) {
            this.timestr = timestr;
        }

        public String getWeburl() {
            return weburl;
        }

        public void setWeburl(String weburl) {
            this.weburl = weburl;
        }
    }
}
