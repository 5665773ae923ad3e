// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class SplashAdLoader {
    private final AdLoadListener<SplashAd> listener;

    SplashAdLoader(AdLoadListener<SplashAd> listener) { this.listener = listener; }

    /**
     * Makes a blank local SplashAd; the SDK fetches a real one.
     */
    public void loadAd(SplashAdRequest request) {
        Ad.answer(request.slotId, listener, new SplashAd());
    }

    public static class Builder {
        private AdLoadListener<SplashAd> listener;

        public Builder withAdLoadListener(AdLoadListener<SplashAd> listener) { this.listener = listener; return this; }

        public SplashAdLoader build() { return new SplashAdLoader(listener); }
    }
}
