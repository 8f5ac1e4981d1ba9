/*
 * Reading-history row with a Long key and an Integer cartoon id. Both are boxed, so either may be
 * null, and the setters let callers change them after construction.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 阅读历史（greenDAO 实体，主键 id）
 */
public class SmCartoon {

    private Long id;
    private Integer cartoonid;

    public SmCartoon(Long id, Integer cartoonid) {
        this.id = id;
        this.cartoonid = cartoonid;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getCartoonid() {
        return cartoonid;
    }

    public void setCartoonid(Integer cartoonid) {
        this.cartoonid = cartoonid;
    }
}
