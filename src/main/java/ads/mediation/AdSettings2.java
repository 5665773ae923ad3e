/*
 * Memberless interface; AdManager's record methods act only while a listener of this type is set.
 */
package ads.mediation;

public interface AdSettings2 {
}
