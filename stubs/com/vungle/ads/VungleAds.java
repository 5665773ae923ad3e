// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class VungleAds {
    /** Placement ids whose loads answer with an error; a test adds to it. */
    public static final Set<String> failingIds = new HashSet<>();
    private static boolean initialized;

    public static void init(Context context, String appId, InitializationListener listener) {
        // Initialising succeeds at once; the listener hears of it on the main looper.
        initialized = true;
        post(listener::onSuccess);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
