// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

/**
 * Every getter gives a fixed value here, whereas Mintegral's Campaign carries the loaded ad's own
 * data.
 */
public class Campaign {
    public String getAppName() { return "Ad"; }

    public String getAppDesc() { return ""; }

    public String getIconUrl() { return null; }

    public String getAdCall() { return "Open"; }

    public int getAdchoiceSizeHeight() { return 0; }

    public int getAdchoiceSizeWidth() { return 0; }
}
