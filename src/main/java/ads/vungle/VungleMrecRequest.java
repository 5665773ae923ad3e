package ads.vungle;

import androidx.annotation.NonNull;

import ad.callbacks.AdSlotController;
import ads.mediation.PlacementInfo;

/**
 * Vungle MREC广告请求
 * */
public class VungleMrecRequest extends VungleBannerRequest {

    /**
     * Adds nothing; the MREC size is chosen from config.type in VungleBannerRequest.
     */
    public VungleMrecRequest(@NonNull PlacementInfo config, AdSlotController listener){
        super(config, listener);
    }

}
