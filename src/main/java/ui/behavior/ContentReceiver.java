package ui.behavior;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

/**
 * Returns the payload unchanged: the view keeps its default content handling.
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
     * The payload is returned unchanged.
     */
    @Override
    public final ContentInfoCompat onReceiveContent(final ContentInfoCompat payload) {
        return payload;
    }
}
