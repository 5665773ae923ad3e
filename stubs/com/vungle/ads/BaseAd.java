// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

import android.content.Context;

public abstract class BaseAd {
    final Context context;
    final String placementId;
    BaseAdListener listener;
    private boolean loaded;

    BaseAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(BaseAdListener listener) {
        this.listener = listener;
    }

    /** Answers on the main looper: loaded, or an error for a placement marked to fail. */
    public void load(String adMarkup) {
        // The markup is ignored; only VungleAds.failingIds decides the answer.
        boolean fail = VungleAds.failingIds.contains(placementId);
        VungleAds.post(() -> {
            loaded = !fail;
            if (listener == null) return;
            if (fail) listener.onAdFailedToLoad(this, new VungleError("no fill: " + placementId)); else listener.onAdLoaded(this);
        });
    }

    public boolean canPlayAd() {
        return loaded;
    }

    /** A full-screen play: start and impression, the reward for a rewarded ad, then end. */
    void playNow() {
        // Play proceeds even when no load succeeded, never calling onAdFailedToPlay as Vungle does
        // then.
        loaded = false;
        VungleAds.post(() -> {
            BaseAdListener l = listener;
            if (l == null) return;
            l.onAdStart(this);
            l.onAdImpression(this);
            if (l instanceof RewardedAdListener) ((RewardedAdListener) l).onAdRewarded(this);
            l.onAdEnd(this);
        });
    }
}
