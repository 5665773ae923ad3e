/*
 * Three strings for remote requests, each computed once by CryptoUtil.decrypt when the class
 * initializes.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class ApiConstants {
    public final static String configEndpoint = CryptoUtil.decrypt("");
    public final static String noReferrer = CryptoUtil.decrypt("");
    public final static String referrerEndpoint = CryptoUtil.decrypt("");
}
