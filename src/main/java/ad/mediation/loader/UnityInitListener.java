/*
 * Records a successful Unity Ads init on the AdSdkManager that created it, leaving its flag
 * unchanged on failure.
 */
package ad.mediation.loader;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public class UnityInitListener implements IUnityAdsInitializationListener {
    public final AdSdkManager manager;

    public UnityInitListener(AdSdkManager adSdkManager) {
        this.manager = adSdkManager;
    }

    @Override
    public void onInitializationComplete() {
        // Written from the SDK callback; the flag only ever moves to true here.
        this.manager.unityInitialized = true;
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
    }
}
