// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.widget;

import android.content.Context;
import android.widget.ImageView;

import com.mbridge.msdk.out.Campaign;

public class MBAdChoice extends ImageView {
    public MBAdChoice(Context context) { super(context); }

    /**
     * Ignored here, so no ad choice icon is shown.
     */
    public void setCampaign(Campaign campaign) {
    }
}
