// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import com.mbridge.msdk.MBridgeSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBNativeHandler {
    private final String unitId;
    private NativeListener.NativeAdListener listener;

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("unit_id", unitId);
        return properties;
    }

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.unitId = (String) properties.get("unit_id");
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    public boolean load() {
        boolean fail = MBridgeSDK.failingIds.contains(unitId);
        MBridgeSDK.post(() -> {
            if (listener == null) return;
            // A successful load always delivers one identical placeholder Campaign, never a real
            // fill.
            if (fail) listener.onAdLoadError("no fill: " + unitId); else listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
        });
        return true;
    }

    /** Clicks on the views are told as clicks; the impression follows on the main looper. */
    public void registerView(View view, List<View> views, Campaign campaign) {
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClick(campaign); });
        for (View each : views) each.setOnClickListener(v -> { if (listener != null) listener.onAdClick(campaign); });
        // The impression is posted as soon as views are registered, not when the ad becomes
        // visible.
        MBridgeSDK.post(() -> { if (listener != null) listener.onLoggingImpression(0); });
    }
}
