/*
 * Requests one Bigo native ad for the slot named by config.unitId. Unlike the banner and
 * interstitial adapters, it keeps no field for the ad. The loaded object is cast to NativeAd and
 * handed straight to validateResponse inside an AdResult. Errors from the SDK or from setup reach
 * reportError.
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
import sg.bigo.ads.api.NativeAd;
import sg.bigo.ads.api.NativeAdLoader;
import sg.bigo.ads.api.NativeAdRequest;

public class NativeAdAdapter extends AdSourceRequest {

    public NativeAdAdapter(@NonNull PlacementInfo placement, AdSlotController listener) {
        super(placement, listener);
    }

    @Override
    public boolean startLoad() {
        try {
            NativeAdRequest nativeAdRequest = new NativeAdRequest.Builder()
                    .withSlotId(config.unitId)
                    .build();
            NativeAdLoader.Builder nativeAdBuilder = new NativeAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Ad ad) {
                    NativeAd nativeImpl = (NativeAd) ad;
                    validateResponse(new AdResult(config,nativeImpl,placement,priority));
                }
                @Override
                public void onError(@NonNull AdError adError) {
                    reportError(new AdInfo(adError.getMessage()));
                }
            });
            NativeAdLoader nativeAdLoader = nativeAdBuilder.build();
            nativeAdLoader.loadAd(nativeAdRequest);
        } catch (Exception ex) {
            // Exceptions from building or starting the loader are deferred onto the main thread by
            // a zero-delay post instead of being reported synchronously.
            ThreadUtil.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(ex.getLocalizedMessage()));
                }
            });
        }
        // Returns true regardless of whether setup succeeded.
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object container) {

    }

}
