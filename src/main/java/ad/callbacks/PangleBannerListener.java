/*
 * Pangle banner interaction listener that passes shows and clicks to BannerAdRenderer's static
 * notify helpers with the stored renderer and request.
 */
package ad.callbacks;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdInteractionListener;

import ads.core.AdSourceRequest;

public class PangleBannerListener implements PAGBannerAdInteractionListener {
    public final BannerAdRenderer adapter;
    public final AdSourceRequest ad;

    public PangleBannerListener(BannerAdRenderer adapter, AdSourceRequest ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onAdShowed() {
        BannerAdRenderer.notifyShown(adapter, ad);
    }

    @Override
    public void onAdClicked() {
        BannerAdRenderer.notifyClicked(adapter, ad);
    }

    @Override
    public void onAdDismissed() {

    }
}
