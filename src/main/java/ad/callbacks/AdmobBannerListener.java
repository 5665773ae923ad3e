/*
 * AdMob AdListener made for one banner request; its only override passes clicks to
 * BannerAdRenderer.notifyClicked with the stored renderer and request.
 */
package ad.callbacks;

import com.google.android.gms.ads.AdListener;

import ads.core.AdSourceRequest;

/**
 * AdMob banner clicks for one rendered request; the renderer reports the show itself.
 */
public class AdmobBannerListener extends AdListener {
    /**
     * Both fields are final, so one listener serves exactly one renderer and request pair.
     */
    public final BannerAdRenderer renderer;
    public final AdSourceRequest request;

    public AdmobBannerListener(BannerAdRenderer renderer, AdSourceRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdClicked() {
        BannerAdRenderer.notifyClicked(renderer, request);
    }
}
