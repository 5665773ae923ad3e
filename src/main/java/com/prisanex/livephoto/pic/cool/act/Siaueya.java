/*
 * Drives the main screen's navigation. selectPage jumps the pager without animation and marks one
 * of two tab views selected. onClick routes each tapped view id to a page, the drawer, another
 * activity, the rating dialog or a share chooser. Back closes an open drawer before it offers the
 * exit dialog, and a deep-link ad flagged by hasDeepLinkAd is shown once, on the next resume, for
 * adPlacement. PageAdapter serves pre-built fragments from a list.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.prisanex.livephoto.pic.cool.view.NoScrollViewPager;

import java.util.ArrayList;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ad.dialog.ExitAdDialog;
import ad.dialog.RatingDialog;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ads.mediation.MediationType;
import app.ui.base.ActivityHolder;
import app.ui.base.MainActivityBase;
import app.wallpaper.store.AppState;

/**
 * The main page: home and category pages in a pager that does not swipe, a drawer with the
 * likes, own videos, rating, share, privacy and terms entries, and a banner. Back leaves through the exit
 * dialog. MainActivityBase sets it up.
 */
public class Siaueya extends MainActivityBase {
    /**
     * Static, so it outlives a single instance; onDestroy clears it.
     */
    public static boolean mainVisible;

    public boolean hasDeepLinkAd;
    public String adPlacement;
    public NoScrollViewPager viewPager;
    public DrawerLayout drawerLayout;
    public ArrayList<Fragment> fragments;
    public FragmentPagerAdapter pageAdapter;

    /**
     * Static banner hooks with empty bodies; calling them has no effect.
     */
    public static void onBannerLoaded(boolean loaded, MediationType type) {
    }

    public static void onBannerAction(MediationType type, AdEventForwarder.Action action, boolean onTop) {
    }

    public void selectPage(int index) {
        // false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(index, false);
        // Only indices 0 and 1 toggle a tab view; any other index leaves both unselected.
        findViewById(R.id.oy).setSelected(index == 0);
        findViewById(R.id.oz).setSelected(index == 1);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.oy) {
            selectPage(0);
        } else if (id == R.id.oz) {
            selectPage(1);
        } else if (id == R.id.f0) {
            drawerLayout.openDrawer(GravityCompat.START);
        } else if (id == R.id.i4) {
            startActivity(AppState.createIntent(this, MediaListActivity.class));
        } else if (id == R.id.id) {
            startActivity(AppState.createIntent(this, MediaPickerActivity.class));
        } else if (id == R.id.li) {
            new RatingDialog(this).show();
        } else if (id == R.id.lc) {
            // The shared text is a market: link to this app's own package, offered through a
            // chooser titled with the share string.
            Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "market://details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, getString(R.string.share)));
        } else if (id == R.id.lm || id == R.id.l9) {
            Intent intent = AppState.createIntent(this, WebViewActivity.class);
            // The extra "dfrgbverfvsd" is true for view lm and false for view l9, so
            // WebViewActivity can tell the two entries apart.
            intent.putExtra("dfrgbverfvsd", id == R.id.lm);
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The deep-link ad handed over by the splash is shown once.
        if (hasDeepLinkAd) {
            // Cleared before showing, so a later resume never shows the ad again, whatever tryShow
            // does.
            hasDeepLinkAd = false;
            AdManager.getInstance().tryShow(this, adPlacement, null);
        }
    }

    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // While the drawer is open, back only closes it; the exit dialog appears only when the
            // drawer is closed.
            drawerLayout.closeDrawers();
        } else {
            new ExitAdDialog(this, new ActivityHolder(this)).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mainVisible = false;
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public ArrayList<Fragment> pages;

        public PageAdapter(FragmentManager manager, ArrayList<Fragment> pages) {
            // Only the current page is resumed; the other pages stay at most started.
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.pages = pages;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment already held in pages; position must be below getCount.
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
