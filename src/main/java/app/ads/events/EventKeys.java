/*
 * Constants each set once by CryptoUtil.decrypt when the class is first loaded, so every later
 * read returns the same String.
 */
package app.ads.events;

import app.ads.util.CryptoUtil;

public class EventKeys {
    public final static String BIDDING_PREFIX = CryptoUtil.decrypt("");
    public final static String LOADED = CryptoUtil.decrypt("");
    public final static String REQUESTED = CryptoUtil.decrypt("");
    public final static String SEPARATOR = CryptoUtil.decrypt("");
    public final static String TIME_SEPARATOR = CryptoUtil.decrypt("");
}
