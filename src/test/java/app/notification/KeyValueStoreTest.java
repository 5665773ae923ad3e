/*
 * Round-trips a string, a long, a boolean and an int through KeyValueStore, and checks that
 * incrementCounter returns the value from before the increment.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {

    @Test
    public void valuesRoundTripAndTheCounterReturnsTheCountBeforeIt() {
        KeyValueStore.putString("kvs_text", "a");
        KeyValueStore.putLongValue("kvs_time", 5L);
        KeyValueStore.putBoolean("kvs_flag", true);
        KeyValueStore.putInt("kvs_count", 0);

        assertEquals("a", KeyValueStore.getString("kvs_text", ""));
        assertEquals(5L, KeyValueStore.getLong("kvs_time", 0L));
        assertTrue(KeyValueStore.getBoolean("kvs_flag", false));
        // Starting from 0, the call returns 0 and stores 1.
        assertEquals(0, KeyValueStore.incrementCounter("kvs_count"));
        assertEquals(1, KeyValueStore.getInt("kvs_count", 0));
    }
}
