/*
 * Requests one Pangle banner for the configured unit id and turns the SDK's outcome into the
 * AdSourceRequest result flow. startLoad picks the banner size from the mediation type.
 * PAGBannerAd.loadAd then delivers either an error message, which goes to reportError, or the
 * loaded PAGBannerAd, which is wrapped in an AdResult for validateResponse.
 */
package pangle.ads;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdLoadListener;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import ads.mediation.MediationType;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;
import app.async.ThreadUtil;

public class PangleBannerAd extends AdSourceRequest {
    public PangleBannerAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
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
        try {
            // The rect-banner type gets 300x250; every other type falls back to 320x50.
            PAGBannerRequest bannerRequest = new
                    PAGBannerRequest(config.type == MediationType.MEDIATION_PANGLE_RECT_BANNER ? PAGBannerSize.BANNER_W_300_H_250 : PAGBannerSize.BANNER_W_320_H_50);
            PAGBannerAd.loadAd(config.unitId, bannerRequest, new PAGBannerAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    // The numeric error code is discarded; only the message text travels on.
                    reportError(new AdInfo(message));
                }

                @Override
                public void onAdLoaded(final PAGBannerAd ad) {
                    validateResponse(new AdResult<>(config, ad, placement, priority));
                }
            });
        } catch (final Exception e) {
            // A synchronous exception is handed to ThreadUtil.postDelayed with a delay of 10
            // instead of being reported inline, so reportError does not run inside startLoad's own
            // call.
            ThreadUtil.postDelayed(10, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(e.getLocalizedMessage()));
                }
            });
        }
        // Returns true in every case, including after an exception; failures are signalled only
        // through reportError.
        return true;
    }
}
