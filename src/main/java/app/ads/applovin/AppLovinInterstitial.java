/*
 * Loads an AppLovin MAX interstitial for one placement and reports the result. startLoad needs a
 * controller whose ad request has an Activity. With it, a fresh MaxInterstitialAd is created,
 * given a listener and loaded; otherwise "no activity context" is reported. A loaded ad is wrapped
 * with placement, priority, network name and revenue in an AdResult for validateResponse, and a
 * failed load is reported with the SDK's message.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

public class AppLovinInterstitial extends AdSourceRequest {

    public AppLovinInterstitial(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public void show(Object adObj){

    }

    @Override
    public boolean startLoad() {
        if (listenerRef != null && listenerRef.get() != null && listenerRef.get().adRequest.getActivity() != null) {

            // Kept local and final so the anonymous listener can capture it; the AdResult is the
            // only place the loaded ad is handed on.
            final MaxInterstitialAd interstitialAd = new MaxInterstitialAd(config.unitId, listenerRef.get().adRequest.getActivity());
            interstitialAd.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    AdResult result = new AdResult(config, interstitialAd, placement, priority);
                    result.setCacheKey(ad.getNetworkName());
                    double price = ad.getRevenue();
                    // The revenue is passed with false as the second argument, the same as in the
                    // other AppLovin requests.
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
            interstitialAd.loadAd();
        } else {
            reportError(new AdInfo("no activity context"));
        }
        // Returns true on both branches.
        return true;
    }

    @Override
    public void release() {

    }

}
