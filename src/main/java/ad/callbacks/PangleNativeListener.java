/*
 * Pangle native interaction listener for one request; showing maps to BannerAdRenderer.notifyShown
 * and clicks to notifyClicked, using the renderer and request fixed at construction.
 */
package ad.callbacks;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

import ads.core.AdSourceRequest;

/**
 * Pangle native events for one rendered request; dismissal is ignored.
 */
public class PangleNativeListener implements PAGNativeAdInteractionListener {
    public final BannerAdRenderer renderer;
    public final AdSourceRequest request;

    public PangleNativeListener(BannerAdRenderer renderer, AdSourceRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onAdShowed() {
        // Each onAdShowed call is passed on; whether repeats count is up to notifyShown.
        BannerAdRenderer.notifyShown(renderer, request);
    }

    @Override
    public void onAdClicked() {
        BannerAdRenderer.notifyClicked(renderer, request);
    }

    @Override
    public void onAdDismissed() {
    }
}
