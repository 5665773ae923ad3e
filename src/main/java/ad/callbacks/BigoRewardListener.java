/*
 * Routes a Bigo rewarded ad's interaction callbacks to the shared AdEventHandler, for one AdResult
 * and its listener. Impression, click and reward map to the handler methods of the same kind. An
 * error and a close both become a dismissal, and opening is ignored.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.RewardAdInteractionListener;

public class BigoRewardListener implements RewardAdInteractionListener {

    public final AdEventHandler handler;
    public final Activity activity;
    public final AdResult result;
    public final AdImpressionListener listener;

    public BigoRewardListener(AdEventHandler handler, Activity activity, AdResult result, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
        handler.onImpression(result, listener);
    }

    @Override
    public void onAdError(@NonNull AdError adError) {
        // An error is reported as a dismissal, so the listener and AdManager see the ad ending
        // instead of a separate failure.
        handler.onDismissed(result, listener);
    }

    @Override
    public void onAdClicked() {
        handler.onClick(result, listener);

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {
        handler.onDismissed(result, listener);

    }

    @Override
    public void onAdRewarded() {
        handler.onReward(result, listener);

    }
}
