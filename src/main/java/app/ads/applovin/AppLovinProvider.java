/*
 * Native request that reports exactly one unit, a MEDIATION_APPLOVIN_NATIVE placement that reuses
 * this config's unitId.
 */
package app.ads.applovin;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import applovin.ads.ApplovinNativeAd;
import ad.callbacks.AdSlotController;

public class AppLovinProvider extends ApplovinNativeAd {

    public AppLovinProvider(@NonNull PlacementInfo config, AdSlotController listener) {
        super(config, listener);
    }

    @Override
    public List<PlacementInfo> getUnits() {
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove units.
        return Arrays.asList(
                new PlacementInfo(MediationType.MEDIATION_APPLOVIN_NATIVE, config.unitId)
        );
    }
}
