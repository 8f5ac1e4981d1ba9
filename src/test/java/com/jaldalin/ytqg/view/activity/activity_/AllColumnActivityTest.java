/*
 * Drives AllColumnActivity from an intent whose "words" extra holds five QgTitleBean titles.
 * open() builds a fresh, fully set up activity on each call, so the tap path and the close path
 * each start from an untouched screen. The test covers the four-column grid, the highlight on a
 * tap, the delayed finish that returns the tapped position, and the close icon cancelling.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** J14: AllColumnActivity started by its intent with the column titles. */
@RunWith(RobolectricTestRunner.class)
public class AllColumnActivityTest {

    private static AllColumnActivity open() {
        // The title order matters: the last title, 两性健康, becomes grid position 4, and the result
        // checks below expect that position.
        QgTitleBean[] words = new Gson().fromJson("[{id:891,name:'热门'},{id:893,name:'情感美文'},{id:892,name:'婚姻保鲜'},"
                + "{id:894,name:'家庭关系'},{id:895,name:'两性健康'}]", QgTitleBean[].class);
        return Robolectric.buildActivity(AllColumnActivity.class,
                new Intent().putExtra("words", new ArrayList<>(Arrays.asList(words)))).setup().get();
    }

    @Test
    public void gridTapHighlightsThenAnswersPositionAndCloseFinishes() {
        AllColumnActivity all = open();
        RecyclerView grid = all.findViewById(R.id.mAllColumnRv);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // All five titles fit on screen, so the grid has five child cells, one per title, in JSON
        // order.
        assertEquals(5, grid.getChildCount());
        TextView cell = (TextView) grid.getChildAt(4);
        assertEquals("两性健康", cell.getText().toString());

        // A tap restyles the cell to the tab indicator drawable with white text, but it does not
        // finish the activity at once; the finish only shows after AppRun.later(300).
        cell.performClick();
        assertEquals(R.drawable.tab_item_indicator, shadowOf(cell.getBackground()).getCreatedFromResId());
        assertEquals(all.getResources().getColor(R.color.text_white), cell.getCurrentTextColor());
        assertFalse(all.isFinishing());
        AppRun.later(300);
        assertTrue(all.isFinishing());
        // The tapped position 4 is returned twice, as the result code and as the "positon" extra;
        // the -1 default would show that the extra is missing.
        assertEquals(4, shadowOf(all).getResultCode());
        assertEquals(4, shadowOf(all).getResultIntent().getIntExtra("positon", -1));

        // A second, separate activity checks the close icon, which finishes it at once with
        // RESULT_CANCELED and no position.
        AllColumnActivity closed = open();
        closed.findViewById(R.id.mCloseIv).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }
}
