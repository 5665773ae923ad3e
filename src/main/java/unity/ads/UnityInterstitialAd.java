/*
 * Loads Unity interstitials exactly as UnityAdLoader does, adding no behaviour, only a separate
 * class.
 */
package unity.ads;

import androidx.annotation.NonNull;

import ads.mediation.PlacementInfo;
import ad.callbacks.AdSlotController;

public class UnityInterstitialAd extends UnityAdLoader {

    public UnityInterstitialAd(@NonNull PlacementInfo config, AdSlotController adSwallow) {
        super(config, adSwallow);
    }
}
