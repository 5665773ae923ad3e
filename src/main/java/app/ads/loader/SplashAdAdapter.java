/*
 * Loads one Bigo splash ad for the slot in config.unitId. The loader and its listener are built
 * first, then the request, and then the load starts. A delivered ad is wrapped with config,
 * placement and priority for validateResponse, and SDK errors go to reportError.
 */
package app.ads.loader;

import androidx.annotation.NonNull;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdLoadListener;
import sg.bigo.ads.api.SplashAd;
import sg.bigo.ads.api.SplashAdLoader;
import sg.bigo.ads.api.SplashAdRequest;

public class SplashAdAdapter extends AdSourceRequest {

    public SplashAdAdapter(@NonNull PlacementInfo placement, AdSlotController listener) {
        super(placement,listener);
    }

    @Override
    public boolean startLoad() {
        try {
            SplashAdLoader.Builder mAdLoaderBuilder = new SplashAdLoader.Builder().withAdLoadListener(new AdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull Ad ad) {
                    SplashAd splashAd = (SplashAd) ad;
                    validateResponse(new AdResult(config,splashAd,placement,priority));
                }

                @Override
                public void onError(@NonNull AdError adError) {
                    reportError(new AdInfo(adError.getMessage()));
                }
            });
            SplashAdLoader splashAdLoader = mAdLoaderBuilder.build();

            SplashAdRequest splashAdRequest = new SplashAdRequest.Builder()
                    .withSlotId(config.unitId)
                    .build();
            splashAdLoader.loadAd(splashAdRequest);
        } catch (Exception ex) {
            // Unlike the other adapters, a setup exception is reported synchronously on the
            // calling thread, so reportError runs before startLoad returns.
            reportError(new AdInfo(ex.getLocalizedMessage()));
        }
        // True is returned even after that error report.
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object container) {

    }

}
