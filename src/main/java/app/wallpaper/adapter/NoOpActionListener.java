/*
 * Provides one shared ActionListener that discards every ad action event, for code that must
 * supply a listener but reacts to none.
 */
package app.wallpaper.adapter;

import ad.mediation.loader.AdEventForwarder;
import ads.mediation.MediationType;

/**
 * No-op onAction callback for native ad slot initialization.
 */
public final class NoOpActionListener implements AdEventForwarder.ActionListener {

    /**
     * Shared stateless instance. The private constructor keeps it the only one.
     */
    public static final NoOpActionListener INSTANCE = new NoOpActionListener();

    private NoOpActionListener() {}

    /**
     * Ignores every action event, including errors.
     */
    @Override
    public void onAction(MediationType platform, AdEventForwarder.Action event, boolean isError) {
    }
}
