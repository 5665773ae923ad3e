/*
 * Seeds the feed with one group holding offers 4 and 5 and saves a like for 5 only. It then checks
 * that MediaListActivity lists just the liked offer, matched by unitId against the feed. Teardown
 * empties the shared groups so the next test doesn't see them.
 */
package com.prisanex.livephoto.pic.cool.act;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.model.ConfigItem;
import app.model.Offer;
import app.remote.WallpaperFeed;
import app.wallpaper.store.entity.LikeWallpaper;

@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @After
    public void tearDown() {
        WallpaperFeed.getInstance().groups.clear();
    }

    @Test
    public void showsTheLikedWallpapersFoundInTheFeed() {
        ConfigItem group = new ConfigItem();
        for (long id = 4; id <= 5; id++) {
            Offer offer = new Offer();
            offer.unitId = id;
            offer.rawUrl = "http://127.0.0.1/v" + id + ".mp4";
            group.entries.add(offer);
        }
        WallpaperFeed.getInstance().groups.add(group);
        LikeWallpaper like = new LikeWallpaper();
        like.wallpaperId = 5;
        like.save();

        // The list is built during setup with no idling, so the group and the like must both exist
        // before the page is created.
        MediaListActivity page = Robolectric.buildActivity(MediaListActivity.class).setup().get();
        assertEquals(1, page.adapter.getItemCount());
        assertEquals(5, page.items.get(0).unitId);
    }
}
