/*
 * Keeps server-supplied settings as string pairs and converts them on lookup. requestConfig sends
 * an encrypted request carrying the current version when the last fetch is older than the refresh
 * interval, or when forced. Both network callbacks end in onRequestFinished, which records the
 * fetch time, passes the body to applyResponse and clears the in-flight flags. applyResponse
 * decrypts the reply, replaces the whole map unless the server reports the same version unchanged,
 * and then notifies ConfigUpdatedEvent subscribers. A RefreshEvent asks for an unforced fetch,
 * while a ReferrerUpdatedEvent forces one and queues a rerun if a fetch is already running.
 */
package app.remote;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.ConfigUpdatedEvent;
import app.data.RefreshEvent;
import app.data.ReferrerUpdatedEvent;
import oo.so.s.s.s.config.callback.ReferrerFetcher;
import app.config.strings.ApiConstants;
import app.config.strings.JsonKeys;
import app.config.strings.StringConstants;
import app.notification.FirstRunClock;
import app.notification.KeyValueStore;
import app.ads.util.EventBatcher;
import app.ads.util.CryptoUtil;
import app.livephoto.media.threading.TaskRunner;
import app.wallpaper.store.AppState;
import ads.core.AdLayoutUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the encrypted remote config from the server and keeps its key/value pairs.
 */
public abstract class RemoteConfig {
    /**
     * Start time of the latest request, read by the callbacks to log its duration in whole
     * seconds.
     */
    public long requestTime;
    /**
     * Current config, replaced as a whole on each applied reply. Every read and write here locks
     * on this map itself, so any other access must hold that lock too.
     */
    public Map<String, String> configValues = new HashMap();
    /**
     * Version of the values in configValues. It is sent with each request and compared with the
     * reply's version to detect an unchanged config; it stays empty until a reply is applied.
     */
    public String configVersion = "";
    /**
     * True from requestConfig until onRequestFinished, so only one request runs at a time.
     */
    public AtomicBoolean fetching = new AtomicBoolean();
    /**
     * Whether ReferrerFetcher had a referrer when the running request was built; it is cleared
     * when the request finishes.
     */
    public AtomicBoolean referrerKnown = new AtomicBoolean();
    /**
     * Set when a forced request was refused because another was running, so that onRequestFinished
     * starts one more.
     */
    public AtomicBoolean refetchQueued = new AtomicBoolean();

    /**
     * Runs on TaskRunner for non-silent replies. It swaps in the new values, stores the version,
     * passes the server timestamp to FirstRunClock and notifies ConfigUpdatedEvent subscribers.
     * The response argument is not read.
     */
    public void applyConfig(JSONObject response, HashMap values, String version, long timestamp) {
        synchronized (this.configValues) {
            this.configValues.clear();
            this.configValues.putAll(values);
        }
        this.configVersion = version;
        FirstRunClock.recordFirstRunTime(timestamp);
        EventBus.getDefault().post(new ConfigUpdatedEvent());
    }

    /**
     * Registration is what lets the two onEvBus handlers receive RefreshEvent and
     * ReferrerUpdatedEvent. Nothing here unregisters the instance.
     */
    public RemoteConfig() {
        EventBus.getDefault().register(this);
    }

    public final boolean isExpired() {
        // The last fetch time is written by onRequestFinished. If none was stored it reads as 0,
        // so the elapsed time is the full current epoch time and a fetch is due unless the
        // interval is larger.
        return System.currentTimeMillis() - KeyValueStore.getLong("jfgw3132vy1v2y13", 0) > AdLayoutUtils.getRefreshInterval(true, 120);
    }

