/*
 * Shows a three-column grid of Offer items passed in the launching intent, under a title read from
 * another extra, with a banner ad and interstitial attempts on scroll and on return. initViews
 * records which entry route opened the screen, fills wallpaperList and gives that same list object
 * to the adapter. reportVisibleItems reads the grid's visible range and passes each visible item's
 * unitId to IdSyncManager. A WallpaperChangedEvent only sets needRefresh, and the next
 * onResumeState rebinds the list and redraws.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ad.mediation.loader.AdSizeType;
import app.wallpaper.live.photo.core.config.keys.AdPlacement;
import app.wallpaper.live.photo.core.config.keys.TrackKeys;
import app.wallpaper.live.photo.core.event.WallpaperChangedEvent;
import app.notification.EventLogger;
import app.notification.IdSyncManager;
import app.notification.InterstitialManager;
import app.model.Offer;
import app.wallpaper.live.photo.core.tracking.UserPropertyTracker;
import app.ui.base.BaseAdActivity;
import app.wallpaper.adapter.GridAdapter;
import app.wallpaper.store.AppState;
import app.widget.GridSpacingItemDecoration;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import java.util.ArrayList;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryActivity extends BaseAdActivity implements GridAdapter.GridListener {

    public RecyclerView recyclerView;
    public GridAdapter adapter;

    /**
     * Filled once in initViews; the adapter holds this same object, and reportVisibleItems indexes
     * into it by grid position.
     */
    public java.util.List<Offer> wallpaperList;

    /**
     * Milliseconds of the previous idle scroll state; it starts at 0, so the first idle state
     * always passes the 2-second check.
     */
    public long lastScrollTime;
    public String categoryName = "";

    /**
     * Set by eventCall and cleared by onResumeState after the rebind.
     */
    public boolean needRefresh = false;

    /**
     * Set by the first report, so the layout listener reports at most once and later reports come
     * only from idle scroll states.
     */
    public boolean itemsReported = false;

    @Override
    public int getLayoutId() {
        return R.layout.a;
    }

    public TextView titleView;

    /**
     * Reset to false on every resume, so the return interstitial needs it set again before each
     * later resume.
     */
    public boolean showAdOnReturn = false;

    @Override
    public void initViews(Bundle bundle) {
        wallpaperList = new ArrayList<>();

        categoryName = getIntent().getStringExtra("vjjsdhsfdhdsf");
        // A missing extra becomes an empty string, so the title and the open event always get a
        // non-null value.
        if (categoryName == null) {

            categoryName = "";

        }

        boolean pass = getIntent().getBooleanExtra("sjdrhotylaldanyar", false);
        boolean changeTheme = getIntent().getBooleanExtra("dasdaiodjdaa_doakd", false);
        // When both flags are true, the pass route wins over the theme-change route.
        if (pass) {

            UserPropertyTracker.getInstance().setProperty(TrackKeys.CATEGORY_FROM, TrackKeys.FROM_PASS);
        } else {
            if (changeTheme) {
                UserPropertyTracker.getInstance().setProperty(TrackKeys.CATEGORY_FROM, TrackKeys.FROM_CHANGE_THEME);
            } else {

                UserPropertyTracker.getInstance().setProperty(TrackKeys.CATEGORY_FROM, TrackKeys.FROM_DEFAULT);

            }
        }
        // The extra is optional, and without it the grid stays empty. Its elements are assumed to
        // be Offer objects.
        java.util.List lists = (java.util.List) getIntent().getSerializableExtra("uenfvuefedr");
        if (lists != null) {

            wallpaperList.addAll(lists);
        }

        ((ImageView) findViewById(R.id.ie)).setImageDrawable(AppState.getDrawable(R.drawable.k7));
        titleView = findViewById(R.id.rz);
        titleView.setText(categoryName);

        recyclerView = findViewById(R.id.ol);
        adapter = new GridAdapter(this, true);
        getIntent().putExtra("sodiruh_bakchse_itios_hoen", false);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        int offsetPx = AppState.dpToPx(4);
        int dp = AppState.dpToPx(8);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, offsetPx, dp));

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The items are assigned after setAdapter, so notifyDataSetChanged is needed for the grid
        // to show them.
        adapter.items = wallpaperList;
        adapter.notifyDataSetChanged();

        adapter.listener = this;
        loadBannerAd(AdPlacement.CATEGORY_BANNER, AdSizeType.SIZE_BANNER, 0, null);

        EventLogger.getInstance().addEntry(TrackKeys.CATEGORY_OPEN, categoryName);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems(CategoryActivity.this);
                    // Show an interstitial only if the previous idle state was more than 2 seconds ago
                    if (System.currentTimeMillis() - lastScrollTime > 2000) {

                        InterstitialManager.instance.tryShow(getTopActivity(), AdPlacement.CATEGORY_SCROLL, true, null);
                    }
                    // Updated on every idle state, even when no ad is tried, so an attempt needs a
                    // 2-second gap between consecutive idle states: idles at 10.0s and 11.5s give
                    // 1500 ms and no attempt; a next idle at 14.0s gives 2500 ms and one attempt.
                    lastScrollTime = System.currentTimeMillis();
                }

            }

        });

        recyclerView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout changes fire often, so the flag limits this path to the first report.
                if (!itemsReported) {
                    reportVisibleItems(CategoryActivity.this);
                }
            }
        });
    }

    // Reports the ids of the wallpapers currently visible in the grid
    public static void reportVisibleItems(CategoryActivity categoryActivity) {

        // Set before the try, so a report that throws still counts as done.
        categoryActivity.itemsReported = true;
        try {
            GridLayoutManager layoutManager = (GridLayoutManager) categoryActivity.recyclerView.getLayoutManager();
            int lastitem = layoutManager.findLastVisibleItemPosition();
            int firstitem = layoutManager.findFirstVisibleItemPosition();
            // Either position is -1 when no item view is visible, for example with an empty list.
            if (firstitem != -1 && lastitem != -1) {
                // The range is inclusive: first 3 and last 8 give itemCount 5 and six loop passes,
                // positions 3 to 8.
                int itemCount = lastitem - firstitem;
                itemCount = Math.max(0, itemCount);
                java.util.List<Long> wallpapers = new java.util.ArrayList<>();
                for (int index = 0; index < itemCount + 1; index++) {
                    Offer wallpaper = categoryActivity.wallpaperList.get(firstitem + index);
                    wallpapers.add(wallpaper.unitId);
                    // Each id is passed on by itself as a one-element list.
                    IdSyncManager.getInstance().addSavedIds(java.util.Arrays.asList(new Long[]{wallpaper.unitId}));

                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public UnifiedAdView getAdView() {
        return findViewById(R.id.nj);
    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        if (needRefresh) {

            adapter.items = wallpaperList;
            adapter.notifyDataSetChanged();
            needRefresh = false;
        }
        // The deep-link ad is tried on the first resume, the return interstitial on later ones.
        if (firstResume) {

            tryShowDeepLinkAd(null);

        } else {
            if (showAdOnReturn) {

                InterstitialManager.instance.tryShow(this, AdPlacement.CATEGORY_RETURN, true, null);
            }
        }
        showAdOnReturn = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(WallpaperChangedEvent event) {
        // Only a flag is set here; the grid is redrawn on the next resume, not while the screen is
        // hidden.
        needRefresh = true;

    }
}
