/*
 * Handles the outcome of the rewarded ad for one offer at one pager position. Only a reward on a
 * live activity unlocks the offer in WallpaperFeed, redraws that page and opens a save dialog for
 * its video. onUnlockResult takes the same path with its success flag.
 */
package app.ui.base;

import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import ad.dialog.WallpaperDialog;
import ad.mediation.loader.UnlockRequest;
import app.model.Offer;
import app.remote.WallpaperFeed;

/**
 * Result of the rewarded ad behind a download: a reward unlocks the offer, redraws its page and
 * saves its video.
 */
public class UnlockResultCallback implements UnlockRequest.Callback {
    public final PhotoPagerActivity activity;
    public final Offer offer;
    public final int position;

    public UnlockResultCallback(PhotoPagerActivity activity, Offer offer, int position) {
        this.activity = activity;
        this.offer = offer;
        this.position = position;
    }

    /** The ad was shown and closed; rewarded tells whether it paid out. */
    public void onUnlockConfirmed(boolean rewarded) {
        if (rewarded && !activity.isFinishing()) {
            WallpaperFeed.getInstance().unlockItem(offer);
            // position must still be the offer's page; the redraw lets that page show its unlocked
            // state.
            activity.adapter.notifyItemChanged(position);
            // Kept in saveDialog so PopupChecker sees it while it is showing.
            activity.saveDialog = new WallpaperDialog(activity, offer, false).saveVideo();
        }
    }

    /** No ad could be shown (load failed, timed out, or the page is gone). */
    public void onUnlockResult(boolean success) {
        // A true success is treated exactly like a reward and unlocks the offer.
        onUnlockConfirmed(success);
    }
}
