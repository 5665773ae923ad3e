/*
 * Holds one keyed config entry with its offers. resolveValue looks the key up in a JSON object
 * read from ConfigStore, and falls back to the key itself when reading, parsing or the lookup
 * fails.
 */
package app.model;

import java.util.ArrayList;

import app.remote.ConfigStore;
import app.config.strings.StringTableA;

import org.json.JSONObject;

public class ConfigItem {
    public long timestamp = 0;
    public String key = "";
    public String value = "";
    public ArrayList<Offer> entries = new ArrayList<>();

    public String resolveValue() {
        try {
            JSONObject json = new JSONObject(ConfigStore.getString(StringTableA.encodedString12));
            return json.getString(this.key);
        } catch (Exception e) {
        }
        return this.key;
    }
}
