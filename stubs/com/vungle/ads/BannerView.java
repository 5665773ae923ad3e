// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A placeholder banner: a solid colour with the word "Ad"; start and impression when attached, click when tapped. */
public class BannerView extends TextView {
    private final BannerAd ad;

    BannerView(Context context, BannerAd ad) {
        super(context);
        this.ad = ad;
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setOnClickListener(v -> { if (ad.listener != null) ad.listener.onAdClicked(ad); });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (ad.listener != null) {
            ad.listener.onAdStart(ad);
            ad.listener.onAdImpression(ad);
        }
    }
}
