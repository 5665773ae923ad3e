// Stand-in for Google Mobile Ads: not the vendor's code; written from this project's calls.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width;

    public AdSize(int width, int height) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is dropped; Google sizes adaptive banners from the screen.
        return new AdSize(width, 50);
    }
}
