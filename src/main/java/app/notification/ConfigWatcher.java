/*
 * Keeps two remote sources filled: on construction and on each RefreshEvent it starts a wallpaper
 * feed refresh and a config request when their data is still absent. Nothing is requested until
 * ReferrerFetcher reports a referrer, so early calls do nothing and a later RefreshEvent retries.
 */
package app.notification;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.strings.StringTableA;
import app.data.RefreshEvent;
import app.remote.ConfigStore;
import app.remote.RemoteConfig;
import app.remote.WallpaperFeed;
import oo.so.s.s.s.config.callback.ReferrerFetcher;

public class ConfigWatcher {
    public static ConfigWatcher instance;

    /**
     * Registers for RefreshEvent and then runs one check right away, so a check happens even if no
     * event is ever posted.
     */
    public ConfigWatcher() {
        EventBus.getDefault().register(this);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(RefreshEvent event) {
        refresh();
    }

    public final void refresh() {
        if (!ReferrerFetcher.getInstance().hasReferrer()) {
            return;
        }


        // A feed refresh starts unless a preferred item exists or a refresh sent with a known
        // referrer is already running. A false return from refresh leaves pendingRefresh set.
        if (!WallpaperFeed.getInstance().hasPreferredItem.get()
                && !(WallpaperFeed.getInstance().refreshing.get() && WallpaperFeed.getInstance().referrerKnown.get())) {
            WallpaperFeed feed = WallpaperFeed.getInstance();
            feed.pendingRefresh.set(!feed.refresh(true));
        }


        RemoteConfig config = ConfigStore.getInstance();
        String key = StringTableA.encodedString66;
        boolean containsKey;
        // The key lookup holds the map's own monitor, and only the boolean result leaves the
        // block.
        synchronized (config.configValues) {
            containsKey = config.configValues.containsKey(key);
        }
        if (!containsKey) {


            // Skips the request when a fetch is already running with a known referrer, so the same
            // request is not started twice.
            if (!(ConfigStore.getInstance().fetching.get() && ConfigStore.getInstance().referrerKnown.get())) {



                if (!ConfigStore.getInstance().requestConfig(true)) {


                    ConfigStore.getInstance().refetchQueued.set(true);
                }
            }
        }
    }
}
