/*
 * Unity Ads banner listener that passes clicks and shows to BannerAdRenderer's static notify
 * helpers, together with the renderer and request it was built with. Load success, load failure
 * and leaving the application all do nothing.
 */
package ad.callbacks;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import ads.core.AdSourceRequest;

public class BannerListener implements BannerView.IListener {
    public final BannerAdRenderer adapter;
    public final AdSourceRequest ad;

    public BannerListener(BannerAdRenderer adapter, AdSourceRequest ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @Override
    public void onBannerLoaded(BannerView bannerView) {

    }

    @Override
    public void onBannerClick(BannerView bannerView) {
        BannerAdRenderer.notifyClicked(adapter, ad);
    }

    @Override
    public void onBannerShown(BannerView bannerView) {
        BannerAdRenderer.notifyShown(adapter, ad);
    }

    @Override
    public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

    }

    @Override
    public void onBannerLeftApplication(BannerView bannerView) {

    }
}
