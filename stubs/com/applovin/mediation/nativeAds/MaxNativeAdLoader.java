// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

public class MaxNativeAdLoader {
    private final String unitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        unitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        revenueListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failingUnits.contains(unitId)) {
                listener.onNativeAdLoadFailed(unitId, new MaxError("no fill"));
            } else {
                listener.onNativeAdLoaded(null, new MaxAd());
            }
        });
    }

    /** The view's showing pays the impression; a tap on it is a click. */
    public void render(MaxNativeAdView view, MaxAd ad) {
        view.setOnClickListener(v -> { if (listener != null) listener.onNativeAdClicked(ad); });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * This method is empty here, while the SDK's loader releases the ad.
     */
    public void destroy(MaxAd ad) {
    }
}
