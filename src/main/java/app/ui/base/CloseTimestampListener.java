/*
 * Only ACTION_CLOSE has an effect, whatever the mediation type or loaded flag. It sets
 * wentToBackground and stamps pausedAt with the current time, overwriting any earlier close.
 */
package app.ui.base;

import com.prisanex.livephoto.pic.cool.act.ItemDetailActivity;

import ad.mediation.loader.AdEventForwarder;
import ads.mediation.MediationType;

/**
 * Records when the detail page's full-screen ad closes; onBackPressed waits CLOSE_DELAY from then.
 */
public class CloseTimestampListener implements AdEventForwarder.ActionListener {
    public final ItemDetailActivity activity;

    public CloseTimestampListener(ItemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(MediationType type, AdEventForwarder.Action action, boolean loaded) {
        if (action == AdEventForwarder.Action.ACTION_CLOSE) {
            activity.wentToBackground = true;
            activity.pausedAt = System.currentTimeMillis();
        }
    }
}
