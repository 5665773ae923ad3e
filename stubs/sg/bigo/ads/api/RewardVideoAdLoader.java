// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class RewardVideoAdLoader {
    private final AdLoadListener<RewardVideoAd> listener;

    RewardVideoAdLoader(AdLoadListener<RewardVideoAd> listener) { this.listener = listener; }

    /**
     * Makes a blank local RewardVideoAd; the SDK fetches a real one.
     */
    public void loadAd(RewardVideoAdRequest request) {
        Ad.answer(request.slotId, listener, new RewardVideoAd());
    }

    public static class Builder {
        private AdLoadListener<RewardVideoAd> listener;

        public Builder withAdLoadListener(AdLoadListener<RewardVideoAd> listener) { this.listener = listener; return this; }

        public RewardVideoAdLoader build() { return new RewardVideoAdLoader(listener); }
    }
}
