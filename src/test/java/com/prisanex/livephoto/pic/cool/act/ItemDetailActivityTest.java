/*
 * Covers how ItemDetailActivity uses NotificationCache: it takes the cached ResultItem under the
 * intent's index and removes it, so a second start with the same index finds nothing and finishes.
 * It also covers the battery dialog, which, with no ad shown, asks the system to exempt the app
 * from battery optimization. The second test swaps ConfigStore.instance for a subclass that turns
 * the boolean switches on, and restores the saved instance in a finally block.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.notification.KeyValueStore;
import app.notification.NotificationCache;
import app.remote.ConfigStore;
import app.result.ResultItem;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class ItemDetailActivityTest {

    @Test
    public void showsTheCachedResultOnce() {
        ResultItem item = new ResultItem();
        item.title = "Title";
        item.content = "Body";
        // The item is cached under 3, and the intent below passes that same index.
        NotificationCache.getInstance().cache.put(3, item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("resul_indof_key", 3);

        ItemDetailActivity page = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // titleView shows the item's content, "Body", not its title.
        assertEquals("Body", page.titleView.getText().toString());
        assertFalse(NotificationCache.getInstance().cache.containsKey(3));
        assertFalse(page.isFinishing());

        ItemDetailActivity again = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // The first page already took the entry, so this one finishes at once.
        assertTrue(again.isFinishing());
    }

    @Test
    public void withNoAdTheBatteryDialogAsksForTheExemption() {
        NotificationCache.getInstance().cache.put(4, new ResultItem());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ItemDetailActivity.class).putExtra("resul_indof_key", 4);
        ItemDetailActivity page = Robolectric.buildActivity(ItemDetailActivity.class, intent).setup().get();
        // False is stored under this key before tryShowAd runs.
        KeyValueStore.putBoolean("shwoeidbatrs", false);
        // Kept so the real config can be put back after the call.
        ConfigStore config = ConfigStore.getInstance();
        // Every hidden config key reads as "", so only the switches (the booleans) are turned on.
        ConfigStore.instance = new ConfigStore() {
            @Override
            public <T> T getValue(String key, Class<T> type, String value) {
                return super.getValue(key, type, type == Boolean.class ? "true" : value);
            }
        };
        try {
            page.tryShowAd();
        } finally {
            // Done in finally so the overriding instance never stays in place, or stays registered
            // with EventBus, if tryShowAd throws.
            EventBus.getDefault().unregister(ConfigStore.instance);
            ConfigStore.instance = config;
        }
        // The confirm button starts the exemption request, whose data URI carries the package name
        // as its scheme-specific part, as in package:<name>.
        ShadowDialog.getLatestDialog().findViewById(R.id.cy).performClick();
        Intent ask = shadowOf(page).getNextStartedActivity();
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, ask.getAction());
        assertEquals(page.getPackageName(), ask.getData().getSchemeSpecificPart());
        // The other button closes the dialog; once the looper idles, the page has dropped its
        // batteryDialog reference.
        ShadowDialog.getLatestDialog().findViewById(R.id.ri).performClick();
        shadowOf(getMainLooper()).idle();
        assertNull(page.batteryDialog);
    }
}
