/*
 * Keeps daily ad counts and last-shown times in a single shared instance that canShow reads.
 * Per-placement impression and click counts live in a SharedPreferences file under keys built from
 * a prefix, a network type key and a placement; at construction those stored values are summed per
 * network into the in-memory totals. resetIfNewDay clears both the preferences and the totals when
 * the stored reset time is not from the current day.
 */
package ad.mediation.loader;

import android.content.SharedPreferences;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.Calendar;
import java.util.HashMap;

import ads.mediation.MediationType;
import app.strings.StringKeys;
import app.text.PrefixedBuilder;

public class AdImpressionTracker {
    public String impressionKeyPrefix = "aqw";
    public String clickKeyPrefix = "wer";
    /**
     * Two-slot key format, filled first with the network type key and then the placement.
     */
    public String impressionKeyFormat;
    public String clickKeyFormat;
    public String lastResetKey = "lsattqr";
    public SharedPreferences prefs = MyApplication.instance.getSharedPreferences("aswe", 0);
    public HashMap<MediationType, Integer> impressionCounts = new HashMap<>();
    public HashMap<MediationType, Integer> clickCounts = new HashMap<>();
    public static AdImpressionTracker instance;
    /**
     * Placement to the time any ad was last shown there; it is read here by canShow only.
     */
    public HashMap<String, Long> lastShownAt = new HashMap<>();
    /**
     * Placement to network type key to the time that network last showed there.
     */
    public HashMap<String, HashMap<String, Long>> lastShownByPlacement = new HashMap<>();

    public AdImpressionTracker() {
        this.impressionKeyFormat = PrefixedBuilder.join(new StringBuilder(), this.impressionKeyPrefix, "@%s@%s");
        this.clickKeyFormat = PrefixedBuilder.join(new StringBuilder(), this.clickKeyPrefix, "@%s@%s");

        // Rebuilds the per-network totals from disk, so counts from every placement of one network
        // are added together.
        for (String key : this.prefs.getAll().keySet()) {
            if (key.startsWith(this.impressionKeyPrefix)) {
                // Takes the part at index 1 after splitting on StringKeys.separator as the network
                // type key.
                this.addImpressions(AdMediationUtils.mediationFromTypeKey(key.split(StringKeys.separator)[1]), this.prefs.getInt(key, 0));
            } else if (key.startsWith(this.clickKeyPrefix)) {
                this.addClicks(AdMediationUtils.mediationFromTypeKey(key.split(StringKeys.separator)[1]), this.prefs.getInt(key, 0));
            }
        }
    }

    /**
     * Returns false for anything 24 hours old or more; within that window the time must also fall
     * on the same day of the year as now.
     */
    public static boolean isSameDay(long time) {
        long now = System.currentTimeMillis();
        if (now - time >= 86400000L) {
            return false;
        }

        Calendar today = Calendar.getInstance();
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(time);

        int todayDay = today.get(Calendar.DAY_OF_YEAR);
        int otherDay = other.get(Calendar.DAY_OF_YEAR);
        return todayDay == otherDay;
    }

    public static AdImpressionTracker getInstance() {
        if (instance == null) {
            synchronized (AdImpressionTracker.class) {
                if (instance == null) {
                    instance = new AdImpressionTracker();
                }
            }
        }
        return instance;
    }

    public final void resetIfNewDay() {
        // A missing reset time reads as 0, which is far more than a day ago and so counts as a new
        // day.
        if (!isSameDay(this.prefs.getLong(this.lastResetKey, 0L))) {
            // commit writes synchronously, so the cleared counts are on disk before this method
            // returns.
            this.prefs.edit().clear().commit();
            this.impressionCounts.clear();
            this.clickCounts.clear();
        }
    }

    /**
     * Adds i to the stored total, starting from i when the network has no entry yet.
     */
    public final void addImpressions(MediationType mediationType, int i) {
        if (!this.impressionCounts.containsKey(mediationType)) {
            this.impressionCounts.put(mediationType, i);
        } else {
            this.impressionCounts.put(mediationType, this.impressionCounts.get(mediationType) + i);
        }
    }

    public final void addClicks(MediationType mediationType, int i) {
        if (!this.clickCounts.containsKey(mediationType)) {
            this.clickCounts.put(mediationType, i);
        } else {
            this.clickCounts.put(mediationType, this.clickCounts.get(mediationType) + i);
        }
    }
}
