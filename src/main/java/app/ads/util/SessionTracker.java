/*
 * Logs two one-time Firebase Analytics events, each guarded by a flag in KeyValueStore. The first
 * reports the minutes from the first TextData event until a report scheduled by FlushEvent. A
 * later TextData cancels that pending report, and r sets its flag after running. The second, on
 * InstallCheckEvent, reports whether any configured package is installed.
 */
package app.ads.util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.content.pm.PackageInfo;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.List;

import app.livephoto.media.threading.TaskRunner;
import app.config.strings.ConfigKeys;
import app.config.strings.StringConstants;
import app.data.FlushEvent;
import app.data.InstallCheckEvent;
import oo.so.s.s.s.data.TextData;
import app.notification.KeyValueStore;
import app.remote.ConfigStore;

import org.greenrobot.eventbus.ThreadMode;

public class SessionTracker {
    /**
     * Created eagerly, so the EventBus registration in the constructor happens when the class
     * initializes.
     */
    public static SessionTracker instance = new SessionTracker();

    public static SessionTracker getInstance() {
        if (instance == null) {
            synchronized (SessionTracker.class) {
                if (instance == null) {
                    instance = new SessionTracker();
                }
            }
        }
        return instance;
    }

    public SessionTracker() {
        EventBus.getDefault().register(this);
    }

    public int sessionCount;
    public int eventCount;
    /**
     * 0 means no start has been recorded. The first TextData after a reset sets it.
     */
    public long startTimeMillis;
    public Runnable r = new Runnable() {
        @Override
        public void run() {
            // Cancels its own schedule, so r does its work once for each time it is scheduled.
            TaskRunner.cancelPeriodic(this);
            // When the flag is already set, r only resets the start time.
            if (KeyValueStore.getBoolean("loaggehdhsfriyase", false)) {
                startTimeMillis = 0;
                return;
            }
            // Minutes since the start time, reported once
            int duration = (int) ((System.currentTimeMillis() - startTimeMillis) / 60000);
            // Example: a start 150000 ms before the run gives 150000 / 60000 = 2, so the event
            // name is the prefix followed by 2.
            logEvent(StringConstants.sessionMinutesPrefix + duration);
            startTimeMillis = 0;
            KeyValueStore.putBoolean("loaggehdhsfriyase", true);
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(TextData action) {
        if (startTimeMillis == 0) {
            startTimeMillis = System.currentTimeMillis();
        }
        // A new TextData cancels any pending report, so r fires only if no TextData arrives within
        // the delay after a FlushEvent.
        TaskRunner.cancelPeriodic(r);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(FlushEvent action) {
        if (KeyValueStore.getBoolean("loaggehdhsfriyase", false)) {
            return;
        }
        // The first timing argument is the configured delay, default 30000 ms, and the second is
        // 30000; r cancels itself on its first run.
        TaskRunner.schedulePeriodic(ConfigStore.getLong(ConfigKeys.sessionReportDelay, 30000), 30000, r);
    }

    public void logEvent(String event) {
        FirebaseAnalytics.getInstance(MyApplication.instance).logEvent(event, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(InstallCheckEvent action) {
        if (KeyValueStore.getBoolean("ajshloghdjfb", false)) {
            return;
        }
        // The flag is set before checking, so the check never repeats, even if no package was
        // found.
        KeyValueStore.putBoolean("ajshloghdjfb", true);
        List<String> list = ConfigStore.getList(ConfigKeys.checkedPackages);
        boolean hasPackage = false;
        for (String packageName : list) {
            try {
                // getPackageInfo throws for a package that is not installed. That exception is
                // swallowed, and the loop stops at the first installed package.
                PackageInfo packageInfo = MyApplication.instance.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo == null) {
                    continue;
                }
                hasPackage = true;
                break;
            } catch (Exception ignored) {
            }
        }

        if (hasPackage) {
            // Only the presence of at least one listed package is logged, not which one.
            logEvent(StringConstants.packageInstalled);
        }
    }
}
