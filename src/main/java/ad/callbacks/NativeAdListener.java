/*
 * Impression listener for a native ad that passes events to a BannerAdRenderer along with the
 * request it was built with. Shown and clicked go through the renderer's static notify helpers,
 * and dismissed goes to reportDismissed with the unit id. The count, shown and repeated arguments
 * are not used.
 */
package ad.callbacks;

import ads.core.AdSourceRequest;
import ads.mediation.AdImpressionListener;
import ads.mediation.MediationType;

/**
 * Maps the impression-listener stages onto the renderer. onAdDismissed always reports with
 * MEDIATION_ADMOB_NATIVE, whatever mediationType it receives.
 */
public class NativeAdListener implements AdImpressionListener {
    public final BannerAdRenderer adapter;
    public final AdSourceRequest ad;

    public NativeAdListener(BannerAdRenderer adapter, AdSourceRequest ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdDismissed(MediationType mediationType, String unitId, int count, boolean shown) {
        // Only unitId is passed on; count and shown are dropped.
        adapter.reportDismissed(unitId, MediationType.MEDIATION_ADMOB_NATIVE);
    }

    @Override
    public void onAdClicked(MediationType mediationType, String unitId, int count, boolean repeated) {
        // The repeated flag is ignored, so every click call reaches the renderer.
        BannerAdRenderer.notifyClicked(adapter, ad);
    }

    @Override
    public void onAdShown(MediationType mediationType, String unitId, int count) {
        // The count is ignored; every call reports a show.
        BannerAdRenderer.notifyShown(adapter, ad);
    }

    /**
     * Rewards are not forwarded to the renderer.
     */
    @Override
    public void onAdRewarded(MediationType mediationType, String unitId, int priority) {

    }
}
