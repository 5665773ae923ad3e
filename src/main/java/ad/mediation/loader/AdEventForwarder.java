/*
 * Adapts mediation waterfall and impression callbacks into two simpler optional listeners, one for
 * load outcomes and one for user-facing actions. Each callback checks its listener for null, so
 * either can be left unset.
 */
package ad.mediation.loader;

import ads.mediation.AdInfo;
import ads.mediation.AdImpressionListener;
import ads.mediation.WaterfallListener;
import ads.mediation.MediationType;

public class AdEventForwarder implements WaterfallListener, AdImpressionListener {
    public LoadListener loadListener;
    public ActionListener actionListener;

    @Override
    public void onAdShown(MediationType mediationType, String unitId, int priority) {
        if (this.actionListener != null) {
            this.actionListener.onAction(mediationType, Action.ACTION_SHOW, true);
        }
    }

    @Override
    public void onAdLoaded(MediationType mediationType, String unitId, int priority) {
        if (this.loadListener != null) {
            // A single loaded source is enough to report success.
            this.loadListener.onLoadFinished(true, mediationType);
        }
    }

    @Override
    public void onAdClosed(MediationType mediationType, String unitId, int priority) {
    }

    @Override
    public void onAdRewarded(MediationType mediationType, String unitId, int priority) {
        if (this.actionListener != null) {
            this.actionListener.onAction(mediationType, Action.ACTION_REWARD, true);
        }
    }

    @Override
    public void onAdDismissed(MediationType mediationType, String unitId, int priority, boolean shown) {
        if (this.actionListener != null) {
            // shown tells the listener whether the ad was actually displayed before being
            // dismissed.
            this.actionListener.onAction(mediationType, Action.ACTION_CLOSE, shown);
        }
    }

    @Override
    public void onAdClicked(MediationType mediationType, String unitId, int priority, boolean repeated) {
        if (this.actionListener != null) {
            // For clicks the state flag carries whether the click was a repeat.
            this.actionListener.onAction(mediationType, Action.ACTION_CLICK, repeated);
        }
    }

    @Override
    public void onAdFailed(MediationType mediationType, String unitId, boolean lastSource, AdInfo adInfo) {
        // Failures of earlier sources are ignored; failure is reported only when the last source
        // in the waterfall fails.
        if (lastSource && this.loadListener != null) {
            this.loadListener.onLoadFinished(false, mediationType);
        }
    }

    public enum Action {
        ACTION_SHOW,
        ACTION_CLICK,
        ACTION_CLOSE,
        ACTION_REWARD;
    }

    @FunctionalInterface
    public interface ActionListener {
        /**
         * state is true for show and reward, the shown flag for close, and the repeated flag for
         * click.
         */
        void onAction(MediationType mediationType, Action action, boolean state);
    }

    public interface LoadListener {
        void onLoadFinished(boolean loaded, MediationType mediationType);
    }
}
