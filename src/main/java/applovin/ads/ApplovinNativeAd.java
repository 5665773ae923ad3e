/*
 * Loads AppLovin native ads through an AdSessionManager session rather than a direct SDK call.
 * startLoad registers this object twice: as the slot config, whose getters supply the binder, size
 * and activity, and as the waterfall listener. The session then reports back through onAdLoaded or
 * onAdFailed, and these forward into the AdSourceRequest result path. startLoad must succeed
 * before a load callback arrives, so that requestId holds a real session id.
 */
package applovin.ads;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdSize;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdSlotConfig;
import ads.mediation.AdInfo;
import ads.mediation.WaterfallListener;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.Range;
import ad.callbacks.AdSessionManager;
import ad.callbacks.AdSlotController;

/**
 * Serves as both the ad config and the listener for an AdSessionManager session. The session id
 * from createSession becomes the ad object in the result. Subclasses list the session's units in
 * getUnits().
 */
public abstract class ApplovinNativeAd extends AdSourceRequest implements AdSlotConfig, WaterfallListener {
    /**
     * Stays -1 until startLoad reaches createSession; onAdLoaded wraps whatever value is here, so
     * a callback that came earlier would carry -1.
     */
    public int requestId = -1;

    public ApplovinNativeAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
        super(config, adSwallow);
    }

    @Override
    public void show(Object extra) {

    }

    @Override
    public void release() {

    }

    @Override
    public boolean startLoad() {

        // Refuses to load without an application context or a live listener; returning false here
        // creates no session and reports no error.
        if (AdManager.getInstance().context == null || listenerRef == null || listenerRef.get() == null) {
            return false;
        }
        requestId = AdSessionManager.getInstance().createSession(placement, this, this);
        return true;
    }

    @Override
    public MaxNativeAdViewBinder getNativeBinder() {
        return ads.mediation.AdManager.getInstance().host.getNativeBinder();
    }

    @Override
    public AdSize getAdSize() {
        return AdSize.BANNER;
    }

    @Override
    public Activity getActivity() {
        // Reads the activity from the listener's request on each call, so it returns null once the
        // listener has been cleared.
        return listenerRef.get() != null ? listenerRef.get().adRequest.getActivity() : null;
    }

    @Override
    public int getOrientation() {
        return 0;
    }

    @Override
    public Range getRange() {
        return null;
    }

    @Override
    public int getTimeout() {
        return -1;
    }

    @Override
    public boolean isLoaded() {
        return false;
    }

    @Override
    public void onAdFailed(MediationType type, String mediationId, boolean lastSource, AdInfo error) {
        // Failures of sources that are not last are dropped here; only a failure flagged as the
        // last source reaches reportError.
        if (lastSource) {
            reportError(error);
        }
    }

    @Override
    public void onAdLoaded(MediationType type, String mediationId, int sourcePriority) {
        validateResponse(new AdResult<>(config, requestId, this.placement, priority));
    }

    @Override
    public void onAdClosed(MediationType type, String mediationId, int error) {

    }
}
