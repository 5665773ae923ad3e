package ad.callbacks;

import android.app.Activity;

import androidx.annotation.NonNull;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.SplashAdInteractionListener;

/**
 * Forwards click, close and impression to the owner with the stored result and listener; the other
 * callbacks, including errors, do nothing.
 */
public class SplashAdListener implements SplashAdInteractionListener {

    public final AdEventHandler owner;
    public final Activity activity;
    public final AdResult adData;
    public final AdImpressionListener listener;

    public SplashAdListener(AdEventHandler owner, Activity activity, AdResult adData, AdImpressionListener listener) {
        this.owner = owner;
        this.activity = activity;
        this.adData = adData;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        this.owner.onClick(this.adData, this.listener);
    }

    @Override
    public void onAdClosed() {
        this.owner.onDismissed(this.adData, this.listener);
    }

    @Override
    public void onAdImpression() {
        this.owner.onImpression(this.adData, this.listener);

    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdError(@NonNull AdError adError) {
    }

    @Override
    public void onAdSkipped() {

    }
}
