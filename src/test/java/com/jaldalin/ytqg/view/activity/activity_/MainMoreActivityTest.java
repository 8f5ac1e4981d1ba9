/*
 * Checks MainMoreActivity, opened through TempMoreActivityTest.open with the title 生活情感. It shows
 * two tabs, each an NewsItemDetailsFragment page in a ViewPager. The tabs are stretched to equal
 * widths with 65 dp margins on both sides. Each tab loads its own four-row list from the stub
 * server, and tapping a row opens WebViewPayActivity with that tab's URL plus the channel.
 */
package com.jaldalin.ytqg.view.activity.activity_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.view.fragment.NewsItemDetailsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J8: the two-tab category screen. */
@RunWith(RobolectricTestRunner.class)
public class MainMoreActivityTest {

    private static NewsItemDetailsFragment tab(MainMoreActivity a, int i) {
        // FragmentPagerAdapter tags each page fragment "android:switcher:<pager id>:<position>",
        // so this finds the page of tab i.
        return (NewsItemDetailsFragment) a.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + i);
    }

    @Test
    public void twoEqualTabsListTheirMintypesAndOpenWebPages() throws Exception {
        // Only the title matters here; the extra key is empty and its id is 0.
        MainMoreActivity a = TempMoreActivityTest.open(MainMoreActivity.class, "生活情感", "", 0);
        assertEquals("生活情感", ((TextView) a.findViewById(R.id.title)).getText().toString());
        TabLayout tabs = a.findViewById(R.id.tabs);
        assertEquals("婚姻保鲜", tabs.getTabAt(0).getText().toString());
        assertEquals("家庭关系", tabs.getTabAt(1).getText().toString());
        // The TabLayout's first child is its tab strip. Width 0 with weight 1 splits the strip
        // equally, and the margin is 65 dp in pixels, e.g. 130 px at density 2.
        LinearLayout strip = (LinearLayout) tabs.getChildAt(0);
        int margin = (int) (65 * a.getResources().getDisplayMetrics().density);
        for (int i = 0; i < 2; i++) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) strip.getChildAt(i).getLayoutParams();
            assertEquals(0, lp.width);
            assertEquals(1f, lp.weight, 0f);
            assertEquals(margin, lp.leftMargin);
            assertEquals(margin, lp.rightMargin);
        }

        String[] urls = {"http://web.example/news/show?id=8921&channel=yingyongbao",
                "http://web.example/news/family?id=1&channel=yingyongbao"};
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(i).select();
            NewsItemDetailsFragment page = tab(a, i);
            // A tab's list loads after it is selected, so the test waits for its four rows before
            // tapping.
            AppRun.waitFor("tab " + i, () -> page.getAdapter() != null && page.getAdapter().getData().size() == 4);
            RecyclerView rv = page.getView().findViewById(R.id.mNewsItemRv);
            // 100 ms are let pass so the list is laid out and the holder at position 0 exists.
            AppRun.later(100);
            rv.findViewHolderForAdapterPosition(0).itemView.performClick();
            // url() takes the next started activity off the queue, so each tab's tap is checked on
            // its own.
            assertEquals(urls[i], TempMoreActivityTest.url(a));
        }
        a.findViewById(R.id.mBackIv).performClick();
        assertTrue(a.isFinishing());
    }
}
