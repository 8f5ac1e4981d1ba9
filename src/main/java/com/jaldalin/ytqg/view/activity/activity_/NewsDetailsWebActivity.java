/*
 * init turns on JavaScript and DOM storage, keeps link taps inside the same WebView, and mirrors
 * load progress onto the progress bar. Then it starts the load. The back icon finishes the
 * activity, and onDestroy releases the WebView.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;

/**
 * 新闻详情: 在 WebView 中打开 intent 的 "url", 标题栏显示网页标题
 */
public class NewsDetailsWebActivity extends BaseActivity {

    @BindView(R.id.news_webView)
    WebView mNewsWebView;
    @BindView(R.id.new_progressBar)
    ProgressBar mNewProgressBar;
    @BindView(R.id.activity_back)
    ImageView mActivityBack;
    @BindView(R.id.activity_title)
    TextView mActivityTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_details_web;
    }

    @Override
    protected void init() {
        // Pages that rely on scripts or localStorage need these two settings to work.
        mNewsWebView.getSettings().setJavaScriptEnabled(true);
        mNewsWebView.getSettings().setDomStorageEnabled(true);
        mNewsWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                // Returning true tells WebView the link was handled, so it loads here rather than
                // in an outside browser.
                return true;
            }
        });
        mNewsWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar hides; any lower value, e.g. 40, shows the bar at 40.
                if (newProgress >= 100) {
                    mNewProgressBar.setVisibility(View.GONE);
                } else {
                    mNewProgressBar.setVisibility(View.VISIBLE);
                    mNewProgressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title text follows each title the page reports, replacing the previous one.
                mActivityTitle.setText(title);
            }
        });
        // The load starts only after both clients are set, so the first progress and title events
        // are caught.
        mNewsWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * 返回
     */
    @OnClick(R.id.activity_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // destroy frees the WebView's native resources, so the view must not be used afterwards.
        mNewsWebView.destroy();
    }
}
