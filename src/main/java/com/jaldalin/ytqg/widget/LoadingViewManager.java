/*
 * Drives a loading overlay inside a given root view through four states: loading, network error,
 * load failure and empty. Each state sets which text views and which retry button are visible and
 * what text they carry. The views are looked up once in the constructor. If the root has no
 * loading layout, every state method logs an error and returns. isLoading and isEmpty record the
 * last state that was set, hide fades the overlay out and then makes it gone, and callers wire up
 * the retry button through setOnButtonClickListener.
 */
package com.jaldalin.ytqg.widget;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.jaldalin.ytqg.R;

public class LoadingViewManager {

    private LinearLayout loading_layout;
    private TextView loading_iv;
    private Button loading_btn;
    private TextView loading_tv;
    private boolean isLoading;
    private Context mContext;
    private View rootView;
    private boolean isEmpty;

    public LoadingViewManager(Context context, View rootView){

        this.rootView = rootView;
        this.mContext = context;
        // Starts true at construction, before loading() has ever been called.
        isLoading = true;
        initView(rootView);
    }

    private void initView(View rootView){

        // The state methods null-check only loading_layout, so the other three views are expected
        // to exist whenever it does.
        loading_layout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        loading_iv = (TextView) rootView.findViewById(R.id.loading_img);
        loading_tv = (TextView) rootView.findViewById(R.id.loading_text);
        loading_btn = (Button) rootView.findViewById(R.id.loading_btn);
    }

    public void loading(){
        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        isLoading = true;
        isEmpty = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.GONE);
        // loading_tv is emptied so earlier error text does not remain. The progress message goes
        // in loading_iv instead.
        loading_tv.setText("");
        loading_iv.setText("正在加载中...");

        loading_iv.setVisibility(View.VISIBLE);

        loading_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Network error state: the retry button is shown, the message goes in loading_tv and
     * loading_iv is hidden. loading_tv keeps the visibility that loading() gave it.
     */
    public void loading_noNet(){
        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        isLoading = false;
        isEmpty = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText("网络错误");

        loading_iv.setVisibility(View.GONE);
    }

    public void loading_failed(){
        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        isLoading = false;
        isEmpty = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText("数据加载失败");

        loading_iv.setVisibility(View.GONE);
    }

    /**
     * Same as loading_failed(), but the caller supplies the message text, which is passed to
     * setText as given.
     */
    public void loading_failed(String msg){
        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        isLoading = false;
        isEmpty = false;
        loading_layout.setVisibility(View.VISIBLE);
        loading_btn.setVisibility(View.VISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText(msg);

        loading_iv.setVisibility(View.GONE);
    }

    /**
     * Delegates to loading_empty(String) with a default message.
     */
    public void loading_empty(){
        loading_empty("没有数据");
    }

    public void loading_empty(String msg){
        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        isLoading = false;
        // isEmpty is set only here; the other states clear it.
        isEmpty = true;
        loading_layout.setVisibility(View.VISIBLE);
        // INVISIBLE hides the button and stops it taking clicks but keeps its space in the layout,
        // unlike GONE. It still gets the retry text.
        loading_btn.setVisibility(View.INVISIBLE);
        loading_btn.setText("重新刷新");
        loading_tv.setText(msg);

        loading_iv.setVisibility(View.GONE);
    }

    public void hide(){

        if(loading_layout == null){
            Logger.e(LoadingViewManager.class.getSimpleName(),"no loading layout");
            return;
        }

        // Already hidden: returning here keeps a repeated hide from starting another fade.
        if(loading_layout.getVisibility() == View.GONE){
            return;
        }

        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // fillAfter leaves the layout at alpha 0 after the animation. Setting GONE,
                // restoring alpha 1 and clearing the animation means the next state call shows it
                // fully opaque.
                loading_layout.setVisibility(View.GONE);
                loading_layout.setAlpha(1.0f);
                loading_layout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The fade-out lasts 500 ms at a constant rate. isLoading is not changed here.
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new LinearInterpolator());
        loading_layout.startAnimation(animation);
    }

    /**
     * Returns the overlay layout, or null when rootView has no loading layout.
     */
    public View getLayoutView(){
        return loading_layout;
    }

    public boolean isLoading(){
        return isLoading;
    }

    public boolean isEmpty(){
        return isEmpty;
    }

    /**
     * Attaches the listener only when the loading layout was found. Otherwise the call does
     * nothing.
     */
    public void setOnButtonClickListener(View.OnClickListener l){
        if(loading_layout != null) {
            loading_btn.setOnClickListener(l);
        }
    }
}
