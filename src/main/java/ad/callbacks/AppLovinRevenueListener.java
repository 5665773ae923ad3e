/*
 * Revenue listener for a MAX native ad that turns each paid-revenue callback into
 * BannerAdRenderer.notifyShown for the request it was built with.
 */
package ad.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ads.core.AdSourceRequest;

/**
 * A paid MAX native impression counts as the show; notifyShown reports it once per request.
 */
public class AppLovinRevenueListener implements MaxAdRevenueListener {
    public final BannerAdRenderer renderer;
    public final AdSourceRequest request;

    public AppLovinRevenueListener(BannerAdRenderer renderer, AdSourceRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        // The MaxAd argument is not read; the stored renderer and request decide what is reported.
        BannerAdRenderer.notifyShown(renderer, request);
    }
}
