/*
 * Passes a Bigo ad's interaction callbacks to the static reporters on BannerAdRenderer. Each
 * report carries the adapter and request captured at construction, so it is tied to that one load.
 */
package ad.callbacks;

import androidx.annotation.NonNull;

import ads.core.AdSourceRequest;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

/**
 * Forwards only impressions and clicks through BannerAdRenderer's reporters. Errors, opens and closes
 * produce no report.
 */
public class BigoInterstitialListener implements AdInteractionListener {

    /**
     * Both fields are final and set once; every report this listener makes passes them as a pair.
     */
    public final BannerAdRenderer adapter;
    public final AdSourceRequest request;

    public BigoInterstitialListener(BannerAdRenderer adapter, AdSourceRequest request) {
        this.adapter = adapter;
        this.request = request;
    }

    @Override
    public void onAdImpression() {
        BannerAdRenderer.notifyShown(adapter, request);

    }

    @Override
    public void onAdError(@NonNull AdError adError) {

    }

    @Override
    public void onAdClicked() {
        BannerAdRenderer.notifyClicked(adapter, request);

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
