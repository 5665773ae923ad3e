// Stand-in for Pangle: not the vendor's code; written from this project's calls.
package com.bytedance.sdk.openadsdk.api.nativeAd;

import android.view.View;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

/** The stand-in's native content: a title "Ad", a placeholder media view and a blank logo. */
public class PAGNativeAdData {
    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return null;
    }

    public PAGImageItem getIcon() {
        return null;
    }

    public String getButtonText() {
        return null;
    }

    public PAGMediaView getMediaView() {
        return new PAGMediaView(PAGSdk.context);
    }

    public View getAdLogoView() {
        return new ImageView(PAGSdk.context);
    }
}
