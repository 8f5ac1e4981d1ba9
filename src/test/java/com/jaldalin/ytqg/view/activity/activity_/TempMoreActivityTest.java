/*
 * Tests TempMoreActivity's paged category list against the stub server, by mintype and by type,
 * and holds helpers that the other category tests reuse. intent() sets up the server and the
 * channel before building an intent with a title and one int extra. url() reads the next started
 * activity, which must be WebViewPayActivity. pull() sets off a refresh as the layout would, and
 * scrollToEnd() and footer() drive and read the load-more footer. Pages default to 30 rows; one
 * test changes that with setPageItemCount and puts it back in finally.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J6: the category list, by mintype and by type, against the stubs/ server. */
@RunWith(RobolectricTestRunner.class)
public class TempMoreActivityTest {

    public static Intent intent(Class<?> type, String title, String key, int id) throws Exception {
        // The server and channel are set as a side effect, so each opener that builds its intent
        // here gets both.
        AppRun.server();
        SPUtils.putString("channel", "um_channel", "yingyongbao");
        return new Intent(RuntimeEnvironment.getApplication(), type).putExtra("title", title).putExtra(key, id);
    }

    public static <A extends Activity> A open(Class<A> type, String title, String key, int id) throws Exception {
        return Robolectric.buildActivity(type, intent(type, title, key, id)).setup().get();
    }

    /** The url of the web page the activity opened last. */
    public static String url(Activity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in turn.
        assertEquals(WebViewPayActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    /** A pull to refresh, as the spinner's end hands it to the listener. */
    public static void pull(SwipeRefreshLayout refresh) throws Exception {
        // mListener is a private field, reached by reflection; setRefreshing(true) comes first so
        // the layout is already refreshing when onRefresh runs.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
    }

    public static void scrollToEnd(RecyclerView rv) {
        // 100000 px is far beyond any list here, so one call reaches the bottom and can start the
        // next page load; 100 ms are then let pass.
        rv.scrollBy(0, 100000);
        AppRun.later(100);
    }

    public static String footer(RecyclerView rv) {
        return ((TextView) rv.findViewById(R.id.footer_message_tv)).getText().toString();
    }

    @Test
    public void byMintypePagesPastThirtyRefreshesAndEndsWithNoDataFooter() throws Exception {
        TempMoreActivity a = open(TempMoreActivity.class, "恋爱攻略", "mintype", 893);
        RecyclerView rv = a.findViewById(R.id.mTempActivityRv);
        assertEquals("恋爱攻略", ((TextView) a.findViewById(R.id.mTitle)).getText().toString());
        // Mintype 893 fills the default first page with exactly 30 rows.
        AppRun.waitFor("page 0", () -> a.getAdapter() != null && a.getAdapter().getData().size() == 30);
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("http://web.example/news/show?id=8931&channel=yingyongbao", url(a));

        // Reaching the end loads page 1, which adds 5 rows (35 in all); fewer than 30 came, so the
        // next scroll only shows 已经加载全部.
        scrollToEnd(rv);
        AppRun.waitFor("page 1", () -> a.getAdapter().getData().size() == 35);
        scrollToEnd(rv);
        assertEquals("已经加载全部", footer(rv));

        // The old adapter is kept so the wait can tell the one built after the refresh from it.
        BaseRVAdapter before = a.getAdapter();
        // With a page size of 5, the five rows of page 1 count as a full page. The next scroll
        // therefore asks for page 2, which the server answers with 没有数据, and the page counter
        // stays at 1.
        a.setPageItemCount(5);
        try {
            pull((SwipeRefreshLayout) a.findViewById(R.id.mTempActivityRefresh));
            AppRun.waitFor("page 0 again", () -> a.getAdapter() != before && a.getAdapter().getData().size() == 30);
            scrollToEnd(rv);
            AppRun.waitFor("page 1 of 5", () -> a.getAdapter().getData().size() == 35);
            scrollToEnd(rv);
            AppRun.waitFor("the server's 没有数据", () -> "没有数据".equals(footer(rv)));
            assertEquals(1, a.getNowPage());
        } finally {
            // The default of 30 is put back even if a wait fails.
            a.setPageItemCount(30);
        }
        a.findViewById(R.id.mBackIv).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void byTypeListsThatType() throws Exception {
        // Type 156 returns four rows, fewer than a page, so the footer shows 已经加载全部 right after
        // the first load.
        TempMoreActivity a = open(TempMoreActivity.class, "魅力提升", "type", 156);
        AppRun.waitFor("the list", () -> a.getAdapter() != null && a.getAdapter().getData().size() == 4);
        RecyclerView rv = a.findViewById(R.id.mTempActivityRv);
        // AppRun.screen gives the list as text, and the last row must be followed directly by the
        // footer line.
        assertTrue(AppRun.screen(rv).contains("- [image mBgIv] | 生活小窍门4 | 生活百科。\n- 已经加载全部\n"));
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("http://web.example/life/show?id=2&channel=yingyongbao", url(a));
    }

    @Test
    public void firstPageWithNoDataShowsItWithoutCrashing() throws Exception {
        // A temporary handler collects exceptions thrown on the main thread, so a crash shows up
        // as a failed assertion listing what was thrown.
        List<Throwable> uncaught = new ArrayList<>();
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler before = main.getUncaughtExceptionHandler();
        main.setUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
        try {
            TempMoreActivity a = open(TempMoreActivity.class, "more", "mintype", 10011);
            TextView loading = a.findViewById(R.id.loading_text);
            // Mintype 10011 gets 没有数据 on its first page, and the loading text shows it.
            AppRun.waitFor("the server's 没有数据", () -> "没有数据".equals(loading.getText().toString()));
            // 600 ms more lets delayed work run before the check that nothing was thrown.
            AppRun.later(600);
            assertTrue(uncaught.toString(), uncaught.isEmpty());
        } finally {
            // The original handler goes back even if the test fails, so later tests do not report
            // into this list.
            main.setUncaughtExceptionHandler(before);
        }
    }
}
