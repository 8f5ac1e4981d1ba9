package com.jaldalin.ytqg.view.activity.activity_;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.UserManager;
import com.jaldalin.ytqg.model.dao.entity.ReturnJson;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;

import java.io.IOException;

import okhttp3.Call;

/**
 * 内嵌web
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String contenturl;
    private String title;
    private ProgressBar progressBar;
    private ImageButton backBtn;
    private UserSystem userSystem;

    @Override
    public int getLayoutId() {
        return R.layout.layout_web;
    }


    @Override
    protected void init() {
        userSystem = UserManager.getInstance().getUserSystem();
        //获取参数
        contenturl = getIntent().getStringExtra("url");
        if (contenturl.equals("vip") && userSystem != null) {
            new AlertDialog.Builder(this).setTitle("确认信息").setMessage("是否确认开通会员？").setPositiveButton("开通", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    GetModel.getInstance().toVip(userSystem.getUserId(), 1, new OkHttpUICallBack<ReturnJson>(WebViewActivity.this, ReturnJson.class) {
                        @Override
                        protected void _onResponse(Call call, ReturnJson response) throws IOException {
                            userSystem.setComicVip(1);
                            UserManager.getInstance().saveUserSystem(userSystem);
                            Toast.makeText(WebViewActivity.this, response.getContent(), Toast.LENGTH_SHORT).show();
                        }
                    }.unShowDefaultMessage());
                }
            }).setCancelable(true).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();

        }
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.tv_topbar_title)).setText(getString(R.string.app_name));
        } else {
            ((TextView) findViewById(R.id.tv_topbar_title)).setText(title);
        }


        progressBar = ((ProgressBar) findViewById(R.id.progress_bar));
        backBtn = (ImageButton) findViewById(R.id.toolbar_back);
        //后退
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });


        webView = (WebView) findViewById(R.id.webView);
        //加载路径
        webView.loadUrl(contenturl);
        initWebView();
    }

    /**
     * 初始化WebView
     */
    private void initWebView() {

        WebSettings mWebSetting = webView.getSettings();
        //允许js自动打开窗口
        mWebSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSetting.setAllowFileAccess(false);
        mWebSetting.setAppCacheEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        mWebSetting.setLoadWithOverviewMode(true);

        // 开启 localStorage
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setSupportZoom(false);//不支持缩放
        mWebSetting.setBuiltInZoomControls(false);//不显示缩放控件


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });

        mWebSetting.setJavaScriptEnabled(true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearCache(true);
        webView.destroyDrawingCache();
        webView.destroy();

    }

}
