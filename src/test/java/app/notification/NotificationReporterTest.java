/*
 * Tests when NotificationReporter starts a notification for a NotificationCheckEvent. It starts
 * one only while the process is not in the foreground, never again for an already reported item
 * except the one with id 88888888, and with previews taken from WallpaperFeed offers. Each test
 * starts from a reporter with no items, lastNotifyTime at 0 and both intervals at 0, and a
 * lastNotifyTime above 0 is the sign that a notification was started. The helpers runAs and item
 * set the process importance the reporter reads and build bare items. The later tests follow the
 * notification to its tap and close actions and check BitmapPreloader's limit of five previews.
 */
package app.notification;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.widget.FrameLayout;

import com.prisanex.livephoto.pic.cool.act.OpenActivity;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import app.ads.util.ImageLoader;
import app.config.strings.StringTableA;
import app.main.core.common.base.event.NotificationCheckEvent;
import app.model.ConfigItem;
import app.model.Offer;
import app.remote.ConfigStore;
import app.remote.RemoteConfigTest;
import app.remote.WallpaperFeed;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationReporterTest {

    private NotificationReporter reporter;

    @Before
    public void quietReporter() {
        reporter = NotificationReporter.getInstance();
        reporter.reportItems = new ArrayList<>();
        // With the last time at 0 and both intervals at 0 there is no wait between notifications,
        // so each check turns only on the rule under test.
        reporter.lastNotifyTime.set(0L);
        reporter.intervalHours = reporter.intervalMinutes = 0;
        WallpaperFeed.getInstance().items.clear();
        // Without this permission granted, posting a notification would be refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Makes this process the only running one, with the given importance, which the reporter reads
     * to tell foreground from background.
     */
    static void runAs(int importance) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
    }

    static NotificationReporter.ReportItem item(long id) {
        NotificationReporter.ReportItem item = new NotificationReporter.ReportItem();
        item.id = id;
        // Only the id and an empty id list are set; every other field keeps its default.
        item.ids = new ArrayList<>();
        return item;
    }

    @Test
    public void noNotificationStartsWhileTheAppIsInTheForeground() {
        reporter.reportItems.add(item(9301L));
        runAs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        reporter.eventCall(new NotificationCheckEvent());
        // In the foreground the check leaves lastNotifyTime at 0, so nothing was started.
        assertEquals(0L, reporter.lastNotifyTime.get());

        runAs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        // Cached importance counts as background, so the same item now starts a notification.
        reporter.eventCall(new NotificationCheckEvent());
        assertTrue(reporter.lastNotifyTime.get() > 0);
        // Drains work the start posted, so it does not run during the next test.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void aReportedItemIsNotStartedAgainButTheRandomOneAlwaysIs() {
        runAs(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        NotificationReporter.ReportItem once = item(9302L), random = item(88888888L);
        // Marking the item as reported before it is offered makes the check skip it.
        reporter.markReported(once, true);
        reporter.reportItems.add(once);
        reporter.eventCall(new NotificationCheckEvent());
        assertEquals(0L, reporter.lastNotifyTime.get());

        // The item with id 88888888 is marked reported too, yet it is still started.
        reporter.markReported(random, true);
        reporter.reportItems.add(random);
        reporter.eventCall(new NotificationCheckEvent());
        assertTrue(reporter.lastNotifyTime.get() > 0);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void checkEventPostsCoversWhoseTapOpensOpenActivityAndCloseCancels() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowNotificationManager manager = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notifications are for an app in the background.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), Process.myPid(), null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(process));
        // The start-up instance is used because it is the one subscribed to the bus that the post
        // further down goes through.
        NotificationReporter reporter = NotificationReporter.instance; // made at start-up
        // With the config empty there are no items: the check ends without a NullPointerException.
        reporter.eventCall(new NotificationCheckEvent());

        File cover = File.createTempFile("cover", ".png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", cover);
        Offer offer = new Offer();
        offer.unitId = 4242L;
        // Both URLs point at the local PNG, so the preview is decoded from disk.
        offer.url = offer.rawUrl = cover.getPath();
        ConfigItem group = new ConfigItem();
        group.entries.add(offer);
        WallpaperFeed.getInstance().groups.add(group);
        // What loadState reads from the config, whose field names are hidden.
        NotificationReporter.ReportItem item = new NotificationReporter.ReportItem();
        item.id = 7L;
        item.label = "New wallpapers";
        // Lists the offer's unitId 4242, which ties the item to the offer added above.
        item.ids = Arrays.asList(4242L);
        reporter.reportItems.add(item);

        // Going through the default EventBus, rather than calling eventCall, covers the reporter's
        // real subscription.
        EventBus.getDefault().post(new NotificationCheckEvent());
        // The preview loads off the test thread, so await polls until one notification is posted.
        RemoteConfigTest.await(() -> manager.size() == 1);
        Notification notification = manager.getNotification(100234);
        assertEquals(1, reporter.previewBitmaps.size());
        // The shown offer is what drainActive returns afterwards.
        assertEquals(Arrays.asList(offer), NotificationCache.getInstance().drainActive(false));

        // Inflating the collapsed view and clicking R.id.ku fires its pending intent, which starts
        // OpenActivity.
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.ku).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("dasdaiodjdaa_doakd", false));
        // The started intent carries item 7's id, so OpenActivity can tell which configured item
        // was tapped.
        assertEquals(7L, started.getLongExtra("notiiduconfigiias", -1L));

        // Clicking R.id.i7 in the expanded view cancels the notification once the main looper has
        // run.
        notification.bigContentView.apply(app, new FrameLayout(app)).findViewById(R.id.i7).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, manager.size());
    }

    @Test
    public void previewsLoadAtMostFiveOfTheConfiguredWallpapers() throws Exception {
        File cover = File.createTempFile("preview", ".png");
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", cover);
        ConfigItem group = new ConfigItem();
        JSONArray ids = new JSONArray();
        // Six offers, 5101 to 5106, each mapped in ImageLoader.pathCache to the same local PNG, so
        // no download is needed.
        for (long id = 5101L; id <= 5106L; id++) {
            Offer offer = new Offer();
            offer.unitId = id;
            offer.url = "preview" + id;
            ImageLoader.pathCache.put(offer.url, cover.getPath());
            group.entries.add(offer);
            ids.put(String.valueOf(id));
        }
        WallpaperFeed.getInstance().groups.add(group);
        // The configured ids' key is hidden (""), so it is set only while the preloader reads it.
        ConfigStore.getInstance().configValues.put(StringTableA.encodedString16, ids.toString());
        BitmapPreloader preloader = new BitmapPreloader();
        // The preloader has read its ids while being built, so the config value and the group are
        // removed at once.
        ConfigStore.getInstance().configValues.remove(StringTableA.encodedString16);
        WallpaperFeed.getInstance().groups.remove(group);
        // Unregistering keeps later bus events in other tests from reaching this preloader.
        EventBus.getDefault().unregister(preloader);

        shadowOf(getMainLooper()).idle();
        assertEquals(0, preloader.pendingCount.get());
        // Six ids are configured but only five bitmaps load, and none has yet been moved to
        // loadedBitmaps.
        assertEquals(5, preloader.bitmaps.size());
        assertEquals(0, preloader.loadedBitmaps.size());
    }
}
