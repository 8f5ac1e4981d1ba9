/*
 * One test that reaches the column page IMainActivity builds for the single title 893, then hosts
 * a second instance with a "type" argument. In the mintype form the list has no header and stops
 * at its first page of 30 rows, showing the all-loaded footer, and its more button starts
 * MainMoreActivity. In the type form the list has one header row, a row tap opens a life-section
 * URL, and more starts TempMoreActivity with the type passed on as the "mintype" extra.
 */
package com.jaldalin.ytqg.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.AppRun;
import com.jaldalin.ytqg.R;
import com.jaldalin.ytqg.app.MyApplication;
import com.jaldalin.ytqg.model.dao.entity.QgTitleBean;
import com.jaldalin.ytqg.model.utils.SPUtils;
import com.jaldalin.ytqg.view.activity.activity_.IMainActivity;
import com.jaldalin.ytqg.view.activity.activity_.MainMoreActivity;
import com.jaldalin.ytqg.view.activity.activity_.TempMoreActivity;
import com.jaldalin.ytqg.view.adapter.BaseRVAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** J15: TempItemDetailsFragment as a column page of IMainActivity (mintype) and hosted there with a type. */
@RunWith(RobolectricTestRunner.class)
public class TempItemDetailsFragmentTest {

    @Test
    public void onePageOnlyAndMoreForMintypeAndForType() throws Exception {
        AppRun.server();
        SPUtils.putString("channel", "um_channel", "c1");
        MyApplication.getData().clear();
        MyApplication.add(new Gson().<List<QgTitleBean>>fromJson("[{id:893,name:'情感美文'}]", new TypeToken<List<QgTitleBean>>() {}.getType()));
        IMainActivity main = Robolectric.buildActivity(IMainActivity.class, new Intent()).setup().get();
        // This relies on the activity's first fragment being the one that holds the pager; the
        // column is its page at position 0.
        TempItemDetailsFragment column = (TempItemDetailsFragment) main.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        RecyclerView rows = column.getView().findViewById(R.id.mNewsItemRv);
        AppRun.waitFor("the first page", () -> rows.getChildCount() > 0);
        BaseRVAdapter<?> adapter = (BaseRVAdapter<?>) rows.getAdapter();
        assertEquals(0, adapter.getHeadViewCount());
        assertEquals(30, adapter.getData().size());
        rows.scrollBy(0, 100000);
        // The 500 ms gives any further page time to arrive. The count stays at 30, so no second
        // page is requested.
        AppRun.later(500);
        assertEquals(30, adapter.getData().size());
        assertEquals("已经加载全部", AppRun.screen(rows.getChildAt(rows.getChildCount() - 1)).trim());
        // more is a field of the fragment that the test reads directly, since it shares the
        // package.
        column.more.performClick();
        assertEquals(MainMoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        TempItemDetailsFragment typeList = new TempItemDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("type", 156);
        typeList.setArguments(args);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, typeList).commitNow();
        RecyclerView typeRows = typeList.getView().findViewById(R.id.mNewsItemRv);
        // Child 0 is the header, so more than one child means data rows are present; child 1 is
        // the first of them.
        AppRun.waitFor("the type list", () -> typeRows.getChildCount() > 1);
        assertEquals(1, ((BaseRVAdapter<?>) typeRows.getAdapter()).getHeadViewCount());
        typeRows.getChildAt(1).performClick();
        assertEquals("http://web.example/life/show?id=1&channel=c1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        typeList.more.performClick();
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(TempMoreActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(156, more.getIntExtra("mintype", 0));
    }
}
