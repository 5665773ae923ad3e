/*
 * Checks the pages fed by the WallpaperFeed singleton. Filling its items and groups and posting
 * FeedUpdatedEvent refreshes the home grid and the category list, and a category tile starts
 * CategoryActivity with that group's entries. A first start orders the home grid by what came due,
 * and a reload adds no further scroll listener. Setup nulls the static instances so each test
 * builds fresh ones, and teardown empties the lists that the other tests share.
 */
package app.ui.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.prisanex.livephoto.pic.cool.act.CategoryActivity;
import com.prisanex.livephoto.pic.cool.act.Siaueya;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.event.FeedUpdatedEvent;
import app.model.ConfigItem;
import app.model.Offer;
import app.notification.KeyValueStore;
import app.remote.WallpaperFeed;

@RunWith(RobolectricTestRunner.class)
public class FeedPagesTest {

    /**
     * Builds an offer whose unitId and offerId both equal id, with a rawUrl on the loopback
     * address that includes the id.
     */
    static Offer offer(long id) {
        Offer offer = new Offer();
        offer.unitId = id;
        offer.offerId = id;
        offer.rawUrl = "http://127.0.0.1/v" + id + ".mp4";
        return offer;
    }

    @Before
    public void freshFeed() {
        // Statics outlive a test: a feed (or a database holding a cached feed) from an earlier one would show here.
        oo.W.s.s.s.o.instance = null;
        WallpaperFeed.instance = null;
    }

    @After
    public void tearDown() {
        // Cleared through getInstance(), so the instance a test left behind is emptied rather than
        // replaced.
        WallpaperFeed.getInstance().groups.clear();
        WallpaperFeed.getInstance().items.clear();
    }

    @Test
    public void homeAndCategoryPagesShowTheFeedAndACategoryOpensItsGrid() {
        Siaueya main = Robolectric.buildActivity(Siaueya.class).setup().get();
        // Index 0 of the main screen's fragments is the home tab and index 1 is the category list;
        // both are empty before any feed exists.
        MainTabFragment home = (MainTabFragment) main.fragments.get(0);
        CategoryListFragment categories = (CategoryListFragment) main.fragments.get(1);
        assertEquals(0, home.pictureAdapter.getItemCount());
        assertEquals(0, categories.adapter.getItemCount());

        WallpaperFeed feed = WallpaperFeed.getInstance();
        ConfigItem group = new ConfigItem();
        group.key = "cats";
        group.entries.add(offer(1));
        group.entries.add(offer(2));
        feed.groups.add(group);
        // Home lists every item and the category list every group: entries 1 and 2 plus offer 3
        // give 3 items, and the single group gives 1 row.
        feed.items.addAll(group.entries);
        feed.items.add(offer(3));
        EventBus.getDefault().post(new FeedUpdatedEvent());
        // Advances the main looper 100 ms so the event handlers and any reload they post run
        // before the counts are read.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(3, home.pictureAdapter.getItemCount());
        assertEquals(1, categories.adapter.getItemCount());
        categories.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click starts CategoryActivity, and the list extra holds the group's entries, so it
        // carries the 2 offers of "cats".
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(2, ((List<?>) grid.getSerializableExtra("uenfvuefedr")).size());
    }

    @Test
    public void onAFirstStartOnlyWhatCameDueSinceTheHomePageOpenedIsNewAndTheRestKeepsItsOrder() {
        // A first start: nothing is stored yet when the app starts.
        String firstRun = "hf83jd7gk2sw", homeShown = "g43g3gjonqvw";
        // Zero under both keys means the app finds no earlier start when onCreate runs again
        // below.
        KeyValueStore.putLongValue(firstRun, 0L);
        KeyValueStore.putLongValue(homeShown, 0L);
        MyApplication.instance.onCreate();
        Siaueya main = Robolectric.buildActivity(Siaueya.class).setup().get();
        MainTabFragment home = (MainTabFragment) main.fragments.get(0);
        // The home page shows the feed it has (none yet), then six hours pass and a feed arrives.
        // The page reloads itself directly, as on a feed event: pages left open by other tests
        // would also take the event and stamp their own shown time.
        home.reloadData();
        for (String key : new String[]{firstRun, homeShown}) {
            // Moves each stored time back six hours, 6 × 3600000 = 21600000 ms, as if the start
            // and the first showing had happened that long ago.
            KeyValueStore.putLongValue(key, KeyValueStore.getLong(key, 0L) - 6 * 3600000L);
        }
        WallpaperFeed feed = WallpaperFeed.getInstance();
        for (long id = 1; id <= 3; id++) {
            feed.items.add(offer(id));
        }
        // Only offer 3 gets ttlHours 5; offers 1 and 2 keep their default.
        feed.items.get(2).ttlHours = 5;
        home.reloadData();

        List<Offer> shown = home.pictureAdapter.items;
        // Expected result: offer 3 moves to the front and is the only one with trackingFlag set,
        // while 1 and 2 follow in the feed's own order.
        assertEquals(Arrays.asList(3L, 1L, 2L), Arrays.asList(shown.get(0).unitId, shown.get(1).unitId, shown.get(2).unitId));
        assertEquals(Arrays.asList(true, false, false), Arrays.asList(shown.get(0).trackingFlag, shown.get(1).trackingFlag, shown.get(2).trackingFlag));
    }

    @Test
    public void aReloadAddsNoFurtherGridListener() throws Exception {
        MainTabFragment home = (MainTabFragment) Robolectric.buildActivity(Siaueya.class).setup().get().fragments.get(0);
        WallpaperFeed.getInstance().items.add(offer(1));
        home.reloadData();
        // RecyclerView keeps added scroll listeners in its private mScrollListeners list. The list
        // is read by reflection to count them after one reload and again after a second.
        Field listeners = RecyclerView.class.getDeclaredField("mScrollListeners");
        listeners.setAccessible(true);
        int count = ((List<?>) listeners.get(home.gridView)).size();
        home.reloadData();
        assertEquals(count, ((List<?>) listeners.get(home.gridView)).size());
    }
}
