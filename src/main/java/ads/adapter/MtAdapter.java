/*
 * Reuses the AppLovin native ad loader for an MT native placement: getUnits returns a one-element,
 * fixed-size list holding a MEDIATION_MT_NATIVE PlacementInfo built from this adapter's unit id.
 */
package ads.adapter;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

import applovin.ads.ApplovinNativeAd;

public class MtAdapter extends ApplovinNativeAd {
    public MtAdapter(@NonNull PlacementInfo placementInfo, AdSlotController listener) {
        super(placementInfo, listener);
    }

    @Override
    public List<PlacementInfo> getUnits() {
        return Arrays.asList(new PlacementInfo(MediationType.MEDIATION_MT_NATIVE, this.config.unitId));
    }


}
