/*
 * Rewarded-video listener for one show that turns Mintegral callbacks into AdEventHandler calls
 * carrying the stored AdResult and AdImpressionListener, so the handler sees impression, click,
 * reward and dismissal for that result. AdLayoutUtils.show sets it on the MBRewardVideoHandler
 * before calling show, so every event of that show arrives here.
 */
package ad.callbacks;

import android.app.Activity;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

/**
 * Mintegral rewarded video events passed to the handler while the loaded video shows. A close
 * after a completed view is the reward; load callbacks are ignored.
 */
public class MintegralRewardListener implements RewardVideoListener {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    /**
     * The activity is stored but none of these callbacks read it.
     */
    public final Activity activity;

    public MintegralRewardListener(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onLoadSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onVideoLoadFail(MBridgeIds mBridgeIds, String s) {

    }

    @Override
    public void onAdShow(MBridgeIds mBridgeIds) {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
        // A null RewardInfo or an incomplete view gives no reward, only the dismissal below.
        if (rewardInfo != null && rewardInfo.isCompleteView()) {
            handler.onReward(ad, listener);
        }
        // Dismissal comes after the reward, so the handler always sees onReward before onDismissed
        // for a completed view.
        handler.onDismissed(ad, listener);
    }

    /**
     * A show failure counts as a dismissal, like onAdClose.
     */
    @Override
    public void onShowFail(MBridgeIds mBridgeIds, String s) {
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onVideoAdClicked(MBridgeIds mBridgeIds) {
        handler.onClick(ad, listener);
    }

    @Override
    public void onVideoComplete(MBridgeIds mBridgeIds) {

    }

    @Override
    public void onEndcardShow(MBridgeIds mBridgeIds) {

    }
}
