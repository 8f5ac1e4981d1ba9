package com.jaldalin.ytqg.model.dao.entity;

/**
 * HappyListBean 的 bannerlist 元素（只作列表元素类型）
 */
public class SmmaintipBean {
}
