/*
 * Loads one Bigo rewarded video for the placement's slot and reports back through the base class.
 * The listener casts the delivered ad to RewardVideoAd and passes it into an AdResult with config,
 * placement and priority for validateResponse; the adapter keeps no other reference to the ad. SDK
 * errors and setup exceptions both become an AdInfo carrying their message and go to reportError.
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
import sg.bigo.ads.api.RewardVideoAd;
import sg.bigo.ads.api.RewardVideoAdLoader;
import sg.bigo.ads.api.RewardVideoAdRequest;

public class RewardVideoAdAdapter extends AdSourceRequest {


    public RewardVideoAdAdapter(@NonNull PlacementInfo placement, AdSlotController callback) {
        super(placement, callback);
    }

    @Override
    public boolean startLoad() {
        try {
            RewardVideoAdRequest request = new RewardVideoAdRequest.Builder()
                    .withSlotId(config.unitId)
                    .build();

            RewardVideoAdLoader.Builder mAdLoaderBuilder = new RewardVideoAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Ad ad) {
                    validateResponse(new AdResult(config,(RewardVideoAd) ad,placement,priority));
                }
                @Override
                public void onError(@NonNull AdError adError) {
                    reportError(new AdInfo(adError.getMessage()));
                }
            });
            RewardVideoAdLoader videoAdLoader = mAdLoaderBuilder.build();
            videoAdLoader.loadAd(request);
        } catch (Exception ex) {
            // The exception's message is reported from the main looper after a zero-delay post,
            // not from within this catch block.
            ThreadUtil.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(ex.getLocalizedMessage()));
                }
            });
        }
        // True regardless of whether setup succeeded.
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object container) {

    }

}
