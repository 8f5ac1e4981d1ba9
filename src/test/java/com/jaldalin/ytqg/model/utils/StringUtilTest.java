package com.jaldalin.ytqg.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J22: model.utils.StringUtil puts the news or media host before relative paths and leaves full URLs. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

    @Test
    public void relativePathsGetTheirHostFullUrlsStay() {
        assertEquals("http://news-app.example/news/show?id=1", StringUtil.getRealUrl("show?id=1"));
        assertEquals("https://web.example/a.html", StringUtil.getRealUrl("https://web.example/a.html"));
        // "cover/1.jpg" is appended after the media host's sm/media/ directory, as "show?id=1" is
        // appended after news/ above.
        assertEquals("http://media-host.example/sm/media/cover/1.jpg", StringUtil.getRealImageUrl("cover/1.jpg"));
        assertEquals("http://img.example/a/1.jpg", StringUtil.getRealImageUrl("http://img.example/a/1.jpg"));
        assertEquals("https://img.example/a/1.jpg", StringUtil.getRealImageUrl("https://img.example/a/1.jpg"));
    }

    @Test
    public void emptyOrMissingUrlPassesThrough() {
        assertNull(StringUtil.getRealUrl(null));
        assertEquals("", StringUtil.getRealUrl(""));
    }
}
