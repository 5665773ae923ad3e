/*
 * Loads a Vungle rewarded ad for a placement. When the SDK is not initialized it reports "not
 * init"; otherwise it creates a RewardedAd with a default AdConfig, attaches a listener and calls
 * load inside a try block. Load failures and exceptions both end in reportError, and a loaded ad
 * is wrapped in an AdResult and handed to validateResponse. The playback callbacks, release and
 * show have no body.
 */
package ads.vungle;

import androidx.annotation.NonNull;

import com.vungle.ads.AdConfig;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import ad.callbacks.AdSlotController;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

/**
 * Vungle激励广告请求
 * */
public class VungleRewardedRequest extends AdSourceRequest {

    /**
     * Field kept so that the onAdLoaded callback wraps the same RewardedAd created in startLoad.
     */
    public RewardedAd rewardedAd;

    public VungleRewardedRequest(@NonNull PlacementInfo config, AdSlotController listener){
        super(config, listener);
    }

    @Override
    public boolean startLoad() {
        if (!VungleAds.isInitialized()) {
            reportError(new AdInfo("not init"));
            // Reports the error and still returns true, like the other paths.
            return true;
        }

        // Exceptions while creating or loading are reported through reportError, like a load
        // failure.
        try {
            rewardedAd = new RewardedAd(AdManager.getInstance().context, config.unitId, new AdConfig());
            rewardedAd.setAdListener(new BaseAdListener() {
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
                    // The SDK's error message is passed on as the failure.
                    reportError(new AdInfo(adError.getErrorMessage()));
                }

                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    // placement lands in the AdResult's source parameter and is stored as bidId.
                    validateResponse(new AdResult<>(config, rewardedAd, placement, priority));
                }
            });
            // The listener is attached before this call, so load results reach it.
            rewardedAd.load(null);
        } catch (Exception e) {
            // Exceptions from creation, listener setup or load are reported like a load failure,
            // and true is still returned.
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
