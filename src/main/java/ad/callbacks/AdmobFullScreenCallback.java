/*
 * Forwards Google Mobile Ads full-screen events for one AdResult to the shared AdEventHandler,
 * passing the same ad and impression listener each time. Showing becomes an impression, dismissal
 * and failure to show both become a dismissal, and a click becomes a click.
 */
package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

public class AdmobFullScreenCallback  extends FullScreenContentCallback {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public AdmobFullScreenCallback(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
        // A failed show is reported as a dismissal, so the handler gets the same closing call
        // whether or not the ad appeared.
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onAdImpression() {
        // The SDK's own impression callback is not forwarded; impressions come from
        // onAdShowedFullScreenContent instead.
        super.onAdImpression();
    }

    @Override
    public void onAdClicked() {
        handler.onClick(ad, listener);
    }
}
