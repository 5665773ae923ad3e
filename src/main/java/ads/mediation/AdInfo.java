/*
 * Small value class built from one string whose toString always returns a non-null result.
 */
package ads.mediation;

import androidx.annotation.NonNull;

public class AdInfo {
    public AdInfo(String value) {
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
