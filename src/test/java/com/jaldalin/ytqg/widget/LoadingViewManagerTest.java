/*
 * Checks the loading layout of TempMoreActivity as the screen's base classes drive it: the loading
 * text, a fade-out once data arrives, a retry after a failed connection, and the empty and
 * no-network states. screen() builds a controller with a title and one int extra ("mintype" or
 * "type"), and shown() renders the layout as text. Each test calls AppRun.server() first.
 */
package com.jaldalin.ytqg.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** J21: the loading view of a list screen (TempMoreActivity's layout_loading), driven by the base classes. */
@RunWith(RobolectricTestRunner.class)
public class LoadingViewManagerTest {

    @Before
    public void setUp() throws Exception {
        AppRun.server();
    }

    private static ActivityController<TempMoreActivity> screen(String extra, int value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TempMoreActivity.class)
                .putExtra("title", "热门").putExtra(extra, value);
        return Robolectric.buildActivity(TempMoreActivity.class, intent);
    }

    private static String shown(TempMoreActivity screen) {
        return AppRun.screen(screen.findViewById(R.id.loading_layout));
    }

    @Test
    public void loadingUntilDataThenFadesOut() {
        // Only create() has run at this point, so the loading text is checked before the later
        // lifecycle steps.
        ActivityController<TempMoreActivity> controller = screen("mintype", 891).create();
        TempMoreActivity screen = controller.get();
        assertEquals("正在加载中...\n", shown(screen));
        controller.start().postCreate(null).resume().visible();
        View loading = screen.findViewById(R.id.loading_layout);
        AppRun.waitFor("the list", () -> loading.getVisibility() == View.GONE);
        assertTrue(screen.getAdapter().getData().size() > 0);

        // Hiding right after showing fades the view out. It stays VISIBLE with an AlphaAnimation
        // until the 600 ms pass, then becomes GONE with alpha back at 1.0 and no animation left
        // attached.
        screen.showLoadingViewLoading();
        screen.hideLoadingView();
        assertEquals(View.VISIBLE, loading.getVisibility());
        assertTrue(loading.getAnimation() instanceof android.view.animation.AlphaAnimation);
        AppRun.later(600);
        assertEquals(View.GONE, loading.getVisibility());
        assertEquals(1.0f, loading.getAlpha(), 0f);
        assertNull(loading.getAnimation());
    }

    @Test
    public void failedConnectionOffersRetryThatLoadsPageZero() throws Exception {
        // Requests made inside this block fail, and the retry below runs after it, outside the
        // block.
        TempMoreActivity screen = AppRun.unreachable(() -> {
            TempMoreActivity failing = screen("mintype", 891).setup().get();
            // The wait ends once the view leaves its loading text.
            AppRun.waitFor("the failure", () -> !shown(failing).startsWith("正在加载中"));
            return failing;
        });
        assertEquals("网络连接失败\n重新刷新\n", shown(screen));

        screen.findViewById(R.id.loading_btn).performClick();
        // The retry shows the loading text again at once, before any answer arrives.
        assertEquals("正在加载中...\n", shown(screen));
        AppRun.waitFor("the list", () -> screen.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertTrue(screen.getAdapter().getData().size() > 0);
    }

    @Test
    public void noDataShowsEmptyWithoutRetryAndNoNetworkOffersRetry() {
        // Type 99999 returns no rows, so the screen ends in its empty state.
        TempMoreActivity empty = screen("type", 99999).setup().get();
        AppRun.waitFor("the answer", () -> !empty.isLoadingViewLoading());
        assertEquals("没有数据\n", shown(empty));
        // In the empty state the retry button is INVISIBLE rather than GONE, so it still takes its
        // place in the layout.
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.loading_btn).getVisibility());

        // No extras are given here; showNoNetWork is called directly.
        TempMoreActivity offline = Robolectric.buildActivity(TempMoreActivity.class).setup().get();
        offline.showNoNetWork();
        assertEquals("网络错误\n重新刷新\n", shown(offline));
    }
}
