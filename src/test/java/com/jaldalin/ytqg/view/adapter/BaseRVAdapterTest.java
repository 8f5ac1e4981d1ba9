/*
 * Checks the older adapter base: one header view, data added page by page, and a footer whose text
 * follows the paging state. list() hosts any adapter in a vertical RecyclerView inside a fresh
 * activity. shown() flattens the on-screen texts into one string. Both call AppRun.later first, so
 * layout has run before children are read.
 */
package com.jaldalin.ytqg.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** BaseRVAdapter: headers first, then the data, then the footer telling more, the end or no data. */
@RunWith(RobolectricTestRunner.class)
public class BaseRVAdapterTest {

    private static class Texts extends BaseRVAdapter<String> {
        @Override
        protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getData().get(position));
        }
    }

    static RecyclerView list(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(adapter);
        activity.setContentView(rv);
        // Layout of the newly set adapter runs on the looper, so callers reading children need
        // this pause.
        AppRun.later(100);
        return rv;
    }

    static String shown(RecyclerView rv) {
        AppRun.later(100);
        // Newlines become | so a whole list compares as one string.
        return AppRun.screen(rv).replace("\n", "|");
    }

    @Test
    public void headersDataAndFooterFollowPagesToTheEnd() {
        Texts adapter = new Texts();
        TextView head = new TextView(Robolectric.buildActivity(Activity.class).get());
        head.setText("head");
        adapter.addHeader(head, new RecyclerView.ViewHolder(head) {});
        // With a page size of 2, a full page of 2 rows means more may follow, and a shorter page
        // ends the data.
        adapter.setDataCountInOnePage(2);
        List<Integer> clicked = new ArrayList<>();
        adapter.setItemClickListener((holder, position) -> clicked.add(position));
        RecyclerView rv = list(adapter);
        assertEquals("- head|- 正在加载中...|", shown(rv));

        adapter.addDataList(Arrays.asList("a", "b"));
        assertTrue(adapter.isMoreData());
        assertEquals("- head|- a|- b|- 正在加载中...|", shown(rv));
        // Type 0 is the header and type 1 a data row. Child 2 is row b, and the listener gets its
        // data index 1, not adapter position 2.
        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(1));
        rv.getChildAt(2).performClick();
        assertEquals(Collections.singletonList(1), clicked);

        // Traced: 1 row is fewer than the page size of 2, so isMoreData turns false.
        adapter.addDataList(Collections.singletonList("c"));
        assertFalse(adapter.isMoreData());
        // the footer tells the end once it is bound again
        adapter.notifyDataSetChanged();
        assertEquals("- head|- a|- b|- c|- 已经加载全部|", shown(rv));
        // showFooterError switches the footer to the retry text and leaves it enabled for taps;
        // hideFooter keeps the row but makes it GONE.
        adapter.showFooterError();
        assertEquals("- head|- a|- b|- c|- 点击重新加载|", shown(rv));
        assertTrue(rv.getChildAt(4).isEnabled());
        adapter.hideFooter();
        assertEquals(View.GONE, rv.getChildAt(4).getVisibility());
    }

    @Test
    public void emptyPageEndsTheDataWithNoDataFooter() {
        Texts adapter = new Texts();
        RecyclerView rv = list(adapter);
        // An adapter with no data still counts its footer row.
        assertEquals(1, adapter.getItemCount());
        // A null page counts as an empty page: no more data, and the footer shows the no-data
        // text.
        adapter.addDataList(null);
        assertFalse(adapter.isMoreData());
        assertEquals("- 没有数据|", shown(rv));
        // unShowFooterView drops the footer row from the count, unlike hideFooter, which only
        // hides it.
        adapter.unShowFooterView();
        assertEquals(0, adapter.getItemCount());
    }
}
