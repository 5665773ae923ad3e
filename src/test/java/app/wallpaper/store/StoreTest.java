/*
 * Exercises the stored models and the persistence of WallpaperFeed. A LikeWallpaper is saved,
 * found by wallpaper id through AppState, listed and deleted, and a second save updates the same
 * row. An unlocked offer survives the building of a new WallpaperFeed, and the lock state follows
 * the whitelist, extra and preload rules. Successive feed responses end up as one cached row. Each
 * test starts by clearing a static instance, and the feed tests also null WallpaperFeed.instance
 * so that getInstance() builds a new feed.
 */
package app.wallpaper.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import ads.core.AdLayoutUtils;
import app.model.Offer;
import app.remote.WallpaperFeed;
import app.wallpaper.store.entity.LikeWallpaper;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Before
    public void freshDatabase() {
        oo.W.s.s.s.o.instance = null;
    }

    /** MediaListActivity's query of all likes. */
    private static List<LikeWallpaper> likes() {
        return new oo.W.s.s.A.e.A<>(new oo.W.s.s.A.e.sA(new oo.W.s.s.A.e.sI.s[0]), LikeWallpaper.class).queryList();
    }

    @Test
    public void likeIsSavedFoundListedAndDeleted() {
        LikeWallpaper like = new LikeWallpaper();
        like.wallpaperId = 77;
        like.save();

        // Saving assigns a positive id, and AppState.findLike(77) returns the row with that same
        // id.
        assertTrue(like.id > 0);
        assertEquals(like.id, AppState.findLike(77).id);
        assertEquals(1, likes().size());

        // Deleting the found copy removes the row, so a later lookup returns null and the list is
        // empty.
        AppState.findLike(77).delete();
        assertNull(AppState.findLike(77));
        assertTrue(likes().isEmpty());
    }

    @Test
    public void savingAStoredModelUpdatesItsRow() {
        LikeWallpaper like = new LikeWallpaper();
        like.wallpaperId = 5;
        like.save();
        // The model keeps its id after the first save, so this second save rewrites that row
        // instead of adding one. The result is one row, found under 6 and not under 5.
        like.wallpaperId = 6;
        like.save();

        assertEquals(1, likes().size());
        assertNull(AppState.findLike(5));
        assertEquals(like.id, AppState.findLike(6).id);
    }

    @Test
    public void unlockIsSavedAndReadBackAsUnlockedId() {
        Offer offer = new Offer();
        offer.unitId = 42;
        WallpaperFeed.instance = null;
        WallpaperFeed.getInstance().unlockItem(offer);

        assertTrue(AppState.loadUnlockedIds().contains(42L));
        // Dropping the instance again makes getInstance() build a new feed, so finding 42 shows
        // that unlockedIds was read back from storage.
        WallpaperFeed.instance = null;
        assertTrue(WallpaperFeed.getInstance().unlockedIds.contains(42L));
    }

    @Test
    public void whitelistedOrPreloadedOffersAreLockedUntilUnlocked() {
        WallpaperFeed.instance = null;
        WallpaperFeed feed = WallpaperFeed.getInstance();
        // Worked cases: 91 is whitelisted and locked. 92 is preloaded but in extraIds and stays
        // unlocked. 93 is preloaded and not in extraIds, so it is locked. 94 has neither and is
        // unlocked. Unlocking clears the lock for both locked ones.
        feed.whitelistIds.add(91L);
        feed.extraIds.addAll(Arrays.asList(91L, 92L));
        Offer listed = new Offer(), excluded = new Offer(), preloaded = new Offer(), plain = new Offer();
        listed.unitId = 91;
        excluded.unitId = 92;
        preloaded.unitId = 93;
        plain.unitId = 94;
        excluded.preloadFlag = preloaded.preloadFlag = true;

        assertTrue(feed.isLocked(listed));
        assertFalse(feed.isLocked(excluded));
        assertTrue(feed.isLocked(preloaded));
        assertFalse(feed.isLocked(plain));
        feed.unlockItem(listed);
        feed.unlockItem(preloaded);
        assertFalse(feed.isLocked(listed));
        assertFalse(feed.isLocked(preloaded));
    }

    @Test
    public void feedResponseIsCachedAsOneRow() throws Exception {
        WallpaperFeed.instance = null;
        WallpaperFeed feed = WallpaperFeed.getInstance();
        feed.onRefreshResult(true, 0, "a", false, new JSONObject("{\"\":[{\"\":[]}]}"));
        // The second response, with two entries, replaces the first. The cached string equals it,
        // the table still holds a single row, and parsing filled the feed's groups.
        feed.onRefreshResult(true, 0, "b", false, new JSONObject("{\"\":[{\"\":[]},{\"\":[]}]}"));

        assertEquals("{\"\":[{\"\":[]},{\"\":[]}]}", AppState.findLocalWallpaperInfo().localStr);
        assertEquals(1, new oo.W.s.s.A.e.A<>(AdLayoutUtils.select(), app.wallpaper.store.entity.LocalWallpaperInfo.class).queryList().size());
        assertFalse(feed.groups.isEmpty());
    }
}
