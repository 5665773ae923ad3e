// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.banner;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public class PAGBannerAd {
    private final TextView view = new TextView(PAGSdk.context);

    private PAGBannerAd() {
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
    }

    public static void loadAd(String slotId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGSdk.answer(slotId, listener, PAGBannerAd::new);
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
    }

    /** A placeholder: a grey box with the word "Ad". */
    public View getBannerView() {
        return view;
    }
}
