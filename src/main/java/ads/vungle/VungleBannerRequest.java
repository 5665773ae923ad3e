/*
 * Loads a Vungle banner for a placement. startLoad reports "not init" when the SDK is not
 * initialized; otherwise it builds a BannerAd sized from the placement type, attaches a listener
 * and starts loading. A failed load goes to reportError, and a successful load wraps the banner in
 * an AdResult passed to validateResponse. The remaining listener callbacks, release and show do
 * nothing.
 */
package ads.vungle;

import androidx.annotation.NonNull;

import com.vungle.ads.BannerAd;
import com.vungle.ads.BannerAdSize;
import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.VungleAds;
import com.vungle.ads.VungleError;

import ad.callbacks.AdSlotController;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

/**
 * VungleBanner广告请求
 * */
public class VungleBannerRequest extends AdSourceRequest {

    /**
     * Kept in a field so that onAdLoaded can wrap this same instance.
     */
    public BannerAd bannerAd;

    public VungleBannerRequest(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public boolean startLoad() {
        if (!VungleAds.isInitialized()) {
            reportError(new AdInfo("not init"));
            // Returns true even on this path; the failure itself goes through reportError.
            return true;
        }

        // The rect-banner type gets the MREC size, and every other type gets the standard banner
        // size.
        BannerAdSize adSize = config.type == MediationType.MEDIATION_VUNGLE_RECT_BANNER ? BannerAdSize.VUNGLE_MREC : BannerAdSize.BANNER;
        bannerAd = new BannerAd(AdManager.getInstance().context, config.unitId, adSize);
        bannerAd.setAdListener(new BaseAdListener() {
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
                reportError(new AdInfo(adError.getErrorMessage()));
            }

            @Override
            public void onAdLoaded(@NonNull BaseAd baseAd) {
                // placement is passed in the constructor's source slot, so it becomes the result's
                // bidId.
                validateResponse(new AdResult<>(config, bannerAd, placement, priority));
            }
        });
        // The listener is attached before load so that load callbacks reach it.
        bannerAd.load(null);
        return true;
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object object) {

    }

}
