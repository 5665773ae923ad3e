// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MBridgeSDK {
    /** Unit ids whose loads answer with an error; a test adds to it. */
    public static final Set<String> failingIds = new HashSet<>();

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        // Empty and ignores the ids; Mintegral builds the app's config from them.
        return new HashMap<>();
    }

    public void init(Map<String, String> config, Context context, SDKInitStatusListener listener) {
        post(() -> { if (listener != null) listener.onInitSuccess(); });
    }

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
