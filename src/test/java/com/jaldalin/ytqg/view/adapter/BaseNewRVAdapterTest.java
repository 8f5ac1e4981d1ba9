/*
 * Builds a small adapter subclass with two headers and checks the rendered order and click
 * positions. Headers come from the header layout list and the holder class list, paired by index.
 * Data rows then bind by data position, followed by the footer. Clicks on adapter rows 2 to 4
 * report data positions 0 to 2.
 */
package com.jaldalin.ytqg.view.adapter;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.viewholder.SparseArrayViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseNewRVAdapter: each header from its own layout, then the data rows, each taking clicks, then the footer. */
@RunWith(RobolectricTestRunner.class)
public class BaseNewRVAdapterTest {

    private static class Texts extends BaseNewRVAdapter<String> {
        Texts() {
            // Each header layout is paired with the holder class added at the same index, so the
            // two lists are filled in step.
            headerLayouts.add(R.layout.tablayout_child_item_view);
            headerLayouts.add(R.layout.holder_item_news_head);
            headViewHolderClasses.add(SparseArrayViewHolder.class);
            headViewHolderClasses.add(SparseArrayViewHolder.class);
        }

        @Override
        protected int getItemLayoutIds(int viewType) {
            // Every data row uses the same layout whatever its view type.
            return R.layout.tablayout_child_item_view;
        }

        @Override
        protected void onBindItemViewHolder(SparseArrayViewHolder holder, int dataPosition, int viewType) {
            ((TextView) holder.getView(R.id.mTv)).setText(getData().get(dataPosition));
        }
    }

    @Test
    public void eachHeaderFromItsOwnLayoutAndEveryRowTakesClicks() {
        Texts adapter = new Texts();
        List<Integer> clicked = new ArrayList<>();
        // The listener records the position it is given, which is the data position.
        adapter.itemClickListener = (holder, position) -> clicked.add(position);
        adapter.addDataList(Arrays.asList("a", "b", "c"));
        RecyclerView rv = BaseRVAdapterTest.list(adapter);
        // Rows are joined by |: the first header, the second header's title and more link, the
        // three data rows, then the loading footer, since more data may follow.
        assertEquals("- |- 热门推荐 | 更多 >|- a|- b|- c|- 正在加载中...|", BaseRVAdapterTest.shown(rv));
        // Children 2 to 4 are the data rows after the two headers.
        for (int i = 2; i < 5; i++) {
            rv.getChildAt(i).performClick();
        }
        assertEquals(Arrays.asList(0, 1, 2), clicked);
    }
}
