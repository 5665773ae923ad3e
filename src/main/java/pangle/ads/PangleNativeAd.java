/*
 * Loads a Pangle native ad for the configured unit id using a default PAGNativeRequest. An SDK
 * error becomes an AdInfo carrying its message for reportError, while the loaded PAGNativeAd is
 * wrapped with config, placement and priority for validateResponse. show and release are empty
 * here.
 */
package pangle.ads;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeRequest;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;
import app.async.ThreadUtil;

public class PangleNativeAd extends AdSourceRequest {
    public PangleNativeAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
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
            PAGNativeAd.loadAd(config.unitId, new PAGNativeRequest(), new PAGNativeAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    // Only the message text survives; the numeric code is ignored.
                    reportError(new AdInfo(message));
                }

                @Override
                public void onAdLoaded(final PAGNativeAd ad) {
                    validateResponse(new AdResult<>(config, ad, placement, priority));

                }

            });
        } catch (final Exception e) {
            // Exceptions raised while starting the load are reported later through a delayed post,
            // and the method still returns true.
            ThreadUtil.postDelayed(10, new Runnable() {
                @Override
                public void run() {
                    reportError(new AdInfo(e.getLocalizedMessage()));
                }
            });
        }
        return true;
    }
}
