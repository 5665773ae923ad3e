// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

public class MBNewInterstitialHandler {
    private final String unitId;
    private final MBridgeIds ids;
    private NewInterstitialListener listener;
    private boolean ready;

    public MBNewInterstitialHandler(Context context, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setInterstitialVideoListener(NewInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        boolean fail = MBridgeSDK.failingIds.contains(unitId);
        MBridgeSDK.post(() -> {
            ready = !fail;
            if (listener == null) return;
            if (fail) {
                listener.onResourceLoadFail(ids, "no fill: " + unitId);
            } else {
                listener.onLoadCampaignSuccess(ids);
                listener.onResourceLoadSuccess(ids);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        // Plays even when not ready and never calls onShowFail; show, completion and close arrive
        // together.
        ready = false;
        MBridgeSDK.post(() -> {
            if (listener == null) return;
            listener.onAdShow(ids);
            listener.onVideoComplete(ids);
            listener.onAdClose(ids, new RewardInfo(false));
        });
    }
}
