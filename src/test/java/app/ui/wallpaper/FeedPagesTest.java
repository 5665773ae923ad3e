package app.ui.wallpaper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prisanex.livephoto.pic.cool.act.CategoryActivity;
import com.prisanex.livephoto.pic.cool.act.Siaueya;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.event.FeedUpdatedEvent;
import app.model.ConfigItem;
import app.model.Offer;
import app.remote.WallpaperFeed;

@RunWith(RobolectricTestRunner.class)
public class FeedPagesTest {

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
        WallpaperFeed.getInstance().groups.clear();
        WallpaperFeed.getInstance().items.clear();
    }

    @Test
    public void homeAndCategoryPagesShowTheFeedAndACategoryOpensItsGrid() {
        Siaueya main = Robolectric.buildActivity(Siaueya.class).setup().get();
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
        feed.items.addAll(group.entries);
        feed.items.add(offer(3));
        EventBus.getDefault().post(new FeedUpdatedEvent());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(3, home.pictureAdapter.getItemCount());
        assertEquals(1, categories.adapter.getItemCount());
        categories.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent grid = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals(2, ((List<?>) grid.getSerializableExtra("uenfvuefedr")).size());
    }
}
