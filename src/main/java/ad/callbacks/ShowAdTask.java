/*
 * Runnable built with the placement, mediation type and shown result; when run it asks AdManager's
 * host for a matching activity and, if one is found, posts an ActivityFinisher through ThreadUtil.
 */
package ad.callbacks;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ads.core.AdResult;
import ads.mediation.AdManager;
import ads.mediation.MediationType;
import ads.overlay.ActivityFinisher;
import app.async.ThreadUtil;

/**
 * Runs after a full-screen impression. When config maps the ad's unit to an activity that the host
 * tracks, that activity is closed after the placement's delay.
 */
public class ShowAdTask implements Runnable {
    public final String placement;
    public final MediationType type;
    public final AdResult result;

    public ShowAdTask(String placement, MediationType type, AdResult result) {
        this.placement = placement;
        this.type = type;
        this.result = result;
    }

    @Override
    public void run() {
        AdManager manager = AdManager.getInstance();
        // The lookup uses the result's placementId together with placement and type; null means
        // there is nothing to close.
        Activity activity = manager.host.findActivity(placement, type, result.placementId);
        if (activity != null) {
            // The WeakReference lets the activity be collected if it goes away before the delay
            // ends.
            ThreadUtil.postDelayed(manager.getCooldownMs(placement), new ActivityFinisher(new WeakReference<>(activity), placement));
        }
    }
}
