// Stand-in for the Tencent X5 (TBS) com.tencent.smtt.sdk.WebViewClient, written for this project; not the X5 SDK.
package com.tencent.smtt.sdk;

/**
 * Callbacks of {@link WebView} page loading; by default the WebView loads the url itself.
 */
public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
