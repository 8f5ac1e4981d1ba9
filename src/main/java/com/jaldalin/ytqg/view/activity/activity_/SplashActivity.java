package com.jaldalin.ytqg.view.activity.activity_;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.dao.service.DbCore;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 首屏
 */
public class SplashActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.splash_iv)
    ImageView mSplashIv;
    private static final int MSG_SHOW = 0X01;
    private static final int MSG_BACK = 0X14;
    private static final int RC_PHONE_AND_STORAGE = 100;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }


    @Override
    public int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected void init() {

        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            handler.sendEmptyMessageDelayed(MSG_SHOW, 2000);
        } else {
            EasyPermissions.requestPermissions(this, "允许本机申请相关权限，以便您更好使用相应功能。",
                    RC_PHONE_AND_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        DbCore.init(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("TAG", "onDestroy");
        handler.removeCallbacksAndMessages(null);
    }

    private void loadTitle() {

        Type type = new TypeToken<List<QgTitleBean>>() {}.getType();

        GetModel.getInstance().getQgTitleData(71, new OkHttpUICallBack<List<QgTitleBean>>(this, type) {
            @Override
            protected void _onResponse(Call call, List<QgTitleBean> response) throws IOException {
                MyApplication.add(response);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call call, final IOException e) {
                super.onFailure(call, e);
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }

        }.unShowDefaultMessage());
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW:
                    String sp_umeng = SPUtils.getString("channel", "um_channel");
                    String umeng_channel;
                    if (TextUtils.isEmpty(sp_umeng) || sp_umeng.equals("") || sp_umeng == null) {//如果内存为空将manifest的读取存入内存
                        //读取AndroidManifest里面的通道
                        umeng_channel = AppUtil.getAppMetaData(MyApplication.getContext(), "UMENG_CHANNEL");
                        SPUtils.putString("channel", "um_channel", umeng_channel);
                    }
                    loadTitle();
                    break;
                case MSG_BACK:
                    finish();
                    break;
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        handler.sendEmptyMessageDelayed(MSG_SHOW, 1000);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "请到设置里开启相应权限再使用~", Toast.LENGTH_SHORT).show();
        handler.sendEmptyMessageDelayed(MSG_BACK, 2500);
    }
}
