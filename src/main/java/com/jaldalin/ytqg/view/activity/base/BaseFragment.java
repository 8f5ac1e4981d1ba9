/*
 * Shared base for the app's fragments. onCreateView inflates getLayoutID's layout once and keeps
 * it, then on each call sets up the optional loading overlay, binds views with ButterKnife and
 * calls init. The overlay helpers follow BaseActivity's, but the loading, empty and hide calls act
 * only while the overlay is already visible. Glide requests pause and resume with the fragment,
 * and onDestroy clears input-method references tied to the hosting activity.
 */
package com.jaldalin.ytqg.view.activity.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.model.utils.PermissionUtil;
import com.jaldalin.ytqg.widget.LoadingViewManager;
import com.trello.rxlifecycle.components.support.RxFragment;

import java.lang.reflect.Field;

/**
 * desc   : 基类
 */

public abstract class BaseFragment extends RxFragment {

    /**
     * Null when the layout has no loading_layout; each helper checks it before use.
     */
    private LoadingViewManager loadingViewManager;
    private View rootView;
    private boolean isFirstIn = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a view recreated for the same fragment instance reuses
        // the same tree. initLoadingView, bind and init still run again on every call.
        if (rootView == null){
            rootView=inflater.inflate(getLayoutID(),container,false);
        }

        initLoadingView();
        ButterKnife.bind(this,rootView);
        init(rootView);
        return rootView;
    }

    public View getRootView(){
        return rootView;
    }
    /**
     * 获取当前的 布局样式
     * @return R.layout.xxx
     */
    public abstract int getLayoutID();

    /**
     * 初始化视图
     * 如 findViewById() 或 初始化控件
     */
    protected abstract void init(View rootView);

    //----融入通知栏
    public void setStatusBarPadding(View view){
        // Sets the top padding to the status-bar height on API 19 and above, dropping other
        // padding. Unlike the activity version, view must not be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setPadding(0, AppUtil.getStatuBarHeight(), 0, 0);
        }
    }

    /**
     * 设置加载页面
     * @param view
     * @param onClickListener
     */
    public void setLoadingView(LinearLayout view,View.OnClickListener onClickListener){
        // Follows the same rules as BaseActivity.setLoadingView: it replaces any earlier manager
        // and falls back to null when no layout view is found.
        loadingViewManager = new LoadingViewManager(getContext(),view);
        if(loadingViewManager.getLayoutView() == null) {
            loadingViewManager = null;
            Logger.d("LoadingLayout: loadLayout is null. ");
        }else{
            Logger.d("LoadingLayout: loadLayoutManager is Builed. ");
            loadingViewManager.setOnButtonClickListener(onClickListener);
        }
    }
    protected void initLoadingView(){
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

    public void showLoadingViewLoading(){
        // Unlike BaseActivity, this switches state only while the overlay is visible. Call
        // showLoadingView first to bring a hidden overlay back.
        if(loadingViewManager != null && isLoadingViewShow()){
            loadingViewManager.loading();
        }
    }
    public void showLoadingViewEmpty(){
        if(loadingViewManager != null && isLoadingViewShow()){
            loadingViewManager.loading_empty();
        }
    }
    public void hideLoadingView(){
        if (loadingViewManager != null && isLoadingViewShow()){
            // Hides by setting GONE on the layout view directly rather than through the manager.
            loadingViewManager.getLayoutView().setVisibility(View.GONE);
        }
    }

    public void showLoadingView(){
        if (loadingViewManager != null ){
            // Makes the overlay visible without changing which state it shows.
            loadingViewManager.getLayoutView().setVisibility(View.VISIBLE);
        }
    }
    public void showLoadingViewFailed(final String msg){
        if(loadingViewManager != null){
            loadingViewManager.loading_failed(msg);
        }
    }
    public boolean isLoadingViewShow(){
        return loadingViewManager != null && loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE;
    }
    public boolean isLoadingViewLoading(){
        return loadingViewManager != null ? loadingViewManager.isLoading() : false;
    }

    public boolean isLoadingViewShowEmpty(){
        return loadingViewManager != null ? loadingViewManager.isEmpty() : false;
    }
    @Override
    public void onDestroy() {
        // fixInputMethodManagerLeak receives the hosting activity and returns at once if that is
        // null.
        super.onDestroy();
        //修复内存泄漏
        fixInputMethodManagerLeak(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Glide requests tied to this fragment resume here and pause in onPause, so image loads
        // stop while the fragment is paused.
        Glide.with(this).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        Glide.with(this).pauseRequests();
    }

    public void showFailed(String msg) {
        if (loadingViewManager != null) {
            if (loadingViewManager.getLayoutView().getVisibility() == View.VISIBLE) {
                // Same rule as in the activity: acting only while visible, "没有数据" gives the empty
                // state and anything else gives the failed state.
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
        // Permissions are requested through the hosting activity rather than the fragment.
        PermissionUtil.checkAndRequestPermissions(getActivity(), allow, unAllow, permission);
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
        // Same reflective clearing as in BaseActivity: matching Views are nulled, missing fields
        // are skipped, and a View owned by another context stops the scan.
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


}
