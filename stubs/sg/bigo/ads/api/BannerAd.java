// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

import android.view.View;

import sg.bigo.ads.BigoAdSdk;

public class BannerAd extends Ad {
    private View view;

    /** A placeholder view; its impression is told when it is attached, a click when tapped. */
    public View adView() {
        if (view == null) {
            view = new MediaView(BigoAdSdk.context) {
                @Override
                protected void onAttachedToWindow() {
                    super.onAttachedToWindow();
                    if (listener != null) listener.onAdImpression();
                }
            };
            view.setOnClickListener(v -> { if (listener != null) listener.onAdClicked(); });
        }
        return view;
    }
}
