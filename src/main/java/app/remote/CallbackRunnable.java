/*
 * Runnable that, when run, asks the given WallpaperFeed to refresh with true.
 */
package app.remote;

public class CallbackRunnable implements Runnable {
    public final WallpaperFeed target;

    public CallbackRunnable(WallpaperFeed target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.refresh(true);
    }
}
