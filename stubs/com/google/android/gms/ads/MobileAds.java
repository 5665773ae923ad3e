// Stand-in for Google Mobile Ads: not the vendor's code; written from this project's calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

public class MobileAds {
    /** Test hook: loads for these ad unit ids answer with an error. */
    public static final Set<String> failingUnits = new HashSet<>();

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once with a status that lists no adapters.
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /** Answers a full-screen load on the main looper: an error for a failing unit, else the ad. */
    public static <T> void answer(String adUnitId, AdLoadCallback<T> callback, Supplier<T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (failingUnits.contains(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError("no fill"));
            } else {
                callback.onAdLoaded(ad.get());
            }
        });
    }

    /** A full-screen show on the main looper: shown, impression, the reward if there is one, dismissed. */
    public static void present(FullScreenContentCallback callback, Runnable reward) {
        // Never reports a failed show or a click, and a callback that was never set throws, though
        // Google lets it be unset.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdImpression();
            if (reward != null) reward.run();
            callback.onAdDismissedFullScreenContent();
        });
    }
}
