// Stand-in for the Unity Ads SDK: not the vendor's code; written from this project's calls.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {
    /** Placement ids whose loads answer with an error; a test adds to it. */
    public static final Set<String> failingIds = new HashSet<>();

    public enum UnityAdsInitializationError { INTERNAL_ERROR }

    public enum UnityAdsLoadError { NO_FILL }

    public enum UnityAdsShowError { NOT_READY }

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        // Initialising always reports success here, whatever the game id or test mode.
        post(() -> { if (listener != null) listener.onInitializationComplete(); });
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        boolean fail = failingIds.contains(placementId);
        post(() -> {
            if (fail) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "no fill: " + placementId);
            else listener.onUnityAdsAdLoaded(placementId);
        });
    }

    /** Started (the impression), then completed; the caller rewards and closes on completion. */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        // Completion is reported even for a placement that was never loaded, where Unity Ads
        // reports a show failure.
        post(() -> {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
