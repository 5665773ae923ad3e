// Stand-in for Google Mobile Ads: not the vendor's code; written from this project's calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Fill or no fill is decided only by MobileAds.failingUnits; the request is ignored
            // and nothing is fetched.
            if (MobileAds.failingUnits.contains(builder.unitId)) {
                builder.adListener.onAdFailedToLoad(new LoadAdError("no fill"));
            } else {
                builder.nativeListener.onNativeAdLoaded(new NativeAd(builder.adListener));
            }
        });
    }

    public static class Builder {
        private final String unitId;
        private NativeAd.OnNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            unitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
