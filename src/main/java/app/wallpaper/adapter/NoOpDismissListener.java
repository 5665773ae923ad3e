package app.wallpaper.adapter;

import ad.mediation.loader.AdEventForwarder;
import ads.mediation.MediationType;

/**
 * Dismiss listener that ignores every dismissal, including errors. Use the shared INSTANCE.
 */
public final class NoOpDismissListener implements AdEventForwarder.DismissListener {

    public static final NoOpDismissListener INSTANCE = new NoOpDismissListener();

    private NoOpDismissListener() {}

    @Override
    public void onDismissed(boolean success, MediationType platform) {
    }
}
