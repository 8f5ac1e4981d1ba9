/*
 * Starts NewsDetailsWebActivity with a "url" extra. It checks that the WebView loads that URL,
 * that the WebChromeClient installed on it drives the progress bar and copies the page title into
 * the title view, and that the back view finishes the activity.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J11: NewsDetailsWebActivity started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsWebActivityTest {

    @Test
    public void loadsUrlShowsProgressAndPageTitleAndBackFinishes() {
        String url = "http://web.example/news/show?id=8911";
        NewsDetailsWebActivity news = Robolectric.buildActivity(NewsDetailsWebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        WebView page = news.findViewById(R.id.news_webView);
        // The URL is loaded exactly as passed, with no host or channel added.
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        WebChromeClient chrome = shadowOf(page).getWebChromeClient();
        ProgressBar bar = news.findViewById(R.id.new_progressBar);
        // Below 100 the bar is visible and shows the value; at 100 it is set to GONE.
        chrome.onProgressChanged(page, 30);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(30, bar.getProgress());
        chrome.onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());
        // The title the page reports replaces the title text.
        chrome.onReceivedTitle(page, "三图热文1");
        assertEquals("三图热文1", ((TextView) news.findViewById(R.id.activity_title)).getText().toString());

        news.findViewById(R.id.activity_back).performClick();
        assertTrue(news.isFinishing());
        AppRun.later(10); // Butter Knife's click debounce is lifted by a message on the main looper

    }
}
