/*
 * Bridges Unity Ads show callbacks for one AdResult to the shared AdEventHandler, passing the same
 * result and callback with every event. Show start counts as the impression, and a failed show or
 * any completion produces a dismissal.
 */
package unity.ads;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import ads.core.AdResult;
import ads.mediation.AdImpressionListener;
import ads.mediation.MediationType;
import ad.callbacks.AdEventHandler;

public class UnityShowListener implements IUnityAdsShowListener {
    public final Activity activity;
    public final AdResult adResult;
    public final AdImpressionListener callback;

    public UnityShowListener(Activity activity, AdResult adResult, AdImpressionListener callback) {
        this.activity = activity;
        this.adResult = adResult;
        this.callback = callback;
    }

    @Override
    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
        //при ошибке показа скрываем окно рекламы
        AdEventHandler.getInstance().onDismissed(adResult, callback);
    }

    @Override
    public void onUnityAdsShowStart(String placementId) {
        AdEventHandler.getInstance().onImpression(adResult, callback);
    }

    @Override
    public void onUnityAdsShowClick(String placementId) {
        AdEventHandler.getInstance().onClick(adResult, callback);
    }

    @Override
    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
        // A reward is sent only when the show reached COMPLETED and the result has the Unity
        // rewarded type; a skipped rewarded ad or a completed interstitial gets none.
        if (UnityAds.UnityAdsShowCompletionState.COMPLETED == state) {
            if (adResult.adType == MediationType.MEDIATION_UNITY_REWARD) {
                AdEventHandler.getInstance().onReward(adResult, callback);
            }
        }
        // Dismissal follows every completion, whatever the state, and comes after any reward.
        AdEventHandler.getInstance().onDismissed(adResult, callback);
    }
}
