/*
 * Bridges a Bigo ad's interaction callbacks to an AdEventHandler, passing along the result and
 * listener it was built with. Impressions and clicks are forwarded, a close and an error are both
 * reported as a dismissal, and the open event is ignored.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

public class BigoInteractionListener implements AdInteractionListener {
    public final AdEventHandler owner;
    public final Activity activity;
    public final AdResult adResponse;
    public final AdImpressionListener listener;

    public BigoInteractionListener(AdEventHandler callback, Activity activity, AdResult adResponse, AdImpressionListener listener) {
        this.owner = callback;
        this.activity = activity;
        this.adResponse = adResponse;
        this.listener = listener;
    }

    @Override
    public void onAdImpression() {
        owner.onImpression(adResponse, listener);
    }

    @Override
    public void onAdClicked() {
        owner.onClick(adResponse, listener);
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        owner.onDismissed(adResponse, listener);
    }

    /**
     * An error ends the display the same way a close does.
     */
    @Override
    public void onAdError(@NonNull AdError adError) {
        owner.onDismissed(adResponse, listener);
    }
}
