package app.config.strings;

import app.ads.util.CryptoUtil;

public class ValueSetA {
    public final static String value0 = CryptoUtil.decrypt("");
    public final static String value1 = CryptoUtil.decrypt("");
    public final static String value2 = CryptoUtil.decrypt("");
    public final static String value3 = CryptoUtil.decrypt("");
    public final static String value4 = CryptoUtil.decrypt("");
    public final static String value5 = CryptoUtil.decrypt("");
    public final static String value6 = CryptoUtil.decrypt("");
    public final static String value7 = CryptoUtil.decrypt("");
    public final static String value8 = CryptoUtil.decrypt("");
    public final static String value9 = CryptoUtil.decrypt("");
    public final static String value10 = CryptoUtil.decrypt("");
    public final static String value11 = CryptoUtil.decrypt("");
    public final static String value12 = CryptoUtil.decrypt("");
    public final static String value13 = CryptoUtil.decrypt("");
    public final static String value14 = CryptoUtil.decrypt("");
    public final static String value15 = CryptoUtil.decrypt("");
    public final static String value16 = CryptoUtil.decrypt("");
    public final static String value17 = CryptoUtil.decrypt("");
    public final static String value18 = CryptoUtil.decrypt("");
    public final static String value19 = CryptoUtil.decrypt("");
    public final static String value20 = CryptoUtil.decrypt("");
    public final static String value21 = CryptoUtil.decrypt("");
    public final static String value22 = CryptoUtil.decrypt("");
    public final static String primaryValue = CryptoUtil.decrypt("");
    public final static String secondaryValue = CryptoUtil.decrypt("");
}
