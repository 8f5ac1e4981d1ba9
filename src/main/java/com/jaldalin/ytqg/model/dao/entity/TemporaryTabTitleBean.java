/*
 * Id and name of one limited-time free tab; id is 0 and name null when unset.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 限时免费标签标题
 */
public class TemporaryTabTitleBean {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
