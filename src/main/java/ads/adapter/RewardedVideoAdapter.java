/*
 * Loads an MBridge rewarded video for one placement and reports the outcome to the shared request
 * base class. startLoad derives app and unit ids from the configured unit id, creates an
 * MBRewardVideoHandler on the AdManager application context, registers a listener and calls load.
 * The listener reports success only from onVideoLoadSuccess and failure only from onVideoLoadFail.
 * Exceptions during setup are caught and reported as errors.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBRewardVideoHandler;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdInfo;
import ads.mediation.AdManager;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class RewardedVideoAdapter extends AdSourceRequest {


    public RewardedVideoAdapter(@NonNull PlacementInfo unit, AdSlotController listener) {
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

            // This is the same dash split as the other adapters: "123-456" gives appID "123" and
            // unitID "456", a single part leaves appID empty, and three or more parts leave both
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

            MBRewardVideoHandler videoAd = new MBRewardVideoHandler(AdManager.getInstance().context, appID, unitID);
            videoAd.setRewardVideoListener(new RewardVideoListener() {
                // Success is reported in onVideoLoadSuccess, once the video is ready to play, not
                // here, when only the campaign has arrived.
                @Override
                public void onLoadSuccess(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                    // The handler itself is stored as the ad in the result, alongside this
                    // request's config, placement and priority.
                    validateResponse(new AdResult<>(config, videoAd, placement, priority));
                }

                @Override
                public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {
                    AdInfo info = new AdInfo(s);
                    // Show failures, closes, clicks and completions are not forwarded; only a
                    // video load failure reaches reportError.
                    reportError(info);
                }

                @Override
                public void onAdShow(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

                }

                @Override
                public void onShowFail(MBridgeIds mBridgeIds, String s) {

                }

                @Override
                public void onVideoAdClicked(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onVideoComplete(MBridgeIds mBridgeIds) {

                }

                @Override
                public void onEndcardShow(MBridgeIds mBridgeIds) {

                }
            });
            videoAd.load();
        } catch (Exception e) {
            reportError(new AdInfo(e.getLocalizedMessage()));
        }
        // True is returned on every path; success and failure reach the caller only through the
        // listener callbacks or the catch.
        return true;
    }
}
