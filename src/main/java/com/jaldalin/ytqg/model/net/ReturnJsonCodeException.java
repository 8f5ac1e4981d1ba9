/*
 * Unchecked error carrying a reply's content or a parse-failure message.
 */
package com.jaldalin.ytqg.model.net;

/**
 * 后台返回时失败处理
 * 针对返回内容包含code项的
 */

public class ReturnJsonCodeException extends RuntimeException {

    public ReturnJsonCodeException(String detailMessage) {
        super(detailMessage);
    }
}
