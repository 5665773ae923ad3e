// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

/** What the interstitial, app-open and rewarded formats share: load, isReady, show. */
class FullscreenAd {
    private final String unitId;
    private MaxAdListener listener;
    private MaxAd ad;

    FullscreenAd(String unitId) {
        this.unitId = unitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ad != null;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failingUnits.contains(unitId)) {
                listener.onAdLoadFailed(unitId, new MaxError("no fill"));
            } else {
                ad = new MaxAd();
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        MaxAd shown = ad;
        ad = null;
        // No screen appears here: displayed, the reward for rewarded listeners, and hidden all
        // fire in one main-looper task, unlike the SDK's full-screen ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdDisplayed(shown);
            if (listener instanceof MaxRewardedAdListener) {
                ((MaxRewardedAdListener) listener).onUserRewarded(shown, new MaxReward());
            }
            listener.onAdHidden(shown);
        });
    }
}
