package app.wallpaper.adapter;

import ad.mediation.loader.AdEventForwarder;
import ads.mediation.MediationType;

/**
 * Dismiss listener that ignores every dismissal, including errors. Use the shared INSTANCE.
 */
public final class NoOpShowListener implements AdEventForwarder.LoadListener {

    public static final NoOpShowListener INSTANCE = new NoOpShowListener();

    private NoOpShowListener() {}

    @Override
    public void onLoadFinished(boolean isError, MediationType platform) {
    }
}
