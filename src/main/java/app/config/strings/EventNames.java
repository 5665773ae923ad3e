/*
 * Event names computed once by CryptoUtil.decrypt at class initialization. The numeric suffixes
 * are part of the names and skip values, so they do not mark positions in a sequence.
 */
package app.config.strings;

import app.ads.util.CryptoUtil;

public class EventNames {
    public final static String DOWNLOAD_CLICK = CryptoUtil.decrypt("");
    /**
     * DOWNLOAD_CLICK and each numbered variant are separate decrypt calls, so each can hold a
     * different name.
     */
    public final static String DOWNLOAD_CLICK_1 = CryptoUtil.decrypt("");
    public final static String DOWNLOAD_CLICK_2 = CryptoUtil.decrypt("");
    public final static String DOWNLOAD_CLICK_4 = CryptoUtil.decrypt("");
    public final static String DOWNLOAD_CLICK_5 = CryptoUtil.decrypt("");
    public final static String DOWNLOAD_CLICK_7 = CryptoUtil.decrypt("");
    public final static String LIKE_ADD = CryptoUtil.decrypt("");
    public final static String MORE_CLICK_2 = CryptoUtil.decrypt("");
    public final static String MORE_CLICK_3 = CryptoUtil.decrypt("");
    public final static String MORE_CLICK_5 = CryptoUtil.decrypt("");
    public final static String MORE_CLICK_7 = CryptoUtil.decrypt("");
    public final static String PREVIEW_OPEN = CryptoUtil.decrypt("");
    public final static String PREVIEW_SWIPE = CryptoUtil.decrypt("");
}
