// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class BannerAdRequest {
    final String slotId;

    BannerAdRequest(String slotId) { this.slotId = slotId; }

    public static class Builder {
        private String slotId;

        public Builder withSlotId(String slotId) { this.slotId = slotId; return this; }

        /**
         * Sizes are ignored here; the SDK requests banners of these sizes.
         */
        public Builder withAdSizes(AdSize... sizes) { return this; }

        public BannerAdRequest build() { return new BannerAdRequest(slotId); }
    }
}
