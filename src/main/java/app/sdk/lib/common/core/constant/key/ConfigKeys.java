/*
 * Four config key names, decrypted once. This class is distinct from the two other ConfigKeys
 * classes despite the shared simple name.
 */
package app.sdk.lib.common.core.constant.key;

import app.ads.util.CryptoUtil;

public class ConfigKeys {
    public final static String allowedMediations = CryptoUtil.decrypt("");
    public final static String bannerUnitConfig = CryptoUtil.decrypt("");
    public final static String openAdFlags = CryptoUtil.decrypt("");
    public final static String splashTiming = CryptoUtil.decrypt("");
}
