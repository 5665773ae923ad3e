/*
 * Holds five string constants used as tracking keys and values. Each is produced once by
 * CryptoUtil.decrypt when the class is first initialized.
 */
package app.wallpaper.live.photo.core.config.keys;

import app.ads.util.CryptoUtil;

public class TrackKeys {
    public final static String CATEGORY_FROM = CryptoUtil.decrypt("");
    public final static String CATEGORY_OPEN = CryptoUtil.decrypt("");
    public final static String FROM_CHANGE_THEME = CryptoUtil.decrypt("");
    public final static String FROM_DEFAULT = CryptoUtil.decrypt("");
    public final static String FROM_PASS = CryptoUtil.decrypt("");
}
