/*
 * Empty marker interface; AdPlacement.getCapability returns one.
 */
package ads.mediation;

public interface AdMarker {
}
