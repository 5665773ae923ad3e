/*
 * Loads an AppLovin MAX native ad into a view built ahead of time, and releases it afterwards.
 * startLoad first requires the SDK to be initialized. It then builds a MaxNativeAdView from the
 * request's native binder, records the view's index in NativeViewRegistry, and starts a
 * MaxNativeAdLoader. On load, the loader, the prebuilt view and the ad go together in a
 * NativeAdHolder inside the AdResult. The ad is also kept in nativeAd so that release can destroy
 * it through the same loader.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdk;

import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;
import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ad.callbacks.AdSlotController;

public class AppLovinNative extends AdSourceRequest {

    public MaxNativeAdLoader nativeLoader;
    public MaxAd nativeAd;

    public AppLovinNative(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public void show(Object adObj) {

    }

    @Override
    public boolean startLoad() {
        try {
            // When the SDK is not initialized nothing is built or loaded, and only "init not
            // ready" is reported.
            if (!AppLovinSdk.getInstance(AdManager.getInstance().context).isInitialized()) {
                reportError(new AdInfo("init not ready"));
            } else {
                final MaxNativeAdView nativeAdView = new MaxNativeAdView(this.listenerRef.get().adRequest.getNativeBinder(), AdManager.getInstance().context);

                // Remember which view index belongs to this ad view
                int index = listenerRef.get().adPricing.getLimit(config.type);
                // The index, taken from the pricing limit for this mediation type, is stored under
                // nativeAdView.hashCode(), so a lookup must use the hash code of this same view.
                NativeViewRegistry.instance.viewIndices.put(
                        nativeAdView.hashCode(), index);

                nativeLoader = new MaxNativeAdLoader(config.unitId, AdManager.getInstance().context);
                nativeLoader.setNativeAdListener(new MaxNativeAdListener() {
                    @Override
                    public void onNativeAdLoaded(final MaxNativeAdView unused, final MaxAd ad) {
                        nativeAd = ad;
                        // The view passed in by the loader is ignored; the holder carries the view
                        // built before loading, which is the one registered above.
                        NativeAdHolder nativeAdHolder = new NativeAdHolder(nativeLoader, nativeAdView, ad);
                        AdResult result = new AdResult(config, nativeAdHolder, placement, priority);
                        result.setCacheKey(ad.getNetworkName());
                        double price = ad.getRevenue();
                        result.setPrice(price, false);
                        validateResponse(result);
                    }

                    @Override
                    public void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
                        reportError(new AdInfo(error.getMessage()));
                    }
                });

                // Load the ad
               nativeLoader.loadAd();
            }
        } catch (final Exception exception)
        {
            // Any exception in the block, such as one raised when listenerRef holds no controller,
            // is reported as "load exception" without its own message.
            reportError(new AdInfo("load exception"));
        }
        return true;
    }

    @Override
    public void release() {
        // While paused the ad is not destroyed, yet both references are still cleared below, so a
        // later release call cannot destroy it.
        if (!paused) {
            if (nativeLoader != null && nativeAd != null) {
                nativeLoader.destroy(nativeAd);
            }
        }
        nativeLoader = null;
        nativeAd = null;
    }

        /**
         * Groups the loader, the view built in startLoad and the loaded ad, so whoever takes the
         * AdResult gets all three together.
         */
        public static class NativeAdHolder {
        public MaxNativeAdLoader loader;
        public MaxNativeAdView view;
        public MaxAd ad;

        public NativeAdHolder(MaxNativeAdLoader loader, MaxNativeAdView view, MaxAd ad) {
            this.loader = loader;
            this.view = view;
            this.ad = ad;
        }
    }

}
