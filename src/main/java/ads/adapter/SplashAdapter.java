/*
 * Preloads an MBridge splash ad for one placement and reports the outcome to the shared request
 * base class. Unlike the other adapters, it builds the handler on the activity of the request held
 * by listenerRef instead of on the application context. It also calls preLoad rather than load.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBSplashHandler;
import com.mbridge.msdk.out.MBSplashLoadListener;
import com.mbridge.msdk.out.MBridgeIds;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class SplashAdapter extends AdSourceRequest {


    public SplashAdapter(@NonNull PlacementInfo unit, AdSlotController listener) {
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

            // The unit id is split on a dash: "123-456" gives appID "123" and unitID "456", and a
            // bare "456" leaves appID empty.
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
            // If listenerRef.get() returns null, the resulting NullPointerException is caught
            // below and reported as an error.
            MBSplashHandler splashAd = new MBSplashHandler(appID, unitID, true, listenerRef.get().adRequest.getActivity());
            splashAd.setSplashLoadListener(new MBSplashLoadListener() {
                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds, int reqType) {
                    // reqType is ignored, so any successful load passes the handler on.
                    validateResponse(new AdResult<>(config, splashAd, placement, priority));
                }

                @Override
                public void isSupportZoomOut(MBridgeIds mBridgeIds, boolean b) {

                }

                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String message, int reqType) {
                    AdInfo info = new AdInfo(message);
                    reportError(info);
                }
            });
            splashAd.preLoad();
        } catch (Exception e) {
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        // True is returned even when setup failed, because the error has already gone through
        // reportError.
        return true;
    }
}
