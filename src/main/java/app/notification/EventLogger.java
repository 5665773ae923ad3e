/*
 * Each entry is a JSON array of name, value and the current time in milliseconds, added under the
 * instance lock. The uploading flag allows one request at a time: addEntry sets it when it hands a
 * batch to AppState.post, and only flushEntries, called by LogUploadCallback when the request
 * ends, clears it.
 */
package app.notification;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

import ads.core.AdLayoutUtils;
import app.config.strings.ConfigKeys;
import app.config.strings.Endpoints;
import app.config.strings.ParamKeys;
import app.remote.ConfigStore;
import app.wallpaper.store.AppState;

/**
 * Keeps a log of named entries and uploads it in batches of the event batch size. A batch that
 * fails to send goes back in front of the log.
 */
public class EventLogger {
    public static EventLogger instance;
    public ArrayList<JSONArray> entries = new ArrayList<>();
    public boolean uploading;

    public static synchronized EventLogger getInstance() {
        if (instance == null) {
            instance = new EventLogger();
        }
        return instance;
    }

    public void addSimpleEntry(String name) {
        addEntry(name, "");
    }

    public synchronized void addEntry(String name, String value) {
        entries.add(new JSONArray().put(name).put(value).put(System.currentTimeMillis()));
        // Entries added while an upload runs only accumulate, even past the batch size. The next
        // addEntry after flushEntries then sends all of them together, for example 30 entries with
        // a batch size of 25.
        if (uploading || entries.size() < ConfigStore.getInt(ConfigKeys.eventBatchSize, 25)) {
            return;
        }
        uploading = true;
        ArrayList<JSONArray> batch = new ArrayList<>(entries);
        entries.clear();
        HashMap<String, Object> params = AdLayoutUtils.buildRequestParams(ParamKeys.logAction, "");
        params.put(ParamKeys.eventData, new JSONArray(batch).toString());
        AppState.post(Endpoints.logReport, null, AdLayoutUtils.encryptParams(params), new LogUploadCallback(this, batch));
    }

    public synchronized void flushEntries(ArrayList items, boolean sent) {
        uploading = false;
        if (!sent) {
            entries.addAll(0, items);
        }
    }
}
