/*
 * Keeps a wallpaper feed parsed from a JSON response: enabled offers in items, every offer by
 * group in groups, plus unlocked, saved and config-driven id lists. The constructor seeds it from
 * the last cached response, or from a bundled encrypted asset when none is cached, and then
 * schedules a refresh. refresh sends a request guarded by refreshing; onRefreshResult parses the
 * reply, caches it, records the fetch time and posts the reset of the flags. getItems and
 * buildGroups drop entries that are not due, move entries within their ttl to the front and apply
 * the configured id order in prioritizeItems.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads.util.CryptoUtil;
import app.ads.util.EventBatcher;
import app.ads.util.ResultCallback;
import app.livephoto.media.threading.TaskRunner;
import app.strings.StringKeys;
import app.config.strings.StringConstants;
import app.config.strings.StringTableA;
import app.config.strings.StringTableB;
import app.config.strings.ValueSetB;
import app.config.strings.ValueSetC;
import app.data.ConfigUpdatedEvent;
import app.event.FeedUpdatedEvent;
import app.event.ForceRefreshEvent;
import app.event.RefreshRequestEvent;
import app.model.ConfigItem;
import app.model.Offer;
import app.notification.KeyValueStore;
import app.notification.FirstRunClock;
import oo.so.s.s.s.config.callback.ReferrerFetcher;
import app.wallpaper.store.AppState;
import app.wallpaper.store.entity.LocalWallpaperInfo;
import app.wallpaper.store.entity.UnlockWallpaper;
import ads.core.AdLayoutUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class WallpaperFeed {
    public static WallpaperFeed instance;
    /**
     * While set, refresh returns false without sending; it is cleared only by the runnables that
     * onRefreshResult posts.
     */
    public AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Set when a ForceRefreshEvent's refresh is refused, and consumed when the running refresh is
     * reset.
     */
    public AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * Holds enabled offers only; it is guarded by its own monitor and replaced wholesale by
     * parseResponse.
     */
    public ArrayList<Offer> items = new ArrayList<>();
    /**
     * Holds every parsed offer by group and shares the same Offer objects as items; it is guarded
     * by its own monitor.
     */
    public ArrayList<ConfigItem> groups = new ArrayList<>();
    public Set<Long> unlockedIds = new HashSet<>();
    /**
     * Replaced by a new set once the constructor's background task has read the stored ids, so it
     * is empty until then.
     */
    public Set<Long> savedIds = new HashSet<>();
    public AtomicBoolean hasPreferredItem = new AtomicBoolean(false);
    public Settings config;
    public AtomicBoolean referrerKnown = new AtomicBoolean(false);
    /**
     * Sent with each request, and updated on a posted runnable after a successful, uncached reply.
     */
    public String pageToken = "";

    public ArrayList<Long> topIds = new ArrayList<>();
    public ArrayList<Long> whitelistIds = new ArrayList<>();
    public ArrayList<Long> extraIds = new ArrayList<>();

    public WallpaperFeed() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // unlockedIds is always guarded by its own monitor, as in unlockItem and isLocked.
        synchronized (unlockedIds) {
            unlockedIds.addAll(AppState.loadUnlockedIds());
        }
        // The id lists and settings below are read from ConfigStore, which applies its stored body
        // on first use.
        loadIdLists();
        this.config = Settings.load();

        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    LocalWallpaperInfo cached = AppState.findLocalWallpaperInfo();
                    String localInfo = "";
                    if (cached != null) {
                        localInfo = cached.localStr;
                    }

                    // A blank cached string means no fetch has been stored yet, so the bundled
                    // asset is parsed instead.
                    boolean isFirstRun = AppState.isBlank(localInfo);
                    if (isFirstRun) {
                        loadFromAsset(WallpaperFeed.this);
                        // On this path the forced refresh is scheduled only once the referrer has
                        // been reported; otherwise no refresh is scheduled from here.
                        if (ReferrerFetcher.getInstance().hasReported()) {
                            TaskRunner.postDelayed(100L, new Runnable() {
                                @Override
                                public void run() {
                                    refresh(true);
                                }
                            });
                        }
                    } else {
                        // If the cached body fails to parse, the exception also skips the
                        // scheduled refresh below.
                        parseResponse(localInfo);
                        TaskRunner.postDelayed(100L, new Runnable() {
                            @Override
                            public void run() {
                                refresh(false);
                            }
                        });
                    }
                } catch (Exception e) {
                }

                HashSet<Long> storedIds = new HashSet<>();
                String listStr = KeyValueStore.getString("dkeidndmsk93jsj", "");
                if (!listStr.isEmpty()) {
                    // Pieces that are not valid longs are skipped, so a malformed piece drops only
                    // that id.
                    String[] arr = listStr.split(StringTableB.encodedString12);
                    for (String str : arr) {
                        try {
                            storedIds.add(Long.valueOf(str));
                        } catch (Exception e){}
                    }
                }
                savedIds = storedIds;
            }
        });
    }

    /**
     * Creates the feed on the first call; the constructor registers it with EventBus and starts
     * the background load.
     */
    public static WallpaperFeed getInstance() {
        if (instance == null) {
            instance = new WallpaperFeed();
        }
        return instance;
    }

    // Fills the feed from the encrypted bundled asset when nothing is cached yet
    public static void loadFromAsset(WallpaperFeed wallpaperFeed) {
        String str = "";
        try {
            Context appContext = MyApplication.instance;
            String assetName = StringTableB.encodedString02;

            try (InputStreamReader inputStreamReader = new InputStreamReader(appContext.getResources().getAssets().open(assetName));
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Line breaks are dropped when the lines are joined.
                while (true) {
                    line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                str = sb.toString();
            } catch (Exception e) {
            }
            str = CryptoUtil.decryptNoPadding(str);
        } catch (Exception e) {
        }
        // A parse failure is swallowed and leaves the current feed as it was, because
        // parseResponse replaces its lists only after a full parse.
        try {
            wallpaperFeed.parseResponse(str);
        } catch (Exception e2) {
        }
    }

    /**
     * Builds the configured groups in JSON order, then appends a default group holding every item
     * from getItems. getItems runs first, so when markShown is true the time read below is the one
     * it has just stored. An entry then counts as tracked only if its first-run time plus its ttl
     * lies in the future.
     */
    public List<ConfigItem> buildGroups(boolean markShown) {
        ArrayList<ConfigItem> groupList = new ArrayList<>();
        List<Offer> allItems = getItems(markShown);
        KeyValueStore.getInstance();
        long trackingFirstShowAt = KeyValueStore.getLong("g43g3gjonqvw", 0L);
        String groupsJson = ConfigStore.getString(StringTableA.encodedString02);

        try {
            JSONArray array = new JSONArray(groupsJson);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                JSONArray idsArray = obj.optJSONArray(StringTableB.encodedString04);
                ConfigItem group = new ConfigItem();
                group.key = obj.optString(StringTableB.encodedString03);
                ArrayList<Offer> trackedFirst = new ArrayList<>();
                // An object without the ids array throws here. The outer catch then ends parsing,
                // keeping the groups already built and skipping the rest.
                for (int j = 0; j < idsArray.length(); j++) {
                    Offer entry = findItem(idsArray.getLong(j));
                    if (entry != null && entry.isDue()) {
                        // Entries still within their ttl since the last shown time go to the front
                        if (trackingFirstShowAt > 0 && FirstRunClock.getFirstRunTime() + entry.ttlHours * 3600000L > trackingFirstShowAt) {
                            // The flag is set on the Offer shared with items and groups, so every
                            // holder of that offer sees it.
                            entry.trackingFlag = true;
                            trackedFirst.add(entry);
                        } else {
                            entry.trackingFlag = false;
                            group.entries.add(entry);
                        }
                    }
                }
                // Tracked entries keep their id order and go to the front, ahead of the rest.
                group.entries.addAll(0, trackedFirst);
                prioritizeItems(group.entries);
                // Groups with no due entry are dropped, while the default group is added even when
                // it is empty.
                if (group.entries.size() > 0) {
                    groupList.add(group);
                }
            }
        } catch (Exception e) {
        }

        ConfigItem defaultGroup = new ConfigItem();
        defaultGroup.key = StringTableB.encodedString05;
        defaultGroup.entries.addAll(allItems);
        groupList.add(defaultGroup);
        return groupList;
    }

    public String replaceHost(String url) {
        Settings settings = config;
        // Both parts must be non-empty, and every occurrence of replaceFrom is replaced.
        if (!TextUtils.isEmpty(settings.replaceFrom) && !TextUtils.isEmpty(settings.replaceTo)) {
            return url.replace(settings.replaceFrom, settings.replaceTo);
        }
        return url;
    }

    /**
     * Scans every group's entries in order and returns the first offer with that unitId, or null.
     */
    public Offer findItem(long offerId) {
        synchronized (groups) {
            for (int i = 0; i < groups.size(); i++) {
                ConfigItem group = groups.get(i);
                for (int j = 0; j < group.entries.size(); j++) {
                    Offer entry = group.entries.get(j);
                    if (entry.unitId == offerId) {
                        return entry;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Works on a copy of items, so removals never touch the shared list; the flags, however, are
     * set on the shared Offer objects.
     */
    public List<Offer> getItems(boolean markShown) {
        KeyValueStore.getInstance();
        long trackingFirstShowAt = KeyValueStore.getLong("g43g3gjonqvw", 0L);
        ArrayList<Offer> trackedFirst = new ArrayList<>();
        ArrayList<Offer> residual = new ArrayList<>();

        synchronized (items) {
            residual.addAll((Collection<? extends Offer>) items.clone());
        }

        // Walking backwards keeps indices valid on removal, but it puts tracked entries into
        // trackedFirst in reverse: due tracked items A, B, C come out as C, B, A.
        for (int i = residual.size() - 1; i >= 0; i--) {
            Offer entry = residual.get(i);
            if (!entry.isDue()) {
                residual.remove(i);
            } else {
                // Example: with ttlHours 24, a first run at T and a last shown time of T+10h,
                // T+24h > T+10h, so the entry is tracked. A zero stored time means no entry is
                // tracked.
                if (trackingFirstShowAt <= 0 || FirstRunClock.getFirstRunTime() + entry.ttlHours * 3600000L <= trackingFirstShowAt) {
                    entry.trackingFlag = false;
                } else {
                    trackedFirst.add(residual.remove(i));
                    entry.trackingFlag = true;
                }
            }
        }

        if (trackedFirst.size() > 0) {
            residual.addAll(0, trackedFirst);
        }

        // The stored time was read before this write, so the marking call itself still uses the
        // previous shown time.
        if (markShown) {
            KeyValueStore.getInstance();
            KeyValueStore.putLongValue("g43g3gjonqvw", System.currentTimeMillis());
        }
        prioritizeItems(residual);
        return residual;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(RefreshRequestEvent event) {
        // Runs on the main thread, in posting order, as a non-forced refresh, so the interval
        // applies.
        refresh(false);
    }

    /**
     * Throws on a missing group or offer array. Because groups and items are replaced only after
     * the whole loop, a failed parse leaves the old feed intact.
     */
    public final void parseResponse(String response) throws Exception {
        JSONObject root = new JSONObject(response);
        String preferredKey = StringTableA.encodedString31;
        // These ids are the default when the config has no preferred list, and ids are compared as
        // strings.
        List<String> preferredIds = new ArrayList<>(Arrays.asList("1257966693", "342263320", "3474893146"));
        List<String> preferredList = ConfigStore.getInstance().getValue(preferredKey, List.class, preferredIds.toString());

        ArrayList<Offer> enabledList = new ArrayList<>();
        ArrayList<ConfigItem> groupList = new ArrayList<>();
        JSONArray groupArray = root.getJSONArray(ValueSetC.value20);

        boolean hasPreferred = false;
        for (int i = 0; i < groupArray.length(); i++) {
            ConfigItem group = new ConfigItem();
            JSONObject groupObj = groupArray.getJSONObject(i);
            group.timestamp = groupObj.optLong(ValueSetC.value29);
            group.key = groupObj.optString(ValueSetC.value30);
            group.value = groupObj.optString(ValueSetC.value31);
            ArrayList<Offer> offerList = new ArrayList<>();
            JSONArray offerArray = groupObj.getJSONArray(ValueSetC.value32);
            for (int j = 0; j < offerArray.length(); j++) {
                Offer offer = new Offer();
                JSONObject offerObj = offerArray.getJSONObject(j);
                // Each offer takes its group's timestamp as its offerId.
                offer.offerId = group.timestamp;
                offer.unitId = offerObj.optLong(ValueSetC.value29);
                offer.url = offerObj.optString(ValueSetC.value33);
                offer.overrideUrl = offerObj.optString(ValueSetC.value40);
                offer.rawUrl = offerObj.optString(ValueSetC.value34);
                String clientType = offerObj.optString(ValueSetC.value35);
                offer.enabledFlag = offerObj.optBoolean(ValueSetC.value37);
                offer.ttlHours = offerObj.optInt(ValueSetC.value38);
                offer.preloadFlag = offerObj.optBoolean(ValueSetC.value36);
                long unitRegion = offerObj.optLong(ValueSetC.value41);
                boolean proxyFlag = offerObj.optBoolean(ValueSetC.value39);
                offerList.add(offer);
                // Disabled offers stay in their group, so findItem still finds them, but they are
                // left out of items.
                if (offer.enabledFlag) {
                    enabledList.add(offer);
                }

                if (preferredList.contains(offer.unitId + "")) {
                    hasPreferred = true;
                }
            }
            group.entries.addAll(offerList);
            groupList.add(group);
        }

        hasPreferredItem.set(hasPreferred);

        synchronized (groups) {
            groups.clear();
            groups.addAll(groupList);
        }

        synchronized (items) {
            items.clear();
            items.addAll(enabledList);
        }

        // The update event is posted through TaskRunner instead of from the parsing thread.
        TaskRunner.post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FeedUpdatedEvent());
            }
        });
    }

    /**
     * Returns true only when a request is sent. It returns false when a refresh is running or,
     * without force, when the last recorded fetch is too recent.
     */
    public final boolean refresh(boolean force) {
        if (refreshing.get()) {
            return false;
        }

        // Without force, skip when the last refresh is still within the interval
        if (force || System.currentTimeMillis() - KeyValueStore.getLong("nw3h31g173", 0L) > AdLayoutUtils.getRefreshInterval(false, 120)) {
            refreshing.set(true);
            referrerKnown.set(ReferrerFetcher.getInstance().hasReferrer());
            // The token is captured now, so the request carries the token current at send time.
            String currentPageToken = pageToken;
            ResultCallback<JSONObject> resultCallback = this::onRefreshResult;

            long startTime = System.currentTimeMillis();
            String queryKey = ValueSetC.value24;

            HashMap queryParams = AdLayoutUtils.encryptParams(AdLayoutUtils.buildRequestParams(queryKey, currentPageToken));
            // resultCallback is bound to onRefreshResult, which is the only shown code that clears
            // refreshing.
            AppState.post(ValueSetB.value1, null, queryParams, new ResponseCallback(queryKey, startTime, resultCallback, currentPageToken));
            return true;
        }
        return false;
    }

    /**
     * Idempotent: an id is persisted and logged only the first time it is unlocked.
     */
    public void unlockItem(Offer offer) {
        synchronized (unlockedIds) {
            if (!unlockedIds.contains(offer.unitId)) {
                unlockedIds.add(offer.unitId);
                UnlockWallpaper unlocked = new UnlockWallpaper();
                unlocked.wallpaperId = offer.unitId;
                unlocked.save();
                EventBatcher.getInstance().logWithDefault(StringConstants.constant28, offer.unitId + "");
            }
        }
    }

    /**
     * Draws one entry uniformly from items. A drawn entry that is not due yields null without a
     * second draw, as an empty list does.
     */
    public Offer pickRandomItem() {
        Offer picked = null;
        synchronized (items) {
            if (items.size() > 0) {
                Random random = new Random();
                picked = items.get(random.nextInt(items.size()));
            }
        }
        if (picked != null && picked.isDue()) {
            return picked;
        }
        return null;
    }

    /**
     * A whitelisted id is locked regardless of preloadFlag and extraIds. An unlocked id never
     * is.
     */
    public boolean isLocked(Offer offer) {
        synchronized (unlockedIds) {
            return (whitelistIds.contains(offer.unitId) || (offer.preloadFlag && !extraIds.contains(offer.unitId))) && !unlockedIds.contains(offer.unitId);
        }
    }

    /**
     * Reorders the list in place and returns that same list.
     */
    public final ArrayList<Offer> prioritizeItems(ArrayList<Offer> list) {
        // Old users keep the original order until the configured number of minutes has passed
        if (KeyValueStore.getBoolean("isoldusueraa", false)) {
            // Example: a configured value of 30 gives 1,800,000 ms; if the stored time is 10
            // minutes old, the list is returned as is. A value of 0 never keeps the order.
            long keepOrderMillis = ConfigStore.getInt(StringTableA.encodedString72, 0) * 60000L;
            long timeSinceOld = KeyValueStore.getBoolean("isoldusueraa", false)
                    ? Math.max(0L, System.currentTimeMillis() - KeyValueStore.getLong("sshsreiatsrreas", 0L)) : 0L;
            if (keepOrderMillis > 0L && timeSinceOld <= keepOrderMillis) {
                return list;
            }
        }
        String orderJson = ConfigStore.getString(StringTableA.encodedString01);
        try {
            JSONArray order = new JSONArray(orderJson);
            // Walking the order backwards and moving each match to the front leaves the list in
            // the order's sequence: order [5,7] on [7,9,5] gives [7,9,5], then [5,7,9]. Unknown
            // ids are ignored, and unreadable entries are skipped by the inner catch.
            for (int i = order.length() - 1; i >= 0; i--) {
                try {
                    long offerId = order.getLong(i);
                    int index = -1;
                    for (int j = 0; j < list.size(); j++) {
                        Offer currentOffer = list.get(j);
                        if (currentOffer.unitId == offerId) {
                            index = j;
                            break;
                        }
                    }
                    if (index != -1) {
                        list.add(0, list.remove(index));
                    }
                } catch (Exception e) {
                }
            }
            return list;
        } catch (Exception e2) {
            return list;
        }
    }

    /**
     * Every path posts the reset of refreshing and referrerKnown. If a forced refresh was refused
     * meanwhile, the reset schedules CallbackRunnable after 100 ms.
     */
    public void onRefreshResult(boolean refreshSuccess, int responseCode, String nextPageToken, boolean cacheHit, JSONObject response) {
        Runnable postAction;
        if (refreshSuccess) {
            try {
                // A cached reply is not parsed again; only the update event is posted.
                if (!cacheHit && response != null) {
                    String responseStr = response.toString();
                    parseResponse(responseStr);
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a posted runnable, so the new token is in place only after
                            // that runnable has run.
                            pageToken = nextPageToken;
                        }
                    });
                    LocalWallpaperInfo wallpaperInfo = new LocalWallpaperInfo();
                    wallpaperInfo.localStr = responseStr;
                    // The old cached body is deleted before the new one is saved; the saved body
                    // is what the constructor reads at startup.
                    oo.W.s.s.W.s previous = AppState.findLocalWallpaperInfo();
                    if (previous != null) {
                        previous.delete();
                    }
                    wallpaperInfo.save();
                } else if (cacheHit) {
                    EventBus.getDefault().post(new FeedUpdatedEvent());
                }

                KeyValueStore.getInstance();
                // This fetch time gates non-forced refreshes in refresh. It is also written when
                // the reply is successful but empty.
                KeyValueStore.putLongValue("nw3h31g173", System.currentTimeMillis());
            } catch (Exception e) {
                // On an exception the fetch time is not recorded, so the interval does not hold
                // back the next refresh, but the reset is still posted.
                postAction = new Runnable() {
                    @Override
                    public void run() {
                        refreshing.set(false);
                        referrerKnown.set(false);
                        if (pendingRefresh.get()) {
                            pendingRefresh.set(false);
                            TaskRunner.postDelayed(100L, new CallbackRunnable(WallpaperFeed.this));
                        }
                    }
                };
                TaskRunner.post(postAction);
                return;
            } catch (Throwable e) {
                TaskRunner.post(new Runnable() {
                    @Override
                    public void run() {
                        refreshing.set(false);
                        referrerKnown.set(false);
                        if (pendingRefresh.get()) {
                            pendingRefresh.set(false);
                            TaskRunner.postDelayed(100L, new CallbackRunnable(WallpaperFeed.this));
                        }
                    }
                });
                // Errors are rethrown only after the reset is posted, so refreshing is not left
                // set.
                throw e;
            }
        }

        // Reached after a successful result and when refreshSuccess is false; a failed result
        // records no fetch time.
        postAction = new Runnable() {
            @Override
            public void run() {
                refreshing.set(false);
                referrerKnown.set(false);
                if (pendingRefresh.get()) {
                    pendingRefresh.set(false);
                    TaskRunner.postDelayed(100L, new CallbackRunnable(WallpaperFeed.this));
                }
            }
        };
        TaskRunner.post(postAction);
    }

    /**
     * Each list is cleared first, so invalid JSON leaves that list empty, and non-numeric entries
     * become 0 through optLong.
     */
    public final void loadIdLists() {
        try {
            topIds.clear();
            JSONArray top = new JSONArray(ConfigStore.getString(StringTableA.encodedString58));
            for (int i = 0; i < top.length(); i++) {
                topIds.add(top.optLong(i));
            }
        } catch (Exception e) {
        }

        try {
            whitelistIds.clear();
            JSONArray whitelist = new JSONArray(ConfigStore.getString(StringTableA.encodedString59));
            for (int i = 0; i < whitelist.length(); i++) {
                whitelistIds.add(whitelist.optLong(i));
            }
        } catch (Exception e) {
        }

        try {
            extraIds.clear();
            JSONArray extras = new JSONArray(ConfigStore.getString(StringTableA.encodedString60));
            for (int i = 0; i < extras.length(); i++) {
                extraIds.add(extras.optLong(i));
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(ForceRefreshEvent event) {
        // A refused forced refresh is remembered so that the reset of the running refresh can
        // follow it up.
        boolean wasUpdated = refresh(true);
        pendingRefresh.set(!wasUpdated);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(ConfigUpdatedEvent event) {
        // Unlocked ids and the parsed feed are left unchanged.
        config = Settings.load();
        loadIdLists();
    }

    /**
     * Parsed from a JSON array with the enabled flag at index 0, verbose at 1, preload at 2 and a
     * host pair at 3. Excluded ids come from a second array.
     */
    public static class Settings {
        public boolean preload;
        public boolean verbose;
        public boolean enabled;
        public HashSet<Long> excludedIds = new HashSet<>();
        public String replaceFrom = "";
        public String replaceTo = "";

        public static Settings load() {
            Settings settings = new Settings();
            try {
                // Fields are filled on a separate object that is adopted only at the end. Any
                // failure, even in the excluded ids, therefore returns all defaults: false flags,
                // an empty host pair and no ids.
                Settings config = new Settings();
                String configStr = ConfigStore.getString(StringTableA.encodedString50);
                JSONArray array = new JSONArray(configStr);
                config.enabled = array.optBoolean(0);
                config.verbose = array.optBoolean(1);
                config.preload = array.optBoolean(2);

                String hostStr = array.optString(3);
                String[] hosts = hostStr.split(StringKeys.text3);
                // Only a split into exactly two parts sets the replacement; any other count leaves
                // both empty, and replaceHost then passes urls through.
                if (hosts.length == 2) {
                    config.replaceFrom = hosts[0];
                    config.replaceTo = hosts[1];
                }

                String excludedStr = ConfigStore.getString(StringTableA.encodedString51);
                JSONArray excludedArray = new JSONArray(excludedStr);
                for (int i = 0; i < excludedArray.length(); i++) {
                    long id = excludedArray.optLong(i);
                    config.excludedIds.add(id);
                }
                settings = config;
            } catch (Exception e) {}
            return settings;
        }
    }
}
