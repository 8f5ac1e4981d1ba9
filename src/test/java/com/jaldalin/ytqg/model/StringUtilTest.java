package com.jaldalin.ytqg.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** J22: model.StringUtil puts the media host before relative image paths and leaves full URLs. */
public class StringUtilTest {

    @Test
    public void relativeImagePathGetsMediaHostFullUrlsStay() {
        assertEquals("http://media-server.example/sm/media/cover/1.jpg", StringUtil.getRealImageUrl("cover/1.jpg"));
        assertEquals("http://img.example/a/1.jpg", StringUtil.getRealImageUrl("http://img.example/a/1.jpg"));
        assertEquals("https://img.example/a/1.jpg", StringUtil.getRealImageUrl("https://img.example/a/1.jpg"));
    }
}
