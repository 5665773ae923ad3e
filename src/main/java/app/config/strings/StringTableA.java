/*
 * Twenty-nine strings computed once by CryptoUtil.decrypt during class initialization and reused
 * from then on. Reading any one field initializes the whole class, which runs every decrypt call
 * here in declaration order. If one call throws, the class fails to initialize, and every later
 * read of any of its fields throws NoClassDefFoundError.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class StringTableA {
    public final static String cooldownConfig = CryptoUtil.decrypt("");
    public final static String delayConfig = CryptoUtil.decrypt("");
    public final static String eligibilityConfig = CryptoUtil.decrypt("");
    /**
     * The encodedString numbers are names only and have gaps. StringTableB uses the same scheme
     * with overlapping numbers, but StringTableA.encodedString02 and StringTableB.encodedString02
     * are unrelated fields, so keep the class name when moving a reference between them.
     */
    public final static String encodedString01 = CryptoUtil.decrypt("");
    public final static String encodedString02 = CryptoUtil.decrypt("");
    public final static String encodedString04 = CryptoUtil.decrypt("");
    public final static String encodedString08 = CryptoUtil.decrypt("");
    public final static String encodedString09 = CryptoUtil.decrypt("");
    public final static String encodedString12 = CryptoUtil.decrypt("");
    public final static String encodedString16 = CryptoUtil.decrypt("");
    public final static String encodedString18 = CryptoUtil.decrypt("");
    public final static String encodedString22 = CryptoUtil.decrypt("");
    public final static String encodedString23 = CryptoUtil.decrypt("");
    public final static String encodedString24 = CryptoUtil.decrypt("");
    public final static String encodedString31 = CryptoUtil.decrypt("");
    public final static String encodedString35 = CryptoUtil.decrypt("");
    public final static String encodedString36 = CryptoUtil.decrypt("");
    public final static String encodedString39 = CryptoUtil.decrypt("");
    public final static String encodedString40 = CryptoUtil.decrypt("");
    public final static String encodedString50 = CryptoUtil.decrypt("");
    public final static String encodedString51 = CryptoUtil.decrypt("");
    public final static String encodedString57 = CryptoUtil.decrypt("");
    public final static String encodedString58 = CryptoUtil.decrypt("");
    public final static String encodedString59 = CryptoUtil.decrypt("");
    public final static String encodedString60 = CryptoUtil.decrypt("");
    public final static String encodedString66 = CryptoUtil.decrypt("");
    public final static String encodedString72 = CryptoUtil.decrypt("");
    public final static String lastShownConfig = CryptoUtil.decrypt("");
    public final static String placementFlagsConfig = CryptoUtil.decrypt("");
}
