/*
 * A shared LoadListener that ignores load results. The private constructor makes INSTANCE the only
 * instance.
 */
package app.ads.util;

import ads.mediation.MediationType;
import ad.mediation.loader.AdEventForwarder;

public final class NoopStateListener implements AdEventForwarder.LoadListener {

    public static final NoopStateListener INSTANCE = new NoopStateListener();

    private NoopStateListener() {
    }

    @Override
    public final void onLoadFinished(boolean requested, MediationType type) {
    }
}
