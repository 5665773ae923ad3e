/*
 * Loads a Pangle rewarded ad for the configured unit id with a default PAGRewardedRequest and
 * hands the outcome to AdSourceRequest. On an SDK error, the message is wrapped in an AdInfo for
 * reportError. On success, the PAGRewardedAd is wrapped with config, placement and priority for
 * validateResponse. show and release are no-ops.
 */
package pangle.ads;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;
import app.async.ThreadUtil;

public class PangleRewardedAd extends AdSourceRequest {

    public PangleRewardedAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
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
            PAGRewardedAd.loadAd(config.unitId, new PAGRewardedRequest(), new PAGRewardedAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    // The error code is discarded; the AdInfo carries the message alone.
                    reportError(new AdInfo(message));
                }

                @Override
                public void onAdLoaded(final PAGRewardedAd ad) {
                    validateResponse(new AdResult<>(config, ad, placement, priority));
                }
            });
        } catch (final Exception e) {
            // A synchronous exception is posted with delay 10 before reaching reportError, and
            // startLoad returns true regardless.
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
