/*
 * Tests MainActivity's three pages, reached through a ViewPager and a row of CheckBoxes, and the
 * rules of its back key. startMain and openMain are starters shared with other tests: they set up
 * the stub server, store the channel and wait until Start.page reports page 2. started() only
 * builds and waits, so the title test can run it inside AppRun.unreachable or AppRun.answering.
 * state() turns the page and the three boxes into one string, and swipe() fakes a finger drag
 * followed by frames in which the pager settles.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.Start;
import com.jaldalin.ytqg.model.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J2: the main screen's page switching and its back rules. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** MainActivity started by its intent against the stubs/ server, once its three pages exist. */
    public static ActivityController<MainActivity> startMain() throws Exception {
        AppRun.server();
        // The channel is stored before setup; the web pages opened in other tests carry it as
        // channel=yingyongbao.
        SPUtils.putString("channel", "um_channel", "yingyongbao");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // setup() returns before all the pages exist, so the wait for index 2 makes sure all three
        // are there before any test touches them.
        AppRun.waitFor("the three pages", () -> Start.page(main.get(), 2) != null);
        return main;
    }

    public static MainActivity openMain() throws Exception {
        return startMain().get();
    }

    /** The page shown and which boxes are checked, e.g. "1:010". */
    private static String state(MainActivity main) {
        // The digits after the colon follow the box order home_rb, home_rb5, fortune_rb.
        String s = ((ViewPager) main.findViewById(R.id.activity_main_view_pager)).getCurrentItem() + ":";
        for (int id : new int[]{R.id.activity_main_home_rb, R.id.activity_main_home_rb5, R.id.activity_main_fortune_rb}) {
            s += ((CheckBox) main.findViewById(id)).isChecked() ? "1" : "0";
        }
        return s;
    }

    private static void click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // 100 ms are let pass after the click so that the page change has happened before state is
        // read.
        AppRun.later(100);
    }

    /** A finger swipe across the pager, dx pixels, then the pager settling. */
    private static void swipe(View v, float dx) {
        long t = SystemClock.uptimeMillis();
        // Starting at the centre minus dx/2 keeps the drag centred: for dx = 0.9 × width it runs
        // from 0.05 to 0.95 of the width.
        float x = v.getWidth() / 2f - dx / 2, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dx/10, 10 ms apart, so the up event at t + 100 lands right after the last
        // move.
        for (int i = 1; i <= 10; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y, 0));
        // the pager settles as frames are drawn
        for (int i = 0; i < 60; i++) {
            // 60 rounds of 16 ms, about 960 ms in all, each followed by computeScroll so the
            // pager's scroller moves on.
            AppRun.later(16);
            v.computeScroll();
        }
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static MainActivity started() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unlike startMain, this sets up neither the server nor the channel, and leaves the
        // server's behaviour to the AppRun wrapper that calls it.
        AppRun.waitFor("the three pages", () -> Start.page(main, 2) != null);
        return main;
    }

    @Test
    public void titleRequestFailureOrFewerThanThreeTitlesLabelTheBoxesWithTheDefaults() throws Exception {
        AppRun.server();
        // The same start runs twice, once with the server unreachable and once with gettitle
        // answering only two titles.
        MainActivity failed = AppRun.unreachable(MainActivityTest::started);
        MainActivity two = AppRun.answering("gettitle", "[{\"title\":\"情感天地\"},{\"title\":\"故事大全\"}]", MainActivityTest::started);
        // Both cases leave the boxes with their default labels: two titles are treated like a
        // failed request.
        for (MainActivity main : new MainActivity[]{failed, two}) {
            assertEquals("情感", ((CheckBox) main.findViewById(R.id.activity_main_home_rb)).getText().toString());
            assertEquals("故事会", ((CheckBox) main.findViewById(R.id.activity_main_home_rb5)).getText().toString());
            assertEquals("测算", ((CheckBox) main.findViewById(R.id.activity_main_fortune_rb)).getText().toString());
        }
    }

    @Test
    public void boxClicksAndSwipesSwitchPagesKeepingOneBoxChecked() throws Exception {
        MainActivity main = openMain();
        View pager = main.findViewById(R.id.activity_main_view_pager);
        assertEquals("0:100", state(main));
        // home_rb4 and home_rb1 are not among the boxes state() reads, yet clicking home_rb4 shows
        // page 1 and clicking home_rb1 shows page 0.
        click(main, R.id.activity_main_home_rb4);
        assertEquals("1:010", state(main));
        click(main, R.id.activity_main_fortune_rb);
        assertEquals("2:001", state(main));
        // Clicking the box that is already checked does not uncheck it, so exactly one box stays
        // checked.
        click(main, R.id.activity_main_fortune_rb);
        assertEquals("2:001", state(main));
        // A positive dx drags to the right and goes back one page (2 to 1, then 1 to 0); the
        // negative dx goes forward again to 1.
        swipe(pager, pager.getWidth() * 0.9f);
        assertEquals("1:010", state(main));
        swipe(pager, pager.getWidth() * 0.9f);
        assertEquals("0:100", state(main));
        swipe(pager, -pager.getWidth() * 0.9f);
        assertEquals("1:010", state(main));
        click(main, R.id.activity_main_home_rb1);
        assertEquals("0:100", state(main));
    }

    @Test
    public void backGoesBackInStoryWebViewElseSecondBackWithinTwoSecondsExits() throws Exception {
        MainActivity main = openMain();
        click(main, R.id.activity_main_home_rb5);
        // Page 1 holds the story WebView. Two history entries are pushed so that it has an earlier
        // page to go back to.
        WebView web = Start.page(main, 1).getView().findViewById(R.id.web_webView);
        shadowOf(web).pushEntryToHistory("http://web.example/a.html");
        shadowOf(web).pushEntryToHistory("http://web.example/b.html");

        // A key other than back must not touch the WebView's history.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(0, shadowOf(web).getGoBackInvocations());
        // On page 1 with history, back goes back in the WebView and shows no exit toast.
        back(main);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(0, ShadowToast.shownToastCount());

        // With no earlier entry left, back falls through to the exit toast.
        back(main);
        assertEquals("再按一次本程序", ShadowToast.getTextOfLatestToast());
        // Sleeping 2.1 s, past the two-second window, makes the next back count as a first press
        // again: a second toast, and no finish.
        Thread.sleep(2100);
        back(main);
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // This back comes within two seconds of the last toast, and page 0 has no WebView to go
        // back in, so the activity finishes.
        click(main, R.id.activity_main_home_rb);
        back(main);
        assertTrue(main.isFinishing());
    }
}
