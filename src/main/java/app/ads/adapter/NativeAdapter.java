/*
 * Native adapter built on ApplovinNativeAd whose getUnits always offers one unit:
 * MEDIATION_ADMOB_NATIVE with this adapter's config.unitId. Arrays.asList returns a fixed-size
 * list, so callers cannot add units to it.
 */
package app.ads.adapter;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

import applovin.ads.ApplovinNativeAd;

import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

import ad.callbacks.AdSlotController;

public class NativeAdapter extends ApplovinNativeAd {

    public NativeAdapter(@NonNull PlacementInfo adQueryInfo, AdSlotController controller) {
        super(adQueryInfo, controller);
    }

    @Override
    public List<PlacementInfo> getUnits() {
        return Arrays.asList(new PlacementInfo(MediationType.MEDIATION_ADMOB_NATIVE, config.unitId));
    }
}
