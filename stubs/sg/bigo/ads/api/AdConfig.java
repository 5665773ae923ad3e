// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class AdConfig {
    /**
     * Every setting is dropped; build gives an empty config.
     */
    public static class Builder {
        public Builder setAppId(String appId) { return this; }
        public Builder setDebug(boolean debug) { return this; }
        public Builder addExtra(String key, String value) { return this; }
        public AdConfig build() { return new AdConfig(); }
    }
}
