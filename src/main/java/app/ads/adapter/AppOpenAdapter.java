/*
 * Loads a Google Mobile Ads app-open ad for one placement. startLoad starts the asynchronous load
 * and returns true at once. The SDK callback then either wraps the ad with config, placement and
 * priority into an AdResult for validateResponse, or passes the error message to reportError. show
 * and release do nothing here.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class AppOpenAdapter extends AdSourceRequest {
    public AppOpenAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public void release() {

    }

    @Override
    public boolean startLoad() {
        // Orientation comes from the request held by listenerRef, the same source that
        // supplies the banner size.
        AppOpenAd.load(AdManager.getInstance().context, config.unitId, new AdRequest.Builder().build(), listenerRef.get().adRequest.getOrientation(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                validateResponse(new AdResult<>(config, ad, placement, priority));
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                reportError(new AdInfo(loadAdError.getMessage()));
            }
        });
        return true;
    }

    @Override
    public void show(Object ad) {

    }
}
