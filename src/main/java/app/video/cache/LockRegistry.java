/*
 * Hands out a lock object per name and creates it on the first request. getLock is synchronized,
 * so every caller for one name gets the same object. Entries are never removed.
 */
package app.video.cache;

import java.util.HashMap;
import java.util.Map;

/** One lock per cache folder name. */
public class LockRegistry {
    private static final LockRegistry instance = new LockRegistry();
    private final Map<String, Object> locks = new HashMap<>();

    public static LockRegistry getInstance() {
        return instance;
    }

    public synchronized Object getLock(String name) {
        Object lock = locks.get(name);
        if (lock == null) {
            lock = new Object();
            locks.put(name, lock);
        }
        return lock;
    }
}
