/*
 * Shared base for the app's activities. onCreate fixes portrait orientation, styles the status
 * bar, registers with ActivitiesManager, inflates the subclass layout, sets up an optional loading
 * overlay, binds views and finally calls init. Subclasses steer the status bar through overridable
 * getters and drive the overlay through show and hide helpers, which do nothing when the layout
 * has no loading_layout. lightOff and lightOn fade the window by posting alpha steps from a timer
 * thread to lightHandler. onDestroy unregisters the activity and clears input-method references,
 * and onResume and onPause report page timing to MobclickAgent.
 */
package com.jaldalin.ytqg.view.activity.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.orhanobut.logger.Logger;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.ActivitiesManager;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.model.utils.PermissionUtil;
import com.jaldalin.ytqg.model.utils.StatusBarUtil;
import com.jaldalin.ytqg.widget.LoadingViewManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

/**
 * desc   : 基类
 */

public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * Set to this activity in onCreate, before init runs.
     */
    public Context mContext;
    /**
     * This is null when the layout has no loading_layout, or when setLoadingView got a manager
     * without a layout view. Each show, hide and query helper checks it first.
     */
    private LoadingViewManager loadingViewManager;
    private boolean statuBarLightMode;

    private View rootView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        // The window is styled before any content is set.
        initWindow();

        // 管理 Activity
        ActivitiesManager.getInstance().pushActivity(this);

        // The layout is inflated with no parent so initLoadingView can search it before it becomes
        // the content view. ButterKnife.bind needs setContentView to have run, and init comes last
        // so subclasses see bound fields.
        rootView = LayoutInflater.from(this).inflate(getLayoutId(),null,false);

        initLoadingView();
        setContentView(rootView);
        //绑定控件
        ButterKnife.bind(this);
        init();
    }

    public View getContentView(){
        return rootView;
    }
    /**
     * 半透明导航栏
     *
     * @return
     */
    public boolean getStatuBarTranslucent() {
        return false;
    }

    /**
     * 状态栏字体图标颜色是否为dark,默认为灰色
     *
     * @return
     */
    public boolean getStatuBarLightMode() {
        return true;
    }


    protected void initWindow(){
        // Subclasses change the status bar by overriding getStatuBarTranslucent, getStatusBarColor
        // and getStatuBarLightMode. With the defaults the bar is not translucent, uses
        // colorPrimary and is in light mode.
        StatusBarUtil.transparencyBar(this, getStatuBarTranslucent(), getStatusBarColor());//设置状态栏透明
        if (getStatuBarLightMode())
            StatusBarUtil.StatusBarLightMode(this);
        else
            StatusBarUtil.StatusBarDarkMode(this);


    }
    /**
     * 状态栏颜色
     */
    public int getStatusBarColor(){
        return R.color.colorPrimary;
    }
    //----融入通知栏
    public void setStatusBarPadding(View view){
        // Sets the top padding to the status-bar height and replaces any existing padding. It does
        // nothing for a null view or below API 19.
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setPadding(0, AppUtil.getStatuBarHeight(), 0, 0);
        }
    }

    /**
     * 设置窗口透明度，用于渐变变暗/变亮
     */
    Handler  lightHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created while the activity is constructed, so messages run on that
            // thread's looper. msg.obj is the boxed Float posted by lightOff or lightOn, so their
            // timer threads change the window only through here.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = (float) msg.obj;
            getWindow().setAttributes(lp);
        }
    };

    public void lightOff(){
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Timer timer = new Timer("light");
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // Every 15 ms, starting at once, a tick posts alpha minus 0.1 while the current
                // alpha is at least 0.5. For example, from 1.0 the first tick posts 0.9. Once
                // alpha is below 0.5 the timer cancels itself.
                if(lp.alpha>=0.5){
                    float alpha=lp.alpha-0.1f;
                    Message message=Message.obtain();
                    message.obj=alpha;
                    lightHandler.sendMessage(message);
                }else{
                    timer.cancel();
                }
            }
        }, 0, 15);
    }
    public void lightOn(){
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        final Timer timer = new Timer("light");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                // Mirrors lightOff, stepping alpha up by 0.1 every 15 ms until it reaches 1, then
                // cancelling. For example, from 0.5 the first tick posts 0.6. Each call starts its
                // own Timer thread.
                if(lp.alpha<1){
                    float alpha=lp.alpha+0.1f;
                    Message message=Message.obtain();
                    message.obj=alpha;
                    lightHandler.sendMessage(message);
                }else{
                    timer.cancel();
                }
            }
        }, 0, 15);
    }

    /**
     * 获取当前的 布局样式
     * @return R.layout.xxx
     */
    public abstract int getLayoutId();

    /**
     * 初始化视图
     * 如 findViewById() 或 初始化控件
     */
    protected abstract void init();

    @Override
    protected void onDestroy() {
        // Unregisters from ActivitiesManager, the counterpart of the push in onCreate, then clears
        // input-method references that still point at this activity.
        super.onDestroy();
        // 管理 Activity
        ActivitiesManager.getInstance().popActivity(this);

        //修复内存泄漏
        fixInputMethodManagerLeak(this);
    }

    /**
     * 设置加载页面
     * @param view
     * @param onClickListener
     */
    public void setLoadingView(LinearLayout view,View.OnClickListener onClickListener){
        // Replaces any earlier manager. If the given layout yields no layout view, the field goes
        // back to null and the helpers become no-ops; otherwise the listener, which may be null,
        // is attached.
        loadingViewManager = new LoadingViewManager(BaseActivity.this,view);
        if(loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        }else{
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
            loadingViewManager.setOnButtonClickListener(onClickListener);
        }
    }
    protected void initLoadingView(){
        // Called from onCreate before setContentView, so it searches rootView directly.
        LinearLayout loadLayout = rootView.findViewById(R.id.loading_layout);
        if(loadLayout != null){
            setLoadingView(loadLayout,null);
        }
    }

    /**
     * 设置LoadingView的按钮点击事件
     * @param onClickListener
     */
    public void setOnLoadingViewButtonClickListener(View.OnClickListener onClickListener){
        if(loadingViewManager != null){
            loadingViewManager.setOnButtonClickListener(onClickListener);
        }
    }

    /**
     * 设置加载页面,不进行布局监听
     * @param view
     */
    public void setLoadingView(LinearLayout view){
        // Same as the two-argument form but attaches no click listener.
        loadingViewManager = new LoadingViewManager(BaseActivity.this,view);
        if(loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        }else{
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
        }
    }

    public void showLoadingViewLoading(){
        if(loadingViewManager != null){
            loadingViewManager.loading();
        }
    }

    public boolean isLoadingViewShow(){
        // True only while the overlay view is VISIBLE; GONE and INVISIBLE both count as hidden.
        return loadingViewManager != null && loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE;
    }

    public boolean isLoadingViewLoading(){
        return loadingViewManager != null ? loadingViewManager.isLoading() : false;
    }

    public boolean isLoadingViewShowEmpty(){
        return loadingViewManager != null ? loadingViewManager.isEmpty() : false;
    }

    public void showLoadingViewEmpty(){
        if(loadingViewManager != null){
            loadingViewManager.loading_empty();
        }
    }
    public void showLoadingViewEmpty(String msg){
        if(loadingViewManager != null){
            loadingViewManager.loading_empty(msg);
        }
    }
    public void showLoadingViewFailed(){
        if(loadingViewManager != null){
            loadingViewManager.loading_failed();
        }
    }
    public void showLoadingViewFailed(final String msg){
        if(loadingViewManager != null){
            loadingViewManager.loading_failed(msg);
        }
    }

    public void hideLoadingView(){
        if (loadingViewManager != null){
            loadingViewManager.hide();
        }
    }
    public void showFailed(String msg) {
        if (loadingViewManager != null) {
            // Acts only while the overlay is visible. The exact message "没有数据" switches it to the
            // empty state, and any other text, null included, switches it to the failed state with
            // that text.
            if (loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE) {
                if ("没有数据".equals(msg)){
                    showLoadingViewEmpty();
                }else {
                    showLoadingViewFailed(msg);
                }

            }
        }
    }
    public void showNoNetWork() {
        if (loadingViewManager != null) {
            loadingViewManager.loading_noNet();
        }
    }
    /**
     * 权限
     * @param allow
     * @param unAllow
     * @param permission
     */
    protected void requestPermission(Runnable allow, Runnable unAllow, String... permission){
        PermissionUtil.checkAndRequestPermissions(this, allow, unAllow, permission);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            // Only the first result is checked and toasted. All results are still forwarded to
            // PermissionUtil.
            Toast.makeText(this, permissions[0] + "权限申请失败", Toast.LENGTH_SHORT).show();
        }
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtil.onActivityResult(this, requestCode, resultCode, data);
    }

    /**
     * 修复 InputMethodManager 内存泄漏
     */
    public void fixInputMethodManagerLeak(Context destContext){
        if(destContext == null){
            return ;
        }
        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm == null){
            return ;
        }
        // Reads the three named InputMethodManager fields by reflection. A field holding a View
        // from destContext is set to null, and a missing field throws, is caught and the loop
        // moves on. A View from any other context ends the method at once, leaving later fields
        // unchecked.
        String [] arr = new String[]{"mCurRootView","mServedView","mNextServedView"};
        Field f = null ;
        Object obj_get = null;
        for(int i = 0;i < arr.length;i ++){
            String param = arr[i];
            try{
                f = imm.getClass().getDeclaredField(param);
                if(!f.isAccessible()){
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                if(obj_get != null && obj_get instanceof View){
                    View v_get = (View) obj_get ;
                    if(v_get.getContext() == destContext){
                        f.set(imm,null);
                    }else{
                        return ;
                    }
                }
            }catch(Throwable t){
                //这里不知道会有什么异常，为了稳定性起见，捕获所有的异常
                t.printStackTrace();
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The page name is the runtime subclass's simple name, so each activity is reported
        // separately, and onPause ends the same name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
