/*
 * Loads a Google Mobile Ads banner into an AdView owned by this adapter. startLoad creates and
 * sizes the view, sets its unit id and listener, and loads it. The listener reports either an
 * AdResult wrapping the view or the error message. release destroys the view and clears the field;
 * its null check lets it run before any load or more than once.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class BannerAdapter extends AdSourceRequest {
    public AdView adView;

    public BannerAdapter(@NonNull PlacementInfo placementInfo, AdSlotController container) {
        super(placementInfo, container);
    }

    @Override
    public void show(Object ad) {

    }

    @Override
    public void release() {
        if (adView != null) {
            adView.destroy();
        }
        adView = null;
    }

    @Override
    public boolean startLoad() {
        adView = new AdView(AdManager.getInstance().context);
        // The size comes from the request held by listenerRef, not from this adapter's
        // config.
        adView.setAdSize(listenerRef.get().adRequest.getAdSize());
        adView.setAdUnitId(config.unitId);
        // The listener is set before loadAd so the load's outcome reaches it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                reportError(new AdInfo(adError.getMessage()));
            }

            @Override
            public void onAdLoaded() {
                // The AdView itself is the ad object, so release destroys the same view that this
                // result holds.
                validateResponse(new AdResult<>(config, adView, placement, priority));
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        return true;
    }
}
