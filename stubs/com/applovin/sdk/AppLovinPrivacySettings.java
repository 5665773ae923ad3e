// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    /**
     * Consent is dropped here, while the SDK stores it.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
    }
}
