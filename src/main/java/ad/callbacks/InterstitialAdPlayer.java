/*
 * Shows a Vungle interstitial when run and forwards its end, play failure, click and impression
 * events to the AdEventHandler, each time with the tracked AdResult and impression listener. The
 * caller builds it with all five values and runs it as a Runnable; run registers the listener
 * before calling play.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.vungle.ads.BaseAd;
import com.vungle.ads.BaseAdListener;
import com.vungle.ads.InterstitialAd;
import com.vungle.ads.VungleError;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class InterstitialAdPlayer implements Runnable {
    public final Activity activity; // Activity to perform the show on
    public final AdResult adInfo; // AdResult to track
    public final InterstitialAd interstitialAd; // Displayable ad
    public final AdEventHandler callback; // Callback emitter
    /**
     * Passed unchanged next to adInfo to every handler callback.
     */
    public final AdImpressionListener adData;

    public InterstitialAdPlayer(AdEventHandler callback, InterstitialAd interstitialAd, Activity activity, AdResult info, AdImpressionListener adData) {
        this.callback = callback;
        this.interstitialAd = interstitialAd;
        this.activity = activity;
        this.adInfo = info;
        this.adData = adData;
    }


    @Override
    public void run() {
        // When the ad is not playable, the else branch reports a dismissal without showing
        // anything, so the caller still gets a closing event.
        if (interstitialAd.canPlayAd()) {
            // The listener is set before play so that events from this playback reach the handler.
            interstitialAd.setAdListener(new BaseAdListener() {
                @Override
                public void onAdLoaded(@NonNull BaseAd baseAd) {
                    //ad loaded
                }

                @Override
                public void onAdStart(@NonNull BaseAd baseAd) {
                    //ad started
                }

                @Override
                public void onAdEnd(@NonNull BaseAd baseAd) {
                    // A normal end is reported as a dismissal.
                    callback.onDismissed(adInfo, adData);
                }

                @Override
                public void onAdClicked(@NonNull BaseAd baseAd) {
                    callback.onClick(adInfo, adData);
                }

                @Override
                public void onAdLeftApplication(@NonNull BaseAd baseAd) {
                    //user left the application
                }

                @Override
                public void onAdFailedToPlay(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    // A play failure is also reported as a dismissal, so the handler sees the same
                    // closing call whether the ad ended or failed.
                    callback.onDismissed(adInfo, adData);
                }

                @Override
                public void onAdFailedToLoad(@NonNull BaseAd baseAd, @NonNull VungleError vungleError) {
                    //ad failed to load
                }

                @Override
                public void onAdImpression(@NonNull BaseAd baseAd) {
                    // The impression is forwarded with the same adInfo and adData as the other
                    // events.
                    callback.onImpression(adInfo, adData);
                }
            });
            interstitialAd.play(activity);
        } else {
            // Fail safe
            callback.onDismissed(adInfo, adData);
        }
    }
}
