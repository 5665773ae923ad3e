/*
 * Keeps per-session ad results and live controllers, both keyed by a session's hashCode, and
 * supplies three helpers for a waterfall load: a listener wrapper, a fixed slot configuration
 * built from a unit list and an activity, and a controller subclass. An AdSession stores its
 * result in adHolders on success. On success, or on a failure at the last source, it removes
 * whatever controller sits under its own hash key in activeSessions and destroys it. That cleanup
 * only finds a session that was put into activeSessions under its own hashCode.
 */
package ad.callbacks;

import android.app.Activity;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdSize;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdSlotConfig;
import ads.mediation.AdInfo;
import ads.mediation.WaterfallListener;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.Range;
import app.async.ThreadUtil;

import java.util.HashMap;
import java.util.List;

public abstract class AdRegistry {
    /**
     * Keyed by AdSession.hashCode(); a second success of the same session replaces the earlier
     * result, since HashMap.put overwrites.
     */
    public HashMap<Integer, AdResult> adHolders = new HashMap<>();
    /**
     * Entries are looked up by a session's hashCode and are removed and destroyed when that
     * session succeeds or fails at its last source.
     */
    public HashMap<Integer, AdSlotController> activeSessions = new HashMap<>();

    /**
     * Wraps a delegate that may be null, in which case every event is dropped; load results pass
     * through, failures only at the last source, and close events never.
     */
    public class DelegatingListener implements WaterfallListener {
        public WaterfallListener delegate;

        public DelegatingListener(WaterfallListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onAdFailed(MediationType mediationType, String network, boolean lastSource, AdInfo adInfo) {
            // Failures before the last source are dropped, so the delegate only ever sees
            // lastSource == true.
            if (delegate != null && lastSource) {
                delegate.onAdFailed(mediationType, network, true, adInfo);
            }
        }

        @Override
        public void onAdLoaded(MediationType mediationType, String network, int priority) {
            if (delegate != null) {
                delegate.onAdLoaded(mediationType, network, priority);
            }
        }

        /**
         * Close events are swallowed here and never reach the delegate.
         */
        @Override
        public void onAdClosed(MediationType mediationType, String network, int errorCode) {}
    }

    /**
     * Fixed AdSlotConfig that serves a given unit list and activity; every other setting is a
     * constant.
     */
    public class UnitListConfig implements AdSlotConfig {
        public List<PlacementInfo> ads;
        public Activity activity;

        public UnitListConfig(List<PlacementInfo> ads, Activity activity) {
            this.ads = ads;
            this.activity = activity;
        }

        @Override
        public List<PlacementInfo> getUnits() {
            return ads;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        @Override
        public int getOrientation() {
            return 1;
        }

        @Override
        public boolean isLoaded() {
            return false;
        }

        @Override
        public Range getRange() {
            // getRange and getNativeBinder both return null, so any consumer of this config has to
            // accept a null range and binder.
            return null;
        }

        @Override
        public AdSize getAdSize() {
            return AdSize.BANNER;
        }

        @Override
        public MaxNativeAdViewBinder getNativeBinder() {
            return null;
        }

        @Override
        public int getTimeout() {
            return -1;
        }
    }

    /**
     * Controller built with a null config whose loadInstance does nothing; its hashCode is both
     * its key in the registry maps and the suffix of its adUnitId.
     */
    public class AdSession extends AdSlotController {

        public AdSession() {
            super(null);
        }


        /**
         * Left empty, so this session never starts a request of its own.
         */
        @Override
        public void loadInstance(AdSourceRequest adRequest) {

        }

        @Override
        public void onLoadFailed(AdSourceRequest adRequest, AdInfo adInfo, long id) {
            // After destroy, callbacks are ignored entirely: no cleanup is scheduled and super is
            // not called.
            if (isDestroyed) {
                return;
            }

            if (isLastSource()) {
                // no source left to try: release this session from the active map
                ThreadUtil.postDelayed(0L, new Runnable() {
                    @Override
                    public void run() {
                        AdRegistry owner = getOuter();
                        // AdSession.this is required because a bare hashCode() inside the
                        // anonymous Runnable would return the Runnable's hash, not the session
                        // key.
                        int sessionKey = AdSession.this.hashCode();
                        // The guard makes this a no-op when the session was never registered or
                        // was already removed; whatever controller is stored under the key is the
                        // one destroyed.
                        if (owner.activeSessions.containsKey(sessionKey)) {
                            AdSlotController request = owner.activeSessions.remove(sessionKey);
                            request.destroy();
                        }
                    }
                });
            }
            // Runs for every failure that is not ignored, whether or not it was at the last
            // source.
            super.onLoadFailed(adRequest, adInfo, id);
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        /**
         * Gives the anonymous Runnable above a handle on the enclosing registry's maps.
         */
        final AdRegistry getOuter() {
            return AdRegistry.this;
        }

        @Override
        public void onLoadSucceeded(AdSourceRequest adRequest, long id) {
            if (isDestroyed) {
                return;
            }
            // The result is stored before super.onLoadSucceeded runs, so it is already in
            // adHolders during super's success handling.
            adHolders.put(hashCode(), adRequest.result);
            super.onLoadSucceeded(adRequest, id);
            // Unlike the failure path, removal here runs inline rather than through ThreadUtil.
            int sessionKey = hashCode();
            if (activeSessions.containsKey(sessionKey)) {
                AdSlotController request = activeSessions.remove(sessionKey);
                request.destroy();
            }
        }


        /**
         * Builds adUnitId as tag + "_" + hashCode; tag "home" with hash 12345 gives "home_12345",
         * and a null tag gives "null_12345" through string concatenation. Returns this for
         * chaining.
         */
        public AdSlotController withKey(String adSourceTag) {
            this.adSourceTag = adSourceTag;
            adUnitId = "";
            adUnitId += this.adSourceTag;
            adUnitId += "_" + hashCode();
            return this;
        }
    }
}
