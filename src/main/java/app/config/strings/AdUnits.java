package app.config.strings;

import app.ads.util.CryptoUtil;

public class AdUnits {
    public final static String AFTER_DIALOG_AD = CryptoUtil.decrypt("");
    public final static String EXIT_AD = CryptoUtil.decrypt("");
}
