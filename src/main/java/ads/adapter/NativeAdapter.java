/*
 * Loads a single native ad campaign from the MBridge SDK and wraps it with its handler for later
 * display. startLoad creates an empty AdResult before it registers the listener. That lets the
 * load callback fill the result, and lets the click and impression callbacks later read the event
 * listener attached to that same object. The result goes to validateResponse on the first
 * campaign. Every failure path goes to reportError with an AdInfo: an SDK error, an empty list, a
 * refused load or a setup exception.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;
import java.util.Map;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class NativeAdapter extends AdSourceRequest {


    public NativeAdapter(@NonNull PlacementInfo unit, AdSlotController listener) {
        super(unit, listener);
    }

    @Override
    public void release() {

    }

    @Override
    public void show(Object obj) {

    }

    @Override
    public boolean startLoad() {

        try {
            // The unit id is split on a dash as in the other adapters, so "123-456" gives appID
            // "123" and unitID "456".
            String[] ids = this.config.unitId.split("-");
            String appID = "";
            String unitID = "";
            if(ids != null) {
                if (ids.length == 1) {
                    unitID = ids[0];
                } else if(ids.length == 2) {
                    appID = ids[0];
                    unitID = ids[1];
                }
            }
            // The SDK builds its property map from the two ids, and the handler is bound to the
            // application context from AdManager.
            Map<String, Object> properties = MBNativeHandler.getNativeProperties(appID, unitID);
            MBNativeHandler nativeAd = new MBNativeHandler(properties, AdManager.getInstance().context);
            // One result object is shared by all listener callbacks, which is why it exists before
            // setAdListener is called.
            AdResult result = new AdResult<>();
            nativeAd.setAdListener(new NativeListener.NativeAdListener() {
                @Override
                public void onAdLoaded(List<Campaign> list, int i) {
                    if(list != null && list.size() > 0) {
                        // Only the first campaign is kept; any further campaigns in the list are
                        // ignored.
                        result.ad = new NativeResult(list.get(0), nativeAd);
                        result.adType = config.type;
                        result.bidId = placement;
                        result.createdAt = System.currentTimeMillis();
                        // createdAt stamps the load time in milliseconds, and cacheKey comes from
                        // the host's describe for this ad type.
                        result.cacheKey = AdManager.getInstance().host.describe(result.adType);

                        validateResponse(result);
                    } else {
                        // A null or empty list counts as a failure rather than as a success with
                        // no ad.
                        reportError(new AdInfo("no ads"));
                    }
                }

                @Override
                public void onAdLoadError(String s) {
                    AdInfo info = new AdInfo(s);
                    reportError(info);
                }

                @Override
                public void onAdFramesLoaded(List<Frame> list) {
                }

                @Override
                public void onAdClick(Campaign campaign) {
                    // eventListener stays null until something attaches it to the result; clicks before
                    // that are dropped.
                    if (result.eventListener != null) {
                        result.eventListener.onAdClicked(config.type, config.unitId, NativeAdapter.this.priority, false);
                    }
                }

                @Override
                public void onLoggingImpression(int i) {
                    // Impressions that arrive before an eventListener is attached are dropped in the same
                    // way.
                    if (result.eventListener != null) {
                        result.eventListener.onAdShown(config.type, config.unitId, priority);
                    }
                }
            });
            // When load returns false, a start error is reported at once instead of waiting for a
            // callback.
            if(!nativeAd.load()) {
                reportError(new AdInfo("start error"));
            }
        } catch (Exception e) {
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        return true;
    }

    /**
     * Pairs the chosen campaign with the handler that loaded it, so code that shows the ad has
     * both.
     */
    public static class NativeResult {
        public Campaign campaign;
        public MBNativeHandler handler;

        public NativeResult(Campaign campaign, MBNativeHandler handler) {
            this.campaign = campaign;
            this.handler = handler;
        }
    }
}
