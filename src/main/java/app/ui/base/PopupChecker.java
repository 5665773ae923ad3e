/*
 * Decides whether the first-day guide may appear for one pager page. showIfNoDialogs returns early
 * unless the holder's view is the adapter's current page and the activity is not finishing. It
 * also returns if any of the activity's four dialogs or the shared loading dialog is showing. Only
 * then does it call showGuideOverlay.
 */
package app.ui.base;

import android.app.Dialog;

import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import app.ads.util.LoadingDialog;
import app.sdk.core.common.lib.popup.PopupListener;

/**
 * Called each time a page's video loops: on the current page, with no dialog open, it offers the
 * first-day guide.
 */
public class PopupChecker implements PopupListener {
    public final PhotoPagerActivity.PhotoPagerAdapter adapter;
    public final PhotoPagerActivity.PhotoViewHolder holder;

    public PopupChecker(PhotoPagerActivity.PhotoPagerAdapter adapter, PhotoPagerActivity.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void showIfNoDialogs() {
        PhotoPagerActivity activity = adapter.outer;
        if (holder.itemView != adapter.currentItemView || activity.isFinishing()) {
            return;
        }
        // A null entry means that dialog was never created, so it does not block the guide.
        // UnlockResultCallback stores its save dialog in saveDialog, so a running save also holds
        // the guide back.
        Dialog[] dialogs = {activity.optionsDialog, activity.wallpaperDialog, activity.unlockDialog, activity.saveDialog, LoadingDialog.dialog};
        for (Dialog dialog : dialogs) {
            if (dialog != null && dialog.isShowing()) {
                return;
            }
        }
        activity.showGuideOverlay();
    }
}
