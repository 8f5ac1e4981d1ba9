package com.jaldalin.ytqg.model.dao.entity;

/**
 * HappyListBean 的 smPayTests 元素（只作列表元素类型）
 */
public class SmPayTestBean {
}
