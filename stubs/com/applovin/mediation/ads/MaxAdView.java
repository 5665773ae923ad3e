// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

/** A placeholder banner: a grey box with the word "Ad"; displayed when attached, a click when tapped. */
public class MaxAdView extends TextView {
    private final String unitId;
    private MaxAdViewAdListener listener;
    private MaxAd ad;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        unitId = adUnitId;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (listener != null && ad != null) listener.onAdClicked(ad); });
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Every load succeeds after one main-looper turn unless the unit id is in failingUnits,
        // and no network is used.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AppLovinSdk.failingUnits.contains(unitId)) {
                listener.onAdLoadFailed(unitId, new MaxError("no fill"));
            } else {
                ad = new MaxAd();
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * This method is empty here, while the SDK's banner stops refreshing.
     */
    public void stopAutoRefresh() {
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null && ad != null) listener.onAdDisplayed(ad);
    }
}
