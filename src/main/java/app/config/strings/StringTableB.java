/*
 * Twenty-four strings computed once by CryptoUtil.decrypt during class initialization. A first
 * read of any single field runs every decrypt call in the class, in declaration order. These
 * fields share the encodedStringNN naming with StringTableA, but equal suffixes in the two classes
 * are separate values.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class StringTableB {
    /**
     * Numbering starts at 02 and skips values such as 06, 18 and 20; a skipped number is simply
     * not a field in this class.
     */
    public final static String encodedString02 = CryptoUtil.decrypt("");
    public final static String encodedString03 = CryptoUtil.decrypt("");
    public final static String encodedString04 = CryptoUtil.decrypt("");
    public final static String encodedString05 = CryptoUtil.decrypt("");
    public final static String encodedString07 = CryptoUtil.decrypt("");
    public final static String encodedString08 = CryptoUtil.decrypt("");
    public final static String encodedString09 = CryptoUtil.decrypt("");
    public final static String encodedString10 = CryptoUtil.decrypt("");
    public final static String encodedString11 = CryptoUtil.decrypt("");
    public final static String encodedString12 = CryptoUtil.decrypt("");
    public final static String encodedString13 = CryptoUtil.decrypt("");
    public final static String encodedString14 = CryptoUtil.decrypt("");
    public final static String encodedString15 = CryptoUtil.decrypt("");
    public final static String encodedString16 = CryptoUtil.decrypt("");
    public final static String encodedString17 = CryptoUtil.decrypt("");
    public final static String encodedString19 = CryptoUtil.decrypt("");
    public final static String encodedString21 = CryptoUtil.decrypt("");
    public final static String encodedString22 = CryptoUtil.decrypt("");
    public final static String encodedString23 = CryptoUtil.decrypt("");
    public final static String encodedString24 = CryptoUtil.decrypt("");
    public final static String encodedString25 = CryptoUtil.decrypt("");
    public final static String encodedString26 = CryptoUtil.decrypt("");
    public final static String encodedString27 = CryptoUtil.decrypt("");
    public final static String encodedString31 = CryptoUtil.decrypt("");
}
