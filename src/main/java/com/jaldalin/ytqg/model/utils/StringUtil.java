package com.jaldalin.ytqg.model.utils;

import android.text.TextUtils;

public class StringUtil {

    /**
     * Null or empty values pass through unchanged. Anything without "http" gets the news host
     * prefix.
     */
    public static String getRealUrl(String s){
        if (!TextUtils.isEmpty(s)){
            if (!s.contains("http")){
                return "http://news-app.example/news/"+s;
            }
        }
        return s;
    }

    /**
     * url must not be null. Values without "http" are treated as media paths.
     */
    public static String getRealImageUrl(String url) {
        if (!url.contains("http")) {
            return "http://media-host.example/sm/media/" + url;
        }
        return url;
    }
}
