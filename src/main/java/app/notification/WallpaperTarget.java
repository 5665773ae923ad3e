/*
 * Glide delivers the decoded bitmap to onResourceReady, which applies it through WallpaperManager,
 * dismisses LoadingDialog and reports to the listener. Elapsed time is measured from startTime, so
 * a set that completes 1500 ms after it gives "1500". Any exception while setting goes through
 * onLoadFailed, the same path as a Glide load error, which dismisses the dialog, shows a toast and
 * calls onFailed.
 */
package app.notification;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.ads.util.LoadingDialog;

/**
 * Sets the loaded image as the still wallpaper: type 1 the home screen, 2 the lock screen, 3 both.
 * The listener gets the milliseconds since the tap, or the failure.
 */
public class WallpaperTarget extends CustomTarget<Bitmap> {
    public final PendingLaunchManager manager;
    public final int type;
    public final long startTime;
    public final PendingLaunchManager.PayloadListener listener;

    public WallpaperTarget(PendingLaunchManager manager, int type, long startTime, PendingLaunchManager.PayloadListener listener) {
        this.manager = manager;
        this.type = type;
        this.startTime = startTime;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(MyApplication.instance);
            // Below API 24 only setBitmap(bitmap) is called, so type has no effect there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Any type other than 1 or 2, not only 3, selects both screens.
                int flags = type == 1 ? WallpaperManager.FLAG_SYSTEM : type == 2 ? WallpaperManager.FLAG_LOCK
                        : WallpaperManager.FLAG_SYSTEM | WallpaperManager.FLAG_LOCK;
                wallpaperManager.setBitmap(bitmap, null, true, flags);
            } else {
                wallpaperManager.setBitmap(bitmap);
            }
        } catch (Exception e) {
            onLoadFailed(null);
            // Returning here keeps onLoaded from also firing after a failure.
            return;
        }
        LoadingDialog.dismiss();
        listener.onLoaded(String.valueOf(System.currentTimeMillis() - startTime));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        LoadingDialog.dismiss();
        LoadingDialog.showToast(MyApplication.instance.getString(R.string.hl));
        listener.onFailed();
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
