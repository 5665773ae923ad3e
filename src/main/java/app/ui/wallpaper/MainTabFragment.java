/*
 * Main tab with a vertical list of feed groups and a three-column grid. The grid holds the entries
 * of groups with one particular resolved name, with optional full-width separator rows every
 * configured number of entries. initViews wires both RecyclerViews, a span lookup and a drag
 * listener that may show an interstitial, then calls reloadData; each feed event calls it again.
 * After a reload, the scroll and layout listeners report visible item ids to IdSyncManager.
 * PictureRefreshEvent only sets a flag that onResume consumes by redrawing the grid, and onDestroy
 * destroys the adapter's ad views.
 */
package app.ui.wallpaper;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.data.PictureRefreshEvent;
import app.data.FeedChangedEvent;
import app.event.FeedUpdatedEvent;
import app.remote.ConfigStore;
import app.remote.WallpaperFeed;
import app.notification.FirstRunClock;
import app.notification.EventLogger;
import app.notification.InterstitialManager;
import app.notification.IdSyncManager;
import app.notification.KeyValueStore;
import app.wallpaper.adapter.PictureAdapter;
import app.wallpaper.adapter.CategoryAdapter;
import app.ui.base.BaseAdActivity;
import app.ads.util.EventBatcher;
import app.config.strings.StringConstants;
import app.config.strings.StringTableA;
import app.config.strings.StringTableB;
import app.config.strings.ValueSetA;
import app.model.ConfigItem;
import app.model.Offer;
import oo.so.s.s.s.config.callback.ReferrerFetcher;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class MainTabFragment extends BaseFragment {
    /**
     * reloadData sets this false so that the next layout change reports visible items exactly
     * once.
     */
    public boolean layoutHandled = true;
    /**
     * Wall-clock time of the latest drag start, in milliseconds. It starts at 0, so the first drag
     * always passes the 2000 ms gap check.
     */
    public long lastScrollTime;
    public boolean refreshPending = false;
    /**
     * Number of grid entries between separator rows: the configured value times 3. A value of 0
     * turns separators off and gives every cell one span.
     */
    public int itemsPerBlock;
    /**
     * The hasPreferredItem value seen on the previous reload. A change resets the grid to the top.
     */
    public boolean lastFavoriteState;
    public List<Offer> favoriteAlbums;
    public CategoryAdapter categoryAdapter;
    public PictureAdapter pictureAdapter;
    public RecyclerView categoryView;
    public RecyclerView gridView;
    public List<ConfigItem> visibleAlbums;
    public List<Offer> gridItems;
    public final ScrollListener scrollListener = new ScrollListener(this);
    public final LayoutChangeListener layoutListener = new LayoutChangeListener(this);

    public final void reloadData() {
        // Cleared in place, since the adapters still hold these same list objects from the
        // previous reload.
        favoriteAlbums.clear();
        visibleAlbums.clear();

        layoutHandled = false;
        // Runs at most once per stored flag. It needs a stored or valid referrer, a true first-day
        // check and a preferred item in the feed. It logs one event and then stores the flag, so
        // later reloads skip it.
        if ((ReferrerFetcher.getInstance().hasStoredReferrer() || ReferrerFetcher.getInstance().hasValidReferrer()) && FirstRunClock.isFirstDay() && !KeyValueStore.getBoolean("ismprostdasgwid", false)) {
            if (WallpaperFeed.getInstance().hasPreferredItem.get()) {
                EventBatcher.getInstance().logEventOnly(StringConstants.constant59);
                KeyValueStore.putBoolean("ismprostdasgwid", true);
            }
        }

        boolean prevStored = lastFavoriteState;
        boolean currentStored = WallpaperFeed.getInstance().hasPreferredItem.get();
        boolean needsScrollReset = currentStored != prevStored;
        lastFavoriteState = currentStored;

        // An empty result skips to the end, which shows one view and restarts the animation on
        // another instead of filling the lists.
        List<ConfigItem> items = WallpaperFeed.getInstance().buildGroups(true);
        if (items.size() > 0) {
            findView(R.id.d4).setVisibility(View.GONE);
            findView(R.id.lr).clearAnimation();

            List<ConfigItem> sorted = items;
            for (ConfigItem i : sorted) {
                // Every group with this resolved name adds its entries to the grid list, so
                // several such groups merge. All other groups go to the category list.
                if (i.resolveValue().equals(StringTableB.encodedString05)) {
                    favoriteAlbums.addAll(i.entries);
                } else {
                    visibleAlbums.add(i);
                }
            }

            findView(R.id.ln).setVisibility(visibleAlbums.size() != 0 ? View.VISIBLE : View.GONE);

            categoryAdapter.categories = visibleAlbums;
            categoryAdapter.notifyDataSetChanged();

            // For example, a configured value of 4 gives 12 entries per block. A missing value
            // gives 0 and no separators.
            itemsPerBlock = ConfigStore.getInt(StringTableA.encodedString35, 0) * 3;

            List<Offer> result = new ArrayList<>();
            List<Offer> gridEntries = favoriteAlbums;
            if (itemsPerBlock != 0) {
                // With 12 per block and 30 entries, blockCount is 2. Inserting at (12 + 1)(j + 1)
                // − 1 puts separators at 12 and then 25, each after a full block, because every
                // insert shifts later indexes by one. The insert at 0 then adds a leading one,
                // giving 33 items with separators at 0, 13 and 26. The 6 leftover entries get no
                // trailing separator.
                int blockCount = gridEntries.size() / itemsPerBlock;
                if (blockCount != 0) {
                    // unitId -1 marks a full-width separator row
                    Offer sep = new Offer();
                    sep.unitId = -1L;

                    // One separator object is inserted at every separator position.
                    ArrayList<Offer> offers = new ArrayList<>();
                    offers.addAll(gridEntries);
                    for (int j = 0; j < blockCount; j++) {
                        offers.add((((itemsPerBlock + 1) * (j + 1)) - 1), sep);
                    }
                    offers.add(0, sep);
                    gridEntries = offers;
                }
            }
            // result is a new list that becomes both gridItems and the adapter's items.
            // favoriteAlbums, without separators, goes to selectedItems.
            result.addAll(gridEntries);
            gridItems = result;

            PictureAdapter adapter = pictureAdapter;
            adapter.items = result;
            adapter.selectedItems = favoriteAlbums;
            adapter.viewMode = itemsPerBlock;
            adapter.notifyDataSetChanged();

            if (needsScrollReset) {
                gridView.scrollToPosition(0);
            }

            // Removing before adding keeps each listener attached only once, although reloadData
            // runs on every feed event.
            gridView.removeOnScrollListener(scrollListener);
            gridView.addOnScrollListener(scrollListener);
            gridView.removeOnLayoutChangeListener(layoutListener);
            gridView.addOnLayoutChangeListener(layoutListener);
            return;
        }

        findView(R.id.d4).setVisibility(View.VISIBLE);
        findView(R.id.lr).clearAnimation();
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.e);
        anim.setInterpolator(new LinearInterpolator());
        ((ImageView) findViewInRoot(R.id.lr)).startAnimation(anim);
    }

    @Override
    public void initViews() {
        favoriteAlbums = new ArrayList<>();
        visibleAlbums = new ArrayList<>();
        categoryView = findView(R.id.ol);
        gridView = findView(R.id.ok);

        RecyclerView.LayoutManager catLayout = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        categoryView.setLayoutManager(catLayout);
        categoryAdapter = new CategoryAdapter((Activity) getContext());
        categoryView.setAdapter(categoryAdapter);

        GridLayoutManager gridLayout = new GridLayoutManager(getContext(), 3);
        gridView.setLayoutManager(gridLayout);
        // View type 2 is never kept for recycling
        gridView.getRecycledViewPool().setMaxRecycledViews(2, 0);

        pictureAdapter = new PictureAdapter((Activity) getContext());
        gridView.setAdapter(pictureAdapter);

        gridView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // State 1 is dragging. Because every drag resets lastScrollTime, drags 1.5 s apart
                // never pass the more-than-2000 ms check after the first one, so no further
                // interstitial is tried.
                if (1 == newState) {
                    if (System.currentTimeMillis() - lastScrollTime > 2000) {
                        InterstitialManager.instance.tryShow(BaseAdActivity.getTopActivity(), ValueSetA.value14, true, null);
                    }
                    EventLogger.getInstance().addSimpleEntry(StringConstants.constant100);
                    lastScrollTime = System.currentTimeMillis();
                }
            }
        });

        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                // gridItems is read only when separators are on. itemsPerBlock and gridItems are
                // set together in reloadData, so it is filled by then. Separator rows span all 3
                // columns.
                if (itemsPerBlock == 0) {
                    return 1;
                }
                if (gridItems.get(pos).unitId == -1L) {
                    return 3;
                }
                return 1;
            }
        });

        // Caps the fling speed through RecyclerView's private field
        RecyclerView grid = gridView;
        try {
            // If the field is missing or cannot be set, the stack trace is printed and the default
            // limit stays.
            Field mMaxFlingVelocity = grid.getClass().getDeclaredField("mMaxFlingVelocity");
            mMaxFlingVelocity.setAccessible(true);
            mMaxFlingVelocity.set(grid, 4000);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Called last, because it uses the adapters, lists and views created above.
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(PictureRefreshEvent event) {
        // Only marks the grid for a redraw, which onResume performs.
        refreshPending = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FeedUpdatedEvent event) {
        EventLogger.getInstance().addEntry(StringConstants.constant102, ReferrerFetcher.getInstance().getReferrer());
        reloadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FeedChangedEvent event) {
        EventLogger.getInstance().addEntry(StringConstants.constant103, ReferrerFetcher.getInstance().getReferrer());
        reloadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.d7;
    }

    public static void reportVisibleItems(MainTabFragment fragment) {
        // GridLayoutManager is a LinearLayoutManager subclass, so its visible position methods
        // apply.
        LinearLayoutManager lm = (GridLayoutManager) fragment.gridView.getLayoutManager();
        int last = lm.findLastVisibleItemPosition();
        int first = lm.findFirstVisibleItemPosition();
        // A value of -1 means no item is visible, for example when the grid is empty.
        if (last == -1 || first == -1) {
            return;
        }
        // Positions first through last are read inclusively. For example, first 3 and last 8 give
        // six positions. Separator rows, with unitId -1, are left out of the ids.
        int range = Math.max(0, last - first);
        ArrayList<Long> ids = new ArrayList<>();
        for (int i = 0; i < range + 1; i++) {
            long unitId = fragment.gridItems.get(first + i).unitId;
            if (unitId != -1) {
                ids.add(unitId);
            }
        }
        IdSyncManager.getInstance().addSavedIds(ids);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PictureAdapter pa = pictureAdapter;
        // pictureAdapter is still null if initViews never ran.
        if (pa != null) {
            // Calls destroy() on each ad view, then empties the list so none is handled twice.
            for (UnifiedAdView adView : pictureAdapter.adViews) {
                adView.destroy();
            }
            pa.adViews.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any number of refresh events received while the fragment was away lead to a single
        // redraw, after which the flag is cleared.
        if (refreshPending) {
            pictureAdapter.notifyDataSetChanged();
            refreshPending = false;
        }
    }
}
