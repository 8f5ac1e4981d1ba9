/*
 * Common reply wrapper: an int status code, 0 when unset, and a string content payload.
 */
package com.jaldalin.ytqg.model.dao.entity;

/**
 * 后台统一返回体：code 为 0 表示失败，content 为提示或数据（字符串）
 */
public class ReturnJson {

    private int code;
    private String content;

    public int getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }
}
