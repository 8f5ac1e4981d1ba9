/*
 * Checks how the list screen's base class handles a failed page load, using the category list
 * screen as host. The test sets the page number and calls the failure and completion callbacks
 * directly. It then reads the page counter, the latest toast, the footer text or the loading view
 * text. Tapping the retry control sends a real request, which the waits confirm by row count.
 */
package com.jaldalin.ytqg.view.activity.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/** ListActivity's failure handling, in TempMoreActivity. */
@RunWith(RobolectricTestRunner.class)
public class ListActivityTest {

    private static String loading(ListActivity a) {
        // The expected values below are one line per shown text, each ending in a newline.
        return AppRun.screen(a.findViewById(R.id.loading_layout));
    }

    @Test
    public void failureOfALoadedListStepsPageBackShowsErrorFooterAndRetriesOnTap() throws Exception {
        TempMoreActivity a = TempMoreActivityTest.open(TempMoreActivity.class, "恋爱攻略", "mintype", 893);
        AppRun.waitFor("page 0", () -> a.getAdapter() != null && a.getAdapter().getData().size() == 30);
        RecyclerView rv = a.findViewById(R.id.mTempActivityRv);
        // page 1 asked for (footer in view) and failing to connect
        a.onScrollListener.setLoadingData(true);
        TempMoreActivityTest.scrollToEnd(rv);
        a.setNowPage(1);
        a.onGetDataListFailed(new ConnectException());
        a.onCompleted();
        // The failed page is given back: nowPage goes from 1 to 0, so a retry asks for page 1
        // again.
        assertEquals(0, a.getNowPage());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        View footer = (View) rv.findViewById(R.id.footer_message_tv).getParent();
        assertEquals("点击重新加载", TempMoreActivityTest.footer(rv));
        // Tapping the error footer moves the page to 1 and shows the loading text; the real
        // request then adds 5 rows to the 30.
        footer.performClick();
        assertEquals(1, a.getNowPage());
        assertEquals("正在加载中...", TempMoreActivityTest.footer(rv));
        AppRun.waitFor("page 1 again", () -> a.getAdapter().getData().size() == 35);

        // After two timeouts in a row nowPage reads 0, and the toast names the timeout.
        a.onGetDataListFailed(new SocketTimeoutException());
        a.onGetDataListFailed(new SocketTimeoutException());
        assertEquals(0, a.getNowPage());
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failureBeforeAnyRowShowsInLoadingViewWithRetry() throws Exception {
        // This category gets the server's no-data answer and no rows, so failures show in the
        // loading view rather than a footer.
        TempMoreActivity a = TempMoreActivityTest.open(TempMoreActivity.class, "空", "type", 99);
        AppRun.waitFor("the server's 没有数据", () -> loading(a).equals("没有数据\n"));

        TempMoreActivityTest.pull((SwipeRefreshLayout) a.findViewById(R.id.mTempActivityRefresh));
        assertEquals("正在加载中...\n", loading(a));
        a.onGetDataListFailed(new ConnectException());
        // The loading view shows the message and a retry button. Retry shows the loading text
        // again and re-requests, ending once more on the no-data answer with no adapter set.
        assertEquals("网络连接失败\n重新刷新\n", loading(a));
        a.findViewById(R.id.loading_btn).performClick();
        assertEquals("正在加载中...\n", loading(a));
        AppRun.waitFor("the server's 没有数据 again", () -> loading(a).equals("没有数据\n"));
        assertTrue(a.getAdapter() == null);
    }
}
