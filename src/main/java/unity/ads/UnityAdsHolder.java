/*
 * Declares a single public static slot typed as the class itself, and no other members.
 */
package unity.ads;

public class UnityAdsHolder {
    public static UnityAdsHolder instance;
}
