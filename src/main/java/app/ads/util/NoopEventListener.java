/*
 * A shared ActionListener that does nothing with ad events. The private constructor keeps INSTANCE
 * as the only instance.
 */
package app.ads.util;

import ads.mediation.MediationType;
import ad.mediation.loader.AdEventForwarder;

public final class NoopEventListener implements AdEventForwarder.ActionListener {

    public static final NoopEventListener INSTANCE = new NoopEventListener();

    private NoopEventListener() {
    }

    @Override
    public final void onAction(MediationType type, AdEventForwarder.Action action, boolean success) {
    }
}
