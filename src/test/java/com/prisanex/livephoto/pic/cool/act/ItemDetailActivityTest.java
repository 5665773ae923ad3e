package com.prisanex.livephoto.pic.cool.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.notification.NotificationCache;
import app.result.ResultItem;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    @Test
    public void showsTheCachedResultOnce() {
        ResultItem item = new ResultItem();
        item.title = "Title";
        item.content = "Body";
        NotificationCache.getInstance().cache.put(3, item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("resul_indof_key", 3);

        ItemDetailActivity page = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        assertEquals("Body", page.titleView.getText().toString());
        assertFalse(NotificationCache.getInstance().cache.containsKey(3));
        assertFalse(page.isFinishing());

        ItemDetailActivity again = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        assertTrue(again.isFinishing());
    }
}
