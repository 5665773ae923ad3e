// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation;

public class MaxAd {
    /**
     * This value is fixed here, while the SDK names the network that served the ad.
     */
    public String getNetworkName() {
        return "AppLovin";
    }

    public double getRevenue() {
        return 0;
    }
}
