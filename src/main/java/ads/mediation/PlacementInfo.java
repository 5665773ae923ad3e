package ads.mediation;

import androidx.annotation.NonNull;

public class PlacementInfo {
    public MediationType placement;
    public String unitId;


    public PlacementInfo(MediationType placement, String unitId) {
        this.placement = placement;
        this.unitId = unitId;

    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
