/*
 * Opens the main screen and checks its page at index 2: two tile grids and two images filled from
 * the test server's answers. Each click starts the web page screen. TempMoreActivityTest.url reads
 * the url extra of the next started activity, so each click is checked before the next.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.Start;
import com.jaldalin.ytqg.view.activity.activity_.MainActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainActivityTest;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J5: the discover page, page 2 of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AdvertFragmentTest {

    @Test
    public void tileGridsAndTwoImagesOpenWebPages() throws Exception {
        MainActivity main = MainActivityTest.openMain();
        View v = Start.page(main, 2).getView();
        RecyclerView tiles = v.findViewById(R.id.my_info_rv);
        RecyclerView tools = v.findViewById(R.id.my_info_tool_rv);
        AppRun.waitFor("the tiles", () -> tiles.getAdapter() != null && tiles.getChildCount() == 6);
        AppRun.later(100);
        assertEquals(4, tools.getChildCount());
        // With 4 spans, tiles 0 and 3 share the first row, so their tops match.
        assertEquals(4, ((android.support.v7.widget.GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        assertEquals(tiles.getChildAt(0).getTop(), tiles.getChildAt(3).getTop());
        assertEquals(View.VISIBLE, v.findViewById(R.id.my_info_iv_1).getVisibility());

        tiles.getChildAt(0).performClick();
        // An item with an id gets a show?id= address, and one with a page address gets ?& before
        // the channel; both carry the channel parameter.
        assertEquals("http://web.example/tile/show?id=1&channel=yingyongbao", TempMoreActivityTest.url(main));
        tools.getChildAt(3).performClick();
        assertEquals("http://web.example/tool/4.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
        v.findViewById(R.id.my_info_iv_1).performClick();
        assertEquals("http://web.example/mid/1.html?&channel=yingyongbao", TempMoreActivityTest.url(main));
        v.findViewById(R.id.my_info_iv_2).performClick();
        assertEquals("http://web.example/mid/show?id=2&channel=yingyongbao", TempMoreActivityTest.url(main));
    }
}
