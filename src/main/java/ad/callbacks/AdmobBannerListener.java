package ad.callbacks;

import com.google.android.gms.ads.AdListener;

import ads.core.AdRequest2;

/**
 * AdMob banner clicks for one rendered request; the renderer reports the show itself.
 */
public class AdmobBannerListener extends AdListener {
    public final BannerAdRenderer renderer;
    public final AdRequest2 request;

    public AdmobBannerListener(BannerAdRenderer renderer, AdRequest2 request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        BannerAdRenderer.notifyClicked(renderer, request);
    }
}
