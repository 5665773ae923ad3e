// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

import android.app.Activity;

import com.mbridge.msdk.MBridgeSDK;

public class MBSplashHandler {
    private final String unitId;
    private final MBridgeIds ids;
    private MBSplashLoadListener listener;

    public MBSplashHandler(String placementId, String unitId, boolean canSkip, Activity activity) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setSplashLoadListener(MBSplashLoadListener listener) {
        this.listener = listener;
    }

    public void preLoad() {
        boolean fail = MBridgeSDK.failingIds.contains(unitId);
        MBridgeSDK.post(() -> {
            if (listener == null) return;
            if (fail) listener.onLoadFailed(ids, "no fill: " + unitId, 1); else listener.onLoadSuccessed(ids, 1);
        });
    }
}
