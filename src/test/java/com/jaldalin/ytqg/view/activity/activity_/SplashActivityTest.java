/*
 * Confirms that the app's launch intent leads to SplashActivity, then follows what happens on
 * refusal. The splash asks for READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE, both are denied
 * through onRequestPermissionsResult, and a toast asks for them to be turned on in settings. The
 * activity then finishes between 2 and 2.6 s later without starting any other screen.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.jaldalin.ytqg.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J1 denied: the launcher's splash screen asks for its permissions; refused, it toasts and then finishes. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void deniedPermissionsToastThenFinish() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The last permission request holds the permissions asked for, in order, and the request
        // code to answer with.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        // The answer is passed back with the same request code, so the activity takes it as the
        // reply to its own request.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("请到设置里开启相应权限再使用~", ShadowToast.getTextOfLatestToast());
        // Still open at 2000 ms and finishing by 2600 ms, so the finish is delayed to some point
        // in between.
        AppRun.later(2000);
        assertFalse(splash.isFinishing());
        AppRun.later(600);
        assertTrue(splash.isFinishing());
        // Every started intent is taken off the queue; a null component means no explicit screen
        // was started, only the implicit permission request.
        for (Intent next; (next = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("only the permission request is started", next.getComponent());
        }
    }
}
