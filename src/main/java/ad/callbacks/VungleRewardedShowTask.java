/*
 * Shows a Vungle rewarded ad on the given activity when it can play, routing its events to the
 * AdEventHandler along with the result and listener given at construction. Impression, click and
 * reward events are forwarded as they are. The end of playback and a failure to play are both
 * reported as a dismissal. An ad that cannot play is dismissed straight away, so the handler still
 * gets a closing callback.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vungle.ads.BaseAd;
import com.vungle.ads.RewardedAd;
import com.vungle.ads.RewardedAdListener;
import com.vungle.ads.VungleError;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class VungleRewardedShowTask implements Runnable {
    public final AdEventHandler callback;
    public final RewardedAd rewardedAd;
    public final Activity activity;
    public final AdResult adResponse;
    public final AdImpressionListener listener;

    public VungleRewardedShowTask(AdEventHandler callback, RewardedAd rewardedAd, Activity activity, AdResult adResponse, AdImpressionListener listener) {
        this.callback = callback;
        this.rewardedAd = rewardedAd;
        this.activity = activity;
        this.adResponse = adResponse;
        this.listener = listener;
    }

    @Override
    public void run() {
        boolean canShow = rewardedAd.canPlayAd();
        if (canShow) {
            // The listener is attached before play so that events raised as playback starts reach
            // the handler. Load, start, left-application and load-failure events are ignored.
            rewardedAd.setAdListener(new RewardedAdListener() {
                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                }

                @Override
                public void onAdStart(@NonNull BaseAd baseAd) {
                }

                @Override
                public void onAdImpression(@NonNull BaseAd baseAd) {
                    callback.onImpression(adResponse, listener);
                }

                @Override
                public void onAdEnd(@NonNull BaseAd baseAd) {
                    callback.onDismissed(adResponse, listener);
                }

                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    callback.onClick(adResponse, listener);
                }

                @Override
                public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                }

                @Override
                public void onAdRewarded(@NonNull BaseAd baseAd) {
                    callback.onReward(adResponse, listener);
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                }

                @Override
                public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError adError) {
                    // A playback failure is handled the same way as a normal end.
                    callback.onDismissed(adResponse, listener);
                }
            });
            rewardedAd.play(activity);
        } else {
            // Nothing is played, and the dismissal lets the caller go on as if the ad had closed.
            callback.onDismissed(adResponse, listener);
        }
    }
}
