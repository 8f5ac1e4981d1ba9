/*
 * Checks that an item's card type counts its filled image fields from the first, stopping at the
 * first missing or empty one, with type 4 when the first image is missing or empty.
 */
package com.jaldalin.ytqg.view.adapter;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaldalin.ytqg.model.dao.entity.NewsMainBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The card layout chosen from an item's images. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemDetailsAdapterTest {

    @Test
    public void cardTypeCountsFilledImagesInOrder() {
        // Only getRealItemType is exercised, and it reads the data set below, so the constructor
        // arguments are left null and empty.
        NewsItemDetailsAdapter adapter = new NewsItemDetailsAdapter(null, "");
        List<NewsMainBean.ListBean> items = new Gson().fromJson("[{imgOne:'a',imgTwo:'b',imgThree:'c'},"
                + "{imgOne:'a',imgTwo:'b',imgThree:''},{imgOne:'a',imgTwo:'b'},{imgOne:'a',imgTwo:'',imgThree:'c'},"
                + "{imgOne:'a'},{imgOne:'',imgTwo:'b',imgThree:'c'},{imgTwo:'b'}]",
                new TypeToken<List<NewsMainBean.ListBean>>() {}.getType());
        adapter.setData(items);
        String types = "";
        for (int i = 0; i < items.size(); i++) {
            types += adapter.getRealItemType(i);
        }
        // Worked: a, empty, c gives 1, because counting stops at the empty second image; empty, b,
        // c and b alone give 4.
        assertEquals("3221144", types);
    }
}
