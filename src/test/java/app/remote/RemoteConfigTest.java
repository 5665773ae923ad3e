package app.remote;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.config.strings.ConfigKeys;
import app.notification.ConfigWatcher;
import app.notification.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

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
        oo.W.s.s.s.o.instance = null;
    }

    @After
    public void forgetConfig() {
        KeyValueStore.putString("j4h4g5f3f2", "");
        ConfigStore.instance = null;
    }

    @Test
    public void configValuesAreAppliedStoredAndRestoredAtStart() {
        // The hidden key names are all "" here, so header, data and value share that key.
        ConfigStore.getInstance().applyResponse("{\"\":{\"\":\"40\"}}", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));

        ConfigStore.instance = null;
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));
    }

    @Test
    public void unreadableConfigKeepsTheValues() {
        ConfigStore.getInstance().applyResponse("{\"\":{\"\":\"40\"}}", false);
        shadowOf(getMainLooper()).idle();
        ConfigStore.getInstance().applyResponse("not json", false);
        shadowOf(getMainLooper()).idle();
        assertEquals(40, ConfigStore.getInt(ConfigKeys.eventBatchSize, 25));
    }

    @Test
    public void watcherSendsFeedAndConfigRequestsAndHandlesTheirFailure() throws Exception {
        KeyValueStore.putString("jvhsmvjgbshjfkv", "organic");
        new ConfigWatcher();
        WallpaperFeed feed = WallpaperFeed.getInstance();
        assertTrue(feed.refreshing.get());
        assertTrue(ConfigStore.getInstance().requestTime > 0);

        await(() -> !feed.refreshing.get() && !ConfigStore.getInstance().fetching.get());
        assertEquals(0L, KeyValueStore.getLong("nw3h31g173", 0L));
        assertFalse(ConfigStore.hasTimestamp());
    }
}
