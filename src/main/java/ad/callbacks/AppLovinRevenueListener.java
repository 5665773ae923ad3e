package ad.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import ads.core.AdRequest2;

/**
 * A paid MAX native impression counts as the show; notifyShown reports it once per request.
 */
public class AppLovinRevenueListener implements MaxAdRevenueListener {
    public final BannerAdRenderer renderer;
    public final AdRequest2 request;

    public AppLovinRevenueListener(BannerAdRenderer renderer, AdRequest2 request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        BannerAdRenderer.notifyShown(renderer, request);
    }
}
