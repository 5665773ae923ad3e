// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.nativex.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;

/** A placeholder: a solid colour with the word "Ad". */
public class MBMediaView extends TextView {
    public MBMediaView(Context context) { this(context, null); }

    public MBMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Ignored; Mintegral's view renders the campaign's video or image.
     */
    public void setNativeAd(Campaign campaign) {
    }
}
