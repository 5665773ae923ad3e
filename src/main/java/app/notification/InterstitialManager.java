package app.notification;

import android.app.Activity;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.ads.util.EventBatcher;
import app.config.strings.StringConstants;
import app.data.RefreshEvent;
import ad.mediation.loader.InterstitialCadence;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;

public class InterstitialManager {
    public static final InterstitialManager instance = new InterstitialManager();


    public HashMap<String, InterstitialCadence> adSlots = new HashMap();

    public InterstitialManager() {
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(RefreshEvent event) {
        Iterator it = this.adSlots.values().iterator();
        while (it.hasNext()) {
            ((InterstitialCadence) it.next()).loadConfig();
        }
    }

    /**
     * Counts calls per label and preloads or shows an interstitial on a cadence set by width and
     * height. Returns true only when an ad was shown.
     */
    public boolean tryShow(Activity activity, String filterLabel, final boolean force, final AdEventForwarder.ActionListener listener) {
        if (!this.adSlots.containsKey(filterLabel)) {


            this.adSlots.put(filterLabel, new InterstitialCadence(filterLabel));
        }
        InterstitialCadence config2 = this.adSlots.get(filterLabel);
        // The counter grows on every call, even before a config has loaded.
        int i = config2.cacheSize + 1;
        config2.cacheSize = i;
        boolean isLoaded = false;
        if (config2.hasConfig) {
            // Preloads one call before width. Otherwise it preloads one call before each height
            // step, or once height calls have passed since the last show. height must be nonzero
            // here or the modulo throws.
            if (i != config2.width - 1) {
                int interval = config2.height;
                // Preload ahead of the next allowed show
                if (i % interval == interval - 1 || i - config2.retryCount >= interval) {
                    AdManager.getInstance().loadAd(activity, config2.configKey, null);
                }
            } else {
                AdManager.getInstance().loadAd(activity, config2.configKey, null);
            }
            int num2 = config2.cacheSize;
            // Shows only when force is true. Example with width 3, height 4 and retryCount
            // starting at 0: call 2 preloads and call 3 shows. retryCount then becomes 3, so the
            // next show is call 8, since 8 - 3 > 4.
            if ((num2 == config2.width || num2 - config2.retryCount > config2.height) && force) {
                isLoaded = AdManager.getInstance().tryShow(activity, config2.configKey, null);
                if (isLoaded) {
                    // Recording the count at a successful show restarts the height gap.
                    config2.retryCount = config2.cacheSize;
                }
                EventBatcher.getInstance().logToFirebase(StringConstants.constant63, config2.configKey, String.valueOf(isLoaded));
            }
        }
        return isLoaded;
    }
}
