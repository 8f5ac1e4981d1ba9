/*
 * Starts from the launcher intent, as a user launch does, against the local news server. The
 * splash screen's permission request is granted. The test then checks what the opened main screen
 * shows: the cached column titles, the tab labels the server supplied, which tab starts checked
 * and which fragment each of the three pager pages holds.
 */
package com.jaldalin.ytqg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.fragment.AdvertFragment;
import com.jaldalin.ytqg.view.fragment.MainHomeFragment;
import com.jaldalin.ytqg.view.fragment.NewTemporaryBookFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 and J2 as the README's start runs them: launcher intent, permissions granted, main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainScreenWithServerTabsAndThreePages() throws Exception {
        AppRun.server();
        // The application's cached data is emptied first, so the non-empty check below reflects
        // what this launch stored rather than what an earlier test left.
        MyApplication.getData().clear();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());

        MainActivity main = (MainActivity) Start.launchToMain(launch);

        // The channel read back from SPUtils shows the launch stored it under the um_channel key.
        assertEquals("yingyongbao", SPUtils.getString("channel", "um_channel"));
        assertFalse("column titles cached", MyApplication.isEmpty());
        // Page 2 may not exist yet when launchToMain returns, so the main looper runs until a
        // fragment is registered under its pager tag.
        AppRun.waitFor("the three pages", () -> Start.page(main, 2) != null);
        assertEquals("情感天地", ((CheckBox) main.findViewById(R.id.activity_main_home_rb)).getText().toString());
        assertEquals("故事大全", ((CheckBox) main.findViewById(R.id.activity_main_home_rb5)).getText().toString());
        assertEquals("趣味测算", ((CheckBox) main.findViewById(R.id.activity_main_fortune_rb)).getText().toString());
        // The first column tab starts checked; the three pages are, in order, the home, temporary
        // book and advert fragments.
        assertTrue(((CheckBox) main.findViewById(R.id.activity_main_home_rb)).isChecked());
        assertTrue(Start.page(main, 0) instanceof MainHomeFragment);
        assertTrue(Start.page(main, 1) instanceof NewTemporaryBookFragment);
        assertTrue(Start.page(main, 2) instanceof AdvertFragment);
    }
}
