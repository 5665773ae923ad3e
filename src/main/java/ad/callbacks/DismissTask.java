/*
 * Runnable that reports a dismissal of its ad, with its impression listener, to AdEventHandler
 * each time it runs.
 */
package ad.callbacks;

import android.app.Activity;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class DismissTask implements Runnable {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public DismissTask(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Each run sends one dismissal; running the task twice sends two.
        handler.onDismissed(ad, listener);
    }
}
