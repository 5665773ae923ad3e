/*
 * Builds a set of up to five wallpaper offers and preloads their bitmaps, publishing the finished
 * set through the wallpapers and bitmaps lists. loadWallpapers chooses the offers: first from
 * configured ids that resolve in the feed, otherwise from unsaved feed items topped up with random
 * picks. It then starts one asynchronous load per offer. Every load, whether it succeeds or fails,
 * reports to onBitmapLoaded, which counts down pendingCount. The last one swaps the staged
 * loadedBitmaps and selectedWallpapers into the public lists and posts PreviewReadyEvent.
 */
package app.notification;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.config.strings.StringTableA;
import app.event.FeedUpdatedEvent;
import app.main.core.common.base.event.PreviewReadyEvent;
import app.model.Offer;
import app.remote.ConfigStore;
import app.remote.WallpaperFeed;
import app.ads.util.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BitmapPreloader {
  public static BitmapPreloader instance;
  public List<Offer> wallpapers = new ArrayList<>();
  public List<Bitmap> bitmaps = new ArrayList<>();
  public AtomicInteger pendingCount = new AtomicInteger(0);
  public AtomicBoolean loading = new AtomicBoolean(false);
  public List<Bitmap> loadedBitmaps = new ArrayList<>();
  public List<Offer> selectedWallpapers = new ArrayList<>();

  /**
   * Selection starts at construction, and registering with the bus lets each later
   * FeedUpdatedEvent redo it.
   */
  public BitmapPreloader() {
    loadWallpapers();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  public static BitmapPreloader getInstance() {
    if (instance == null) {
      synchronized (BitmapPreloader.class) {
        if (instance == null) {
          instance = new BitmapPreloader();
        }
      }
    }
    return instance;
  }

  @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
  public void onEvBus(FeedUpdatedEvent e) {
    loadWallpapers();
  }

  public final void loadWallpapers() {
    // While a batch is in flight, selectedWallpapers is the staging list that onBitmapLoaded later
    // copies, so a new selection would overwrite it; the call is dropped instead.
    if (loading.get()) {
      return;
    }
    List<String> ids = ConfigStore.getList(StringTableA.encodedString16);
    WallpaperFeed feed = WallpaperFeed.getInstance();
    List<Offer> specified = new ArrayList<>();
    if (ids != null && ids.size() > 0) {
      for (String it : ids) {
        // A non-numeric id makes Long.parseLong throw; ids the feed does not find are skipped.
        Offer wallpaper = feed.findItem(Long.parseLong(it));
        if (wallpaper != null) {
          specified.add(wallpaper);
        }
      }
    }
    selectedWallpapers.clear();
    if (specified.size() > 0) {
      selectedWallpapers.addAll(specified);
    } else {
      specified.addAll(feed.getItems(false));
      if (specified.size() > 0) {
        // Walking backwards means remove(i) shifts only items already checked. With six items
        // where index 2 is saved, removing it leaves indices 0 and 1 unvisited and still in place.
        for (int i = specified.size(); --i >= 0; ) {
          if (feed.savedIds.contains(specified.get(i).unitId)) {
            specified.remove(i);
          }
        }
      }
      // With fewer than five unsaved items, all of them are kept and random picks fill the rest,
      // skipping duplicates. It stops after 100 tries, so the result can still hold fewer than
      // five.
      if (specified.size() < 5) {
        selectedWallpapers.addAll(specified);
        for (int i = 0; i < 100; i++) {
          Offer wp = feed.pickRandomItem();
          if (wp != null && !selectedWallpapers.contains(wp)) {
            selectedWallpapers.add(wp);
          }
          if (selectedWallpapers.size() >= 5) {
            break;
          }
        }
      } else {
        // With five or more unsaved items, the first five in feed order are taken.
        for (int i = 0; i < 5; i++) {
          selectedWallpapers.add(specified.get(i));
        }
      }
    }
    // With nothing to load, loading stays false and no event is posted.
    if (selectedWallpapers.size() == 0) {
      return;
    }
    loading.set(true);
    // Configured ids can select more than five items, but the count is capped at five; the loop
    // stops issuing loads once it has issued that many.
    pendingCount.set(Math.min(selectedWallpapers.size(), 5));
    int issued = 0;
    for (final Offer wallpaper : selectedWallpapers) {
      ImageLoader.loadBitmap(
          true,
          MyApplication.instance,
          wallpaper.resolveOverrideUrl(),
          new ImageLoader.LoadCallback() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
              onBitmapLoaded(BitmapPreloader.this, null);
            }

            @Override
            public void onBitmapReady(
                @NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
              onBitmapLoaded(BitmapPreloader.this, bitmap);
            }
          });
      if (++issued == 5) {
        break;
      }
    }
  }

  /**
   * Runs once per issued load, from the image loader's callbacks. A failed load still counts down
   * but adds no bitmap. If every load in a batch fails, the previous bitmaps and wallpapers stay
   * in place, yet PreviewReadyEvent is still posted.
   */
  public static void onBitmapLoaded(BitmapPreloader preloader, Bitmap bitmap) {
    preloader.pendingCount.decrementAndGet();
    if (bitmap != null) {
      preloader.loadedBitmaps.add(bitmap);
    }
    if (preloader.pendingCount.get() != 0) {
      return;
    }
    preloader.loading.set(false);
    if (preloader.loadedBitmaps.size() > 0) {
      preloader.bitmaps.clear();
      preloader.bitmaps.addAll(preloader.loadedBitmaps);
      preloader.wallpapers.clear();
      preloader.wallpapers.addAll(preloader.selectedWallpapers);
    }
    preloader.loadedBitmaps.clear();
    preloader.selectedWallpapers.clear();
    EventBus.getDefault().post(new PreviewReadyEvent());
  }
}
