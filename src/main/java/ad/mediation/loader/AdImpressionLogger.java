package ad.mediation.loader;

import ads.mediation.MediationType;
import app.notification.KeyValueStore;

/**
 * After a successful load, counts it per network name and stores the current time under a key
 * built from info.name.
 */
public class AdImpressionLogger implements AdEventForwarder.LoadListener{

    public final boolean[] successFlags;

    public final AdConfigManager.NetworkRule info;

    public AdImpressionLogger(AdManager manager, boolean[] successFlags, AdConfigManager.NetworkRule info) {
        this.successFlags = successFlags;
        this.info = info;
    }


    @Override
    public void onLoadFinished(boolean complete, MediationType type) {
        // The flag is read when the load finishes, so writes made to the shared array after
        // construction take effect.
        if (complete && successFlags[0]) {
            KeyValueStore.incrementCounter(new StringBuilder("uytrdfhjgfhjbcmsd").append(info.name).toString());
            KeyValueStore.putLongValue("grhje32kjkdf" + info.name, System.currentTimeMillis());
        }
    }
}
