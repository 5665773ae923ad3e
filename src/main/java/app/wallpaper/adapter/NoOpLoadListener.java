package app.wallpaper.adapter;

import ad.mediation.loader.AdEventForwarder;
import ads.mediation.MediationType;

/**
 * Load listener that ignores every load result, including errors. Use the shared INSTANCE.
 */
public final class NoOpLoadListener implements AdEventForwarder.LoadListener {

    public static final NoOpLoadListener INSTANCE = new NoOpLoadListener();

    private NoOpLoadListener() {}

    @Override
    public void onLoadFinished(boolean success, MediationType platform) {
    }
}
