/*
 * Loads an MBridge interstitial for one placement and reports the outcome to the shared request
 * base class. startLoad derives app and unit ids from the configured unit id and creates an
 * MBNewInterstitialHandler on the AdManager application context. It then registers a listener and
 * calls load. Success and failure come back later through that listener, while exceptions during
 * setup are caught and reported at once.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class InterstitialAdapter extends AdSourceRequest {

    public InterstitialAdapter(@NonNull PlacementInfo unit, AdSlotController listener) {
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

            // This is the same dash split as the other adapters: "123-456" yields app "123" and
            // unit "456", a single part leaves appID empty, and three or more parts leave both
            // empty.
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

            MBNewInterstitialHandler interstitialVideoAd = new MBNewInterstitialHandler(AdManager.getInstance().context, appID, unitID);
            interstitialVideoAd.setInterstitialVideoListener(new NewInterstitialListener() {
                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String s) {

                }

                @Override
                public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {
                    // Readiness is signalled on resource load rather than in
                    // onLoadCampaignSuccess, which is left empty, so validateResponse receives the
                    // handler only once its resources have loaded.
                    validateResponse(new AdResult<>(config, interstitialVideoAd, placement, priority));
                }

                @Override
                public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {
                    // The SDK's message becomes the AdInfo; show-time failures in onShowFail are
                    // not reported.
                    AdInfo info = new AdInfo(s);
                    reportError(info);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }

                @Override
                public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdClicked(MBridgeIds mBridgeIds) {

                }
            });
            interstitialVideoAd.load();
        } catch (Exception e) {
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        // The return value is true on every path, so the caller learns of a failure only through
        // reportError.
        return true;
    }
}
