package com.jaldalin.ytqg.model.dao.entity;

/**
 * 新闻图片项（只作列表元素类型）
 */
public class NewsBean {
}
