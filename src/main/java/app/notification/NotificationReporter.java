/*
 * Decides when a wallpaper notification may be started and which configured item it is for.
 * loadState parses intervals, a post delay and a list of ReportItem entries from a remote config
 * JSON string, and does so again on each ConfigUpdatedEvent. On a NotificationCheckEvent, a chain
 * of gates must pass: app not busy, nothing in flight, enough time since the last ad, last report
 * and last attempt, and notification permission. The first eligible item then goes to CoverLoader.
 * sendBatch and markReported are later steps, scheduling NotificationPoster with loaded covers and
 * recording a report.
 */
package app.notification;

import android.graphics.Bitmap;
import android.os.Build;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import app.config.strings.StringConstants;
import app.config.strings.StringTableA;
import app.config.strings.StringTableB;
import app.data.ConfigUpdatedEvent;
import app.main.core.common.base.event.NotificationCheckEvent;
import app.remote.ConfigStore;
import app.wallpaper.store.AppState;
import app.ads.util.EventBatcher;
import app.ads.util.PermissionChecks;
import app.livephoto.media.threading.TaskRunner;
import ad.mediation.loader.AdImpressionTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReporter {
  public static NotificationReporter instance;
  public List<ReportItem> reportItems = new ArrayList<>();
  public int intervalHours = 0;
  public int intervalMinutes = 0;
  public long postDelay = 0;
  public AtomicLong lastNotifyTime = new AtomicLong();
  public ArrayList<Bitmap> previewBitmaps = new ArrayList<>();
  public AtomicInteger inFlightCount = new AtomicInteger(0);

  public NotificationReporter() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    loadState();
  }

  public static NotificationReporter getInstance() {
    if (instance == null) {
      synchronized (NotificationReporter.class) {
        if (instance == null) {
          instance = new NotificationReporter();
        }
      }
    }
    return instance;
  }

  // With no covers loaded the notify timestamp is cleared, otherwise the poster runs after the
  // configured delay.
  public static void sendBatch(
      NotificationReporter reporter, List items, List bitmaps, ReportItem item) {
    // Clearing lastNotifyTime lets the next check event try again without waiting out the minutes
    // window.
    if (bitmaps.size() == 0) {
      reporter.lastNotifyTime.set(0L);
    } else {
      TaskRunner.postDelayed(
          reporter.postDelay, new NotificationPoster(reporter, bitmaps, item, (ArrayList) items));
    }
  }

  public void loadState() {
    // Any parse error ends the method, and the fields set before it keep their new values.
    // reportItems is replaced only after both intervals parse, so a failure on either of those
    // reads keeps the old list.
    String raw = ConfigStore.getString(StringTableA.encodedString08);
    try {
      if (raw.isEmpty()) {
        return;
      }
      JSONObject root = new JSONObject(raw);
      intervalHours = root.getInt(StringTableB.encodedString07);
      intervalMinutes = root.getInt(StringTableB.encodedString08);
      // optLong gives 0 when the key is absent, whereas a missing key in the getInt and
      // getJSONArray reads aborts parsing. This value is the delay used by sendBatch.
      postDelay = root.optLong(StringTableB.encodedString19);
      reportItems = new ArrayList<>();
      JSONArray arr = root.getJSONArray(StringTableB.encodedString09);
      for (int i = 0; i < arr.length(); i++) {
        JSONObject entry = arr.getJSONObject(i);
        ReportItem item = new ReportItem();
        // Each entry field is optional. A missing id leaves 0, a missing label leaves "", and a
        // missing id array leaves ids null.
        if (entry.has(StringTableB.encodedString10)) {
          item.id = entry.getLong(StringTableB.encodedString10);
        }
        if (entry.has(StringTableB.encodedString11)) {
          item.label = entry.getString(StringTableB.encodedString11);
        }
        if (entry.has(StringTableB.encodedString04)) {
          JSONArray idArray = entry.getJSONArray(StringTableB.encodedString04);
          ArrayList<Long> ids = new ArrayList<>();
          for (int j = 0; j < idArray.length(); j++) {
            ids.add(idArray.getLong(j));
          }
          item.ids = ids;
        }
        reportItems.add(item);
      }
    } catch (Exception e) {
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void eventCall(NotificationCheckEvent e) {
    if (AppState.isBusy(MyApplication.instance)) {
      return;
    }
    if (inFlightCount.get() > 0) {
      return;
    }
    long now = System.currentTimeMillis();
    // An intervalHours of 2 gives 7,200,000 ms, so a check within two hours of the tracker's stamp
    // returns early. With intervalHours 0 this gate never blocks.
    long interval = intervalHours * 3600000L;
    // The tracker stamps lastResetKey each time any ad is shown.
    AdImpressionTracker tracker = AdImpressionTracker.getInstance();
    if (now - tracker.prefs.getLong(tracker.lastResetKey, 0L) < interval) {
      return;
    }
    long lastSent = KeyValueStore.getLong("jdjklwiozopw", 0L);
    // windowMs is applied twice: to the stored time of the last report, and to lastNotifyTime, the
    // in-memory time of the last attempt. For example, intervalMinutes 30 gives 1,800,000 ms.
    long windowMs = intervalMinutes * 60000L;
    if (System.currentTimeMillis() - lastSent < windowMs) {
      return;
    }
    now = System.currentTimeMillis();
    if (now - lastNotifyTime.get() < windowMs) {
      return;
    }

    boolean notifGranted = PermissionChecks.hasNotificationPermission();
    // The permission state is logged with the SDK level the first time it is seen and whenever it
    // differs from the stored value. Storing it afterwards means an unchanged state is logged only
    // once.
    if (!KeyValueStore.getMmkv().containsKey("ljstereporysnotificationstuats")
        || notifGranted != KeyValueStore.getBoolean("ljstereporysnotificationstuats", false)) {
      EventBatcher.getInstance()
          .logWithDefault(StringConstants.constant55 + Build.VERSION.SDK_INT, "" + notifGranted);
      KeyValueStore.putBoolean("ljstereporysnotificationstuats", notifGranted);
    }

    notifGranted = PermissionChecks.hasNotificationPermission();
    if (!notifGranted) {
      return;
    }

    // Items are tried in config order, and at most one is started per event. lastNotifyTime is set
    // before the load begins, so the window blocks repeat checks while it runs.
    for (ReportItem item : reportItems) {
      // Items with this id are always reported; others only once.
      boolean canReport =
          item.id == 88888888L || !KeyValueStore.getBoolean("ndi0dmmmks" + item.id, false);
      if (canReport) {
        lastNotifyTime.set(System.currentTimeMillis());
        TaskRunner.execute(new CoverLoader(this, item));
        break;
      }
    }
  }

  /**
   * Stamps the report time that the minutes window reads, and marks the item so the check loop
   * skips it afterwards, unless it carries the always-reported id.
   */
  public void markReported(ReportItem item, boolean result) {
    KeyValueStore.putLongValue("jdjklwiozopw", System.currentTimeMillis());
    KeyValueStore.putBoolean("ndi0dmmmks" + item.id, true);
    EventLogger.getInstance().addEntry(StringConstants.constant99, item.id + StringConstants.constant18 + result);
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void eventCall(ConfigUpdatedEvent e) {
    loadState();
  }

  public static class ReportItem implements Serializable {
    public List<Long> ids;
    public long id;
    public String label = "";
  }
}
