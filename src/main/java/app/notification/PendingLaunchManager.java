/*
 * A lazily created singleton whose public pending field holds at most one PendingLaunch. It also
 * declares the PayloadListener interface that WallpaperTarget reports through.
 */
package app.notification;

import java.util.List;

import app.model.Offer;

/** Keeps the preview's list and position while the app is left to set a wallpaper. */
public class PendingLaunchManager {
    private static PendingLaunchManager instance;
    public PendingLaunch pending;

    public static synchronized PendingLaunchManager getInstance() {
        if (instance == null) {
            instance = new PendingLaunchManager();
        }
        return instance;
    }

    /**
     * Because this is an inner class, each PendingLaunch is built from a manager instance and
     * keeps a reference to it.
     */
    public class PendingLaunch {
        public final List<Offer> photos;
        public final int position;

        public PendingLaunch(List<Offer> photos, int position) {
            this.photos = photos;
            this.position = position;
        }
    }

    public interface PayloadListener {
        void onLoaded(String payload);

        void onFailed();
    }
}
