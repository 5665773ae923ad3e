/*
 * Caches ad mediation settings read from the remote config store: per-network and default setting
 * maps, raw JSON blocks for global, ad unit, bidding and placement config, bidding and placement
 * rule lists, a placement-to-network index and a two-item version list. A lazily created singleton
 * loads all of these in its constructor and reloads them whenever a ConfigUpdatedEvent reaches it
 * through the default event bus. Lookups read the cached fields, except loadBidders and
 * getPriority, which parse their store entries on every call. Parse failures are swallowed, so a
 * bad entry leaves an empty, partial or previous value rather than raising an error.
 */
package ad.mediation.loader;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;

import app.strings.StringKeys;
import app.core.sdk.ads.common.constants.remote.ConfigKeys;
import app.data.ConfigUpdatedEvent;
import app.remote.ConfigStore;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigManager {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully constructed
     * manager to other threads.
     */
    public static volatile AdConfigManager instance;

    /**
     * Keyed by the segment of each store key that follows the first separator, with one parsed
     * settings map per network config entry.
     */
    public HashMap<String, NetworkSettingsMap> networkConfigs = new HashMap<String, NetworkSettingsMap>();
    /**
     * Starts empty, so getDefaultSettings returns null for every type until a default entry has
     * been parsed.
     */
    public NetworkSettingsMap defaultConfig = new NetworkSettingsMap();

    public JSONObject globalConfigJson = new JSONObject();
    public JSONObject biddingJson = new JSONObject();
    public JSONObject adUnitJson = new JSONObject();
    public JSONObject placementJson = new JSONObject();

    /**
     * Filled by reloadConfig with every rule that parses, including rules that NetworkRule.parse
     * has disabled; the lookup methods filter on enabled themselves.
     */
    public ArrayList<NetworkRule> placementRules = new ArrayList<NetworkRule>();
    public ArrayList<NetworkRule> biddingRules = new ArrayList<NetworkRule>();
    public HashMap<String, Long> cooldownTimes = new HashMap<String, Long>();
    /**
     * Maps each placement name to the key whose array listed it; a placement listed under two keys
     * keeps whichever key is iterated last.
     */
    public HashMap<String, String> networkPlacements = new HashMap<String, String>();
    /**
     * Holds the long at index 0 of each key's array; optLong yields 0 when that item is missing or
     * not numeric.
     */
    public HashMap<String, Long> networkTimestamps = new HashMap<String, Long>();
    /**
     * Either empty or holding exactly two items, because the store list is copied only when its
     * size is 2.
     */
    public ArrayList<String> mediationVersions = new ArrayList<String>();

    /**
     * Config is loaded before registration, so the instance holds data before any bus event can
     * trigger a reload.
     */
    public AdConfigManager() {
        reloadConfig();
        EventBus.getDefault().register(this);
    }

    /**
     * The unlocked check skips the lock once the instance exists; the second check inside the lock
     * keeps two threads that both saw null from each building, and registering, a manager.
     */
    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Rebuilds every cached field from the store, one section after another, each in its own
     * synchronized block with its own catch, so a malformed entry in one section does not stop the
     * sections after it.
     */
    public final void reloadConfig() {
        // Load per-network config.
        synchronized (networkConfigs) {
            // Cleared first, so networks whose entries were removed from the store also drop out
            // of the map.
            networkConfigs.clear();
            Set<String> keys = ConfigStore.getInstance().getKeys();
            for (String key : keys) {
                try {
                    // An exception for one key, such as bad JSON or a key without the separator
                    // making index 1 out of range, is caught inside the loop and skips only that
                    // key.
                    if (key.startsWith(StringKeys.NETWORK_CONFIG_PREFIX)) {
                        final String jsonString = ConfigStore.getString(key);
                        if(!jsonString.isEmpty()) {
                            NetworkSettingsMap map = NetworkSettingsMap.parse(new JSONObject(jsonString));
                            // A null result means the entry could not be turned into settings, and
                            // that network is left out.
                            if(map != null) {
                                String netKey = key.split(StringKeys.KEY_SEPARATOR)[1];
                                networkConfigs.put(netKey, map);
                            }
                        }
                    }
                }
                catch (Exception ne) { }
            }
        }

        // Load default config.
        synchronized (defaultConfig) {
            // An empty entry resets the default to an empty map, while a parse failure keeps the
            // previous default map.
            String jsonString = ConfigStore.getString(StringKeys.DEFAULT_CONFIG_KEY);
            if(!jsonString.isEmpty()) {
                try {
                    NetworkSettingsMap map = NetworkSettingsMap.parse(new JSONObject(jsonString));
                    if(map != null) {
                        defaultConfig = map;
                    }
                }
                catch (Exception ne) { }
            }
            else {
                defaultConfig = new NetworkSettingsMap();
            }
        }

        // Load global config.
        synchronized (globalConfigJson) {
            // Same rule as the default config: an empty entry gives an empty object, and malformed
            // JSON leaves the previous object in place; the ad unit, bidding and placement blocks
            // below follow it too.
            String jsonString = ConfigStore.getString(StringKeys.GLOBAL_CONFIG_KEY);
            if(!jsonString.isEmpty()) {
                try {
                    globalConfigJson = new JSONObject(jsonString);
                }
                catch (Exception ne) { }
            }
            else {
                globalConfigJson = new JSONObject();
            }
        }

        // Load ad unit config.
        synchronized (adUnitJson) {
            String jsonString = ConfigStore.getString(ConfigKeys.AD_UNIT_CONFIG);
            if(!jsonString.isEmpty()) {
                try {
                    adUnitJson = new JSONObject(jsonString);
                }
                catch (Exception ne) { }
            }
            else {
                adUnitJson = new JSONObject();
            }
        }

        // Load bidding.
        synchronized (biddingJson) {
            String jsonString = ConfigStore.getString(ConfigKeys.BIDDING_CONFIG);
            if(!jsonString.isEmpty()) {
                try {
                    biddingJson = new JSONObject(jsonString);
                }
                catch (Exception ne) { }
            }
            else {
                biddingJson = new JSONObject();
            }
        }

        // Load placement setting.
        synchronized (placementJson) {
            String jsonString = ConfigStore.getString(ConfigKeys.PLACEMENT_CONFIG);
            if(!jsonString.isEmpty()) {
                try {
                    placementJson = new JSONObject(jsonString);
                }
                catch (Exception ne) { }
            }
            else {
                placementJson = new JSONObject();
            }
        }

        // Parse bidding rules.
        synchronized (biddingRules) {
            try {
                // The array is parsed before clear(), so a missing or malformed rules entry keeps
                // the previous rules; after clearing, an item that is not an array throws and ends
                // the loop, leaving only the rules added so far.
                JSONArray jsonArray = new JSONArray(ConfigStore.getString(ConfigKeys.BIDDING_RULES));
                biddingRules.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Rules that fail validation still come back with enabled set to false and are
                    // added; only items that NetworkRule.parse cannot read at all are dropped.
                    NetworkRule r = NetworkRule.parse(jsonArray.getJSONArray(i));
                    if (r != null) {
                        biddingRules.add(r);
                    }
                }
            }
            catch (Exception e) { }
        }

        // Parse placement rules.
        synchronized (placementRules) {
            try {
                // Same order as the bidding rules: parse first, clear second.
                JSONArray jsonArray = new JSONArray(ConfigStore.getString(ConfigKeys.PLACEMENT_RULES));
                placementRules.clear();
                for (int i = 0; i < jsonArray.length(); i++) {
                    NetworkRule r = NetworkRule.parse(jsonArray.getJSONArray(i));
                    if(r != null) {
                        placementRules.add(r);
                    }
                }
            }
            catch (Exception e) { }
        }

        // Parse network placements: first array item is a timestamp, the rest are placements.
        synchronized (networkPlacements) {
            try {
                // Both maps are cleared before parsing, so a malformed entry leaves them empty,
                // and an error partway through keeps only the keys already read.
                networkPlacements.clear();
                networkTimestamps.clear();
                JSONObject json = new JSONObject(ConfigStore.getString(ConfigKeys.NETWORK_PLACEMENTS));
                Iterator<String> iter = json.keys();
                while(iter.hasNext()) {
                    String key = (String) iter.next();
                    JSONArray arr = json.optJSONArray(key);
                    // A value that is not an array makes optJSONArray return null, and the call
                    // here then throws and ends the loop for all remaining keys. For example, key
                    // n with [42, "p1", "p2"] stores timestamp 42 for n and maps both p1 and p2 to
                    // n.
                    networkTimestamps.put(key, arr.optLong(0));
                    for (int i = 1; i < arr.length(); i++) {
                        networkPlacements.put(arr.optString(i), key);
                    }
                }
            } catch (Exception e) { }
        }

        // Mediation version.
        synchronized (mediationVersions) {
            try {
                mediationVersions.clear();
                // A list of any size other than two leaves the versions empty.
                List<String> list = ConfigStore.getList(ConfigKeys.MEDIATION_VERSIONS);
                if(list != null && list.size() == 2) {
                    mediationVersions.addAll(list);
                }
            } catch (Exception e) { }
        }
    }

    /**
     * Reads the placement's entry fresh on each call; the result is empty when the entry is empty
     * or not valid JSON.
     */
    public final ArrayList<PlacementInfo> loadBidders(String placement) {
        ArrayList<PlacementInfo> bidders = new ArrayList<PlacementInfo>();
        final String jsonString = ConfigStore.getString(StringKeys.PLACEMENT_CONFIG_PREFIX + placement);
        if(!jsonString.isEmpty()) {
            try {
                JSONObject json = new JSONObject(jsonString);
                Iterator<String> iter = json.keys();
                while(iter.hasNext()) {
                    String key = iter.next();
                    // Each top-level key is a range string tested against a new random draw, so
                    // several keys, or none, can be chosen on one call.
                    if (AdMediationUtils.isInRange(key, AdMediationUtils.randomInt(100))) {
                        try {
                            // This inner catch confines a bad array or entry to its own key;
                            // entries added before the failure stay in the list.
                            JSONArray aArr = json.getJSONArray(key);
                            for (int c = 0; c < aArr.length(); c++) {
                                MediationEntry m = MediationEntry.parse(aArr.getJSONObject(c));
                                if(m != null) {
                                    MediationType mt = m.network;
                                    // A second draw per entry selects a unit id: the first pair
                                    // whose range accepts the draw wins, so list order decides
                                    // overlapping ranges.
                                    final int rnd = AdMediationUtils.randomInt(100);
                                    String uid = "";
                                    for(NamePair pair : m.pairs) {
                                        if(AdMediationUtils.isInRange(pair.value, rnd)) {
                                            uid = pair.key;
                                            break;
                                        }
                                    }
                                    // The bidder is added even when no pair matched, in which case
                                    // its unit id is the empty string.
                                    bidders.add(new PlacementInfo(mt, uid));
                                }
                            }
                        }
                        catch (Exception ne) { }
                    }
                }
            }
            catch (Exception e) { }
        }
        return bidders;
    }

    /**
     * Returns null when the default map has no settings for this type.
     */
    public AdUnitSettings getDefaultSettings(MediationType type) {
        AdUnitSettings s;
        synchronized (defaultConfig) {
            s = defaultConfig.settingsByNetwork.get(type);
        }
        return s;
    }

    /**
     * Returns 8 when the priority entry is empty, is not valid JSON, lacks an object for the
     * network, or lacks an integer under the type's key. For example, an entry with network a
     * mapping this type's key to 3 gives 3 for a and 8 for any other network.
     */
    public int getPriority(String network, MediationType t) {
        int pri = 8;
        final String jsonString = ConfigStore.getString(StringKeys.PRIORITY_CONFIG_KEY);
        if(!jsonString.isEmpty()) {
            try {
                JSONObject obj = (new JSONObject(jsonString)).getJSONObject(network);
                pri = obj.getInt(AdMediationUtils.typeKeyOf(t));
            }
            catch (Exception ne) { }
        }
        return pri;
    }

    /**
     * Returns names in rule order, matching only enabled rules on placement membership and a
     * non-empty name.
     */
    public ArrayList<String> getPlacementNetworks(String placement) {
        ArrayList<String> list = new ArrayList<String>();
        for(NetworkRule rule : placementRules) {
            if(rule.enabled && rule.placements.contains(placement)) {
                if(!TextUtils.isEmpty(rule.name)) {
                    list.add(rule.name);
                }
            }
        }
        return list;
    }

    /**
     * Returns null when the network has no map or its map has no settings for the type.
     */
    public AdUnitSettings getNetworkSettings(String network, MediationType t) {
        AdUnitSettings settings = null;
        synchronized (networkConfigs) {
            if(networkConfigs.containsKey(network)) {
                settings = networkConfigs.get(network).settingsByNetwork.get(t);
            }
        }
        return settings;
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread even when the event is posted from it, so
     * the reload runs after post returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(ConfigUpdatedEvent e) {
        reloadConfig();
    }

    /**
     * Applies the same filter as getPlacementNetworks, over the bidding rules instead.
     */
    public ArrayList<String> getBiddingNetworks(String placement) {
        ArrayList<String> list = new ArrayList<String>();
        for(NetworkRule rule : biddingRules) {
            if(rule.enabled && rule.placements.contains(placement)) {
                if(!TextUtils.isEmpty(rule.name)) {
                    list.add(rule.name);
                }
            }
        }
        return list;
    }

    /**
     * One rule read from a positional array: enabled, name, priority and an array of placements.
     */
    public static class NetworkRule {
        public boolean enabled;
        public String name;
        public int priority;
        public HashSet<String> placements;

        public NetworkRule() {
            name = "";
            placements = new HashSet<String>();
        }

        /**
         * Missing leading items fall back to false, an empty name and 0. Null comes back only when
         * index 3 is not an array: sArr is then null, the loop throws and the catch runs. For
         * example, a rule with priority 0 and a valid name and placements is returned, but
         * disabled.
         */
        public static NetworkRule parse(JSONArray arr) {
            try {
                NetworkRule m = new NetworkRule();
                m.enabled = arr.optBoolean(0);
                m.name = arr.optString(1);
                m.priority = arr.optInt(2);
                JSONArray sArr = arr.optJSONArray(3);
                for (int i = 0; i < sArr.length(); i++) {
                    m.placements.add(sArr.optString(i));
                }
                if(m.priority == 0 || TextUtils.isEmpty(m.name) || m.placements.size() == 0) {
                    m.enabled = false;
                }
                return m;
            }
            catch (Exception x) { }
            return null;
        }
    }

    /**
     * Settings grouped by ad type. Each outer key of the input is passed to putSetting as a
     * setting name, and its inner object maps ad type keys to values.
     */
    public static class NetworkSettingsMap {
        public HashMap<MediationType, AdUnitSettings> settingsByNetwork = new HashMap<MediationType, AdUnitSettings>();

        public static NetworkSettingsMap parse(JSONObject networksData) {
            try {
                NetworkSettingsMap m = new NetworkSettingsMap();
                Iterator<String> keys = networksData.keys();
                while (keys.hasNext()) {
                    String networkKey = keys.next();
                    // An outer value that is not an object throws here, and the whole map comes
                    // back null.
                    JSONObject sub = networksData.getJSONObject(networkKey);
                    Iterator<String> data_keys = sub.keys();
                    while (data_keys.hasNext()) {
                        String typeKey = data_keys.next();
                        MediationType t = AdMediationUtils.mediationFromTypeKey(typeKey);
                        // Inner keys that match no known type are ignored rather than failing the
                        // map.
                        if(MediationType.MEDIATION_UNKNOWN == t) continue;
                        // One settings object per type is shared across all outer keys, so each
                        // setting name fills in another field of it.
                        AdUnitSettings settings = m.settingsByNetwork.get(t);
                        if(settings == null) {
                            settings = new AdUnitSettings();
                            m.settingsByNetwork.put(t, settings);
                        }
                        // The value is looked up again under typeKeyOf(t) rather than typeKey, so
                        // an inner key that maps to a type without being spelled as that type's
                        // key makes getString throw and the map null.
                        settings.putSetting(networkKey, sub.getString(AdMediationUtils.typeKeyOf(t)));
                    }
                }
                return m;
            }
            catch (Exception e) { }
            return null;
        }

        @Override
        public @NonNull String toString() {
            return "";
        }
    }

    /**
     * Fields the config never names keep these defaults: unbounded sizes, disabled, and 0 for
     * timeout, retry count and priority.
     */
    public static class AdUnitSettings {
        public int maxSize;
        public int minSize;
        public boolean enabled;
        public int timeout;
        public int retryCount;
        public int priority;

        public AdUnitSettings() {
            minSize = Integer.MAX_VALUE;
            maxSize = Integer.MAX_VALUE;
            enabled = false;
            timeout = 0;
            retryCount = 0;
            priority = 0;
        }

        /**
         * Names are matched ignoring case and unknown names are ignored. A value that is not an
         * integer throws NumberFormatException, which makes NetworkSettingsMap.parse return null,
         * while Boolean.valueOf gives false for anything except "true" in any case.
         */
        public void putSetting(String key, String val) {
            if (StringKeys.MAX_SIZE_SETTING.equalsIgnoreCase(key)) {
                maxSize = Integer.valueOf(val);
            } else if (StringKeys.MIN_SIZE_SETTING.equalsIgnoreCase(key)) {
                minSize = Integer.valueOf(val);
            } else if (StringKeys.ENABLED_SETTING.equalsIgnoreCase(key)) {
                enabled = Boolean.valueOf(val);
            } else if (StringKeys.TIMEOUT_SETTING.equalsIgnoreCase(key)) {
                timeout = Integer.valueOf(val);
            } else if (StringKeys.PRIORITY_SETTING.equalsIgnoreCase(key)) {
                priority = Integer.valueOf(val);
            } else if (StringKeys.RETRY_COUNT_SETTING.equalsIgnoreCase(key)) {
                retryCount = Integer.valueOf(val);
            }
        }
    }

    /**
     * A network plus unit ids, each paired with the range string that loadBidders tests against a
     * random draw.
     */
    public static class MediationEntry {
        public MediationType network;
        public List<NamePair> pairs;

        public MediationEntry() {
            pairs = new ArrayList<NamePair>();
        }

        public static MediationEntry parse(JSONObject j) {
            try {
                MediationEntry m = new MediationEntry();
                // A missing network field throws and an unknown network returns null, so the entry
                // is dropped either way.
                m.network = AdMediationUtils.mediationFromTypeKey(j.getString(StringKeys.NETWORK_FIELD));
                if(MediationType.MEDIATION_UNKNOWN == m.network) {
                    return null;
                }
                JSONArray arr = j.getJSONArray(StringKeys.UNIT_IDS_FIELD);
                for (int i = 0; i < arr.length(); i++) {
                    // An item must split into exactly two parts, a unit id and a range, so an item
                    // with one part or three parts is skipped.
                    String[] l = arr.getString(i).split(StringKeys.KEY_SEPARATOR);
                    if (l != null && l.length == 2) {
                        // The value must itself be a two-part range, otherwise the item is skipped.
                        String[] range = l[1].split(StringKeys.RANGE_SEPARATOR);
                        if (range != null && range.length == 2) m.pairs.add(new NamePair(l[0], l[1]));
                    }
                }
                // Returns null when no item was valid, so loadBidders adds no bidder for this
                // entry.
                if(m.pairs.size() > 0) {
                    return m;
                }
            } catch (Exception ignored) { }
            return null;
        }

    }

    /**
     * key holds a unit id and value its range string, in the form MediationEntry.parse builds
     * them.
     */
    public static class NamePair {
        public String key;
        public String value;

        public NamePair(String s, String v) {
            key = s;
            value = v;
        }
    }

}
