/*
 * Resolves image paths: any url without "http" in it gets the media base prefixed.
 */
package com.jaldalin.ytqg.model;

import com.jaldalin.ytqg.app.Configuration;

/**
 * string 处理
 */

public class StringUtil {

    public static String getRealImageUrl(String url) {
        if (!url.contains("http")) {
            return Configuration.GET_URL_BASE_MEDIA + url;
        }
        return url;
    }
}
