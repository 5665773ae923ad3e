// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

import android.content.Context;

public class BannerAd extends BaseAd {
    private BannerView view;

    public BannerAd(Context context, String placementId, BannerAdSize size) {
        super(context, placementId);
    }

    public BannerView getBannerView() {
        if (view == null) view = new BannerView(context, this);
        return view;
    }
}
