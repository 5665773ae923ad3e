/*
 * Loads an AppLovin MAX banner or MREC view for one placement and forwards its display and click
 * events. startLoad picks the ad size from the mediation type, builds the view on the application
 * context held by AdManager, attaches a listener and starts loading. A successful load wraps the
 * view with its network name as cache key and its revenue as price in an AdResult for
 * validateResponse. A load failure or any exception during setup goes to reportError.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

public class AppLovinBanner extends AdSourceRequest {

    public MaxAdView bannerView;

    public AppLovinBanner(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public void show(Object adObj) {

    }

    @Override
    public boolean startLoad() {
        try {
            // Only the two listed types get BANNER; for example MEDIATION_APPLOVIN_BANNER yields
            // BANNER, while every other type yields MREC.
            MaxAdFormat format = config.type == MediationType.MEDIATION_APPLOVIN_BANNER
                            || config.type == MediationType.MEDIATION_FACEBOOK_BANNER3
                    ? MaxAdFormat.BANNER : MaxAdFormat.MREC;
            // Unlike the app-open, interstitial and rewarded requests, this needs no Activity, so
            // no controller check comes before it.
            bannerView = new MaxAdView(config.unitId, format, AdManager.getInstance().context);
            bannerView.setListener(new MaxAdViewAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // The AdResult carries bannerView itself, so whoever takes the result receives
                    // the same view that this listener is attached to.
                    AdResult result = new AdResult(config, bannerView, placement, priority);
                    result.setCacheKey(ad.getNetworkName());
                    double price = ad.getRevenue();
                    result.setPrice(price, false);
                    validateResponse(result);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    // This result is not the local from onAdLoaded but the one the enclosing
                    // request holds. Nothing is forwarded while it or its eventListener is null.
                    if (result != null && result.eventListener != null) {
                        result.eventListener.onAdShown(config.type, config.unitId, priority);
                    }
                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    // A click is forwarded as onAdClicked with false, and only once the request's
                    // result and eventListener are set.
                    if (result != null && result.eventListener != null) {
                        result.eventListener.onAdClicked(config.type, config.unitId, priority, false);
                    }
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    reportError(new AdInfo("error: " + error.getMessage()));
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                }

                @Override
                public void onAdExpanded(MaxAd ad) {
                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }
            });
            bannerView.loadAd();
        } catch (Exception e) {
            // Any exception from building or loading the view is reported with its localized
            // message, which can be null.
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        // True is returned whether or not setup succeeded; failures travel only through
        // reportError.
        return true;
    }

    @Override
    public void release() {

    }
}
