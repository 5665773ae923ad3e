/*
 * Shows a loaded MAX interstitial and forwards its display events to AdEventHandler for one
 * AdResult and listener. If isReady holds when the task runs, a listener is installed and then
 * showAd is called. Through that listener, display becomes onImpression, a click becomes onClick,
 * and a display failure or hiding becomes onDismissed. If the ad is not ready, the task reports a
 * dismissal immediately instead of showing anything.
 */
package ad.callbacks;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class MaxInterstitialTask implements Runnable {

    public final MaxInterstitialAd ad;
    public final Activity activity;
    public final AdResult result;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;

    public MaxInterstitialTask(AdEventHandler handler, MaxInterstitialAd ad, Activity activity, AdResult result, AdImpressionListener listener) {
        this.handler = handler;
        this.ad = ad;
        this.activity = activity;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ad.isReady()) {
            // Installed before showAd so no callback from this show is missed. onAdLoaded and
            // onAdLoadFailed do nothing because loading has already finished.
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd ad) {

                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    handler.onDismissed(result, listener);
                }

                @Override
                public void onAdDisplayed(MaxAd ad) {
                    handler.onImpression(result, listener);
                }

                @Override
                public void onAdClicked(MaxAd ad) {
                    handler.onClick(result, listener);
                }

                @Override
                public void onAdHidden(MaxAd ad) {
                    handler.onDismissed(result, listener);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {

                }
            });
            ad.showAd();
        } else {
            // The not-ready case ends the same way a hidden ad does, through onDismissed.
            handler.onDismissed(result, listener);
        }
    }
}
