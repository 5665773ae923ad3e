/*
 * Marks Vungle as ready on the AdSdkManager that created it when init succeeds; an init error is
 * ignored and leaves the flag false.
 */
package ad.mediation.loader;

import androidx.annotation.NonNull;

import com.vungle.ads.InitializationListener;
import com.vungle.ads.VungleError;

public class VungleInitListener implements InitializationListener {
    public final AdSdkManager manager;

    public VungleInitListener(AdSdkManager adSdkManager) {
        this.manager = adSdkManager;
    }

    @Override
    public void onSuccess() {
        this.manager.vungleInitialized = true;
    }

    @Override
    public void onError(@NonNull VungleError vungleError) {
    }
}
