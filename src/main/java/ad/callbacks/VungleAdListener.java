/*
 * BaseAdListener that ties the Vungle callbacks of one ad to a BannerAdRenderer and request:
 * onAdImpression becomes notifyShown and onAdClicked becomes notifyClicked, both static calls with
 * the stored pair.
 */
package ad.callbacks;

import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.VungleError;

import ads.core.AdSourceRequest;

/**
 * Vungle banner events for one rendered request; only impression and click reach the renderer.
 */
public class VungleAdListener implements BaseAdListener {
    public final BannerAdRenderer renderer;
    public final AdSourceRequest request;

    public VungleAdListener(BannerAdRenderer renderer, AdSourceRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdImpression(BaseAd ad) {
        // Impression, not onAdStart or onAdLoaded, is what counts as shown.
        BannerAdRenderer.notifyShown(renderer, request);
    }

    @Override
    public void onAdClicked(BaseAd ad) {
        BannerAdRenderer.notifyClicked(renderer, request);
    }

    @Override
    public void onAdLoaded(BaseAd ad) {
    }

    @Override
    public void onAdStart(BaseAd ad) {
    }

    @Override
    public void onAdEnd(BaseAd ad) {
    }

    @Override
    public void onAdLeftApplication(BaseAd ad) {
    }

    /**
     * Load and play failures are not reported through this listener.
     */
    @Override
    public void onAdFailedToLoad(BaseAd ad, VungleError error) {
    }

    @Override
    public void onAdFailedToPlay(BaseAd ad, VungleError error) {
    }
}
