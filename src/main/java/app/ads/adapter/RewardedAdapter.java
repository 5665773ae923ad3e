/*
 * Loads a Google Mobile Ads rewarded ad for the unit in config. startLoad issues the asynchronous
 * load with a default AdRequest and returns true immediately. The callback wraps a loaded ad with
 * config, placement and priority for validateResponse, or sends the SDK error message to
 * reportError. show and release are empty.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class RewardedAdapter extends AdSourceRequest {

    public RewardedAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public boolean startLoad() {
        RewardedAd.load(AdManager.getInstance().context, config.unitId, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                reportError(new AdInfo(adError.getMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                // The RewardedAd is handed on only inside the AdResult; the adapter keeps no field
                // for it.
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
