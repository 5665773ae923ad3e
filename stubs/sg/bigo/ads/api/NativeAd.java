// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

import android.view.View;

import java.util.List;

public class NativeAd extends Ad {
    /**
     * Fixed text here; the SDK returns the loaded ad's own fields.
     */
    public String getTitle() { return "Ad"; }

    public String getDescription() { return ""; }

    public String getCallToAction() { return "Open"; }

    public void registerViewForInteraction(NativeAdView adView, MediaView mediaView, AdIconView iconView, AdOptionsView optionsView, List<View> clickableViews) {
        for (View v : clickableViews) v.setOnClickListener(x -> { if (listener != null) listener.onAdClicked(); });
        post(() -> { if (listener != null) listener.onAdImpression(); });
    }
}
