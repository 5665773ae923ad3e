/*
 * Starts a Unity Ads load for the configured unit id and reports the outcome to AdSourceRequest.
 * UnityInterstitialAd reuses this load unchanged.
 */
package unity.ads;

import androidx.annotation.NonNull;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;

public class UnityAdLoader extends AdSourceRequest {

    public UnityAdLoader(@NonNull PlacementInfo config, AdSlotController adSwallow) {
        super(config, adSwallow);
    }

    @Override
    public void show(Object extra) {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean startLoad() {
        // startLoad returns true as soon as the load is requested; the outcome arrives only
        // through this listener.
        UnityAds.load(config.unitId, new IUnityAdsLoadListener() {
            @Override
            public void onUnityAdsAdLoaded(String placementId) {
                // Unity ads have no ad object; the placement config stands in for it
                validateResponse(new AdResult<>(config, config, placement, priority));
            }

            @Override
            public void onUnityAdsFailedToLoad(final String placementId, final UnityAds.UnityAdsLoadError error, final String message) {
                // The SDK's error kind and message are discarded, so every failure reaches
                // reportError with the same fixed text.
                reportError(new AdInfo("no ads"));
            }
        });
        return true;
    }
}
