// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.ads;

import android.app.Activity;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Activity activity) {
        super(adUnitId);
    }
}
