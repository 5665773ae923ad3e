package ad.callbacks;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;

import ads.core.AdRequest2;

/**
 * Forwards a native ad click for adInstance to BannerAdRenderer.notifyClicked.
 */
public class AppLovinNativeListener extends MaxNativeAdListener {
    public final BannerAdRenderer owner;
    public final AdRequest2 adInstance;

    public AppLovinNativeListener(BannerAdRenderer autoNativeAd, AdRequest2 adRequest2) {
        this.owner = autoNativeAd;
        this.adInstance = adRequest2;
    }

    @Override
    public void onNativeAdClicked(MaxAd maxAd) {
        BannerAdRenderer.notifyClicked(owner, adInstance);
    }
}
