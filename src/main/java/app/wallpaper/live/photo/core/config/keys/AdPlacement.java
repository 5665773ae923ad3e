/*
 * Holds three placement-name constants, each computed once by CryptoUtil.decrypt at class
 * initialization.
 */
package app.wallpaper.live.photo.core.config.keys;

import app.ads.util.CryptoUtil;

public class AdPlacement {
    public final static String CATEGORY_BANNER = CryptoUtil.decrypt("");
    public final static String CATEGORY_RETURN = CryptoUtil.decrypt("");
    public final static String CATEGORY_SCROLL = CryptoUtil.decrypt("");
}