    /**
     * Parses a reply body. With silent set, the map and version are updated in place on the
     * calling thread, without saving the body or posting an event. Otherwise the update is posted
     * to TaskRunner and the raw body is saved. Any failure in decrypting, or in reading the
     * header, timestamp or data, is logged as a parse error and leaves the current values as they
     * were.
     */
    public final void applyResponse(String body, boolean silent) {
        try {
            JSONObject response = new JSONObject(CryptoUtil.decryptNoPadding(body));
            JSONObject header = response.getJSONObject(JsonKeys.header);
            long timestamp = header.getLong(JsonKeys.timestamp);
            JSONObject data = response.getJSONObject(JsonKeys.data);
            String version = header.optString(JsonKeys.version);
            // an unchanged status with the same version keeps the current values
            if (!header.optString(JsonKeys.status).equals(JsonKeys.statusUnchanged) || version.isEmpty() || !version.equals(this.configVersion)) {
                HashMap values = new HashMap();
                Iterator keys = data.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    values.put(key, data.getString(key));
                }
                if (silent) {
                    synchronized (this.configValues) {
                        this.configValues.clear();
                        this.configValues.putAll(values);
                    }
                    this.configVersion = version;
                } else {
                    TaskRunner.post(() -> applyConfig(response, values, version, timestamp));
                    KeyValueStore.putString("j4h4g5f3f2", body);
                }
            } else if (!silent) {
                EventBus.getDefault().post(new ConfigUpdatedEvent());
            }
        } catch (Exception e) {
            EventBatcher.getInstance().logToFirebase(StringConstants.result, StringConstants.configTag, StringConstants.parseError);
        }
    }

    /**
     * Shared end point of both callbacks. The fetch time is stored before parsing, so a reply that
     * fails to parse still restarts the expiry interval; errors reading the body are dropped.
     */
    public final void onRequestFinished(boolean succeeded, Response response) {
        if (succeeded) {
            try {
                KeyValueStore.putLongValue("jfgw3132vy1v2y13", System.currentTimeMillis());
                applyResponse(response.body().string(), false);
            } catch (Exception unused) {
            }
        }
        // fetching is cleared before the queued request is scheduled, so that request is not
        // refused as overlapping.
        this.fetching.set(false);
        this.referrerKnown.set(false);
        if (this.refetchQueued.get()) {
            this.refetchQueued.set(false);
            // The RefreshTask gets this instance and runs after a delay of 100 on TaskRunner.
            TaskRunner.postDelayed(100, new RefreshTask(this));
        }
    }

    /**
     * Returns the stored string for key, or value as the default, converted to type. For example,
     * with no stored entry and default "5", Integer.class gives 5, but a stored "abc" makes
     * Integer.valueOf throw NumberFormatException, which is not caught here. Boolean.valueOf
     * yields true only for "true" in any case.
     */
    public <T> T getValue(String key, Class<T> type, String value) {
        String stored;
        synchronized (this.configValues) {
            stored = this.configValues.get(key);
        }
        if (null != stored) {
            value = stored;
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(value);
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(value);
        }
        if (type == String.class) {
            return (T) String.valueOf(value);
        }
        if (type == Long.class) {
            return (T) Long.valueOf(value);
        }
        if (type == Float.class) {
            return (T) Float.valueOf(value);
        }
        // Types not listed above get the raw string back through an unchecked cast.
        if (type != List.class) {
            return (T) value;
        }
        // List values must be JSON array text, and each element is read as a string. Unparseable
        // text yields an empty list, and a failure part-way keeps the elements read so far.
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception unused) {
        }
        return (T) list;
    }

    /**
     * Returns true only when a request was sent. It is refused while one is running, or when it is
     * not forced and the interval has not passed. The encrypted JSON payload goes under param key
     * 25 and client info under key 5, and the reply reaches onRequestFinished through the callback
     * below.
     */
    public boolean requestConfig(boolean force) {
        if (this.fetching.get()) {
            return false;
        }
        if (!isExpired() && !force) {
            return false;
        }
        this.fetching.set(true);
        this.referrerKnown.set(ReferrerFetcher.getInstance().hasReferrer());
        HashMap<String, Object> params = AdLayoutUtils.buildRequestParams(JsonKeys.configRequest, this.configVersion);
        JSONObject json = new JSONObject();
        for (String key : params.keySet()) {
            try {
                json.put(key, params.get(key));
            } catch (JSONException unused) {
            }
        }
        String payload = json.toString();
        HashMap request = new HashMap();
        request.put(AdLayoutUtils.getParamKey(25), CryptoUtil.encrypt(payload));
        request.put(AdLayoutUtils.getParamKey(5), AdLayoutUtils.getClientInfo());
        this.requestTime = System.currentTimeMillis();
        AppState.post(ApiConstants.configEndpoint, null, request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (FirstRunClock.isFirstDay()) {
                    // Durations are whole seconds by integer division, so 2700 ms logs "2". The
                    // first-day variants use the recent labels. The result text is yes or no for
                    // ConfigStore.hasTimestamp(), then a separator, then the error message only in
                    // debug mode.
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentDuration, StringConstants.configTag, String.valueOf((System.currentTimeMillis() - RemoteConfig.this.requestTime) / 1000));
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentResult, StringConstants.configTag, new StringBuilder().append(ConfigStore.hasTimestamp() ? StringConstants.yes : StringConstants.no).append(StringConstants.separator).append(AppState.isDebugMode() ? e.getLocalizedMessage() : StringConstants.hiddenMessage).toString());
                } else {
                    EventBatcher.getInstance().logToFirebase(StringConstants.duration, StringConstants.configTag, String.valueOf((System.currentTimeMillis() - RemoteConfig.this.requestTime) / 1000));
                    EventBatcher.getInstance().logToFirebase(StringConstants.result, StringConstants.configTag, new StringBuilder().append(ConfigStore.hasTimestamp() ? StringConstants.yes : StringConstants.no).append(StringConstants.separator).append(AppState.isDebugMode() ? e.getLocalizedMessage() : StringConstants.hiddenMessage).toString());
                }
                e.getLocalizedMessage();
                RemoteConfig.this.onRequestFinished(false, null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // onRequestFinished runs first, so the reply is parsed and the flags are cleared
                // before the duration is logged; the logged duration therefore includes parsing.
                RemoteConfig.this.onRequestFinished(true, response);
                if (FirstRunClock.isFirstDay()) {
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentDuration, StringConstants.configTag, String.valueOf((System.currentTimeMillis() - RemoteConfig.this.requestTime) / 1000));
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentResult, StringConstants.configTag, StringConstants.success);
                    return;
                }
                EventBatcher.getInstance().logToFirebase(StringConstants.duration, StringConstants.configTag, String.valueOf((System.currentTimeMillis() - RemoteConfig.this.requestTime) / 1000));
                EventBatcher.getInstance().logToFirebase(StringConstants.result, StringConstants.configTag, StringConstants.success);
            }
        });
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(RefreshEvent event) {
        requestConfig(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(ReferrerUpdatedEvent event) {
        if (!requestConfig(true)) {
            this.refetchQueued.set(true);
        }
    }

    /**
     * Copies the keys under the lock so the caller can iterate them without holding it.
     */
    public Set<String> getKeys() {
        HashSet keys = new HashSet();
        synchronized (this.configValues) {
            keys.addAll(this.configValues.keySet());
        }
        return keys;
    }
}
