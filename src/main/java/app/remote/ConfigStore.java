/*
 * Lazily creates a single RemoteConfig subclass and exposes static typed getters over it. On first
 * use it is primed with the config body saved by the last fetch. Each getter passes its default to
 * getValue as a string, and hasTimestamp only checks a stored long.
 */
package app.remote;

import app.notification.KeyValueStore;

import java.util.ArrayList;
import java.util.List;

public class ConfigStore extends RemoteConfig {
    public static ConfigStore instance;

    public static ConfigStore getInstance() {
        if (instance == null) {
            synchronized (ConfigStore.class) {
                if (instance == null) {
                    instance = new ConfigStore();
                    // The config body stored by the last fetch is in force until a new one arrives.
                    String stored = KeyValueStore.getString("j4h4g5f3f2", "");
                    // With nothing stored, no body is applied, and getValue falls back to the
                    // defaults the getters pass.
                    if (!stored.isEmpty()) {
                        instance.applyResponse(stored, true);
                    }
                }
            }
        }
        return instance;
    }

    public static Boolean getBoolean(String key, boolean value) {
        return getInstance().getValue(key, Boolean.class, String.valueOf(value));
    }

    public static String getString(String key) {
        return getInstance().getValue(key, String.class, "");
    }

    public static boolean hasTimestamp() {
        return KeyValueStore.getLong("jfgw3132vy1v2y13", 0L) > 0L;
    }

    public static long getLong(String key, long def) {
        return getInstance().getValue(key, Long.class, String.valueOf(def)).longValue();
    }

    public static List<String> getList(String key) {
        // The default is the string form of an empty list, "[]".
        ArrayList arrayList = new ArrayList();
        return getInstance().getValue(key, List.class, arrayList.toString());
    }

    public static int getInt(String key, int def) {
        return getInstance().getValue(key, Integer.class, String.valueOf(def)).intValue();
    }
}
