/*
 * Mintegral BannerAdListener bound to one renderer and request: onLogImpression calls notifyShown,
 * onClick calls notifyClicked, and the load, leave-app, full-screen and close callbacks do
 * nothing.
 */
package ad.callbacks;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.MBridgeIds;

import ads.core.AdSourceRequest;

/**
 * Mintegral banner events for one rendered request; only impression and click reach the renderer.
 */
public class MintegralBannerListener implements BannerAdListener {
    public final BannerAdRenderer renderer;
    public final AdSourceRequest request;

    public MintegralBannerListener(BannerAdRenderer renderer, AdSourceRequest request) {
        this.renderer = renderer;
        this.request = request;
    }

    @Override
    public void onLogImpression(MBridgeIds ids) {
        // The impression log, not load success, is what counts as shown here; the ids argument is
        // ignored.
        BannerAdRenderer.notifyShown(renderer, request);
    }

    @Override
    public void onClick(MBridgeIds ids) {
        BannerAdRenderer.notifyClicked(renderer, request);
    }

    /**
     * Load failures never reach the renderer through this listener.
     */
    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {
    }

    @Override
    public void showFullScreen(MBridgeIds ids) {
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {
    }

    @Override
    public void onCloseBanner(MBridgeIds ids) {
    }
}
