/*
 * Exercises the list fragment base class through the home page once its rows are shown. The screen
 * is first left and resumed; then failures and the no-network path are fed in directly after
 * setNowPage. Each call steps the page counter back and may change the footer. A network failure
 * shows a toast only when the boolean is true. A server code failure shows its message in the
 * footer with no toast, which the toast count of 2 checks.
 */
package com.jaldalin.ytqg.view.activity.base;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.Start;
import com.jaldalin.ytqg.model.net.ReturnJsonCodeException;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainActivityTest;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/** ListFragment's failure and resume handling, in the home page (MainHomeFragment) once its rows are shown. */
@RunWith(RobolectricTestRunner.class)
public class ListFragmentTest {

    @Test
    public void failuresStepPageBackAndShowInFooter() throws Exception {
        ActivityController<MainActivity> main = MainActivityTest.startMain();
        ListFragment home = (ListFragment) Start.page(main.get(), 0);
        AppRun.waitFor("the hot list", () -> home.getAdapter() != null && home.getAdapter().getData().size() == 8);
        AppRun.waitFor("the loading view gone", () -> !home.isLoadingViewShow());
        RecyclerView rv = home.getRecyclerView();
        TempMoreActivityTest.scrollToEnd(rv);
        // Leaving and returning with no load in flight must keep the all-loaded footer, not switch
        // it to loading.
        main.pause().stop().restart().start().resume();
        assertEquals("left and back with nothing loading", "已经加载全部", TempMoreActivityTest.footer(rv));

        home.setNowPage(2);
        home.onGetDataListFailed(new ConnectException(), true);
        // A connect failure steps page 2 back to 1 and puts the retry text in the footer.
        assertEquals(1, home.getNowPage());
        assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
        assertEquals("点击重新加载", TempMoreActivityTest.footer(rv));
        home.onGetDataListFailed(new SocketTimeoutException(), true);
        assertEquals("网络连接超时", ShadowToast.getTextOfLatestToast());
        // A server code failure steps the page from 1 to 0 and shows its own message in the
        // footer. It adds no toast, so the count stays at the two network toasts.
        home.onGetDataListFailed(new ReturnJsonCodeException("没有数据"), true);
        assertEquals(0, home.getNowPage());
        assertEquals("没有数据", TempMoreActivityTest.footer(rv));
        assertEquals(2, ShadowToast.shownToastCount());

        home.setNowPage(1);
        // With false, the page still steps back from 1 to 0, but no toast is shown and the footer
        // keeps its previous text.
        home.onGetDataListFailed(new ConnectException(), false);
        assertEquals(0, home.getNowPage());
        assertEquals("没有数据", TempMoreActivityTest.footer(rv));
        assertEquals(2, ShadowToast.shownToastCount());

        home.setNowPage(1);
        // loadData(1) with the page set to 1 ends with nowPage 0 and the all-loaded footer.
        home.loadData(1);
        assertEquals(0, home.getNowPage());
        assertEquals("已经加载全部", TempMoreActivityTest.footer(rv));
        home.setNowPage(1);
        // showNoNetWork also gives the page back and puts the no-network text in the footer.
        home.showNoNetWork();
        assertEquals(0, home.getNowPage());
        assertEquals("当前网络不可用", TempMoreActivityTest.footer(rv));
    }
}
