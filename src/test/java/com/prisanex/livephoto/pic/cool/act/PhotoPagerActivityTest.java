/*
 * Opens PhotoPagerActivity on offers 7 and 8 at position 0 and works through the first page's view
 * holder. The tests cover liking, the wallpaper and options dialogs, and the download flow with
 * and without a loaded rewarded ad. They also cover the promo dialog past the download limit, the
 * storage refusal, and saving a cached video to the gallery. Setup idles the looper so the pager's
 * first holder exists. Teardown undoes what tests leave in shared singletons, stored values and
 * the video cache.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import ad.dialog.CountdownDialog;
import ad.mediation.loader.AdImpressionTracker;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.MediationFlowTest;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ad.dialog.InfoDialog;
import app.ads.util.LoadingDialog;
import app.ads.util.PermissionChecks;
import app.config.strings.AdPlacements;
import app.config.strings.StringTableA;
import app.media.util.NameSanitizer;
import app.model.Offer;
import app.notification.ConfigManager;
import app.notification.KeyValueStore;
import app.remote.ConfigStore;
import app.remote.WallpaperFeed;
import app.video.cache.model.VideoInfo;
import app.video.cache.utils.InfoStore;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;
import app.wallpaper.store.AppState;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerActivityTest {
    /**
     * Rebuilt by setUp for every test.
     */
    private PhotoPagerActivity page;
    /**
     * The view holder at adapter position 0, which shows offer 7.
     */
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
        // Position 0 is the page the pager opens on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotoPagerActivity.class)
                .putExtra("uenfvuefedr", offers).putExtra("gbdfgvdvbgsff", 0);
        page = Robolectric.buildActivity(PhotoPagerActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        holder = (PhotoPagerActivity.PhotoViewHolder) page.recyclerView.recyclerView.findViewHolderForAdapterPosition(0);
    }

    @After
    public void tearDown() {
        // Unlocks and ad indexes live in singletons, so whatever each test adds has to be removed
        // here.
        WallpaperFeed.getInstance().unlockedIds.clear();
        AdManager.getInstance().adIndexes.clear();
        // Reloads the config so the values the promo test added don't stay in ConfigManager.
        ConfigManager.getInstance().loadConfig();
        // Resets the stored count that the promo test sets to 1, and the stored flag next to it.
        KeyValueStore.putInt("jjsdhj_djjvhk", 0);
        KeyValueStore.putBoolean("jjkk_fjk23ds", false);
        // Removes the info file and the cached clip that the gallery test writes under v7.
        new File(NameSanitizer.config.cacheRoot, "v7/video.info").delete();
        new File(NameSanitizer.config.cacheRoot, "v7/v7.mp4").delete();
    }

    @Test
    public void showsThePagesAndALikeIsSavedThenRemoved() {
        assertEquals(2, page.adapter.getItemCount());
        // The first click saves a like for 7 and the second removes it.
        holder.favoriteButton.performClick();
        assertNotNull(AppState.findLike(7));
        holder.favoriteButton.performClick();
        assertNull(AppState.findLike(7));
    }

    @Test
    public void setWallpaperButtonOpensTheWallpaperDialogAndMoreTheVideoDialog() {
        holder.setWallpaperButton.performClick();
        assertTrue(page.wallpaperDialog.isShowing());
        page.wallpaperDialog.dismiss();
        holder.optionsButton.performClick();
        // Unlike the wallpaper dialog, the options dialog shows only after the looper runs.
        shadowOf(getMainLooper()).idle();
        assertTrue(page.optionsDialog.isShowing());
    }

    @Test
    public void downloadWithoutAnAdLeavesTheOfferLocked() {
        holder.downloadLayout.performClick();
        // The click shows the loading dialog while the rewarded ad loads.
        assertTrue(LoadingDialog.dialog.isShowing());
        // No ad unit is configured here, so the load ends in its failure path: nothing unlocks.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(15));
        // After 15 s of looper time, the loading dialog has been dismissed and its static field
        // cleared.
        assertNull(LoadingDialog.dialog);
        assertFalse(WallpaperFeed.getInstance().unlockedIds.contains(7L));
    }

    @Test
    public void downloadShowsTheLoadedRewardedAdAndItsRewardUnlocks() {
        // The helper puts a loaded rewarded ad into the download placement, so the click shows it
        // without a wait.
        assertTrue(MediationFlowTest.load(page, AdPlacements.DOWNLOAD_REWARD, new PlacementInfo(MediationType.MEDIATION_MT_REWARD, "mt-reward")));
        holder.downloadLayout.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One impression is counted for this mediation type, and the reward unlocks 7 both in the
        // feed and in stored state.
        assertEquals(1, AdImpressionTracker.getInstance().impressionCounts.get(MediationType.MEDIATION_MT_REWARD).intValue());
        assertTrue(WallpaperFeed.getInstance().unlockedIds.contains(7L));
        assertTrue(AppState.loadUnlockedIds().contains(7L));
    }

    @Test
    public void leavingBeforeTheRewardedAdShowsLeavesTheOfferLocked() {
        assertTrue(MediationFlowTest.load(page, AdPlacements.DOWNLOAD_REWARD, new PlacementInfo(MediationType.MEDIATION_MT_REWARD, "mt-reward-left")));
        holder.downloadLayout.performClick();
        // Finishing right after the click, before the looper runs the show, means no reward and no
        // unlock.
        page.finish();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(WallpaperFeed.getInstance().unlockedIds.contains(7L));
    }

    @Test
    public void pastTheDownloadLimitThePromoDialogOpensItsLinkInstead() {
        // A seven-field array is put into the raw config, loaded into ConfigManager, then removed
        // from the raw values. Only the loaded copy stays until teardown reloads.
        ConfigStore.getInstance().configValues.put(StringTableA.encodedString40, "[\"true\",\"0\",\"Title\",\"Text\",\"Open\",\"http://127.0.0.1/app\",\"\"]");
        ConfigManager.getInstance().loadConfig();
        ConfigStore.getInstance().configValues.remove(StringTableA.encodedString40);
        // With that config loaded and the stored count at 1, the click goes past the limit: no
        // loading dialog appears, and the InfoDialog opens instead.
        KeyValueStore.putInt("jjsdhj_djjvhk", 1);
        holder.downloadLayout.performClick();
        assertNull(LoadingDialog.dialog);
        InfoDialog dialog = (InfoDialog) ShadowDialog.getLatestDialog();
        assertEquals("Title", dialog.titleText.getText().toString());
        dialog.confirmButton.performClick();
        // Confirm opens the array's link. The started intent is found on the application, not on
        // the page.
        assertEquals(Uri.parse("http://127.0.0.1/app"), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
    }

    @Test
    public void refusedStorageAsksToOpenSettingsAndSavesOnReturn() {
        // Both storage permissions are denied, and confirming the dialog opens the app's details
        // settings.
        page.onRequestPermissionsResult(10009, PermissionChecks.storagePermissions, new int[]{-1, -1});
        ShadowDialog.getLatestDialog().findViewById(R.id.cy).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
        // Pause and resume go through the instrumentation because the test keeps only the
        // activity, not its controller.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        shadowOf(getMainLooper()).idle();
        // Back from settings, the save goes ahead and shows its countdown dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CountdownDialog);
    }

    @Test
    public void aCachedVideoIsSavedToTheGalleryBehindTheCountdown() throws Exception {
        File dir = new File(NameSanitizer.config.cacheRoot, "v7");
        dir.mkdirs();
        // A three-byte clip is written under v7 in the cache root, named after the info record
        // below.
        Files.write(new File(dir, "v7.mp4").toPath(), new byte[]{1, 2, 3});
        VideoInfo info = new VideoInfo(page.photos.get(0).rawUrl);
        info.type = 3;
        info.fileName = "v7";
        info.saveDir = dir.getPath();
        // The info record, keyed by the offer's rawUrl, names the file and its folder, so the page
        // finds the cached clip for offer 7.
        InfoStore.write(info);
        // Granted in the shadow application too, to match the result below, where 0 for both is
        // PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionChecks.storagePermissions);

        page.onRequestPermissionsResult(10009, PermissionChecks.storagePermissions, new int[]{0, 0});
        // With both permissions granted, the save runs behind the save dialog that is now showing.
        assertTrue(page.saveDialog.isShowing());
        // The copy itself cuts a hidden marker (read as "" here) off the cached path, so only
        // its end is seen on the JVM: the gallery is told of the new DCIM file.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is the media scan of the copy, and its parent folder is the public
        // DCIM directory.
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), new File(scan.getData().getPath()).getParentFile());
    }
}
