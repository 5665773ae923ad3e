/*
 * Shows a paged list of wallpaper offers passed in the launching intent, starting at a restored or
 * requested position, with a banner ad and with interstitials on resume and on swipe.
 * PhotoPagerAdapter binds each page and keeps currentItemView as the playing page. Its
 * onPageSelected moves playback and currentPosition as the user scrolls, and bindItemState picks
 * which controls a page shows. Those controls first pass checkDownloadLimit, then go to the static
 * helpers that load a rewarded ad, open the options dialog or open the wallpaper dialog. Lifecycle
 * methods pause and resume playback through the adapter, and onDestroy releases the current player
 * and stores the ids of bound pages.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.prisanex.livephoto.pic.cool.base.MyApplication;
import com.prisanex.livephoto.pic.cool.view.ScrollRecyclerView;
import com.prisanex.livephoto.pic.cool.view.VivoView;
import com.prisanex.livephoto.pic.cool.view.WallpaperRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ad.dialog.ChoiceDialog;
import ad.dialog.InfoDialog;
import ad.dialog.ResultCallback;
import ad.dialog.CountdownDialog;
import ad.dialog.VideoAd;
import ad.dialog.WallpaperDialog;
import ad.mediation.loader.AdConfigManager;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdResultTracker;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.AdCloseHandler;
import ad.mediation.loader.UnlockRequest;
import ad.mediation.loader.SuccessNotifier;
import ads.core.AdLayoutUtils;
import ads.mediation.RequestState;
import ads.mediation.PlacementInfo;
import app.ads.util.EventBatcher;
import app.ads.util.ImageLoader;
import app.ads.util.LoadingDialog;
import app.ads.util.PermissionChecks;
import app.ads.util.SessionTracker;
import app.livephoto.media.threading.TaskRunner;
import app.config.strings.AdPlacements;
import app.config.strings.ConfigKeys;
import app.config.strings.EventNames;
import app.model.Offer;
import app.notification.ConfigManager;
import app.notification.EventLogger;
import app.notification.IdSyncManager;
import app.notification.InterstitialManager;
import app.notification.KeyValueStore;
import app.notification.PendingLaunchManager;
import app.notification.FirstRunClock;
import app.notification.WallpaperFileCache;
import app.remote.ConfigStore;
import app.remote.WallpaperFeed;
import app.strings.StringKeys;
import app.ui.base.BaseAdActivity;
import app.ui.base.GalleryHolder;
import app.ui.base.ItemHolder;
import app.ui.base.PopupChecker;
import app.ui.base.UnlockResultCallback;
import app.wallpaper.store.AppState;
import app.wallpaper.store.entity.CustomWallpaperData;
import app.wallpaper.store.entity.LikeWallpaper;

/**
 * getLayoutId, initViews, isAdAllowed, onResumeState and getAdView override BaseAdActivity
 * members, so they supply this screen's layout, setup, ad gating and ad container to the base
 * class.
 */
public class PhotoPagerActivity extends BaseAdActivity {
   /**
    * Its layoutManager is used in initViews to jump straight to the starting page.
    */
   public WallpaperRecyclerView recyclerView;
   /**
    * Replaced in initViews by the list from the intent. getItemCount and every position lookup
    * index into it, so the starting position must lie inside it.
    */
   public List<Offer> photos = new ArrayList<>();
   public PhotoPagerAdapter adapter;
   /**
    * Index of the page treated as current. It is set in initViews, changed only by onPageSelected,
    * and written to the saved state.
    */
   public int currentPosition = 0;
   /**
    * At most one is kept, because showWallpaperDialog dismisses the previous dialog before it
    * creates a new one.
    */
   public WallpaperDialog wallpaperDialog;
   public CountdownDialog saveDialog;
   /**
    * Besides holding the open options dialog, it is read in onResumeState so that playback stays
    * off while this dialog is on screen.
    */
   public VideoAd optionsDialog;
   public boolean isLoading;
   /**
    * Set in onPause and cleared in onResumeState. The delayed cover task and onBindViewHolder read
    * it to avoid starting or stopping playback at the wrong moment.
    */
   public boolean paused;
   /**
    * Becomes true on the first window focus and never goes back. It is one of the gates for the
    * guide overlay.
    */
   public boolean hasFocused;
   /**
    * Offer ids of bound pages joined with '#', in bind order. A page that is bound again adds its
    * id again.
    */
   public String viewedIds = "";
   /**
    * Holds the group from the last bindItemState call that made it visible; the guide overlay
    * replays a tap on the button inside it.
    */
   public LinearLayout setWallpaperGroup;
   public InfoDialog unlockDialog;
   /**
    * Read only in onDestroy, where true hands photos and currentPosition to PendingLaunchManager.
    */
   public boolean saveListOnDestroy;
   public boolean checkAccess;

