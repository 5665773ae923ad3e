/*
 * Requests a Google Mobile Ads interstitial for the unit in config. startLoad builds a default
 * AdRequest, starts the asynchronous load and returns true before any result arrives. A loaded ad
 * goes to validateResponse wrapped with config, placement and priority; a failure goes to
 * reportError with the SDK's message. show and release are empty, so this class only loads.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class InterstitialAdapter extends AdSourceRequest {

    public InterstitialAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public boolean startLoad() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(AdManager.getInstance().context, config.unitId, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                reportError(new AdInfo(adError.getMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The loaded InterstitialAd is kept only inside the AdResult; this adapter holds
                // no reference to it.
                validateResponse(new AdResult<>(config, interstitialAd, placement, priority));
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
