// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

import android.os.Handler;
import android.os.Looper;

import sg.bigo.ads.BigoAdSdk;

public class Ad {
    AdInteractionListener listener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Answers a load on the main looper: the ad, or an error for a slot marked to fail. */
    static <T extends Ad> void answer(String slotId, AdLoadListener<T> l, T ad) {
        boolean fail = BigoAdSdk.failingIds.contains(slotId);
        post(() -> { if (fail) l.onError(new AdError("no fill: " + slotId)); else l.onAdLoaded(ad); });
    }

    /** A full-screen show: opened and impression, the reward for a rewarded ad, then closed. */
    void play() {
        post(() -> {
            AdInteractionListener l = listener;
            if (l == null) return;
            l.onAdOpened();
            l.onAdImpression();
            if (l instanceof RewardAdInteractionListener) ((RewardAdInteractionListener) l).onAdRewarded();
            l.onAdClosed();
        });
    }
}
