/*
 * Checks that EventBatcher counts repeated identical events under one key, sends once 25 distinct
 * keys are pending, and puts every event back, counts included, when the send and all its retries
 * fail.
 */
package app.ads.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remote.RemoteConfigTest;

@RunWith(RobolectricTestRunner.class)
public class EventBatcherTest {

    @Test
    public void batchIsSentAtTheBatchSizeAndKeptWhenSendingFails() throws Exception {
        // Clearing the singleton makes getInstance build a batcher with no pending events or
        // requests.
        EventBatcher.instance = null;
        EventBatcher batcher = EventBatcher.getInstance();
        for (int i = 0; i < 24; i++) {
            batcher.logToFirebase("event" + i, "key", "value");
        }
        // The same name, key and value joins the existing entry, keyed name##key##value, so the
        // count goes to 2 while the size stays at 24.
        batcher.logToFirebase("event0", "key", "value");
        assertEquals(24, batcher.pendingEvents.size());
        assertEquals(2, batcher.pendingEvents.get("event0##key##value").count);
        assertEquals(0, batcher.pendingRequests);

        // The 25th distinct key reaches the batch size. The pending map is emptied into one
        // request.
        batcher.logToFirebase("event24", "key", "value");
        assertEquals(0, batcher.pendingEvents.size());
        assertEquals(1, batcher.pendingRequests);

        // The send and its four retries fail; the events stay pending.
        RemoteConfigTest.await(() -> batcher.retryCount == 4 && batcher.pendingRequests == 0);
        // All 25 keys are restored, and event0 keeps its count of 2 rather than being merged to 1.
        assertEquals(25, batcher.pendingEvents.size());
        assertEquals(2, batcher.pendingEvents.get("event0##key##value").count);
    }
}
