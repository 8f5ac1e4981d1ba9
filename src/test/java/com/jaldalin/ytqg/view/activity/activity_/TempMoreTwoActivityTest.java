/*
 * Walks TempMoreTwoActivity's lifecycle by hand. It checks that the refresh spinner is already on
 * right after create(), before start and resume. It then checks that mintype 891 loads eight cards
 * whose view types read 33221144, and that the spinner stops afterwards. A tap on position 2 opens
 * WebViewPayActivity with that card's URL and the channel.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J7: the second form of the category list, with news cards and the spinner at start. */
@RunWith(RobolectricTestRunner.class)
public class TempMoreTwoActivityTest {

    @Test
    public void hotListInCardsWithSpinnerAtStart() throws Exception {
        // Only create() runs at first, so isRefreshing is read before any later lifecycle step.
        ActivityController<TempMoreTwoActivity> start = Robolectric.buildActivity(TempMoreTwoActivity.class,
                TempMoreActivityTest.intent(TempMoreTwoActivity.class, "热门推荐", "mintype", 891)).create();
        SwipeRefreshLayout refresh = start.get().findViewById(R.id.mTempActivityRefresh);
        assertTrue(refresh.isRefreshing());
        // The remaining steps run in the same order that setup() uses.
        TempMoreTwoActivity a = start.start().postCreate(null).resume().visible().get();
        assertEquals("热门推荐", ((TextView) a.findViewById(R.id.mTitle)).getText().toString());
        AppRun.waitFor("the list", () -> a.getAdapter() != null && a.getAdapter().getData().size() == 8);
        // 600 ms after the rows arrive the spinner must have stopped.
        AppRun.later(600);
        assertFalse(refresh.isRefreshing());
        RecyclerView rv = a.findViewById(R.id.mTempActivityRv);
        BaseRVAdapter cards = a.getAdapter();
        String types = "";
        // One digit per item's view type, in list order, giving e.g. 3 for positions 0 and 1.
        for (int i = 0; i < 8; i++) {
            types += cards.getItemViewType(i);
        }
        assertEquals("33221144", types);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("http://web.example/news/big1.html?&channel=yingyongbao", TempMoreActivityTest.url(a));
    }
}
