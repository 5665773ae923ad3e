/*
 * Carries a loaded bitmap and its transition to an ImageTarget's callback as a Runnable, so
 * delivery can be posted and then run on whichever thread executes it.
 */
package app.ads.util;

import android.graphics.Bitmap;

import com.bumptech.glide.request.transition.Transition;

public class BitmapDeliveryTask implements Runnable {

    public final ImageTarget target;
    public final Bitmap bitmap;
    public final Transition transition;

    public BitmapDeliveryTask(ImageTarget target, Bitmap bitmap, Transition transition) {
        this.target = target;
        this.bitmap = bitmap;
        this.transition = transition;
    }

    @Override
    public void run() {
        target.callback.onBitmapReady(bitmap, transition);
    }
}
