/*
 * Decides when to preload and when to show an interstitial for each placement label, using one
 * InterstitialCadence per label that counts calls. width is the call number of the first show and
 * height the gap required after lastShowCall. Preloads are issued one call before a show can
 * happen. A RefreshEvent reloads the config of every slot created so far.
 */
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


    /**
     * Slots are created lazily in tryShow, one per label, and are never removed.
     */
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

    public boolean tryShow(Activity activity, String filterLabel, final boolean force, final AdEventForwarder.ActionListener listener) {
        if (!this.adSlots.containsKey(filterLabel)) {


            this.adSlots.put(filterLabel, new InterstitialCadence(filterLabel));
        }
        InterstitialCadence slot = this.adSlots.get(filterLabel);
        // callCount grows on every call, even before the slot has config, so calls made before
        // config arrives still count toward width.
        int calls = slot.callCount + 1;
        slot.callCount = calls;
        boolean shown = false;
        if (slot.hasConfig) {
            if (calls != slot.width - 1) {
                int interval = slot.height;
                // Preload ahead of the next allowed show
                if (calls % interval == interval - 1 || calls - slot.lastShowCall >= interval) {
                    AdManager.getInstance().loadAd(activity, slot.configKey, null);
                }
            } else {
                // The call just before width always preloads, so an ad can be ready for the first
                // show.
                AdManager.getInstance().loadAd(activity, slot.configKey, null);
            }
            int count = slot.callCount;
            // Shows only when force is true. Example with width 3, height 4 and lastShowCall
            // starting at 0: call 2 preloads and call 3 shows. lastShowCall then becomes 3, so the
            // next show is call 8, since 8 - 3 > 4.
            if ((count == slot.width || count - slot.lastShowCall > slot.height) && force) {
                shown = AdManager.getInstance().tryShow(activity, slot.configKey, null);
                if (shown) {
                    // lastShowCall moves only on a successful show, so after a failed show the
                    // next forced call can try again.
                    slot.lastShowCall = slot.callCount;
                }
                // Logged for every show attempt, with the result as text.
                EventBatcher.getInstance().logToFirebase(StringConstants.constant63, slot.configKey, String.valueOf(shown));
            }
        }
        return shown;
    }
}
