// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class PAGSdk {
    /** Test hook: loads for these slot ids answer with an error. */
    public static final Set<String> failingUnits = new HashSet<>();
    /** Set by init; the banner and native views are made with it. */
    public static Context context;

    /**
     * The config, app id included, is ignored here, while Pangle starts with that app's id.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        // Initialising succeeds at once; the callback hears of it on the main looper.
        PAGSdk.context = context;
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    /** Answers a load on the main looper: an error before init or for a failing slot, else the ad. */
    public static <T> void answer(String slotId, LoadListener<T> listener, java.util.function.Supplier<T> ad) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (context == null) {
                listener.onError(-1, "sdk not initialized");
            } else if (failingUnits.contains(slotId)) {
                listener.onError(-2, "no fill");
            } else {
                listener.onAdLoaded(ad.get());
            }
        });
    }

    public interface LoadListener<T> {
        void onError(int code, String message);

        void onAdLoaded(T ad);
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }
}
