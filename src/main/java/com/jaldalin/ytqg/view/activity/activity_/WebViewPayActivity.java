package com.jaldalin.ytqg.view.activity.activity_;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;
import com.jaldalin.ytqg.view.activity.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

public class WebViewPayActivity extends BaseActivity {

    private String payUrl;
    private LoadingDialog mDialog;
    @BindView(R.id.web_xwebView)
    WebView mWebWebView;
    @BindView(R.id.mFinsh)
    ImageView mFinsh;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_pay;
    }

    @Override
    protected void init() {


            payUrl = getIntent().getStringExtra("url");

                //   支付的Url

                Log.d("9999999999999999" , "跳过来的url=" + payUrl);
                // initWebView runs before the first load so the settings and both clients already
                // apply to it. A missing extra leaves payUrl null, and that null goes to loadUrl
                // unchanged.
                initWebView();
                mWebWebView.loadUrl(payUrl);
 // 返回 关闭
             mFinsh.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      finish();
                 }
            });

    }

    private void initWebView() {



        //窗口设为半透明格式
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        //支持js
        WebSettings settings = mWebWebView.getSettings();
        // 启用javascript
        settings.setJavaScriptEnabled(true);
        // 允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 可以读取文件
        settings.setAllowFileAccess(true);
        // 支持缓存
        settings. setAppCacheEnabled(true);
        // 自适应屏幕
        settings. setUseWideViewPort(true);
        // 自动缩放
        settings.setLoadWithOverviewMode(true);
        // DOM存储
        settings.setDomStorageEnabled(true);
        // 支持缩放，是下面那个的前提。
        settings.setSupportZoom(false);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setBuiltInZoomControls(false);
        // 单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebWebView.setWebViewClient(new WebViewClient() {

            // Holds the URL this client last loaded itself. It stays null until the first http(s)
            // navigation handled here, and it is read as the referrer for the pay host.
            String lastUrl;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!TextUtils.isEmpty(url)) {
                    if ((url.contains("http://") || url.contains("https://"))) {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        //h5支付需要添加referer字段
                        if (!TextUtils.isEmpty(lastUrl) && url.startsWith("https://wx.tenpay.com/")) {
                            // On API 19 and below, the pay page is reached through a small HTML
                            // page whose script sets location. That page is loaded with lastUrl as
                            // its base URL, so the navigation starts from lastUrl. Newer versions
                            // send an explicit Referer header instead.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                                // 上一页已是支付页时不再重复跳转
                                if (!TextUtils.isEmpty(lastUrl) && lastUrl.startsWith("https://wx.tenpay.com/")) {
                                    // Returns false without updating lastUrl, which leaves this
                                    // navigation to the WebView.
                                    return false;
                                }
                                String data = "<script>window.location.href=\"" + url + "\";</script>";
                                mWebWebView.loadDataWithBaseURL(lastUrl, data, "text/html", "utf-8", null);
                            } else {
                                extraHeaders.put("Referer", lastUrl);
                                mWebWebView.loadUrl(url, extraHeaders);
                            }
                        } else {
                            mWebWebView.loadUrl(url);
                        }
                        // This runs for every http(s) URL loaded here, pay host or not. For
                        // example, after a shop page is loaded here, a later pay-host URL on API
                        // 26 goes out with Referer set to that shop page.
                        lastUrl = url;
                        return true;
                    } else if (url.contains("weixin://")) {//微信支付
                        //本地支付
                        if (AppUtil.isAppInstalled(WebViewPayActivity.this, "com.tencent.mm"))//手机安装了微信客户端
                        {
                            Uri uri = Uri.parse(url);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } else {//手机没有安装微信客户端
                            Toast.makeText(WebViewPayActivity.this, "您的手机中没有安装微信客户端", Toast.LENGTH_SHORT).show();
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        mWebWebView. setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress 为加载进度 0-100
                if (newProgress >= 100) {
                    mProgressBar.setVisibility(View.GONE);
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(newProgress);
                }
            }



            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The title view is looked up in the activity's layout on each title change. A
                // null or empty title falls back to the app name.
                TextView textView= (TextView) findViewById(R.id.title);
                if (!TextUtils.isEmpty(title)) {
                    textView.setText(title);
                } else {
                    textView.setText(getString(R.string.app_name));
                }
            }


        });


        settings.setJavaScriptEnabled(true);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back with page history steps back inside the WebView and consumes the key. Back without
        // history calls onBackPressed and still passes the key to super, and other keys go
        // straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebWebView.canGoBack()) {
            mWebWebView.goBack();
            b = true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
            }
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clearCache(true) also removes disk cache files, and destroy is the last call made on the
        // view.
        mWebWebView.clearCache(true);
        mWebWebView.destroyDrawingCache();
        mWebWebView.destroy();
    }
}
