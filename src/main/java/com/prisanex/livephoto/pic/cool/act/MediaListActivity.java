/*
 * Shows the user's liked wallpapers in a three-column grid. loadItems maps each LikeWallpaper
 * returned by queryList to its feed Offer. onPause and onResumeState together rebuild the list
 * whenever the screen returns after being paused.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.model.Offer;
import app.remote.WallpaperFeed;
import app.ui.base.BaseAdActivity;
import app.wallpaper.adapter.GridAdapter;
import app.wallpaper.store.AppState;
import app.wallpaper.store.entity.LikeWallpaper;
import app.widget.GridSpacingItemDecoration;

public class MediaListActivity extends BaseAdActivity {

    public GridAdapter adapter;
    public RecyclerView recyclerView;
    public List<Offer> items;
    /**
     * Set on every pause so the next resume reloads. initViews loads once directly.
     */
    public boolean needsReload = false;

    @Override
    public int getLayoutId() {
        return R.layout.b;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setTitleText(getString(R.string.ex));
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.ol);
        adapter = new GridAdapter(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, AppState.dpToPx(4), AppState.dpToPx(8));
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        loadItems();
    }

    @Override
    public void onPause() {
        super.onPause();
        needsReload = true;
    }

    public final void loadItems() {
        // After the first load, items is the same list the adapter holds, so it is cleared and
        // refilled in place before notifying.
        items.clear();
        List<LikeWallpaper> likes = new oo.W.s.s.A.e.A<>(new oo.W.s.s.A.e.sA(new oo.W.s.s.A.e.sI.s[0]), LikeWallpaper.class)
                .queryList();
        for (LikeWallpaper like : likes) {
            Offer offer = WallpaperFeed.getInstance().findItem(like.wallpaperId);
            // Likes whose wallpaperId is not found in WallpaperFeed are dropped, so the grid can
            // be shorter than the list of likes.
            if (offer != null)
                items.add(offer);
        }
        adapter.items = items;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        if (needsReload) {
            loadItems();
            // Cleared after reloading, so resumes without a pause in between keep the current
            // list.
            needsReload = false;
        }
        tryShowDeepLinkAd(null);
    }
}
