/*
 * Loads an AppLovin MAX app-open ad for one placement and reports the outcome to the inherited
 * request machinery. startLoad needs a live controller whose ad request supplies an Activity; it
 * then builds the ad, attaches a listener and starts the load. On success the listener wraps the
 * ad with the config, placement, priority and revenue in an AdResult and passes it to
 * validateResponse. On failure it calls reportError.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

public class AppLovinAppOpen extends AdSourceRequest {

    /**
     * Set by startLoad and read by its listener, so the AdResult refers to whatever this field
     * holds when the load callback fires.
     */
    public MaxAppOpenAd appOpenAd;

    public AppLovinAppOpen(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public void show(Object adObj) {

    }

    @Override
    public boolean startLoad() {
        // Each link is checked in turn because the controller is reached through listenerRef.get()
        // and the request may have no Activity.
        if (listenerRef != null && listenerRef.get() != null && listenerRef.get().adRequest.getActivity() != null) {
            appOpenAd = new MaxAppOpenAd(config.unitId, listenerRef.get().adRequest.getActivity());

            appOpenAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AdResult result = new AdResult(config, appOpenAd, placement, priority);
                    // The name of the network that filled the ad becomes the cache key, and its
                    // revenue is passed as the price.
                    result.setCacheKey(ad.getNetworkName());
                    double price = ad.getRevenue();
                    result.setPrice(price, false);
                    validateResponse(result);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    reportError(new AdInfo("error: " + error.getMessage()));
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {

                }

                @Override
                public void onAdHidden(MaxAd ad) {

                }

                @Override
                public void onAdClicked(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                }
            });
            appOpenAd.loadAd();
        } else {
            reportError(new AdInfo("no activity context"));
        }
        // True is returned on both branches, even when only an error was reported.
        return true;
    }

    @Override
    public void release() {

    }

}
