/*
 * Checks runtime permissions, sorts them into granted and ungranted lists, and then runs the
 * caller's allow or deny Runnable or shows a dialog asking for the missing ones. All state is
 * static, so only one request is tracked at a time, and a new call replaces the stored Runnables
 * and permission array. The Activity must forward onRequestPermissionsResult and onActivityResult
 * here. The first handles the system prompt (request code 1) and offers a settings dialog for
 * anything still refused. The second rechecks the saved permissions after the user returns from
 * settings (request code 2), without showing further dialogs.
 */
package com.jaldalin.ytqg.model.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.jaldalin.ytqg.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态权限申请的工具类，自带默认的申请界面。
 * 此类的大概流程是通过传入的permision 分拣出哪些要进行新的权限处理，哪些是之前已授权的，并将其进行回调给出处理，或者弹出系统/用户自定义处理界面。
 */

public class PermissionUtil {
    /**
     * Request code for the app-details settings screen; onActivityResult reacts only to this
     * value.
     */
    private static final int REQUEST_PERMISSION_SETTING = 2;
    private static final int REQUEST_STATUS_CODE = 1;        //请求权限的返回码

    /**
     * Accumulate across checks and results without duplicates; cleanPermissionList replaces them
     * with new lists, which the public checkAndRequestPermissions does first but initPermissions
     * does not.
     */
    private static List<String> grantedPermissionList = new ArrayList<>();
    private static List<String> unGrantedPermissionList = new ArrayList<>();
    private static List<String> canShowDialogPermissionList = new ArrayList<>();
    /**
     * Callbacks for the current request; the check path and both dialogs' cancel buttons null them
     * after running once, while onRequestPermissionsResult runs allowRunnable without clearing it.
     */
    private static Runnable allowRunnable;
    private static Runnable unAllowRunnable;
    /**
     * True for the public entry point, false for initPermissions and for the recheck after
     * settings; when false, missing permissions go straight to unAllowRunnable without any dialog.
     */
    private static boolean showMessageDialog;
    /**
     * Default set checked by initPermissions.
     */
    private static String[] PERMISSIONS_GROUP = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,//读写存储器
            Manifest.permission.READ_EXTERNAL_STORAGE,//读存储器
            Manifest.permission.INTERNET,//连接网络
            Manifest.permission.READ_PHONE_STATE,//读取本机识别码
            Manifest.permission.ACCESS_NETWORK_STATE,//获取网络状态
            Manifest.permission.ACCESS_WIFI_STATE,//获取WIFI状态
            Manifest.permission.SYSTEM_ALERT_WINDOW,//悬浮窗
            Manifest.permission.ACCESS_COARSE_LOCATION,//地理
    };
    /**
     * Last requested array, kept so onActivityResult can recheck it after the settings screen;
     * null until the first check.
     */
    private static String[] permissionList;

    /**
     * 初始化默认权限申请
     */
    public static void initPermissions(Activity activity, Runnable allow, Runnable unAllow) {
        // Runs with dialogs off and without clearing earlier lists, so any missing permission from
        // the default group triggers unAllow at once and no system prompt appears; if all are
        // held, allow runs.
        checkAndRequestPermissions(activity, allow, unAllow, false, PERMISSIONS_GROUP);
    }

    // 接收权限选择回调结果
    public static void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //当结果回调的权限码与请求码一致的时候
        if (requestCode == REQUEST_STATUS_CODE) {
            // Index i of grantResults is the result for permissions[i]. Example: permissions [A,
            // B] with results [GRANTED, DENIED] adds A to the granted list and B to the ungranted
            // list, then opens the settings dialog for B.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (!grantedPermissionList.contains(permissions[i]))
                        grantedPermissionList.add(permissions[i]);
                    //避免重复添加
                } else {
                    if (!unGrantedPermissionList.contains(permissions[i]))
                        unGrantedPermissionList.add(permissions[i]);
                }
            }
            // Because the ungranted list was reset after the request dialog was shown, it normally
            // holds only what this system prompt refused.
            if (!unGrantedPermissionList.isEmpty())//如果此时存在未授权权限
                showNeedUserSetDialog(activity, unGrantedPermissionList.toArray(new String[]{}));
            else {
                if (allowRunnable != null)
                    allowRunnable.run();
            }
        }
    }

    /**
     * 获取权限 -- 有弹出框提示
     */
    public static void checkAndRequestPermissions(Activity activity, Runnable allow, Runnable unAllow, String... permissions) {
        // Clears earlier lists so that only this call's permissions decide the outcome, then
        // enables the request dialog.
        cleanPermissionList();
        checkAndRequestPermissions(activity, allow, unAllow, true, permissions);
    }

    //检查并申请权限(增加不弹窗（自己弹出）的选项)
    private static void checkAndRequestPermissions(Activity activity, Runnable allow, Runnable unAllow, boolean showMessage, String... permissions) {
        // Stores the request in static fields, which the dialogs, onRequestPermissionsResult and
        // onActivityResult read later.
        permissionList = permissions;
        allowRunnable = allow;
        unAllowRunnable = unAllow;
        showMessageDialog = showMessage;
        for (int i = 0; i < permissions.length; i++) {
            int checkSelfPermission;
            // Below Android 6.0 (API 23) the PermissionChecker form is used; both return
            // PERMISSION_GRANTED for a held permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                checkSelfPermission = ActivityCompat.checkSelfPermission(activity, permissions[i]);
            else
                checkSelfPermission = PermissionChecker.checkSelfPermission(activity, permissions[i]);
            if (checkSelfPermission == PackageManager.PERMISSION_GRANTED) {
                if (!grantedPermissionList.contains(permissions[i]))
                    grantedPermissionList.add(permissions[i]);
            } else {
                if (!unGrantedPermissionList.contains(permissions[i]))
                    unGrantedPermissionList.add(permissions[i]);
            }
        }

        // Three outcomes: nothing missing runs allow, missing with dialogs off runs unAllow, and
        // missing with dialogs on shows the request dialog. Example: asking for CAMERA and
        // READ_PHONE_STATE with only CAMERA held leaves READ_PHONE_STATE ungranted, so the dialog
        // lists just that one.
        if (unGrantedPermissionList.isEmpty()) {   //如果没有未授权的权限
            if (allowRunnable != null) {            //如果权限通过监听不为空
                allowRunnable.run();                 //直接调用成功监听
                allowRunnable = null;
            }
        } else if (!showMessageDialog) {
            if (unAllowRunnable != null) {             //不弹窗时，权限拒绝监听不为空则直接回调
                unAllowRunnable.run();
                unAllowRunnable = null;
            }
        } else {                                         //存在未授权的权限
            showRequestDialog(activity, unGrantedPermissionList.toArray(new String[]{}));
            // The dialog already holds an array copy, so the list is reset and later fills only
            // with what the system prompt refuses.
            unGrantedPermissionList = new ArrayList<>();
            //重置表
        }
    }

    //展示请求权限的dialog
    private static void showRequestDialog(final Activity activity, final String... permission) {
        int color;
        // getColor with a Theme argument exists from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            color = activity.getResources().getColor(R.color.green, null);
        else
            color = activity.getResources().getColor(R.color.green);
        Spannable spannable = new SpannableString("权限申请");
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        new AlertDialog.Builder(activity)
                .setTitle(spannable)
                .setMessage(getPermissionMessage(permission))
                .setPositiveButton("授权", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Hands the missing permissions to the system prompt with
                        // REQUEST_STATUS_CODE; the answer reaches onRequestPermissionsResult only
                        // if the Activity forwards it.
                        ActivityCompat.requestPermissions(activity, permission, REQUEST_STATUS_CODE);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (unAllowRunnable != null) {             //权限拒绝监听不为空
                            unAllowRunnable.run();
                            unAllowRunnable = null;
                        }
                    }
                })
                .show();
    }

    //展示系统设置页的dialog
    private static void showNeedUserSetDialog(final Activity activity, final String... permissions) {
        int color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            color = activity.getResources().getColor(R.color.green, null);
        else
            color = activity.getResources().getColor(R.color.green);
        Spannable spannable = new SpannableString("手动授权申请");
        spannable.setSpan(new ForegroundColorSpan(color), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        new AlertDialog.Builder(activity)
                .setTitle(spannable)
                .setMessage(getPermissionMessage(permissions))
                .setPositiveButton("前往设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This action with a package URI for the app's own package opens its
                        // system app-details page, where permissions can be granted by hand; the
                        // result returns to onActivityResult with REQUEST_PERMISSION_SETTING.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                        intent.setData(uri);
                        activity.startActivityForResult(intent, REQUEST_PERMISSION_SETTING);
                        // The lists are cleared before the user comes back, but permissionList and
                        // the Runnables are kept for the recheck.
                        cleanPermissionList();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (unAllowRunnable != null) {             //权限拒绝监听不为空
                            unAllowRunnable.run();
                            unAllowRunnable = null;
                        }
                    }
                })
                .show();
    }

    //清除上次权限的获取申请、临时变量、记录
    private static void cleanAllData() {
        // Resets everything, including the stored request array and the Runnables, which
        // cleanPermissionList keeps.
        cleanPermissionList();
        allowRunnable = null;
        unAllowRunnable = null;
        permissionList = null;
    }

    //清空之前记录的表
    private static void cleanPermissionList() {
        // New lists replace the old ones rather than emptying them, and showMessageDialog returns
        // to false.
        grantedPermissionList = new ArrayList<>();
        unGrantedPermissionList = new ArrayList<>();
        canShowDialogPermissionList = new ArrayList<>();
        showMessageDialog = false;
    }

    //跳转页面后返回
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Only the return from settings is handled; the recheck passes the stored Runnables with
        // dialogs off, so a permission still missing runs unAllow and a full grant runs allow.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            if (permissionList != null) {
                /*重新检查之前申请的权限*/
                cleanPermissionList();
                checkAndRequestPermissions(activity, allowRunnable, unAllowRunnable, false, permissionList);
            }
        }
    }

    //该权限是否需要弹窗提示
    public static boolean showRationaleUI(Activity activity, String permission) {
        // True when the user refused this permission before without choosing not to be asked
        // again; false on a first request or after that choice.
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    //获得权限申请文字提示
    private static CharSequence getPermissionMessage(String... permissions) {
        // Builds the dialog text from a header, one phrase per permission with separators, and a
        // closing line.
        StringBuilder sb = new StringBuilder("应用需要获得权限，以提供更好的服务：\n");
        for (int i = 0; i < permissions.length; i++) {
            switch (permissions[i]) {
                // Read storage adds no text of its own but still gets a separator. Example:
                // [WRITE, READ] yields the header, the storage phrase, a semicolon and line break,
                // nothing, then a full stop and line break, and the closing line.
                case Manifest.permission.READ_EXTERNAL_STORAGE:
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    sb.append("[读写手机存储] ,用于修改头像、发送图片、存储数据等");
                    break;
                case Manifest.permission.CAMERA:
                    sb.append("[照相机] ，用于设置头像、发送图片等");
                    break;
                case Manifest.permission.INTERNET:
                    sb.append("[连接网络] ");
                    break;
                case Manifest.permission.READ_PHONE_STATE:
                    sb.append("[读取本机识别码] ，以便用户管理");
                    break;
                case Manifest.permission.ACCESS_NETWORK_STATE:
                    sb.append("[获取网络状态] ");
                    break;
                case Manifest.permission.ACCESS_WIFI_STATE:
                    sb.append("[获取WIFI状态] ");
                    break;
                case Manifest.permission.WRITE_CONTACTS:
                    sb.append("[获取联系人] ，用于第三方登录等");
                    break;
                default:
                    // Unlisted permissions, such as SYSTEM_ALERT_WINDOW or ACCESS_COARSE_LOCATION
                    // from the default group, show their raw permission string followed by a line
                    // break.
                    sb.append(permissions[i] + "\n");
            }
            //拼接权限信息
            if (i != permissions.length - 1)
                sb.append(";\n");
            else
                sb.append("。\n");
        }
        sb.append("我们不会收集您的隐私信息，请给予授权通过。");
        return new SpannableString(sb);
    }
}
