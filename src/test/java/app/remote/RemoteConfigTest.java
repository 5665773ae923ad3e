/*
 * Tests ConfigStore's handling of a config response, its typed reads with defaults, the requests
 * ConfigWatcher starts, WallpaperFeed's filtering of offers by hours since first run, and
 * ReferrerFetcher's daily retry limit. await is shared with other test classes. It polls a
 * condition, draining the main looper and sleeping between tries, for work that finishes on
 * background threads. Singletons are reset before each test, and the stored keys these tests read
 * are cleared before and after, because stored values carry over between tests.
 */
package app.remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import app.config.strings.ConfigKeys;
import app.model.Offer;
import app.notification.ConfigWatcher;
import app.notification.KeyValueStore;
import app.notification.FirstRunClock;
import app.wallpaper.store.AppState;
import oo.so.s.s.s.config.callback.ReferrerFetcher;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Tries up to 500 times with 10 ms sleeps, about five seconds plus looper work. The last
     * assertion makes a timeout fail the test instead of passing silently.
     */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    @Before
    public void fresh() {
        // MMKV's stand-in outlives a test, so the keys these tests read are cleared.
        KeyValueStore.putString("j4h4g5f3f2", "");
        KeyValueStore.putString("jvhsmvjgbshjfkv", "");
        KeyValueStore.putLongValue("jfgw3132vy1v2y13", 0L);
        KeyValueStore.putLongValue("nw3h31g173", 0L);
        ConfigStore.instance = null;
        WallpaperFeed.instance = null;
        // Each singleton set to null is rebuilt on its next getInstance, with no state from an
        // earlier test.
        oo.W.s.s.s.o.instance = null;
    }

    @After
    public void forgetConfig() {
        KeyValueStore.putString("j4h4g5f3f2", "");
        KeyValueStore.putLongValue("hf83jd7gk2sw", 0L);
        ConfigStore.instance = null;
    }

    @Test
    public void configValuesAreAppliedStoredAndRestoredAtStart() {
        // The hidden key names are all "" here, so header, data and value share that key.
        ConfigStore.getInstance().applyResponse("{\"\":{\"\":\"40\"}}", false);
        // Drained so work that applyResponse posted has finished before the read.
        shadowOf(getMainLooper()).idle();
        // 25 is the default, so reading 40 shows the response was applied.
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));

        // Dropping the instance forces a new one to load the value from storage, which shows the
        // response was persisted.
        ConfigStore.instance = null;
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));
    }

    @Test
    public void unreadableConfigKeepsTheValues() {
        ConfigStore.getInstance().applyResponse("{\"\":{\"\":\"40\"}}", false);
        shadowOf(getMainLooper()).idle();
        // A response that is not JSON is dropped without clearing what the earlier one set.
        ConfigStore.getInstance().applyResponse("not json", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));
    }

    @Test
    public void watcherSendsFeedAndConfigRequestsAndHandlesTheirFailure() throws Exception {
        KeyValueStore.putString("jvhsmvjgbshjfkv", "organic");
        // Building a ConfigWatcher starts both requests before the constructor returns: the feed's
        // refreshing flag is set and the config request time is recorded.
        new ConfigWatcher();
        WallpaperFeed feed = WallpaperFeed.getInstance();
        assertTrue(feed.refreshing.get());
        assertTrue(ConfigStore.getInstance().requestTime > 0);

        // With no server to answer, both requests fail; the test waits for both flags to clear.
        await(() -> !feed.refreshing.get() && !ConfigStore.getInstance().fetching.get());
        assertEquals(0L, KeyValueStore.getLong("nw3h31g173", 0L));
        // A failed request stores no timestamp, in either the key or ConfigStore.
        assertFalse(ConfigStore.hasTimestamp());
    }

    @Test
    public void typedReadsFallBackToTheirDefaultsAndABadListReadsEmpty() {
        assertEquals(25, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));
        // With nothing stored, the boolean read returns its default of true.
        assertTrue(ConfigStore.getBoolean(ConfigKeys.eventBatchSize, true));
        ConfigStore.getInstance().configValues.put(ConfigKeys.eventBatchSize, "[unclosed");
        // An unparsable list value reads as an empty list instead of throwing.
        assertTrue(ConfigStore.getList(ConfigKeys.eventBatchSize).isEmpty());
    }

    @Test
    public void onlyOffersPastTheirHoursSinceFirstRunAreListedAndTopOffersNever() {
        // First run was three hours ago, so due (2 hours) has passed its hours and waiting (4
        // hours) has not.
        FirstRunClock.recordFirstRunTime(System.currentTimeMillis() - 3 * 3600000L);
        KeyValueStore.putLongValue("g43g3gjonqvw", 0L);
        WallpaperFeed feed = WallpaperFeed.getInstance();
        Offer due = new Offer(), waiting = new Offer(), top = new Offer();
        due.ttlHours = 2;
        waiting.ttlHours = 4;
        top.offerId = 3;
        // top is left out because its offerId 3 is listed in topIds, whatever its hours.
        feed.topIds.add(3L);
        feed.items.addAll(Arrays.asList(due, waiting, top));
        assertEquals(Arrays.asList(due), feed.getItems(false));
    }

    @Test
    public void aFailedReferrerConnectionIsRetriedFiveTimesADay() {
        KeyValueStore.putString("fgrtbvrv", "");
        KeyValueStore.putLongValue("dfgvcsd", 0L);
        ReferrerFetcher referrer = ReferrerFetcher.getInstance();
        referrer.connecting.set(false);
        // Yesterday's five retries do not count today.
        referrer.retryCount.set(5);
        // 2 * 86400000 = 172,800,000 ms, two days back, so the connect sees a new day.
        referrer.lastConnectTime = System.currentTimeMillis() - 2 * 86400000L;
        referrer.connect(true);
        // The connect moves lastConnectTime to today.
        assertTrue(AppState.isToday(referrer.lastConnectTime));

        // Without Play's referrer service each attempt fails and the next follows 5 s later.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(40));
        // The count stops at 5 for the day, the fetcher is no longer connecting, and no client is
        // kept.
        assertEquals(5, referrer.retryCount.get());
        assertFalse(referrer.connecting.get());
        assertNull(referrer.referrerClient);
    }
}