   @Override
   public int getLayoutId() {
      return R.layout.j;
   }

   @Override
   public void initViews(Bundle savedInstanceState) {
      // Clears the pending launch slot, the same slot onDestroy fills when saveListOnDestroy is
      // set.
      PendingLaunchManager.getInstance().pending = null;
      photos = (List<Offer>) getIntent().getSerializableExtra("uenfvuefedr");
      Window window = getWindow();
      // The layout extends under the status bar, and the bar is made transparent, so the top
      // control R.id.ie is pushed down by the margin computed next.
      window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) findViewById(R.id.ie).getLayoutParams();
      int baseMargin = AppState.dpToPx(12);
      int statusBarId = MyApplication.instance.getResources().getIdentifier("status_bar_height", "dimen", "android");
      // The top margin is 12 dp plus the system status bar height, or 0 for the bar if the dimen
      // is missing. For example, if AppState.dpToPx(12) gives 36 px and the bar is 72 px, the margin
      // is 108 px.
      params.topMargin = baseMargin
              + (statusBarId > 0 ? MyApplication.instance.getResources().getDimensionPixelSize(statusBarId) : 0);
      findViewById(R.id.ie).setLayoutParams(params);

      // Lấy vị trí ảnh cần hiển thị
      if (savedInstanceState != null) {
         // Saved state takes priority over the intent extra, so after recreation the page stored
         // by onSaveInstanceState under the same key reopens. Both default to 0.
         currentPosition = savedInstanceState.getInt("gbdfgvdvbgsff", 0);
      } else {
         currentPosition = getIntent().getIntExtra("gbdfgvdvbgsff", 0);
      }

      // Khởi tạo adapter
      adapter = new PhotoPagerAdapter();
      recyclerView = findViewById(R.id.ky);
      // The adapter is attached before the scroll below, so the layout manager has items to
      // position at currentPosition.
      recyclerView.setAdapter(adapter);

      // Đặt vị trí ban đầu
      recyclerView.layoutManager.scrollToPositionWithOffset(currentPosition, 0);
      
      loadBannerAd(AdPlacements.BANNER, AdSizeType.SIZE_BANNER, 0, null);

      // Skipping the open event needs both conditions: the intent marks a restored preview, and
      // LOG_RESTORED_PREVIEW is true. For example, restored with the config false is still logged.
      if (!getIntent().getBooleanExtra("restoruesetwakpro", false) ||
              !ConfigStore.getBoolean(ConfigKeys.LOG_RESTORED_PREVIEW, true)) {
         EventLogger.getInstance().addEntry(EventNames.PREVIEW_OPEN, photos.get(currentPosition).unitId + "");
      }

