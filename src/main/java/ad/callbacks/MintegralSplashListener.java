/*
 * Splash show listener that AdLayoutUtils.show sets on an MBSplashHandler before the splash is
 * drawn into the activity's content view. It passes show success, click and dismissal to
 * AdEventHandler with the stored result and listener.
 */
package ad.callbacks;

import android.app.Activity;

import com.mbridge.msdk.out.MBSplashShowListener;
import com.mbridge.msdk.out.MBridgeIds;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;

/**
 * Mintegral splash events passed to the handler while the loaded splash shows; a show failure
 * counts as a dismissal.
 */
public class MintegralSplashListener implements MBSplashShowListener {
    public final AdResult ad;
    public final AdImpressionListener listener;
    public final AdEventHandler handler;
    public final Activity activity;

    public MintegralSplashListener(AdEventHandler handler, Activity activity, AdResult ad, AdImpressionListener listener) {
        this.handler = handler;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
    }

    @Override
    public void onShowSuccessed(MBridgeIds mBridgeIds) {
        handler.onImpression(ad, listener);
    }

    @Override
    public void onShowFailed(MBridgeIds mBridgeIds, String s) {
        // The failure message is dropped; the listener hears only a dismissal, with no impression
        // before it.
        handler.onDismissed(ad, listener);
    }

    @Override
    public void onAdClicked(MBridgeIds mBridgeIds) {
        handler.onClick(ad, listener);
    }

    @Override
    public void onDismiss(MBridgeIds mBridgeIds, int type) {
        // Every dismiss type ends the same way, whatever the int value.
        handler.onDismissed(ad, listener);
    }
}
