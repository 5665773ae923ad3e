// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class InterstitialAdLoader {
    private final AdLoadListener<InterstitialAd> listener;

    InterstitialAdLoader(AdLoadListener<InterstitialAd> listener) { this.listener = listener; }

    /**
     * Makes a blank local InterstitialAd; the SDK fetches a real one.
     */
    public void loadAd(InterstitialAdRequest request) {
        Ad.answer(request.slotId, listener, new InterstitialAd());
    }

    public static class Builder {
        private AdLoadListener<InterstitialAd> listener;

        public Builder withAdLoadListener(AdLoadListener<InterstitialAd> listener) { this.listener = listener; return this; }

        public InterstitialAdLoader build() { return new InterstitialAdLoader(listener); }
    }
}
