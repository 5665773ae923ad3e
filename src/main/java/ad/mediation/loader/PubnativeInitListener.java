/*
 * Receives the HyBid init callback and ignores its result; the manager argument is not kept.
 */
package ad.mediation.loader;

import net.pubnative.lite.sdk.HyBid;

public class PubnativeInitListener implements HyBid.InitialisationListener {

    public PubnativeInitListener(AdSdkManager adSdkManager) {
    }

    @Override
    public void onInitialisationFinished(boolean b) {
    }
}
