// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A placeholder native view: a grey box with the word "Ad". */
public class MaxNativeAdView extends TextView {
    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        // The binder is ignored here, while the SDK inflates the binder's layout.
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }
}
