/*
 * Endpoint strings decrypted once at class load; EventLogger posts its batches to logReport.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class Endpoints {
    public final static String eventReport = CryptoUtil.decrypt("");
    public final static String logReport = CryptoUtil.decrypt("");
}
