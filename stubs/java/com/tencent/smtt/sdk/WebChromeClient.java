// Stand-in for the Tencent X5 (TBS) com.tencent.smtt.sdk.WebChromeClient, written for this project; not the X5 SDK.
package com.tencent.smtt.sdk;

/**
 * Progress and title callbacks of {@link WebView}; empty by default.
 */
public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
