/*
 * Runnable that shows an AppLovin MAX rewarded ad. When run, it checks readiness, attaches a
 * listener that routes display, hide, click, display failure and reward to AdEventHandler with
 * this task's ad and impression listener, then calls showAd. If the ad is not ready it reports a
 * dismissal at once, so each run ends either in a show attempt or a dismissal.
 */
package ad.callbacks;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class AppLovinRewardedTask implements Runnable {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;
    public final MaxRewardedAd rewardedAd;

    public AppLovinRewardedTask(AdEventHandler handler, MaxRewardedAd rewardedAd, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.rewardedAd = rewardedAd;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Readiness is checked when the task runs, not when it is constructed.
        if (rewardedAd.isReady()) {
            // The listener is installed before showAd so that events from this show reach the
            // handler with this task's ad and listener.
            rewardedAd.setListener(new MaxRewardedAdListener() {
                @Override
                public void onAdLoaded(MaxAd maxAd) {

                }

                @Override
                public void onAdDisplayed(MaxAd maxAd) {
                    handler.onImpression(ad, listener);
                }

                @Override
                public void onAdHidden(MaxAd maxAd) {
                    handler.onDismissed(ad, listener);
                }

                @Override
                public void onAdClicked(MaxAd maxAd) {
                    handler.onClick(ad, listener);
                }

                @Override
                public void onAdLoadFailed(String s, MaxError maxError) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                    handler.onDismissed(ad, listener);
                }

                @Override
                public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
                    // Rewards go to onReward as their own call, apart from any dismissal.
                    handler.onReward(ad, listener);
                }

                @Override
                public void onRewardedVideoStarted(MaxAd maxAd) {

                }

                @Override
                public void onRewardedVideoCompleted(MaxAd maxAd) {

                }
            });
            rewardedAd.showAd();
        } else {
            // No impression is reported in this branch, only the dismissal.
            handler.onDismissed(ad, listener);
        }
    }
}
