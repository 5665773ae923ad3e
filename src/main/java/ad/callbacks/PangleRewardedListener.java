/*
 * Pangle rewarded-ad interaction listener that forwards show, click, dismissal and earned reward
 * to AdEventHandler with the same ad and impression listener. A failed reward produces no call.
 */
package ad.callbacks;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class PangleRewardedListener implements PAGRewardedAdInteractionListener {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public PangleRewardedListener(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdShowed() {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onAdClicked() {
        handler.onClick(ad, listener);
    }

    @Override
    public void onAdDismissed() {
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onUserEarnedReward(PAGRewardItem pagRewardItem) {
        // The reward is sent as its own onReward call, apart from the dismissal reported in
        // onAdDismissed.
        handler.onReward(ad, listener);
    }

    @Override
    public void onUserEarnedRewardFail(int errorCode, String errorMsg) {

    }
}
