/*
 * Names of remote configuration values, each computed once by CryptoUtil.decrypt at class
 * initialization and then used as lookup keys. EventLogger, for example, calls
 * ConfigStore.getInt(ConfigKeys.eventBatchSize, 25), so 25 applies when the store has no value.
 * Classes with the same simple name exist in two other packages, so the import decides which set
 * of keys is read.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class ConfigKeys {
    public final static String AD_DIALOG_CONFIG = CryptoUtil.decrypt("");
    public final static String CLOSE_DELAY = CryptoUtil.decrypt("");
    public final static String DIALOG_BANNER = CryptoUtil.decrypt("");
    public final static String FULL_AD_DELAY = CryptoUtil.decrypt("");
    public final static String LOG_RESTORED_PREVIEW = CryptoUtil.decrypt("");
    public final static String REUSE_LOADED_ADS = CryptoUtil.decrypt("");
    public final static String REWARD_LOADING_TIMEOUT = CryptoUtil.decrypt("");
    public final static String SHOW_BATTERY_DIALOG = CryptoUtil.decrypt("");
    public final static String SHOW_DOWNLOAD_UNCACHED = CryptoUtil.decrypt("");
    public final static String SHOW_RATING_DIALOG = CryptoUtil.decrypt("");
    public final static String catchCreateErrors = CryptoUtil.decrypt("");
    public final static String checkedPackages = CryptoUtil.decrypt("");
    public final static String configRefreshMinutes = CryptoUtil.decrypt("");
    public final static String consentEnabled = CryptoUtil.decrypt("");
    /**
     * EventLogger reads this as the entry count that starts an upload; with the default of 25, the
     * 25th buffered entry sends a batch.
     */
    public final static String eventBatchSize = CryptoUtil.decrypt("");
    public final static String extraInterstitialConfig = CryptoUtil.decrypt("");
    public final static String feedRefreshMinutes = CryptoUtil.decrypt("");
    public final static String interstitialDailyLimit = CryptoUtil.decrypt("");
    public final static String referrerOverride = CryptoUtil.decrypt("");
    public final static String referrerPollTimeout = CryptoUtil.decrypt("");
    public final static String sessionReportDelay = CryptoUtil.decrypt("");
    public final static String skipNextResumeAd = CryptoUtil.decrypt("");
}
