/*
 * Shares one static map from native ad view hash codes to their view indices.
 */
package app.ads.applovin;

import java.util.HashMap;
import java.util.Map;

public class NativeViewRegistry {
    public static final NativeViewRegistry instance = new NativeViewRegistry();
    public Map<Integer, Integer> viewIndices = new HashMap<>();
}
