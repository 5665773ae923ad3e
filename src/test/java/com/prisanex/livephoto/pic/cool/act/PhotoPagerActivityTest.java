package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.ads.util.LoadingDialog;
import app.model.Offer;
import app.remote.WallpaperFeed;
import app.ui.base.UnlockResultCallback;
import app.wallpaper.store.AppState;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest {
    private PhotoPagerActivity page;
    private PhotoPagerActivity.PhotoViewHolder holder;

    @Before
    public void setUp() {
        ArrayList<Offer> offers = new ArrayList<>();
        for (long id = 7; id <= 8; id++) {
            Offer offer = new Offer();
            offer.unitId = id;
            offer.rawUrl = "http://127.0.0.1/v" + id + ".mp4";
            offers.add(offer);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class)
                .putExtra("uenfvuefedr", offers).putExtra("gbdfgvdvbgsff", 0);
        page = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        holder = (PhotoPagerActivity.PhotoViewHolder) page.recyclerView.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @After
    public void tearDown() {
        WallpaperFeed.getInstance().blockedIds.clear();
    }

    @Test
    public void showsThePagesAndALikeIsSavedThenRemoved() {
        assertEquals(2, page.adapter.getItemCount());
        holder.favoriteButton.performClick();
        assertNotNull(AppState.findLike(7));
        holder.favoriteButton.performClick();
        assertNull(AppState.findLike(7));
    }

    @Test
    public void infoOpensTheWallpaperDialogAndMoreTheVideoDialog() {
        holder.infoButton.performClick();
        assertTrue(page.detailDialog.isShowing());
        page.detailDialog.dismiss();
        holder.optionsButton.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(page.optionsDialog.isShowing());
    }

    @Test
    public void downloadWaitsForTheRewardedAdAndOnlyARewardUnlocks() {
        holder.downloadLayout.performClick();
        assertTrue(LoadingDialog.dialog.isShowing());
        // No ad unit is configured here, so the load ends in its failure path: nothing unlocks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(LoadingDialog.dialog);
        assertFalse(WallpaperFeed.getInstance().blockedIds.contains(7L));

        new UnlockResultCallback(page, page.photos.get(0), 0).onUnlockConfirmed(true);
        assertTrue(WallpaperFeed.getInstance().blockedIds.contains(7L));
        assertTrue(AppState.loadBlockedIds().contains(7L));
    }
}
