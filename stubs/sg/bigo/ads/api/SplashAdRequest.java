// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class SplashAdRequest {
    final String slotId;

    SplashAdRequest(String slotId) { this.slotId = slotId; }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) { this.slotId = slotId; return this; }

        public SplashAdRequest build() { return new SplashAdRequest(slotId); }
    }
}
