/*
 * Carries two lists and nothing else: getTipBean and setTipBean use the field bannerlist,
 * getTestBean and setTestBean use smPayTests, and both lists start null.
 */
package com.jaldalin.ytqg.model.dao.entity;

import java.util.List;

public class HappyListBean {

    List<SmmaintipBean> bannerlist;
    List<SmPayTestBean> smPayTests;

    public List<SmmaintipBean> getTipBean() {
        return bannerlist;
    }

    public void setTipBean(List<SmmaintipBean> tipBean) {
        this.bannerlist = tipBean;
    }

    public List<SmPayTestBean> getTestBean() {
        return smPayTests;
    }

    public void setTestBean(List<SmPayTestBean> testBean) {
        this.smPayTests = testBean;
    }

}
