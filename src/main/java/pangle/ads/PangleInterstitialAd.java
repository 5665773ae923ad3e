/*
 * Loads a Pangle interstitial for the configured unit id with a default PAGInterstitialRequest and
 * routes the outcome into the AdSourceRequest flow. An SDK error becomes an AdInfo holding its
 * message and goes to reportError. The loaded ad is wrapped with config, placement and priority
 * for validateResponse. show and release do nothing here.
 */
package pangle.ads;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdLoadListener;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;
import app.async.ThreadUtil;

public class PangleInterstitialAd extends AdSourceRequest {
    public PangleInterstitialAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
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

            PAGInterstitialAd.loadAd(config.unitId, new PAGInterstitialRequest(), new PAGInterstitialAdLoadListener() {
                @Override
                public void onError(int code, String message) {
                    // The numeric error code is dropped; only the message text is kept.
                    reportError(new AdInfo(message));
                }

                @Override
                public void onAdLoaded(final PAGInterstitialAd ad) {
                    validateResponse(new AdResult<>(config, ad, placement, priority));
                }
            });
        } catch (final Exception e) {
            // A thrown exception is reported through a post with delay 10 rather than inside
            // startLoad, and startLoad still returns true.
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
