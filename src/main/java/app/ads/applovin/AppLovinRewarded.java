/*
 * Loads an AppLovin MAX rewarded ad for one placement and reports whether it loaded. startLoad
 * requires a controller whose ad request has an Activity. It then obtains the rewarded ad for the
 * unit id, sets a listener and loads; otherwise it reports "no activity context". The listener
 * turns a load into an AdResult holding the ad, network name and revenue for validateResponse, and
 * turns a failure into reportError. The reward, playback, display and click callbacks do nothing
 * here.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

public class AppLovinRewarded extends AdSourceRequest {

    public AppLovinRewarded(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public void show(Object adObj) {

    }

    @Override
    public boolean startLoad() {
        if (listenerRef != null && listenerRef.get() != null && listenerRef.get().adRequest.getActivity() != null) {
            // MaxRewardedAd.getInstance returns the SDK's instance for this ad unit, so the
            // setListener call below replaces any listener set earlier on the same unit.
            final MaxRewardedAd rewardedAd = MaxRewardedAd.getInstance(config.unitId, listenerRef.get().adRequest.getActivity());
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Built from the captured rewardedAd, so the AdResult holds the same instance
                    // the SDK keeps for this unit id.
                    AdResult result = new AdResult(config, rewardedAd, placement, priority);
                    result.setCacheKey(ad.getNetworkName());
                    double price = ad.getRevenue();
                    result.setPrice(price, false);
                    validateResponse(result);
                }

                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {

                }

                @Override
                public void onRewardedVideoStarted(MaxAd ad) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {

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
            rewardedAd.loadAd();
        } else {
            reportError(new AdInfo("no activity context"));
        }
        // True is returned on both branches.
        return true;
    }

    @Override
    public void release() {

    }
}
