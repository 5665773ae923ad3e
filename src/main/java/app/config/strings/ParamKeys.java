/*
 * Request parameter names, decrypted once. EventLogger uses logAction to build an upload's params
 * and eventData to carry the batch JSON.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class ParamKeys {
    public final static String eventAction = CryptoUtil.decrypt("");
    public final static String eventData = CryptoUtil.decrypt("");
    public final static String action = CryptoUtil.decrypt("");
    public final static String logAction = CryptoUtil.decrypt("");
    public final static String version = CryptoUtil.decrypt("");
}
