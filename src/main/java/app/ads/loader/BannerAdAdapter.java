/*
 * Requests one Bigo banner for a placement and reports the outcome asynchronously. startLoad
 * builds the request from config, registers a listener and starts the load. On success the ad is
 * kept in bannerAd and wrapped with config, placement and priority for validateResponse; SDK
 * errors and setup exceptions both end in reportError.
 */
package app.ads.loader;

import androidx.annotation.NonNull;

import ads.mediation.MediationType;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

import app.async.ThreadUtil;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.AdSize;
import sg.bigo.ads.api.BannerAd;
import sg.bigo.ads.api.BannerAdLoader;
import sg.bigo.ads.api.BannerAdRequest;

public class BannerAdAdapter extends AdSourceRequest {
    /**
     * Stays null until the SDK reports a loaded ad.
     */
    public BannerAd bannerAd;

    public BannerAdAdapter(@NonNull PlacementInfo placement,AdSlotController listener) {
        super(placement, listener);
    }

    @Override
    public boolean startLoad() {
        try {
            // Only MEDIATION_BIGO_BANNER gets the standard BANNER size; every other config type
            // requests MEDIUM_RECTANGLE.
            BannerAdRequest request = new BannerAdRequest.Builder()
                    .withSlotId(config.unitId)
                    .withAdSizes(
                            config.type == MediationType.MEDIATION_BIGO_BANNER ?
                                    AdSize.BANNER : AdSize.MEDIUM_RECTANGLE
                    )
                    .build();
            BannerAdLoader.Builder builder = new BannerAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Ad ad) {
                    bannerAd = ((BannerAd) ad);
                    validateResponse(new AdResult(config,bannerAd,placement,priority));
                }

                @Override
                public void onError(@NonNull AdError adError) {
                    reportError(new AdInfo(adError.getMessage()));
                }

            });
            BannerAdLoader bannerAdLoader = builder.build();
            bannerAdLoader.loadAd(request);
        }catch (Exception ex){
            // Posting with zero delay to the main looper makes reportError run on the main thread,
            // after the current message rather than inside startLoad.
            ThreadUtil.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(ex.getLocalizedMessage()));
                }
            });
        }
        // True even when setup threw, since the outcome arrives only through the callbacks.
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object container) {

    }

}
