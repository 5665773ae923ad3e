/*
 * One key string, decrypted once when this class first initializes.
 */
package app.sdk.core.common.lib.config.strings;

import app.ads.util.CryptoUtil;

public class StringTable {
    public final static String autoShowKey = CryptoUtil.decrypt("");
}
