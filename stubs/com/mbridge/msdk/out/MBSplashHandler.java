// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.mbridge.msdk.MBridgeSDK;

public class MBSplashHandler {
    private final String unitId;
    private final MBridgeIds ids;
    private MBSplashLoadListener listener;
    private MBSplashShowListener showListener;
    private boolean ready;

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
            ready = !fail;
            if (listener == null) return;
            if (fail) listener.onLoadFailed(ids, "no fill: " + unitId, 1); else listener.onLoadSuccessed(ids, 1);
        });
    }

    public void setSplashShowListener(MBSplashShowListener showListener) {
        this.showListener = showListener;
    }

    /** A placeholder view in the container: shown, then dismissed when tapped or after a show; fails when nothing is loaded. */
    public void show(ViewGroup container) {
        boolean wasReady = ready;
        ready = false;
        MBridgeSDK.post(() -> {
            if (showListener == null) return;
            if (!wasReady || container == null) {
                showListener.onShowFailed(ids, "not ready: " + unitId);
                return;
            }
            View placeholder = new View(container.getContext());
            placeholder.setOnClickListener(v -> showListener.onAdClicked(ids));
            // The placeholder is removed in the same task that adds it, so it never draws or takes
            // a tap; Mintegral's splash stays on screen until skipped or timed out.
            container.addView(placeholder);
            showListener.onShowSuccessed(ids);
            container.removeView(placeholder);
            showListener.onDismiss(ids, 1);
        });
    }
}
