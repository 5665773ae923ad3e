/*
 * Ad size kinds, each tied to a config key string, with a case-insensitive lookup from key to
 * kind.
 */
package ad.mediation.loader;

import app.strings.StringKeys;

public enum AdSizeType {

    SIZE_FULL(StringKeys.SIZE_FULL_KEY),
    SIZE_RECT(StringKeys.SIZE_RECT_KEY),
    SIZE_BANNER(StringKeys.SIZE_BANNER_KEY);

    public final String sizeKey;

    AdSizeType(String key) {
        this.sizeKey = key;
    }

    /**
     * Returns null for a key that matches no kind; a null key throws NullPointerException.
     */
    public static AdSizeType fromKey(String key) {
        if (key.equalsIgnoreCase(SIZE_FULL.sizeKey)) return SIZE_FULL;
        else if (key.equalsIgnoreCase(SIZE_RECT.sizeKey)) return SIZE_RECT;
        else if (key.equalsIgnoreCase(SIZE_BANNER.sizeKey)) return SIZE_BANNER;
        return null;
    }
}
