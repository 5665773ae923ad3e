/*
 * Mintegral new-interstitial listener that forwards click, show, close and failure to show to
 * AdEventHandler with the stored ad and impression listener. A close and a failure to show both
 * become a dismissal. The resource-load, campaign-load, video-complete, end-card and reward-close
 * callbacks are empty, so they produce no handler calls.
 */
package ad.callbacks;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class MintegralInterstitialListener implements NewInterstitialListener {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public MintegralInterstitialListener(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onResourceLoadFail(MBridgeIds mBridgeIds, String s) {

    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        handler.onClick(ad, listener);
    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // The RewardInfo is ignored; a close only produces a dismissal.
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        // Failure to show ends in the same dismissal call as a normal close.
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {

    }
}
