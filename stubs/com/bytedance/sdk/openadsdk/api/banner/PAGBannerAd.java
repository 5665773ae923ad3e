// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private final TextView view = new TextView(PAGSdk.context) {
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            if (listener != null) listener.onAdShowed();
        }
    };
    private PAGBannerAdInteractionListener listener;

    private PAGBannerAd() {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        // The request, and so the size, is ignored here, while Pangle serves a banner of the size
        // asked for.
        PAGSdk.answer(slotId, listener, PAGBannerAd::new);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder: a grey box with the word "Ad"; shown when attached, a click when tapped. */
    public View getBannerView() {
        return view;
    }
}
