/*
 * Static strings named for ad units and for network app ids and keys, each computed by
 * CryptoUtil.decrypt once during class initialization. Every later read returns that same result.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class AdUnits {
    public final static String AFTER_DIALOG_AD = CryptoUtil.decrypt("");
    public final static String EXIT_AD = CryptoUtil.decrypt("");
    public final static String VUNGLE_APP_ID = CryptoUtil.decrypt("");
    public final static String UNITY_GAME_ID = CryptoUtil.decrypt("");
    public final static String PANGLE_APP_ID = CryptoUtil.decrypt("");
    public final static String MINTEGRAL_APP_ID = CryptoUtil.decrypt("");
    public final static String MINTEGRAL_APP_KEY = CryptoUtil.decrypt("");
    public final static String HYBID_APP_TOKEN = CryptoUtil.decrypt("");
}
