// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public enum ConsentDialogState { APPLIES, DOES_NOT_APPLY }

    /**
     * This always returns DOES_NOT_APPLY, whatever the user's region, unlike the SDK.
     */
    public ConsentDialogState getConsentDialogState() {
        return ConsentDialogState.DOES_NOT_APPLY;
    }
}
