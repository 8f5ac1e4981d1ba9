/*
 * Dialog whose whole content is one ProgressBar built in code, so it needs no layout resource.
 */
package com.jaldalin.ytqg.view.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 加载中对话框: 只显示一个进度圈
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
