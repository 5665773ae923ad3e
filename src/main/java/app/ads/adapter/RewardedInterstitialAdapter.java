/*
 * Loads a Google Mobile Ads rewarded interstitial for the unit in config. startLoad sends a
 * default AdRequest and returns true before the load completes. On success, the ad is wrapped with
 * config, placement and priority and passed to validateResponse. On failure, the SDK's message
 * goes to reportError. Neither show nor release does anything in this class.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class RewardedInterstitialAdapter extends AdSourceRequest {
    public RewardedInterstitialAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public boolean startLoad() {
        RewardedInterstitialAd.load(AdManager.getInstance().context, config.unitId, new AdRequest.Builder().build(), new RewardedInterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                reportError(new AdInfo(adError.getMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedAd) {
                // The loaded ad travels on only inside the AdResult; nothing in this adapter
                // references it afterward.
                validateResponse(new AdResult<>(config, rewardedAd, placement, priority));
            }
        });
        return true;
    }

    @Override
    public void show(Object ad) {

    }

    @Override
    public void release() {

    }
}
