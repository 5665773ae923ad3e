// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class NativeAdLoader {
    private final AdLoadListener<NativeAd> listener;

    NativeAdLoader(AdLoadListener<NativeAd> listener) { this.listener = listener; }

    /**
     * Makes a blank local NativeAd; the SDK fetches a real one.
     */
    public void loadAd(NativeAdRequest request) {
        Ad.answer(request.slotId, listener, new NativeAd());
    }

    public static class Builder {
        private AdLoadListener<NativeAd> listener;

        public Builder withAdLoadListener(AdLoadListener<NativeAd> listener) { this.listener = listener; return this; }

        public NativeAdLoader build() { return new NativeAdLoader(listener); }
    }
}
