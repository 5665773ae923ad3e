/*
 * Shows a loaded MAX app-open ad and routes its display callbacks into AdEventHandler for one
 * AdResult. When the task runs, a ready ad first gets a listener and then showAd is called. That
 * listener maps display to onImpression, click to onClick, and a display failure or hiding to
 * onDismissed. An ad that is not ready is reported as dismissed at once, so the caller still
 * receives an end event.
 */
package ad.callbacks;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class MaxAppOpenTask implements Runnable {

    public final MaxAppOpenAd ad;
    public final Activity activity;
    public final AdResult result;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;

    public MaxAppOpenTask(AdEventHandler handler, MaxAppOpenAd ad, Activity activity, AdResult result, AdImpressionListener listener) {
        this.handler = handler;
        this.ad = ad;
        this.activity = activity;
        this.result = result;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (ad.isReady()) {
            // The listener is attached before showAd so the callbacks from this show reach the
            // handler. Both load callbacks are left empty because isReady has already confirmed
            // the ad.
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
            // No show happens on this path, but the result's listener and AdManager still get a
            // dismissal.
            handler.onDismissed(result, listener);
        }
    }
}
