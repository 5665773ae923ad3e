/*
 * Describes a placement: support per type, size, per-type limit, weight and rank, keys and a
 * capability marker.
 */
package ads.mediation;

public interface AdPlacement {
    boolean isSupported(String placement, MediationType type);

    int getSize();

    int getLimit(MediationType type);

    int getWeight(MediationType type);

    int getRank(MediationType type);

    String[] getKeys();

    AdMarker getCapability();
}
