/*
 * Singleton that keeps the current user in memory, backed by the UserSystem table. Login by device
 * identifier posts to the server, caches and saves the returned user, broadcasts a change, then
 * checks VIP status and saves the updated flag. Reading history is stored as SmCartoon rows keyed
 * by cartoon id.
 */
package com.jaldalin.ytqg.model;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.jaldalin.ytqg.app.AppUtil;
import com.jaldalin.ytqg.model.dao.SmCartoonDao;
import com.jaldalin.ytqg.model.dao.entity.ReturnJson;
import com.jaldalin.ytqg.model.dao.entity.SmCartoon;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.model.dao.service.BaseService;
import com.jaldalin.ytqg.model.dao.service.DbCore;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.ReturnJsonCodeException;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.model.net.impl.PostModel;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 用户
 */

public class UserManager {
    /**
     * Current user, filled lazily by getUserSystem or set by login and save. It stays null while
     * the table is empty.
     */
    private UserSystem userSystem;

    private static UserManager userManager;

    private UserManager() {
    }

    public static UserManager getInstance() {
        if (userManager == null) {
            synchronized (UserManager.class) {
                if (userManager == null) {
                    userManager = new UserManager();
                }
            }
        }
        return userManager;
    }

    /**
     * 一键登录
     *
     * @param activity           BaseActivity
     * @param showDefaultMessage 网络异常提示
     * @param onCompleted        onCompleted
     */
    public void oneKeyLogin(final BaseActivity activity, boolean showDefaultMessage, final Runnable onCompleted) {
        // The device identifier is the login sign. When it is empty, onCompleted still runs so the
        // caller is not left waiting.
        String sign = AppUtil.getIMEI();
        if (TextUtils.isEmpty(sign)) {
            Toast.makeText(activity, "无法获取手机识别码，请尝试其他登录方式", Toast.LENGTH_SHORT).show();
            if (onCompleted != null) {
                onCompleted.run();
            }
        } else {
            OkHttpUICallBack callBack = new OkHttpUICallBack<UserSystem>(activity, UserSystem.class) {

                @Override
                protected void _onResponse(Call call, UserSystem response) throws IOException {
                    // The field must be assigned before checkIsVip, which reads userSystem for the
                    // user id and the flag update.
                    userSystem = response;
                    UserManager.getInstance().saveUserSystem(userSystem);
                    checkIsVip(activity);
                    // Tells any broadcast receivers that the logged-in user has changed.
                    Intent intent = new Intent("com.comic.user");
                    activity.sendBroadcast(intent);
                }

                @Override
                protected void _onFinished() {
                    if (onCompleted != null) {
                        onCompleted.run();
                    }
                }
            };
            // unShowDefaultMessage returns a callback, so the result is assigned back before the
            // request is sent.
            if (!showDefaultMessage) {
                callBack = callBack.unShowDefaultMessage();
            }
            PostModel.getInstance().loginOne(sign, callBack);
        }
    }


    /**
     * Needs userSystem to be non-null. A success response sets comicVip to 1. A
     * ReturnJsonCodeException sets it to 0. Other failures leave the flag unchanged, and no error
     * message is shown.
     */
    public void checkIsVip(final BaseActivity activity) {
        OkHttpUICallBack<ReturnJson> callBack = new OkHttpUICallBack<ReturnJson>(activity, ReturnJson.class) {

            @Override
            protected void _onResponse(Call call, ReturnJson response) throws IOException {
                userSystem.setComicVip(1);
                UserManager.getInstance().saveUserSystem(userSystem);
            }

            @Override
            protected void _onFailure(Call call, Throwable e) {
                super._onFailure(call, e);
                if (e instanceof ReturnJsonCodeException) {
                    userSystem.setComicVip(0);
                    UserManager.getInstance().saveUserSystem(userSystem);
                }
            }
        }.unShowDefaultMessage();
        GetModel.getInstance().checkIsVip(userSystem.getUserId(), callBack);

    }

    /**
     * 用户信息
     *
     * @return UserSystem
     */
    public UserSystem getUserSystem() {
        // Takes the first row of the table. If the table is empty, this returns null and queries
        // again on the next call.
        if (userSystem == null) {
            BaseService<UserSystem, Integer> service = new BaseService<>(DbCore.getDaoSession().getUserSystemDao());
            List<UserSystem> datas = service.queryAll();
            if (datas != null && !datas.isEmpty()) {
                userSystem = datas.get(0);
            }
        }
        return userSystem;
    }

    /**
     * 保存用户信息
     *
     * @param userSystem 用户信息
     */
    public void saveUserSystem(UserSystem userSystem) {
        // The cache is replaced before persisting, so getUserSystem returns this object from then
        // on.
        this.userSystem = userSystem;
        BaseService<UserSystem, Integer> service = new BaseService<>(DbCore.getDaoSession().getUserSystemDao());
        service.update(userSystem);
    }

    /**
     * 阅读历史
     *
     * @param cartoonContent 阅读历史
     */
    public void setIntoHistory(SmCartoon cartoonContent) {
        BaseService<SmCartoon, Integer> service = new BaseService<>(DbCore.getDaoSession().getSmCartoonDao());
        // Existing rows with the same cartoon id are deleted before saving. This keeps one row per
        // cartoon among entries written through this method.
        List<SmCartoon> contents = service.queryBuilder().where(SmCartoonDao.Properties.Cartoonid.eq(cartoonContent.getCartoonid())).build().list();
        if (contents != null && !contents.isEmpty()) {
            service.delete(contents);
        }
        service.saveOrUpdate(cartoonContent);
    }

    /**
     * 获取阅读历史
     *
     * @return 阅读历史
     */
    public List<SmCartoon> getReadHistory() {
        // Returns every stored row with no limit, in whatever order queryAll yields.
        BaseService<SmCartoon, Integer> service = new BaseService<>(DbCore.getDaoSession().getSmCartoonDao());
        return service.queryAll();
    }
}
