/*
 * Walks BaseActivity.requestPermission through each path a user can take. Permissions already held
 * run allow at once. Otherwise a 权限申请 dialog explains the request, and confirming it asks the
 * system for the missing permissions. A denial shows a toast and a 手动授权申请 dialog, whose positive
 * button opens the app's settings page. Returning from that page checks again and runs allow or
 * unAllow. ran records the callbacks in order, so each assertion shows both which ran and how
 * often.
 */
package com.jaldalin.ytqg.model.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.base.BaseActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J19: BaseActivity.requestPermission and PermissionUtil's dialogs, system request and settings page. */
@RunWith(RobolectricTestRunner.class)
public class PermissionUtilTest {

    /** No screen of the app asks through requestPermission yet: a bare BaseActivity does. */
    public static class Host extends BaseActivity {
        @Override
        public int getLayoutId() {
            return R.layout.activity_splash;
        }

        @Override
        protected void init() {
        }

        /**
         * Gives the test class a way to call requestPermission through the host activity.
         */
        void ask(Runnable allow, Runnable unAllow, String... permission) {
            requestPermission(allow, unAllow, permission);
        }
    }

    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * ran is a field, so one test's sequence of callbacks accumulates across its several asks.
     */
    private final List<String> ran = new ArrayList<>();
    private Host host;
    private ShadowApplication app;

    @Before
    public void setUp() {
        app = shadowOf(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(Host.class).setup().get();
    }

    private void ask(String... permission) {
        host.ask(() -> ran.add("allow"), () -> ran.add("unAllow"), permission);
    }

    private AlertDialog dialog(String title) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs whatever the click posted, so its effects are visible before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The system asks; the user answers with the given result for each permission. */
    private void answer(int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        // On a grant the shadow application's state is updated too, so the app's own permission
        // checks agree with the result passed in.
        if (result == PackageManager.PERMISSION_GRANTED) {
            app.grantPermissions(request.requestedPermissions);
        }
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Asked and denied by the user: the toast, then the 手动授权申请 dialog. */
    private AlertDialog denied() {
        // Only STORAGE is asked for. It stays ungranted unless a test grants it, so the explaining
        // dialog always appears here.
        ask(STORAGE);
        click(dialog("权限申请"), DialogInterface.BUTTON_POSITIVE);
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(STORAGE + "权限申请失败", ShadowToast.getTextOfLatestToast());
        return dialog("手动授权申请");
    }

    /** 前往设置 opens the app's settings page. */
    private Intent toSettings() {
        click(denied(), DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult settings = shadowOf(host).getNextStartedActivityForResult();
        // The settings page is opened for a result, aimed at this app's package through the
        // package: scheme.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.intent.getAction());
        assertEquals("package:com.jaldalin.ytqg", settings.intent.getDataString());
        return settings.intent;
    }

    @Test
    public void grantedRunsAllowElseRequestDialogAsksTheSystem() {
        // With PHONE granted, allow runs at once and no dialog is created.
        app.grantPermissions(PHONE);
        ask(PHONE);
        assertEquals("[allow]", ran.toString());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Asking for PHONE and STORAGE together brings up the dialog naming 读写手机存储, and the system
        // is asked for STORAGE alone because PHONE is already held.
        ask(PHONE, STORAGE);
        AlertDialog dialog = dialog("权限申请");
        assertTrue(shadowOf(dialog).getMessage().toString().contains("[读写手机存储]"));
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("[" + STORAGE + "]", Arrays.toString(shadowOf(host).getLastRequestedPermission().requestedPermissions));
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals("[allow, allow]", ran.toString());
    }

    @Test
    public void cancelOnEitherDialogRunsUnAllowAndLeavesNoTrace() {
        ask(STORAGE);
        // Cancelling the first dialog runs unAllow and never reaches the system, so no request is
        // recorded.
        click(dialog("权限申请"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[unAllow]", ran.toString());
        assertNull(shadowOf(host).getLastRequestedPermission());

        // Cancelling the manual-grant dialog also runs unAllow. A later ask for a granted PHONE
        // still runs allow, so neither cancel blocks new requests.
        click(denied(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals("[unAllow, unAllow]", ran.toString());
        app.grantPermissions(PHONE);
        ask(PHONE);
        assertEquals("[unAllow, unAllow, allow]", ran.toString());
    }

    @Test
    public void settingsPageAndTheReturnChecksAgain() {
        // Returning from settings with STORAGE now granted runs allow, even though the result code
        // is RESULT_CANCELED.
        Intent settings = toSettings();
        app.grantPermissions(STORAGE);
        shadowOf(host).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals("[allow]", ran.toString());

        // With STORAGE denied again, a fresh host goes through the whole denial. Returning from
        // settings without the grant runs unAllow, and asking for a granted PHONE afterwards still
        // runs allow.
        app.denyPermissions(STORAGE);
        host = Robolectric.buildActivity(Host.class).setup().get();
        shadowOf(host).receiveResult(toSettings(), Activity.RESULT_CANCELED, null);
        assertEquals("[allow, unAllow]", ran.toString());
        app.grantPermissions(PHONE);
        ask(PHONE);
        assertEquals("[allow, unAllow, allow]", ran.toString());
    }
}
