/*
 * Pangle interstitial interaction callback that forwards click, show, dismissal and failure to
 * show to AdEventHandler with the same ad and impression listener. A failure to show is treated as
 * a dismissal.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class PangleInterstitialCallback extends PAGInterstitialAdInteractionCallback {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public PangleInterstitialCallback(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        handler.onClick(ad, listener);
    }

    @Override
    public void onAdDismissed() {
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onAdShowed() {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onAdShowFailed(@NonNull PAGErrorModel errorModel) {
        // The error model is dropped; the handler only learns that the ad closed, not why.
        handler.onDismissed(ad, listener);
    }
}
