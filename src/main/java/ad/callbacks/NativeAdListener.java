package ad.callbacks;

import ads.core.AdRequest2;
import ads.mediation.AdImpressionListener;
import ads.mediation.MediationType;

/**
 * Maps the impression-listener stages onto the renderer. onAdRequested always reports with
 * MEDIATION_ADMOB_NATIVE, whatever mediationType it receives.
 */
public class NativeAdListener implements AdImpressionListener {
    public final BannerAdRenderer adapter;
    public final AdRequest2 ad;

    public NativeAdListener(BannerAdRenderer adapter, AdRequest2 ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdRequested(MediationType mediationType, String s, int count, boolean isCached) {
        adapter.reportFailure(s, MediationType.MEDIATION_ADMOB_NATIVE);
    }

    @Override
    public void onAdFilled(MediationType mediationType, String s, int count, boolean isCached) {
        BannerAdRenderer.notifyImpression(adapter, ad);
    }

    @Override
    public void onAdCompleted(MediationType mediationType, String s, int count) {
        BannerAdRenderer.notifyLoaded(adapter, ad);
    }

    /**
     * Impressions are not forwarded to the renderer.
     */
    @Override
    public void onAdImpression(MediationType mediationType, String s, int i) {

    }
}
