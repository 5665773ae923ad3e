/*
 * Pairs a mediation type with a unit id in public mutable fields, and gives a non-null toString.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public class PlacementInfo {
    public MediationType type;
    public String unitId;


    public PlacementInfo(MediationType type, String unitId) {
        this.type = type;
        this.unitId = unitId;

    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
