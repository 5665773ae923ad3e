/*
 * Static typed wrappers over the default MMKV instance. getMmkv opens that instance on first use,
 * so the static methods work without getInstance ever being called.
 */
package app.notification;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;

public class KeyValueStore {
    public static KeyValueStore instance;
    public static MMKV mmkv;

    static {
        new HashMap<>();
    }

    public KeyValueStore() {
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Creates the single instance lazily; its constructor also sets the shared mmkv field.
     */
    public static KeyValueStore getInstance() {
        if (instance == null) {
            synchronized (KeyValueStore.class) {
                if (instance == null) {
                    instance = new KeyValueStore();
                }
            }
        }
        return instance;
    }

    public static MMKV getMmkv() {
        if (mmkv == null) {


            mmkv = MMKV.defaultMMKV();



        }



        return mmkv;
    }

    public static void putString(String key, String value) {
        getMmkv().encode(key, value);
    }

    public static String getString(String key, String defValue) {
        return getMmkv().decodeString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getMmkv().encode(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getMmkv().decodeBool(key, defValue);
    }

    public static void putLongValue(String key, Long value) {
        // The Long is unboxed to call encode with a long, so a null value throws
        // NullPointerException.
        getMmkv().encode(key, value);  // 使用基础类型
    }


    // Getter - 直接使用long基础类型（免拆箱）
    public static long getLong(String key, long defaultValue) {



        return getMmkv().decodeLong(key, defaultValue);  // 直接返回基础类型
    }


    public static void putInt(String key, int value) {
        getMmkv().encode(key, value);
    }

    public static int getInt(String key, int defValue) {
        return getMmkv().decodeInt(key, defValue);  // 使用基础类型，避免拆箱开销
    }

    /**
     * Returns the value from before the increment. On a missing key the first call returns 0 and
     * stores 1, and the next call returns 1.
     */
    public static int incrementCounter(String key) {
        // 从MMKV获取当前计数
        int current = getInt(key, 0);

        // 增加并保存新值
        putInt(key, current + 1);

        return current;
    }
}
