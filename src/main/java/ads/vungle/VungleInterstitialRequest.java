/*
 * Loads a Vungle interstitial for a placement. If the SDK is not initialized it reports "not
 * init"; otherwise it creates an InterstitialAd with a default AdConfig, attaches a listener and
 * starts loading, all inside a try block. A load failure or any exception from that block goes to
 * reportError, and a successful load wraps the ad in an AdResult for validateResponse. The other
 * callbacks, release and show are empty.
 */
package ads.vungle;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import ad.callbacks.AdSlotController;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

/**
 * vungle插屏广告请求
 * */
public class VungleInterstitialRequest extends AdSourceRequest {

    /**
     * Held in a field so that onAdLoaded can wrap the instance created in startLoad.
     */
    public InterstitialAd interstitialAd;

    public VungleInterstitialRequest(@NonNull PlacementInfo config, AdSlotController listener){
        super(config, listener);
    }

    @Override
    public boolean startLoad() {
        if (!VungleAds.isInitialized()) {
            reportError(new AdInfo("not init"));
            // Returns true here as on every other path; the error is delivered through
            // reportError.
            return true;
        }

        // Exceptions while creating or loading are reported through reportError, like a load
        // failure.
        try {
            interstitialAd = new InterstitialAd(AdManager.getInstance().context, config.unitId, new AdConfig());
            interstitialAd.setAdListener(new BaseAdListener() {
                @Override
                public void onAdStart(@NonNull BaseAd baseAd) {

                }

                @Override
                public void onAdImpression(@NonNull BaseAd baseAd) {

                }

                @Override
                public void onAdEnd(@NonNull BaseAd baseAd) {

                }

                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {

                }

                @Override
                public void onAdLeftApplication(@NonNull BaseAd baseAd) {

                }

                @Override
                public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {

                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                    // The SDK's error message becomes the reported failure.
                    reportError(new AdInfo(adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    // placement fills the AdResult's source argument, so it is stored as bidId.
                    validateResponse(new AdResult<>(config, interstitialAd, placement, priority));
                }
            });
            // Loading starts only after the listener is set, so no load callback is missed.
            interstitialAd.load(null);
        } catch (Exception e) {
            // The method still returns true after an exception, as it does after a load failure.
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object object) {

    }

}
