/*
 * Three placement names computed once by CryptoUtil.decrypt when the class initializes.
 */
package app.sdk.lib.common.core.constant.key;

import app.ads.util.CryptoUtil;

public class Placements {
    public final static String backupOpen = CryptoUtil.decrypt("");
    public final static String nativeFull = CryptoUtil.decrypt("");
    public final static String primaryOpen = CryptoUtil.decrypt("");
}
