/*
 * Seven remote configuration key names for ad setup, decrypted once at class initialization. The
 * class shares its simple name with ConfigKeys in app.config.strings and
 * app.sdk.lib.common.core.constant.key, so the import picks the key set.
 */
package app.core.sdk.ads.common.constants.remote;

import app.ads.util.CryptoUtil;

public class ConfigKeys {
    public final static String AD_UNIT_CONFIG = CryptoUtil.decrypt("");
    public final static String BIDDING_CONFIG = CryptoUtil.decrypt("");
    public final static String BIDDING_RULES = CryptoUtil.decrypt("");
    public final static String MEDIATION_VERSIONS = CryptoUtil.decrypt("");
    public final static String NETWORK_PLACEMENTS = CryptoUtil.decrypt("");
    public final static String PLACEMENT_CONFIG = CryptoUtil.decrypt("");
    public final static String PLACEMENT_RULES = CryptoUtil.decrypt("");
}
