/*
 * Covers WebViewActivity opened with "url" and "title" extras, and the member confirmation dialog
 * it shows for the url "vip". The first test logs a user in through PostModel and stores it with
 * UserManager. It then confirms the dialog and expects the server's success toast and a stored
 * comicVip of 1. The second test stores a user whose request the server refuses and expects no
 * toast and no change. confirmVip() checks the dialog's message and presses its positive button.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.UserManager;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;
import com.jaldalin.ytqg.model.dao.service.DbCore;
import com.jaldalin.ytqg.model.net.OkHttpUICallBack;
import com.jaldalin.ytqg.model.net.impl.PostModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;

/** J10: WebViewActivity started by its intent, its "vip" confirmation answered by the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private static WebViewActivity open(String url, String title) {
        return Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", url).putExtra("title", title)).setup().get();
    }

    private static void confirmVip() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("是否确认开通会员？", shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void titleProgressBackAndVipForStoredUser() throws Exception {
        AppRun.server();
        // A one-element array lets the anonymous callback hand the user back to the test, since a
        // local it uses must be effectively final.
        UserSystem[] user = new UserSystem[1];
        // Login t5vip is answered by the stub server; the callback stores the user, and waitFor
        // holds until it has run.
        PostModel.getInstance().loginOne("t5vip", new OkHttpUICallBack<UserSystem>(UserSystem.class) {
            @Override
            protected void _onResponse(Call call, UserSystem response) {
                UserManager.getInstance().saveUserSystem(user[0] = response);
            }
        });
        AppRun.waitFor("the login", () -> user[0] != null);

        WebViewActivity web = open("vip", null);
        // A null title falls back to the app name in the top bar.
        assertEquals(web.getString(R.string.app_name), ((TextView) web.findViewById(R.id.tv_topbar_title)).getText().toString());
        WebView page = web.findViewById(R.id.webView);
        ProgressBar bar = web.findViewById(R.id.progress_bar);
        // Progress 40 is shown as it is; 100 hides the bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, bar.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());

        confirmVip();
        AppRun.waitFor("the server's message", () -> "开通会员成功".equals(ShadowToast.getTextOfLatestToast()));
        // The session cache is cleared so that load() reads the row back from the database instead
        // of returning the object saved earlier.
        DbCore.getDaoSession().clear();
        assertEquals(1, DbCore.getDaoSession().getUserSystemDao().load(user[0].get_id()).getComicVip());

        web.findViewById(R.id.toolbar_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void vipRefusedByServerLeavesUserAsHeWas() throws Exception {
        AppRun.server();
        // A hand-made user with _id 1, userId 9 and comicVip 0 is stored only locally; the server
        // refuses its request.
        UserSystem stranger = new Gson().fromJson("{\"_id\":1,\"userId\":9,\"comicVip\":0}", UserSystem.class);
        UserManager.getInstance().saveUserSystem(stranger);

        WebViewActivity web = open("vip", "会员");
        assertEquals("会员", ((TextView) web.findViewById(R.id.tv_topbar_title)).getText().toString());
        confirmVip();
        // A refusal gives no event to wait for, so the test lets 1.5 s of wall time pass before
        // checking that no toast appeared and comicVip is still 0.
        long end = System.currentTimeMillis() + 1500;
        AppRun.waitFor("the server's refusal", () -> System.currentTimeMillis() > end);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(0, stranger.getComicVip());
    }
}
