/*
 * Glide target that moves both outcomes onto TaskRunner tasks with zero delay: a ready bitmap goes
 * through BitmapDeliveryTask, and a failure calls the callback's onLoadFailed.
 */
package app.ads.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import app.livephoto.media.threading.TaskRunner;

/**
 * Glide target of ImageLoader.loadBitmap: hands the result to callback on the main thread.
 */
public class ImageTarget extends SimpleTarget<Bitmap> {
    /**
     * Final and set once, so every delivery from this target goes to the same callback.
     */
    public final ImageLoader.LoadCallback callback;

    public ImageTarget(ImageLoader.LoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // The task gets this target rather than the callback, plus the bitmap and transition, and
        // reaches the callback through the target.
        TaskRunner.postDelayed(0, new BitmapDeliveryTask(this, resource, transition));
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Glide's error drawable is not passed on; callers always receive null.
        TaskRunner.postDelayed(0, () -> callback.onLoadFailed(null));
    }
}
