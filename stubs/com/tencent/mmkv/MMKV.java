// Stand-in for MMKV: not the vendor's code; written from this project's calls.
// Kept in SharedPreferences, since MMKV's native library cannot load on the JVM.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values go to a single SharedPreferences file written with apply, so each write reaches disk
 * later, whereas MMKV writes through a memory-mapped file.
 */
public class MMKV {
    private static Context context;
    private static MMKV defaultInstance;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * Only the context is kept; MMKV's initialize also returns its root directory.
     */
    public static void initialize(Context context) {
        MMKV.context = context;
    }

    public static synchronized MMKV defaultMMKV() {
        if (context == null) {
            throw new IllegalStateException("the key-value store is used before initialize(context)");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(context.getSharedPreferences("keyvalue.store", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public void encode(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void encode(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void encode(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void encode(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public boolean containsKey(String key) {
        return prefs.contains(key);
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public int decodeInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }
}
