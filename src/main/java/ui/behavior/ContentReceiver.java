package ui.behavior;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;
import androidx.core.view.ViewCompat;

/**
 * Hands the payload to ViewCompat and returns it unchanged.
 */
public final class ContentReceiver implements OnReceiveContentViewBehavior {

    /**
     * Holds no state, so one shared instance serves every view.
     */
    public static final ContentReceiver INSTANCE = new ContentReceiver();

    private ContentReceiver() {
        // Private constructor to prevent creating multiple instances of this class
    }

    /**
     * The payload is returned unchanged after the ViewCompat call.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(final ContentInfoCompat payload) {
        ViewCompat.s(payload);
        return payload;
    }
}
