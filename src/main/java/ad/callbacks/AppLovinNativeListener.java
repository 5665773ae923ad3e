/*
 * Passes on only clicks, handing the renderer and the request fixed at construction to a static
 * method of BannerAdRenderer. Other native callbacks keep MaxNativeAdListener's behaviour.
 */
package ad.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

import ads.core.AdSourceRequest;

/**
 * Forwards a native ad click for adInstance to BannerAdRenderer.notifyClicked.
 */
public class AppLovinNativeListener extends MaxNativeAdListener {
    public final BannerAdRenderer owner;
    public final AdSourceRequest adInstance;

    public AppLovinNativeListener(BannerAdRenderer autoNativeAd, AdSourceRequest adRequest) {
        this.owner = autoNativeAd;
        this.adInstance = adRequest;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        BannerAdRenderer.notifyClicked(owner, adInstance);
    }
}
