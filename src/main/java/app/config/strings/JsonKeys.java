/*
 * Strings named for JSON fields, each computed once by CryptoUtil.decrypt when the class first
 * initializes.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class JsonKeys {
    public final static String LOAD_PERCENT = CryptoUtil.decrypt("");
    public final static String WAIT_TIME = CryptoUtil.decrypt("");
    public final static String attribution = CryptoUtil.decrypt("");
    public final static String attributionRequest = CryptoUtil.decrypt("");
    public final static String configRequest = CryptoUtil.decrypt("");
    public final static String data = CryptoUtil.decrypt("");
    public final static String header = CryptoUtil.decrypt("");
    public final static String installReferrer = CryptoUtil.decrypt("");
    /**
     * referrer, referrerRequest and referrerSub are independent values; none is derived from
     * another.
     */
    public final static String referrer = CryptoUtil.decrypt("");
    public final static String referrerRequest = CryptoUtil.decrypt("");
    public final static String referrerSub = CryptoUtil.decrypt("");
    public final static String status = CryptoUtil.decrypt("");
    public final static String statusUnchanged = CryptoUtil.decrypt("");
    public final static String timestamp = CryptoUtil.decrypt("");
    /**
     * JsonKeys.version and ParamKeys.version are separate fields set by separate decrypt calls.
     */
    public final static String version = CryptoUtil.decrypt("");
}
