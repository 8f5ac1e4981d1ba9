/*
 * Exercises UserManager against the local news server and the app's database: one-key login keyed
 * by the phone's device id, the VIP flag refreshed from the server, and the reading history. Every
 * test starts with a fresh UserManager singleton and database session. newProcess is called again
 * partway through, so later assertions read what was persisted rather than objects held in memory.
 * A live TempMoreActivity is passed as the screen to UserManager calls.
 */
package com.jaldalin.ytqg.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.model.dao.entity.SmCartoon;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.model.dao.service.BaseService;
import com.jaldalin.ytqg.model.dao.service.DbCore;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.GetModel;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/** J17: the user account on the app's database, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    private Application app;
    private TempMoreActivity screen;

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        // The phone-state permission is granted for every test, so the no-id test fails because no
        // id is set, not because reading it is refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        newProcess();
        screen = Robolectric.buildActivity(TempMoreActivity.class).setup().get();
    }

    /** A new process: the singleton and the database session start again over the same file. */
    private void newProcess() throws Exception {
        // Nulling the private static userManager by reflection makes the next getInstance build a
        // new instance. DbCore.init opens a new session, so anything read afterwards comes from
        // storage.
        Field single = UserManager.class.getDeclaredField("userManager");
        single.setAccessible(true);
        single.set(null, null);
        DbCore.init(app);
    }

    private UserSystem login(String imei) {
        // The shadow TelephonyManager reports this id. The login name is built from it:
        // 861234567890001 gives imei861234567890001.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(imei);
        // A one-element array lets the lambda set a flag that the wait loop polls on the same
        // thread.
        boolean[] done = {false};
        UserManager.getInstance().oneKeyLogin(screen, true, () -> done[0] = true);
        AppRun.waitFor("the login", () -> done[0]);
        return UserManager.getInstance().getUserSystem();
    }

    @Test
    public void oneKeyLoginStoresServerUserAndBroadcasts() throws Exception {
        UserSystem user = login("861234567890001");

        assertEquals("imei861234567890001", user.getLoginName());
        // The first broadcast recorded after login carries the com.comic.user action.
        assertEquals("com.comic.user", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // After the restart, the stored user must match the logged-in one by user id and login
        // name.
        newProcess();
        UserSystem stored = UserManager.getInstance().getUserSystem();
        assertEquals(user.getUserId(), stored.getUserId());
        assertEquals("imei861234567890001", stored.getLoginName());
    }

    @Test
    public void noImeiShowsToastAndSendsNothing() {
        // No setDeviceId call precedes this, so the shadow has no id to give and the login stops
        // before contacting anyone.
        UserManager.getInstance().oneKeyLogin(screen, true, null);

        assertEquals("无法获取手机识别码，请尝试其他登录方式", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void checkIsVipSetsComicVipFromServerCodeAndKeepsItAfterRestart() throws Exception {
        UserSystem user = login("861234567890002");
        // The flag is set to 1 locally and saved first, so the server's not-VIP answer shows up as
        // a change back to 0.
        user.setComicVip(1);
        UserManager.getInstance().saveUserSystem(user);
        UserManager.getInstance().checkIsVip(screen);
        AppRun.waitFor("isvip code 0 to clear the flag", () -> UserManager.getInstance().getUserSystem().getComicVip() == 0);

        boolean[] vip = {false};
        // toVip for this user's id changes the server's answer, so the next checkIsVip turns the
        // flag back to 1.
        GetModel.getInstance().toVip(user.getUserId(), 1, new OkHttpUICallBack<String>(String.class) {
            @Override
            protected void _onResponse(Call call, String s) {
                vip[0] = true;
            }
        });
        AppRun.waitFor("tovip", () -> vip[0]);
        UserManager.getInstance().checkIsVip(screen);
        AppRun.waitFor("isvip code 1 to set the flag", () -> UserManager.getInstance().getUserSystem().getComicVip() == 1);

        newProcess();
        UserSystem stored = UserManager.getInstance().getUserSystem();
        // A new object carrying the flag proves it was read back from the database. One UserSystem
        // row shows the login and the saves left a single stored user.
        assertNotSame(user, stored);
        assertEquals(1, stored.getComicVip());
        assertEquals(1, new BaseService<UserSystem, Integer>(DbCore.getDaoSession().getUserSystemDao()).queryAll().size());
    }

    @Test
    public void historyKeepsOneRowPerCartoon() throws Exception {
        UserManager manager = UserManager.getInstance();
        // Cartoon 5 is added twice and 6 once. After a restart the history holds two ids, 5 and 6,
        // so repeating a cartoon adds no second row.
        manager.setIntoHistory(new SmCartoon(null, 5));
        manager.setIntoHistory(new SmCartoon(null, 6));
        manager.setIntoHistory(new SmCartoon(null, 5));

        newProcess();
        List<Integer> ids = new ArrayList<>();
        for (SmCartoon c : UserManager.getInstance().getReadHistory()) {
            ids.add(c.getCartoonid());
        }
        assertEquals(2, ids.size());
        assertTrue(ids.contains(5) && ids.contains(6));
    }
}
