/*
 * Reports a dismissal of the given result to an impression listener when run, taking the type,
 * placement and priority from the result.
 */
package ad.callbacks;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class DeferredCallbackTask implements Runnable {
    public final AdImpressionListener listener;
    public final AdResult adResponse;

    public DeferredCallbackTask(AdImpressionListener listener, AdResult adResponse) {
        this.listener = listener;
        this.adResponse = adResponse;
    }

    @Override
    public void run() {
        // A null listener makes the task do nothing. The final argument is false, where
        // reportDismissed in AdSlotController passes true.
        if (listener != null) {
            listener.onAdDismissed(adResponse.adType, adResponse.placementId, adResponse.priority, false);
        }
    }
}
