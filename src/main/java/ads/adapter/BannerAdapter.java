/*
 * Loads a banner view from the MBridge SDK for one placement and reports the outcome to the shared
 * request base class. startLoad splits the configured unit id into app and unit ids, then builds
 * and sizes an MBBannerView on the application context from AdManager. It attaches a listener and
 * starts the load. The listener later hands the loaded view to validateResponse, or an AdInfo to
 * reportError, and any exception thrown during setup takes the same error route.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.BannerAdListener;
import com.mbridge.msdk.out.BannerSize;
import com.mbridge.msdk.out.MBBannerView;
import com.mbridge.msdk.out.MBridgeIds;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class BannerAdapter extends AdSourceRequest {


    public BannerAdapter(@NonNull PlacementInfo unit, AdSlotController listener) {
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

            // The unit id holds either a bare unit id, or an app id and a unit id joined by a
            // dash: "123-456" gives appID "123" and unitID "456", and "456" gives an empty appID;
            // with three or more parts both stay empty.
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

            MBBannerView bannerWebView = new MBBannerView(AdManager.getInstance().context);
            // size type 2 for rectangle banners, 4 otherwise
            bannerWebView.init(new BannerSize(this.config.type == MediationType.MEDIATION_MT_RECT_BANNER ? 2 : 4, 0, 0), appID, unitID);
            // Integer.MAX_VALUE is the largest value an int holds, so the refresh interval is set
            // as far out as this call allows.
            bannerWebView.setRefreshTime(Integer.MAX_VALUE);
            bannerWebView.setBannerAdListener(new BannerAdListener() {
                @Override
                public void onLoadFailed(MBridgeIds mBridgeIds, String s) {
                    AdInfo info = new AdInfo(s);
                    reportError(info);
                }

                @Override
                public void onLoadSuccessed(MBridgeIds mBridgeIds) {
                    // The loaded view itself is the ad the result carries, together with this
                    // request's config, placement and priority.
                    validateResponse(new AdResult<>(config, bannerWebView, placement, priority));
                }

                @Override
                public void onLogImpression(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onClick(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onLeaveApp(MBridgeIds mBridgeIds) {

                }

                @Override
                public void showFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void closeFullScreen(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onCloseBanner(MBridgeIds mBridgeIds) {

                }
            });
            bannerWebView.load();
        } catch (Exception e) {
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        // True is returned even after a failure, because failures are reported through reportError
        // rather than through the return value.
        return true;
    }
}
