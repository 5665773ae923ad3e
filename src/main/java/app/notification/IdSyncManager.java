/*
 * Tracks the wallpaper ids the user saved, favorited, liked, hid or viewed. The long-lived lists
 * are persisted in KeyValueStore as '#'-joined strings, and newly added ids are uploaded in
 * batches. Each add method appends to a full list and a pending list and bumps changeCount.
 * flushIfNeeded uploads once more than ten changes have accumulated, or whenever SyncRequestEvent
 * forces it. upload snapshots and clears the pending lists, posts them as JSON, and hands the
 * snapshots to SyncCallback, which restores them after a network failure.
 */
package app.notification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.core.AdLayoutUtils;

import app.config.strings.StringTableB;
import app.config.strings.ValueSetB;
import app.config.strings.ValueSetC;
import app.main.core.common.base.event.SyncRequestEvent;
import app.wallpaper.store.AppState;
import app.livephoto.media.threading.TaskRunner;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class IdSyncManager {
  public static IdSyncManager instance;

  public List<Long> savedIds = new ArrayList<>();
  public List<Long> favoriteIds = new ArrayList<>();
  public List<Long> pendingRemoves = new ArrayList<>();
  public List<Long> likedIds = new ArrayList<>();
  public List<Long> viewedIds = new ArrayList<>();
  public List<Long> hiddenIds = new ArrayList<>();

  public List<Long> pendingSaved = new ArrayList<>();
  public List<Long> pendingFavorites = new ArrayList<>();
  public List<Long> pendingLikes = new ArrayList<>();
  public List<Long> pendingHidden = new ArrayList<>();
  public int changeCount = 0;
  public AtomicBoolean syncing = new AtomicBoolean(false);
  public AtomicBoolean needsSync = new AtomicBoolean(false);

  public IdSyncManager() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // The lists restored here use saveIdList's format; a non-numeric part makes Long.parseLong
    // throw from the constructor. viewedIds and every pending list start empty on each launch.
    String raw = KeyValueStore.getString("vvdfewvervre", "");
    if (!AppState.isEmpty(raw)) {
      String[] parts = raw.split("#");
      synchronized (savedIds) {
        for (String it : parts) {
          savedIds.add(Long.parseLong(it));
        }
      }
    }
    raw = KeyValueStore.getString("grkjk34kfrk", "");
    if (!AppState.isEmpty(raw)) {
      String[] parts = raw.split("#");
      synchronized (favoriteIds) {
        for (String it : parts) {
          favoriteIds.add(Long.parseLong(it));
        }
      }
    }
    raw = KeyValueStore.getString("krgvk32vrejfs", "");
    if (!AppState.isEmpty(raw)) {
      String[] parts = raw.split("#");
      synchronized (likedIds) {
        for (String it : parts) {
          likedIds.add(Long.parseLong(it));
        }
      }
    }
    raw = KeyValueStore.getString("rgjbk3423rfkgrk", "");
    if (!AppState.isEmpty(raw)) {
      String[] parts = raw.split("#");
      synchronized (hiddenIds) {
        for (String it : parts) {
          hiddenIds.add(Long.parseLong(it));
        }
      }
    }
  }

  public static IdSyncManager getInstance() {
    if (instance == null) {
      synchronized (IdSyncManager.class) {
        if (instance == null) {
          instance = new IdSyncManager();
        }
      }
    }
    return instance;
  }

  // Joins the ids with '#' and stores the result under the given key.
  public static void saveIdList(IdSyncManager manager, List list, String key) {
    // The first id is appended bare and each later one gets a '#' prefix, so [3, 7, 9] becomes
    // "3#7#9". An empty list stores an empty string, which the constructor skips on the next load.
    StringBuffer buffer = new StringBuffer();
    for (Long it : (List<Long>) list) {
      long value = it;
      if (AppState.isEmpty(buffer.toString())) {
        buffer.append(value);
        continue;
      }
      buffer.append("#" + value);
    }
    KeyValueStore.putString(key, buffer.toString());
  }

  /**
   * Ids already in savedIds are ignored, so duplicates neither reach pendingSaved nor raise
   * changeCount. The flush check runs once for the whole batch, and a null or empty list does
   * nothing.
   */
  public void addSavedIds(List<Long> ids) {
    synchronized (savedIds) {
      if (ids != null && ids.size() > 0) {
        for (Long it : ids) {
          long value = it;
          if (!savedIds.contains(value)) {
            savedIds.add(value);
            pendingSaved.add(value);
            changeCount++;
          }
        }
        flushIfNeeded(false);
      }
    }
  }

  public void addFavoriteId(long id) {
    if (id == -1L) return;
    synchronized (favoriteIds) {
      if (!favoriteIds.contains(id)) {
        favoriteIds.add(id);
        pendingFavorites.add(id);
        changeCount++;
        flushIfNeeded(false);
      }
    }
  }

  public void addLikedId(long id) {
    if (id == -1L) return;
    synchronized (likedIds) {
      if (!likedIds.contains(id)) {
        likedIds.add(id);
        pendingLikes.add(id);
        changeCount++;
        flushIfNeeded(false);
      }
    }
  }

  /**
   * Unlike the other adders, this one has no duplicate check, so every view is recorded and
   * counted. viewedIds also serves as its own pending list and is cleared by each upload.
   */
  public void addViewedId(long id) {
    if (id == -1L) return;
    synchronized (viewedIds) {
      viewedIds.add(id);
      changeCount++;
      flushIfNeeded(false);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void eventCall(SyncRequestEvent e) {
    flushIfNeeded(true);
  }

  public final void flushIfNeeded(boolean force) {
    // changeCount is only compared here. Without force, the eleventh counted change is the first
    // to trigger an upload.
    if (force || changeCount > 10) {
      upload();
    }
  }

  public final void upload() {
    // Only one request runs at a time: the flag is taken here and kept until the callback
    // finishes, so a call made meanwhile returns and leaves the pending ids for a later upload.
    if (!syncing.compareAndSet(false, true)) {
      return;
    }
    // With nothing pending, the flag is released at once and no request or callback is made.
    if (allEmpty(pendingSaved, pendingFavorites, pendingRemoves, pendingLikes, viewedIds, pendingHidden)) {
      syncing.set(false);
      return;
    }

    // SaveIdListsTask gets snapshots of the full lists, so later additions do not change what it
    // sees.
    ArrayList<Long> savedCopy = new ArrayList<>(savedIds);
    ArrayList<Long> favoriteCopy = new ArrayList<>(favoriteIds);
    ArrayList<Long> likedCopy = new ArrayList<>(likedIds);
    ArrayList<Long> hiddenCopy = new ArrayList<>(hiddenIds);

    TaskRunner.execute(new SaveIdListsTask(this, savedCopy, favoriteCopy, likedCopy, hiddenCopy));

    Map<Object, Object> payload = new HashMap<>();
    final List<Long> pendingSavedCopy = new ArrayList<>(pendingSaved);
    final List<Long> pendingFavoritesCopy = new ArrayList<>(pendingFavorites);
    final List<Long> pendingLikesCopy = new ArrayList<>(pendingLikes);
    final List<Long> pendingHiddenCopy = new ArrayList<>(pendingHidden);
    final List<Long> pendingRemovesCopy = new ArrayList<>(pendingRemoves);
    final List<Long> viewedCopy = new ArrayList<>(viewedIds);
    // count is the number of changes this request covers; it reaches ResetTask once any HTTP
    // response arrives.
    final int count = changeCount;

    // Each pending snapshot goes under its own key, and the map becomes a single JSON object.
    payload.put(StringTableB.encodedString22, pendingSavedCopy);
    payload.put(StringTableB.encodedString23, pendingFavoritesCopy);
    payload.put(StringTableB.encodedString24, pendingRemovesCopy);
    payload.put(StringTableB.encodedString25, pendingLikesCopy);
    payload.put(StringTableB.encodedString26, viewedCopy);
    payload.put(StringTableB.encodedString27, pendingHiddenCopy);

    // The pending lists are handed to the callback, which puts them back once the request ends.
    pendingSaved.clear();
    pendingFavorites.clear();
    pendingLikes.clear();
    pendingHidden.clear();
    pendingRemoves.clear();
    viewedIds.clear();

    String jsonText = new JSONObject(payload).toString();
    SyncCallback cb =
        new SyncCallback(
            this,
            pendingSavedCopy,
            pendingFavoritesCopy,
            pendingLikesCopy,
            pendingHiddenCopy,
            pendingRemovesCopy,
            viewedCopy,
            count);

    // The JSON text travels as one parameter among the request params. AdLayoutUtils encodes the
    // whole map before AppState.post sends it with the callback.
    Map<String, Object> params = AdLayoutUtils.buildRequestParams(ValueSetC.value15, "");
    params.put(ValueSetC.value42, jsonText);
    String encoded = AdLayoutUtils.encode(params);
    AppState.post(ValueSetB.value13, null, encoded, cb);
  }

  /**
   * Returns true only when every given list is empty, which includes the case where no lists are
   * passed.
   */
  public final boolean allEmpty(List<Long>... lists) {
    for (List<Long> l : lists) {
      if (l.size() > 0) {
        return false;
      }
    }
    return true;
  }
}
