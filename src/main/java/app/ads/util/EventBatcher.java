/*
 * Collects analytics events, merges repeats into counts, and uploads them in batches. Each log
 * method sends the event to Firebase Analytics at once and also calls addEvent, which merges on
 * name, key and value and then calls flush(false). flush uploads only when it is forced, or when
 * the number of distinct events reaches the configured batch size; at most one unforced upload
 * runs at a time. The result comes back through UploadCallback and TaskRunner into onUploadResult,
 * which re-queues events that failed and retries. EventBus FlushEvent posts force a flush, and
 * TextData posts only check the threshold.
 */
package app.ads.util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import ads.core.AdLayoutUtils;
import app.config.strings.ConfigKeys;
import app.config.strings.Endpoints;
import app.config.strings.ParamKeys;
import app.data.FlushEvent;
import oo.so.s.s.s.data.TextData;
import app.remote.ConfigStore;
import app.wallpaper.store.AppState;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventBatcher {

    public static EventBatcher instance;

    /**
     * The constructor registers the new instance with the default EventBus, so any second
     * EventBatcher would also receive FlushEvent and TextData.
     */
    public static EventBatcher getInstance() {
        if (instance == null) {
            synchronized (EventBatcher.class) {
                if (instance == null) {
                    instance = new EventBatcher();
                }
            }
        }
        return instance;
    }

    public EventBatcher() {
        EventBus.getDefault().register(this);
    }

    /**
     * Counts uploads that have started and not yet been answered. flush increments it and
     * onUploadResult decrements it.
     */
    public int pendingRequests = 0;
    /**
     * Keyed by mergeKey. Insertion order is kept, so a batch lists events in the order each
     * distinct event first arrived.
     */
    public LinkedHashMap<String, PendingEvent> pendingEvents = new LinkedHashMap<>();

    public class PendingEvent {
        public String eventName = "";
        public String key = "";
        public String value = "";
        public int count = 1;
        public String mergeKey = "";

        public PendingEvent(String eventName, String key, String value) {
            this.eventName = eventName;
            this.key = key;
            this.value = value;
            // Identical name, key and value share this key and are merged by raising count, so
            // three identical calls give one entry with count 3.
            this.mergeKey = eventName + "##" + key + "##" + value;
        }
    }

    public final void flush(boolean forceSend) {
        boolean trigger = false;
        if (forceSend) {
            trigger = true;
        } else {
            // Counts distinct merged entries, not occurrences: with the default of 25, 25
            // different events trigger an upload, but 100 repeats of one event do not.
            if (pendingEvents.size() >= ConfigStore.getInt(ConfigKeys.eventBatchSize, 25)) {
                trigger = true;
            }
        }
        // Without a forced send, wait until the running upload has finished
        if (!forceSend && pendingRequests >= 1) {
            trigger = false;
        }
        if (!trigger) {
            return;
        }

        // A forced flush with an empty queue returns here and leaves pendingRequests unchanged.
        if (pendingEvents.size() == 0) {
            return;
        }

        ArrayList<PendingEvent> events = new ArrayList<>();
        events.addAll(pendingEvents.values());
        // The queue is emptied before the upload starts. New events collect separately, and these
        // events are re-added only if the upload fails.
        pendingEvents.clear();

        JSONArray array = new JSONArray();
        for (PendingEvent event : events) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("event", event.eventName);
                obj.put("key", event.key);
                obj.put("value", event.value);
                // count is the number of merged occurrences, so the server receives one row per
                // distinct event.
                obj.put("count", event.count);
            } catch (JSONException ignore) {
            }
            array.put(obj);
        }
        String jsonData = array.toString();
        if (AppState.isEmpty(jsonData)) {
            return;
        }
        // Incremented before posting, so unforced flushes hold off until onUploadResult decrements
        // it.
        pendingRequests++;
        // The request params are built for the event action, the JSON array is added under the
        // event-data key, and the whole map goes through encryptParams before posting.
        HashMap<String, Object> extras = AdLayoutUtils.buildRequestParams(ParamKeys.eventAction, "");
        extras.put(ParamKeys.eventData, jsonData);
        String action = ParamKeys.eventAction;
        HashMap<String, Object> params = AdLayoutUtils.encryptParams(extras);
        AppState.post(Endpoints.eventReport, null, params, new UploadCallback(this, array, events));
    }

    /**
     * Firebase receives the value under the parameter name "default", while the batch stores it
     * under the literal key "key".
     */
    public void logWithDefault(String eventName, String eventValue) {
        Bundle bundle = new Bundle();
        bundle.putString("default", eventValue);
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(eventName, bundle);
        addEvent(eventName, "key", eventValue);
    }

    public void logToFirebase(String eventName, String eventKey, String eventValue) {
        Bundle bundle = new Bundle();
        bundle.putString(eventKey, eventValue);
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(eventName, bundle);
        addEvent(eventName, eventKey, eventValue);
    }

    public void logEventOnly(String eventName) {
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(eventName, null);
        // An event without parameters is batched with key "key" and value "-", so repeats still
        // merge by name.
        addEvent(eventName, "key", "-");
    }

    /**
     * Runs on the thread TaskRunner posts to. A non-null exception takes the failure path;
     * otherwise the decrypted response body decides whether the upload succeeded.
     */
    public final void onUploadResult(List<PendingEvent> list, @NonNull Response response, @NonNull IOException exception) {
        if (exception != null) {
            for (PendingEvent e : list) {
                // Replays each merged entry count times, which restores the same count.
                // pendingRequests is still counted at this point, so the flush(false) inside
                // addEvent cannot start an upload.
                for (int i = 0; i < e.count; i++) addEvent(e.eventName, e.key, e.value);
            }
            pendingRequests--;
            // Retries are forced while retryCount is 0 through 3, which allows up to four retries
            // in a row; the counter resets only after a success.
            if (retryCount <= 3) {
                flush(true);
                retryCount++;
            }
        } else {
            boolean success = false;
            try {
                // Any read, decrypt or parse error leaves success false, and the batch is handled
                // as a failure.
                String json = CryptoUtil.decryptNoPadding(response.body().string());
                JSONObject obj = new JSONObject(json);
                // Success requires the status field to be exactly 0; a missing field defaults to
                // -1 and counts as a failure.
                success = obj.getJSONObject("status").optInt("a4cb50b78ad91abd2", -1) == 0;
            } catch (Exception ignored) {
            }
            pendingRequests--;
            if (!success) {
                for (PendingEvent e : list) {
                    for (int i = 0; i < e.count; i++) addEvent(e.eventName, e.key, e.value);
                }
                if (retryCount <= 3) {
                    flush(true);
                    retryCount++;
                }
            } else {
                retryCount = 0;
            }
        }
    }

    /**
     * A run counter of consecutive retries, shared by the exception path and the
     * unsuccessful-response path.
     */
    public int retryCount = 0;

    public final void addEvent(String eventName, String key, String value) {
        PendingEvent event = new PendingEvent(eventName, key, value);
        if (pendingEvents.containsKey(event.mergeKey)) {
            event = pendingEvents.get(event.mergeKey);
            event.count += 1;
            pendingEvents.put(event.mergeKey, event);
        } else {
            pendingEvents.put(event.mergeKey, event);
        }
        // Every added event can trigger an upload once the distinct-event threshold is reached.
        flush(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FlushEvent action) {
        // FlushEvent uploads whatever is queued, even while another upload is still pending.
        flush(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(TextData action) {
        flush(false);
    }
}
