/*
 * Verifies that IdSyncManager holds favorite ids until an eleventh arrives and then hands them all
 * to one sync. When that sync and its retry fail, the ids go back to pending and are saved in
 * KeyValueStore as one #-joined string.
 */
package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.remote.RemoteConfigTest;

@RunWith(RobolectricTestRunner.class)
public class IdSyncManagerTest {

    @Test
    public void eleventhIdSendsTheSyncAndAFailedSyncKeepsTheIds() throws Exception {
        // Empties the stored string, so the final check sees only this test's ids.
        KeyValueStore.putString("grkjk34kfrk", "");
        // A null singleton makes getInstance build a manager with empty pending state.
        IdSyncManager.instance = null;
        IdSyncManager sync = IdSyncManager.getInstance();
        for (long id = 1; id <= 10; id++) {
            sync.addFavoriteId(id);
        }
        // Ten ids stay below the trigger, so no sync has started yet.
        assertFalse(sync.syncing.get());
        assertEquals(10, sync.pendingFavorites.size());

        // The eleventh id starts the sync before addFavoriteId returns: syncing is set and the
        // pending list is emptied.
        sync.addFavoriteId(11);
        assertTrue(sync.syncing.get());
        assertTrue(sync.pendingFavorites.isEmpty());

        // Both the send and its one retry fail; the ids stay pending.
        RemoteConfigTest.await(() -> sync.needsSync.get() && !sync.syncing.get());
        assertEquals(11, sync.pendingFavorites.size());
        // The ids are saved in the order they were added, joined by #.
        RemoteConfigTest.await(() -> KeyValueStore.getString("grkjk34kfrk", "").equals("1#2#3#4#5#6#7#8#9#10#11"));
    }
}
