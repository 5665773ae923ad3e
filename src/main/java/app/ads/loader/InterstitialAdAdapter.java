/*
 * Requests one Bigo interstitial for the placement's slot id and turns the SDK's asynchronous
 * answer into the base class callbacks. A loaded ad is stored in interstitialAd and passed with
 * config, placement and priority to validateResponse. An SDK error, or an exception while building
 * or starting the loader, is sent to reportError.
 */
package app.ads.loader;

import androidx.annotation.NonNull;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;

import app.async.ThreadUtil;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.InterstitialAd;
import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

public class InterstitialAdAdapter extends AdSourceRequest {
    /**
     * Null until onAdLoaded runs; after that it holds the ad the SDK returned.
     */
    public InterstitialAd interstitialAd;

    public InterstitialAdAdapter(@NonNull PlacementInfo placement, AdSlotController listener) {
        super(placement,  listener);
    }

    @Override
    public boolean startLoad() {
        try {
            InterstitialAdRequest mRequest = new InterstitialAdRequest.Builder()
                    .withSlotId(config.unitId)
                    .build();
            InterstitialAdLoader.Builder builder = new InterstitialAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Ad ad) {
                    interstitialAd = (InterstitialAd) ad;
                    validateResponse(new AdResult(config, interstitialAd, placement, priority));
                }

                @Override
                public void onError(@NonNull AdError adError) {
                    reportError(new AdInfo(adError.getMessage()));
                }
            });
            InterstitialAdLoader mInterstitialAdLoader = builder.build();
            mInterstitialAdLoader.loadAd(mRequest);
        } catch (Exception ex) {
            // A setup exception is reported through the main looper with zero delay, so
            // reportError runs on the main thread rather than inside this catch.
            ThreadUtil.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(ex.getLocalizedMessage()));
                }
            });
        }
        // Always true; success or failure is known only from the later callbacks.
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object container) {
    }

}
