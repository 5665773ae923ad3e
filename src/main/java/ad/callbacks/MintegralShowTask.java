/*
 * Runnable that shows a Mintegral new interstitial if it is ready when the task runs, and
 * otherwise reports a dismissal to AdEventHandler with its ad and impression listener.
 */
package ad.callbacks;

import android.app.Activity;

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class MintegralShowTask implements Runnable {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;
    public final MBNewInterstitialHandler interstitial;

    public MintegralShowTask(AdEventHandler handler, MBNewInterstitialHandler interstitial, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.interstitial = interstitial;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }
    @Override
    public void run() {
        if (interstitial.isReady()) {
            // This task sends no events itself after show; any that follow come through whatever
            // listener is set on the interstitial.
            interstitial.show();
        } else {
            // In the not-ready case the handler still gets a closing dismissal, with no impression
            // before it.
            handler.onDismissed(ad, listener);
        }
    }
}
