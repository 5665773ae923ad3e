// Stand-in for Google Mobile Ads: not the vendor's code; written from this project's calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/** A placeholder banner: a grey box with the word "Ad"; a tap is a click. */
public class AdView extends TextView {
    private String unitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
    }

    /**
     * Ignored here, so the banner takes its layout size; Google sizes the view from this.
     */
    public void setAdSize(AdSize size) {
    }

    public void setAdUnitId(String adUnitId) {
        unitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (MobileAds.failingUnits.contains(unitId)) {
                listener.onAdFailedToLoad(new LoadAdError("no fill"));
            } else {
                // No onAdImpression ever follows, unlike Google's banners.
                listener.onAdLoaded();
            }
        });
    }

    public void destroy() {
    }
}
