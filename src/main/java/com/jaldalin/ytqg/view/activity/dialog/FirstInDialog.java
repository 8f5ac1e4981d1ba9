/*
 * Shows a full-screen image loaded from a URL, with a close icon on top. The caller sets the URL
 * and the open listener before the first show(), because onCreate reads imgUrl once, inside
 * initView. A tap on the close icon dismisses the dialog. A tap on the image only calls the
 * listener and does not dismiss, so the listener decides what happens next.
 */
package com.jaldalin.ytqg.view.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jaldalin.ytqg.R;

public class FirstInDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView mClose;
    private ImageView mBg;
    /**
     * Stays null until setOpenOnclickListener is called; until then a tap on the image does
     * nothing.
     */
    private onOpenOnclickListener openOnclickListener;

    private String imgUrl;

    /**
     * Applies the SelectDialog theme when no theme is given.
     */
    public FirstInDialog(Context context) {
        this(context, R.style.SelectDialog);
    }

    public FirstInDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext =context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_first_in);
        // Back presses and touches outside cannot close the dialog, so the close icon is the only
        // way out.
        setCancelable(false);
        initView();
        // The window fills the screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.scaledialogStyle);
        initEvent();
    }

    private void initEvent() {
        mClose.setOnClickListener(this);
        mBg.setOnClickListener(this);
    }

    private void initView() {
        mClose = (ImageView) this.findViewById(R.id.mCloseIv);
        mBg = (ImageView) this.findViewById(R.id.mBgIv);
        // With a null or empty URL no image request is made, and the background keeps what the
        // layout gives it.
        if(!TextUtils.isEmpty(imgUrl))
            Glide.with(mContext).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into(mBg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mCloseIv:
                dismiss();
                break;
            case R.id.mBgIv:
                if (openOnclickListener != null) {
                    openOnclickListener.OpenClick();
                }

                break;
        }
    }

    /**
     * Takes effect only if called before the dialog is first shown, since the image is loaded only
     * in onCreate.
     */
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOpenOnclickListener(onOpenOnclickListener listener) {
        this.openOnclickListener = listener;
    }

    public interface onOpenOnclickListener {
        void OpenClick();
    }
}
