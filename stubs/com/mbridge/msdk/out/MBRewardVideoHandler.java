// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;

public class MBRewardVideoHandler {
    private final String unitId;
    private final MBridgeIds ids;
    private RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = MBridgeSDK.failingIds.contains(unitId);
        MBridgeSDK.post(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) {
                listener.onVideoLoadFail(ids, "no fill: " + unitId);
            } else {
                listener.onLoadSuccess(ids);
                listener.onVideoLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    /** Shown, the video completed, then closed with the reward earned. */
    public void show() {
        // Showing never checks readiness and never calls onShowFail, unlike Mintegral's handler.
        ready = false;
        MBridgeSDK.post(() -> {
            if (listener == null) return;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            // The reward is always granted as a complete view, with no video played.
            listener.onAdClose(ids, new RewardInfo(true));
        });
    }
}
