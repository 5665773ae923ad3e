/*
 * The preview page reference is final and fixed at construction, so it is never replaced.
 */
package app.ui.base;

import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import ad.dialog.WallpaperDialog;

/**
 * Gives the wallpaper dialog the preview page it was opened from.
 */
public class GalleryHolder implements WallpaperDialog.Callback {
    public final PhotoPagerActivity activity;

    public GalleryHolder(PhotoPagerActivity activity) {
        this.activity = activity;
    }
}