      // The starting offer's id is recorded here; onPageSelected records each later page the same
      // way.
      IdSyncManager.getInstance().addSavedIds(Arrays.asList(photos.get(currentPosition).unitId));
   }

   // Xử lý sự kiện khi nhấn nút đặt hình nền
   public final void saveCurrentVideo() {
      // Uses the offer at currentPosition at call time. It is reached after a storage permission
      // grant or after returning from settings.
      saveDialog = new WallpaperDialog(this, photos.get(currentPosition), false).saveVideo();
   }

   // Hiển thị hộp thoại tùy chọn
   public final void showOptionsDialog(Offer offer, PhotoViewHolder holder) {
      // Only one options dialog is kept; the older one is dismissed first.
      if (optionsDialog != null) {
         optionsDialog.dismiss();
         optionsDialog = null;
      }
      
      IdSyncManager.getInstance().addFavoriteId(offer.unitId);

      // SessionTracker: track event count for options clicks
      SessionTracker st = SessionTracker.getInstance();
      // The counter lives on the SessionTracker singleton, not on this activity. Milestone events
      // fire only when the count lands exactly on 2, 3, 5 or 7, so the 4th click logs nothing.
      st.eventCount++;
      if (st.eventCount == 2) st.logEvent(EventNames.MORE_CLICK_2);
      else if (st.eventCount == 3) st.logEvent(EventNames.MORE_CLICK_3);
      else if (st.eventCount == 5) st.logEvent(EventNames.MORE_CLICK_5);
      else if (st.eventCount == 7) st.logEvent(EventNames.MORE_CLICK_7);

      optionsDialog = new VideoAd(this, AdPlacements.MORE_PRIMARY, AdPlacements.MORE_BACKUP);
      optionsDialog.showVideo(offer, new ItemHolder(this, holder, offer));
   }

   /**
    * Shows the one-time guide overlay only when all gates pass: a visible set-wallpaper group, a
    * first focus already seen, under 86400000 ms (24 hours) since first run, and the shown flag
    * unset. It is called from both focus and binding, so whichever of the two comes second can
    * trigger it.
    */
   public final void showGuideOverlay() {

      if (setWallpaperGroup == null) return;

      if (setWallpaperGroup.getVisibility() != View.VISIBLE) return;

      if (!hasFocused) return;

      if (System.currentTimeMillis() - FirstRunClock.getFirstRunTime() > 86400000L) return;

      if (KeyValueStore.getBoolean("fwegbeok1nwop", false)) return;

      findViewById(R.id.kw).setVisibility(View.VISIBLE);

      // The flag is written before the listeners are attached, so the overlay never returns even
      // if it is closed with back. A tap on the set-wallpaper button also writes this flag.
      KeyValueStore.putBoolean("fwegbeok1nwop", true);

      // Handlers are attached after the overlay's next layout pass, and the listener removes
      // itself so they are attached only once.
      findViewById(R.id.kw).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            findViewById(R.id.kw).getViewTreeObserver().removeOnGlobalLayoutListener(this);

            findViewById(R.id.i9).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                  if (setWallpaperGroup != null && !isFinishing() && setWallpaperGroup.findViewById(R.id.kd) != null) {
                     // This replays a click on the R.id.kd view inside the current setWallpaperGroup, so
                     // the same handler as a direct tap runs. The overlay is hidden only when that
                     // view exists.
                     setWallpaperGroup.findViewById(R.id.kd).performClick();
                     findViewById(R.id.kw).setVisibility(View.GONE);
                  }
               }
            });

            // Any touch on the overlay hides it. Returning false leaves the touch unconsumed.
            findViewById(R.id.kw).setOnTouchListener(new View.OnTouchListener() {
               @Override
               public boolean onTouch(View v, MotionEvent event) {
                  findViewById(R.id.kw).setVisibility(View.GONE);
                  return false;
               }
            });
         }
      });
   }

   @Override
   public void onBackPressed() {
      // Back first closes the guide overlay, and only a second press leaves the screen.
      if (findViewById(R.id.kw).getVisibility() == View.VISIBLE) {
         findViewById(R.id.kw).setVisibility(View.GONE);
      } else {
         super.onBackPressed();
      }
   }

   // Xử lý sự kiện khi activity bị hủy
   @Override
   public void onDestroy() {
      super.onDestroy();
      try {
         if (adapter != null) {
            // Only the current page's player is released; other bound pages are not touched here.
            VivoView view = adapter.currentItemView.findViewById(R.id.kz);
            try {
               if (view.mediaPlayer != null) {
                  view.mediaPlayer.stop();
                  view.mediaPlayer.release();
                  view.mediaPlayer = null;
               }
               if (view.videoView != null) {
                  view.videoView.pause();
                  view.videoView = null;
               }
            } catch (Exception e) {
               view.mediaPlayer.release();
               view.mediaPlayer = null;
            }
         }
      } catch (Exception e) {
         // The current item may already be gone; nothing left to release
      }

      // Handing the list and the current index to PendingLaunchManager lets a later screen reopen
      // the pager where it stopped.
      if (saveListOnDestroy) {
         PendingLaunchManager manager = PendingLaunchManager.getInstance();
         manager.pending = manager.new PendingLaunch(photos, currentPosition);
      }

      // This session's ids are appended to the stored list with a '#' separator. For example,
      // stored "5#9" and viewedIds "12" become "5#9#12".
      String oldIds = KeyValueStore.getString("dkeidndmsk93jsj", "");
      if (oldIds.isEmpty()) {
         KeyValueStore.putString("dkeidndmsk93jsj", viewedIds);
      } else {
         KeyValueStore.putString("dkeidndmsk93jsj", oldIds + "#" + viewedIds);
      }
   }

   @Override
   public void onPause() {
      super.onPause();
      // paused is set before playback is turned off, so the delayed cover task sees true when it
      // runs 500 ms later.
      paused = true;
      if (adapter != null) {
         adapter.setPlaybackActive(false);
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // Only this request code is handled. Once storage permissions are held, it goes straight to
      // saving the current video.
      if (requestCode == 10009) {
         // Actual permission state is checked instead of grantResults. Refusal offers settings
         // through ChoiceDialog, and agreement sets the flag that onResumeState consumes.
         if (!PermissionChecks.hasStoragePermissions()) {
            new ChoiceDialog(this).showWithListener(new ResultCallback() {
               @Override
               public void onResult(boolean agreed) {
                  if (agreed) {
                     KeyValueStore.putBoolean("mdjdue9edkd", true);
                     AppState.openAppSettings(PhotoPagerActivity.this);
                  }
               }
            });
         } else {
            saveCurrentVideo();
         }
      }
   }

   @Override
   public void onSaveInstanceState(@NonNull Bundle outState) {
      // The position is stored under the same key that initViews reads back.
      outState.putInt("gbdfgvdvbgsff", currentPosition);
      super.onSaveInstanceState(outState);
   }

   @Override
   public void onWindowFocusChanged(boolean hasFocus) {
      super.onWindowFocusChanged(hasFocus);
      if (hasFocus && !hasFocused) {
         hasFocused = true;
         showGuideOverlay();
      }
   }

   @Override
   public boolean isAdAllowed() {
      // Returns false while the shared LoadingDialog is on screen, such as while a rewarded ad
      // loads.
      AlertDialog dialog = LoadingDialog.dialog;
      return !(dialog != null && dialog.isShowing());
   }

   @Override
   public void onResumeState(boolean firstResume, boolean wasRestored) {
      paused = false;
      if (adapter != null) {
         // Playback resumes only when no options dialog is showing.
         AlertDialog dialog = optionsDialog;
         if (dialog == null || !dialog.isShowing()) {
            adapter.setPlaybackActive(true);
         }
      }
      // This flag is set when the user agreed to open settings after a storage permission refusal.
      // On the next resume it is consumed once, and the save is retried instead of
      // showing an interstitial.
      if (KeyValueStore.getBoolean("mdjdue9edkd", false)) {
         KeyValueStore.putBoolean("mdjdue9edkd", false);
         saveCurrentVideo();
      } else if (!tryShowDeepLinkAd(null) && firstResume && !wasRestored) {
         InterstitialManager.instance.tryShow(this, AdPlacements.RESUME_INTERSTITIAL, true, null);
      }
   }

   // Adapter cho RecyclerView
   public class PhotoPagerAdapter extends RecyclerView.Adapter implements ScrollRecyclerView.ScrollListener {
      public final PhotoPagerActivity outer = PhotoPagerActivity.this;
      public boolean pendingSelect;
      /**
       * View of the page treated as current. The first bound view claims it, and onPageSelected
       * replaces it.
       */
      public View currentItemView;

      @Override
      public int getItemCount() {
         return photos.size();
      }

      /**
       * Starting plays the current page at once, while stopping is deferred. Nothing happens while
       * no page has been bound yet.
       */
      public void setPlaybackActive(boolean active) {
         if (currentItemView != null) {
            if (active) {
               VivoView view = currentItemView.findViewById(R.id.kz);
               view.startPlayback();
            } else {
               // Pausing shows the cover after 500 ms, unless the screen has resumed by then.
               // currentItemView is read when the task runs, so it acts on whichever item is
               // current at that moment.
               TaskRunner.postDelayed(500L, new Runnable() {
                  @Override
                  public void run() {
                     // A resume within the 500 ms cancels the cover, because onResumeState clears
                     // paused first.
                     if (!paused) return;
                     VivoView view = currentItemView.findViewById(R.id.kz);
                     view.autoPlay = false;
                     view.showCover();
                  }
               });
            }
         }
      }

      @Override
      @NonNull
      public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
         // Pages are inflated from the application instance, not from this activity.
         View view = LayoutInflater.from(MyApplication.instance).inflate(R.layout.ec, parent, false);
         return new PhotoViewHolder(view);
      }

      /**
       * Returns true and shows the unlock InfoDialog when the config is enabled and the stored
       * download count is strictly above the config count. With count 3, a stored 3 is allowed and
       * 4 is blocked. Every action button checks this before acting.
       */
      public final boolean checkDownloadLimit() {
         if (ConfigManager.getInstance().getConfig().enabled) {
            int downloadCount = KeyValueStore.getInt("jjsdhj_djjvhk", 0);
            if (downloadCount > ConfigManager.getInstance().getConfig().count) {
               if (unlockDialog != null) {
                  unlockDialog.dismiss();
                  unlockDialog = null;
               }

               unlockDialog = new InfoDialog(PhotoPagerActivity.this);
               unlockDialog.showInfo(ConfigManager.getInstance().getConfig());
               return true;
            }
         }

         return false;
      }

      @Override
      public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
         boolean shouldActivate = false;
         PhotoViewHolder videoHolder = (PhotoViewHolder) holder;
         // Only the first bound view becomes current here; later binds leave currentItemView
         // alone.
         if (currentItemView == null) {
            currentItemView = videoHolder.itemView;
            shouldActivate = true;
         }
         Offer offer = photos.get(position);
         videoHolder.video.pageListener = this;
         videoHolder.video.videoSource = offer;
         // Loads the offer's cover into R.id.ka, with R.drawable.hy as placeholder.
         ImageLoader.loadImage(true, R.drawable.hy, (ImageView) videoHolder.video.findView(R.id.ka), videoHolder.video.videoSource.resolveOverrideUrl());
         if (shouldActivate && !paused) {
            setPlaybackActive(true);
         }
         videoHolder.video.setPlayListener(new PopupChecker(this, videoHolder));
         // Holders are recycled, so all three controls are hidden first, and bindItemState shows
         // the right one.
         videoHolder.downloadLayout.setVisibility(View.GONE);
         videoHolder.optionsButton.setVisibility(View.GONE);
         videoHolder.setWallpaperGroup.setVisibility(View.GONE);
         LikeWallpaper like = AppState.findLike(offer.unitId);
         // j8 marks a liked offer and j9 an unliked one. For cached offers, bindItemState sets it
         // again from the URL lookup.
         videoHolder.favoriteButton.setImageResource(like == null ? R.drawable.j9 : R.drawable.j8);
         // Each lambda captures the offer and position of this bind, so a recycled holder acts on
         // its newest item.
         videoHolder.downloadLayout.setOnClickListener(v -> {
            if (checkDownloadLimit()) return;
            showDownloadAd(PhotoPagerActivity.this, offer, position);
         });
         videoHolder.optionsButton.setOnClickListener(v -> {
            if (checkDownloadLimit()) return;
            handleMoreClick(PhotoPagerActivity.this, offer, position, videoHolder);
         });
         videoHolder.favoriteButton.setOnClickListener(v -> onFavoriteClick(offer, videoHolder, v));
         videoHolder.setWallpaperButton.setOnClickListener(v -> {
            if (checkDownloadLimit()) return;
            KeyValueStore.putBoolean("fwegbeok1nwop", true);
            PhotoPagerActivity.showWallpaperDialog(PhotoPagerActivity.this, offer);
         });
         bindItemState(videoHolder, offer);
         // Runs on every bind, so scrolling back to a page appends its id again.
         if (viewedIds.isEmpty()) {
            viewedIds = String.valueOf(photos.get(position).unitId);
         } else {
            viewedIds += "#" + photos.get(position).unitId;
         }
      }

      /**
       * Chooses one control per page. A cached offer gets the set-wallpaper group. Otherwise a
       * locked offer gets the download button if the video is downloaded or the file is cached,
       * and an unlocked one gets the group. When neither holds, the download button appears only
       * if locked and SHOW_DOWNLOAD_UNCACHED is on, and the options button otherwise. For example,
       * not downloaded, not cached, unlocked gives the options button.
       */
      public void bindItemState(PhotoViewHolder videoHolder, Offer offer) {
         videoHolder.downloadLayout.setVisibility(View.GONE);
         videoHolder.optionsButton.setVisibility(View.GONE);
         videoHolder.setWallpaperGroup.setVisibility(View.GONE);
         if (offer.cached) {
            videoHolder.favoriteButton.setImageResource(AdLayoutUtils.findAdView(offer.resolveUrl()) == null ? R.drawable.j9 : R.drawable.j8);
            videoHolder.setWallpaperGroup.setVisibility(View.VISIBLE);
            // setWallpaperGroup follows the last holder bound with this state, not necessarily the page
            // on screen. Only the cached branch tries the guide overlay right away.
            setWallpaperGroup = videoHolder.setWallpaperGroup;
            showGuideOverlay();
            return;
         }
         // locked comes from WallpaperFeed and decides between the download button and direct use.
         boolean locked = WallpaperFeed.getInstance().isLocked(offer);
         boolean showDownloadUncached = ConfigStore.getBoolean(ConfigKeys.SHOW_DOWNLOAD_UNCACHED, true);
         if (AppState.isVideoDownloaded(offer.resolveUrl())) {
            if (locked) {
               videoHolder.downloadLayout.setVisibility(View.VISIBLE);
               return;
            }
         } else {
            if (!WallpaperFileCache.getInstance().isCached(offer.resolveUrl())) {
               if (showDownloadUncached && locked) {
                  videoHolder.downloadLayout.setVisibility(View.VISIBLE);
               } else {
                  videoHolder.optionsButton.setVisibility(View.VISIBLE);
               }
               return;
            }
            if (locked) {
               videoHolder.downloadLayout.setVisibility(View.VISIBLE);
               return;
            }
         }
         // Reached when the video is downloaded or file-cached and not locked.
         videoHolder.setWallpaperGroup.setVisibility(View.VISIBLE);
         setWallpaperGroup = videoHolder.setWallpaperGroup;
      }

      /**
       * Toggles one of two stores. Offers that are not cached toggle a LikeWallpaper record keyed
       * by unitId. Cached offers toggle a CustomWallpaperData record keyed by the resolved URL.
       * The icon is updated to match in each branch.
       */
      public void onFavoriteClick(Offer offer, PhotoViewHolder videoHolder, View v) {
         if (checkDownloadLimit()) return;
         IdSyncManager.getInstance().addFavoriteId(offer.unitId);
         if (!offer.cached) {
            LikeWallpaper like = AppState.findLike(offer.unitId);
            if (like == null) {
               like = new LikeWallpaper();
               like.wallpaperId = offer.unitId;
               like.save();
               // Only adding a like logs LIKE_ADD; removing it logs nothing.
               EventBatcher.getInstance().logWithDefault(EventNames.LIKE_ADD, offer.unitId + "");
               videoHolder.favoriteButton.setImageResource(R.drawable.j8);
            } else {
               like.delete();
               videoHolder.favoriteButton.setImageResource(R.drawable.j9);
            }
         } else {
            // A record found for this URL means the cached offer is marked, so it is deleted to
            // unmark it.
            oo.W.s.s.W.s like = AdLayoutUtils.findAdView(offer.resolveUrl());
            if (like != null) {
               like.delete();
               videoHolder.favoriteButton.setImageResource(R.drawable.j9);
            } else {
               CustomWallpaperData customWallpaperData = new CustomWallpaperData();
               customWallpaperData.videoPath = offer.resolveUrl();
               oo.W.s.s.W.s data = AdLayoutUtils.findAdView(customWallpaperData.videoPath);
               if (data != null) {
                  data.delete();
               }
               customWallpaperData.save();
               videoHolder.favoriteButton.setImageResource(R.drawable.j8);
            }
         }
      }

      /**
       * A call for the current position does nothing. On a change, the previous page shows its
       * cover, the new view becomes current and plays, and a swipe interstitial is tried.
       */
      public void onPageSelected(int position, View view) {
         pendingSelect = false;
         if (position != currentPosition) {
            if (currentItemView != null) {
               VivoView video = currentItemView.findViewById(R.id.kz);
               video.autoPlay = false;
               video.showCover();
            }
            // Updated before currentPosition and currentItemView change, so the other code reads
            // the new page.
            isLoading = false;
            currentPosition = position;
            currentItemView = view;
            Offer clickedOffer = photos.get(position);
            IdSyncManager.getInstance().addSavedIds(Arrays.asList(clickedOffer.unitId));
            VivoView video = currentItemView.findViewById(R.id.kz);
            video.startPlayback();
            // The swipe interstitial is tried on every page change; InterstitialManager decides
            // whether one is shown.
            InterstitialManager.instance.tryShow(PhotoPagerActivity.this, AdPlacements.SWIPE_INTERSTITIAL, true, null);
            EventLogger.getInstance().addEntry(EventNames.PREVIEW_SWIPE, clickedOffer.unitId + "");
         }
      }
   }

   // ViewHolder giữ cấu trúc giao diện học từ RecyclerView
   public class PhotoViewHolder extends RecyclerView.ViewHolder {
      public VivoView video;
      public ImageView setWallpaperButton;
      public LinearLayout setWallpaperGroup;
      public ImageView favoriteButton;
      public ImageView optionsButton;
      public LinearLayout downloadLayout;

      /**
       * Each lookup must match the ids in the inflated page layout R.layout.ec.
       */
      public PhotoViewHolder(View view) {
         super(view);
         video = view.findViewById(R.id.kz);
         setWallpaperGroup = view.findViewById(R.id.kj);
         favoriteButton = view.findViewById(R.id.kb);
         setWallpaperButton = view.findViewById(R.id.kd);
         optionsButton = view.findViewById(R.id.kc);
         downloadLayout = view.findViewById(R.id.kk);
      }
   }

   @Override
   public UnifiedAdView getAdView() {
      // Gives the base class the container R.id.nj for the banner.
      return findViewById(R.id.nj);
   }

   /**
    * Unlocks an offer through a rewarded ad. If the request is already pending or its activity is
    * gone, the not-rewarded result is posted instead. Otherwise a ready ad is reused or a new load
    * starts, and a loading dialog with a timeout covers the wait.
    */
   public static void showDownloadAd(PhotoPagerActivity activity, Offer offer, int position) {
      IdSyncManager.getInstance().addFavoriteId(offer.unitId);

      // SessionTracker: track download click (session count)
      SessionTracker st = SessionTracker.getInstance();
      // Separate milestones from the options clicks: 1, 2, 4, 5 and 7 on the shared sessionCount.
      st.sessionCount++;
      if (st.sessionCount == 1) st.logEvent(EventNames.DOWNLOAD_CLICK_1);
      else if (st.sessionCount == 2) st.logEvent(EventNames.DOWNLOAD_CLICK_2);
      else if (st.sessionCount == 4) st.logEvent(EventNames.DOWNLOAD_CLICK_4);
      else if (st.sessionCount == 5) st.logEvent(EventNames.DOWNLOAD_CLICK_5);
      else if (st.sessionCount == 7) st.logEvent(EventNames.DOWNLOAD_CLICK_7);

      EventBatcher.getInstance().logWithDefault(EventNames.DOWNLOAD_CLICK, StringKeys.DOWNLOAD_SOURCE);

      UnlockRequest request = new UnlockRequest(activity, AdPlacements.DOWNLOAD_REWARD);
      UnlockRequest.Callback callback = new UnlockResultCallback(activity, offer, position);
      if (!request.pending) {
         WeakReference<Activity> activityRef = request.activityRef;
         if (activityRef != null && activityRef.get() != null) {
            // The default is 14000 ms (14 s). It bounds the loading dialog, and when it runs out,
            // request.resetState receives the same callback as a normal result.
            long timeout = ConfigStore.getLong(ConfigKeys.REWARD_LOADING_TIMEOUT, 14000L);
            request.pending = true;
            Activity hostActivity = request.activityRef.get();
            String placement = request.placementId;
            AdCloseHandler listener = new AdCloseHandler(request, callback);

            // Reuse an ad that is already loaded, newest queued one first
            RequestState cachedAd = AdManager.getInstance().getLoadedAd(placement);
            if (cachedAd == null) {
               AdManager manager = AdManager.getInstance();
               if (ConfigStore.getBoolean(ConfigKeys.REUSE_LOADED_ADS, false)) {
                  // Tries queued ids from newest to oldest, removing each id tried, until one is
                  // ready. For example, with pendingIds [3, 8, 11], if 11 is not ready and 8 is,
                  // then 11 and 8 are removed and 3 stays.
                  for (int index = manager.pendingIds.size() - 1; index >= 0 && cachedAd == null; index--) {
                     cachedAd = AdLayoutUtils.getReadyAd(manager.pendingIds.remove(index).intValue());
                  }
               }
            }

            int requestId;
            if (cachedAd != null) {
               // A reused ad is shown after 100 ms, and its own id becomes the request's
               // id, so both paths end with request.state set.
               TaskRunner.postDelayed(100L, new SuccessNotifier(request, listener, cachedAd));
               requestId = cachedAd.requestId;
            } else {
               AdManager manager = AdManager.getInstance();
               long startTime = System.currentTimeMillis();
               // The tracker is built before the load returns its id, so the id is passed through
               // this one-element array that is filled on the next line.
               int[] requestIdHolder = new int[1];
               ArrayList<PlacementInfo> placements = AdConfigManager.getInstance().loadBidders(placement);
               AdEventForwarder forwarder = new AdEventForwarder();
               forwarder.loadListener = new AdResultTracker(manager, requestIdHolder, listener, placement, startTime);
               requestId = requestIdHolder[0] = AdLayoutUtils.load(placement, placements, hostActivity, forwarder);
            }
            request.state = requestId;
            Activity dialogActivity = request.activityRef.get();
            String message = request.activityRef.get().getString(R.string.h7);
            // The dialog text comes from R.string.h7; the timeout ends the wait through resetState
            // with the same callback.
            LoadingDialog.showWithTimeout(dialogActivity, message, timeout, () -> request.resetState(callback));
            return;
         }
      }
      // A 0 ms post delivers the not-rewarded result on a later pass of the main loop, not inside
      // this call.
      TaskRunner.postDelayed(0L, () -> UnlockRequest.notifyNotRewarded(callback));
   }

   public static void handleMoreClick(PhotoPagerActivity activity, Offer offer, int position, PhotoViewHolder holder) {
      // Delegates to showOptionsDialog on the given activity.
      activity.showOptionsDialog(offer, holder);
   }

   /**
    * Does nothing past the id record when the activity is finishing. Otherwise it replaces any
    * open wallpaper dialog, passes the intent's boolean extra as the third argument, and attaches
    * a GalleryHolder as listener.
    */
   public static void showWallpaperDialog(PhotoPagerActivity activity, Offer offer) {
      IdSyncManager.getInstance().addFavoriteId(offer.unitId);
      if (!activity.isFinishing()) {
         if (activity.wallpaperDialog != null) {
            activity.wallpaperDialog.dismiss();
            activity.wallpaperDialog = null;
         }
         activity.wallpaperDialog = new WallpaperDialog(activity, offer, activity.getIntent().getBooleanExtra("sodiruh_bakchse_itios_hoen", false));
         activity.wallpaperDialog.listener = new GalleryHolder(activity);
         activity.wallpaperDialog.show();
      }
   }
}
