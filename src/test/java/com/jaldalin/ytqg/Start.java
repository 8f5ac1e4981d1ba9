package com.jaldalin.ytqg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.jaldalin.ytqg.view.activity.activity_.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start (README): the stubs/ news server, then the launcher intent under Robolectric;
 * the two permissions asked for are granted as a user would, and the main screen is printed.
 * Run by `mvn test -Dtest=Start`; not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Start {

    @Test
    public void start() throws Exception {
        System.out.println("news server on 127.0.0.1:" + AppRun.server().port());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        MainActivity main = (MainActivity) launchToMain(launch);
        AppRun.waitFor("the main screen's pages", () -> page(main, 2) != null);
        AppRun.later(1000);
        System.out.println("== " + main.getClass().getSimpleName());
        System.out.print(AppRun.screen((View) main.findViewById(R.id.activity_main_home_rb1).getParent()));
        for (int i = 0; i < 3; i++) {
            System.out.println("== page " + i + ": " + page(main, i).getClass().getSimpleName());
            System.out.print(AppRun.screen(page(main, i).getView()));
        }
    }

    /** The fragment of the main screen's page, as its FragmentPagerAdapter tags it. */
    public static Fragment page(MainActivity main, int position) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.activity_main_view_pager + ":" + position);
    }

    /** Launcher intent to SplashActivity, permissions granted, then the activity it opens. */
    static Activity launchToMain(Intent launch) throws Exception {
        Class<? extends Activity> splashClass = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(splashClass, launch).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        System.out.println(splashClass.getSimpleName() + " asks for:");
        for (String permission : request.requestedPermissions) {
            System.out.println("  " + permission + " -> granted");
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppRun.later(1000);
        AppRun.waitFor("the splash screen to open the next one", splash::isFinishing);
        Intent next = shadow.getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
    }
}
