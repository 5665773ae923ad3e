// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class BannerAdLoader {
    private final AdLoadListener<BannerAd> listener;

    BannerAdLoader(AdLoadListener<BannerAd> listener) { this.listener = listener; }

    /**
     * Makes a blank local BannerAd; the SDK fetches a real one.
     */
    public void loadAd(BannerAdRequest request) {
        Ad.answer(request.slotId, listener, new BannerAd());
    }

    public static class Builder {
        private AdLoadListener<BannerAd> listener;

        public Builder withAdLoadListener(AdLoadListener<BannerAd> listener) { this.listener = listener; return this; }

        public BannerAdLoader build() { return new BannerAdLoader(listener); }
    }
}
