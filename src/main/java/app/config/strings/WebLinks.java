/*
 * Two strings named for the privacy and terms pages, decrypted once at class initialization.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class WebLinks {
    public final static String PRIVACY_URL = CryptoUtil.decrypt("");
    public final static String TERMS_URL = CryptoUtil.decrypt("");
}
