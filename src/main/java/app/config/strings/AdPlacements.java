/*
 * Placement names for loading and showing ads, each computed once by CryptoUtil.decrypt when the
 * class first initializes. BANNER and banner, and the other upper- and lower-case pairs, are
 * separate fields set by separate decrypt calls, so they are not aliases.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class AdPlacements {
    public final static String BANNER = CryptoUtil.decrypt("");
    public final static String DOWNLOAD_REWARD = CryptoUtil.decrypt("");
    public final static String MORE_BACKUP = CryptoUtil.decrypt("");
    public final static String MORE_PRIMARY = CryptoUtil.decrypt("");
    public final static String RESUME_INTERSTITIAL = CryptoUtil.decrypt("");
    public final static String SWIPE_INTERSTITIAL = CryptoUtil.decrypt("");
    public final static String banner = CryptoUtil.decrypt("");
    public final static String interstitial = CryptoUtil.decrypt("");
    public final static String resumeInterstitial = CryptoUtil.decrypt("");
    public final static String secondaryInterstitial = CryptoUtil.decrypt("");
}
