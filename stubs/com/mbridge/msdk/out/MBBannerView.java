// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.mbridge.msdk.MBridgeSDK;

/** A placeholder banner: a solid colour with the word "Ad"; impression when attached, click when tapped. */
public class MBBannerView extends TextView {
    private BannerAdListener listener;
    private MBridgeIds ids;
    private String unitId;

    public MBBannerView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (listener != null) listener.onClick(ids); });
    }

    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    /**
     * The interval is ignored here; Mintegral's banner uses it to refresh itself.
     */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // No ad is requested; the unit id's presence in MBridgeSDK.failingIds alone decides the
        // answer.
        boolean fail = MBridgeSDK.failingIds.contains(unitId);
        MBridgeSDK.post(() -> {
            if (listener == null) return;
            if (fail) listener.onLoadFailed(ids, "no fill: " + unitId); else listener.onLoadSuccessed(ids);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) listener.onLogImpression(ids);
    }
}
