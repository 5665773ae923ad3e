/*
 * Loads a Google Mobile Ads native ad with AdLoader and fills one AdResult field by field, instead
 * of using the AdResult(config, ad, placement, priority) constructor the other adapters call. The
 * native callback sets the ad, type, bid id, timestamp and cache key, then passes the result to
 * validateResponse. The AdListener sends failures to reportError. It forwards clicks and
 * impressions to whatever eventListener that same result holds when the event fires.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class NativeAdLoaderAdapter extends AdSourceRequest {
    public NativeAdLoaderAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public boolean startLoad() {
        // Created before the load so the native callback and the AdListener share one object; the
        // events below read its eventListener at the time they fire.
        AdResult result = new AdResult();
        new AdLoader.Builder(AdManager.getInstance().context, config.unitId).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(NativeAd nativeAd) {
                MediationType mediationType = config.type;
                // The bid id is this adapter's placement string, and the ad type comes from
                // config.type.
                String bidId=placement;
                result.ad=nativeAd;
                result.adType=mediationType;
                result.bidId=bidId;
                result .createdAt =System.currentTimeMillis();
                // cacheKey comes from the host's describe for this type; createdAt above records
                // the load time in milliseconds since the epoch.
                result.cacheKey = AdManager.getInstance().host.describe(mediationType);
                validateResponse(result);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                reportError(new AdInfo(adError.getMessage()));
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClicked() {
                if (result.eventListener != null) {
                    // Every click is reported as MEDIATION_ADMOB_NATIVE with the repeat flag
                    // false, whatever config.type holds.
                    result.eventListener.onAdClicked(MediationType.MEDIATION_ADMOB_NATIVE,config.unitId,priority,false);
                }
            }

            @Override
            public void onAdImpression() {
                // Impressions use the same fixed type and config.unitId; with no eventListener
                // set, the event is dropped.
                if (result.eventListener != null) {
                    result.eventListener.onAdShown(MediationType.MEDIATION_ADMOB_NATIVE,config.unitId,priority);
                }
            }
        }).build().loadAd(new AdRequest.Builder().build());
        return true;
    }

    @Override
    public void show(Object ad) {

    }

    @Override
    public void release() {

    }
}
