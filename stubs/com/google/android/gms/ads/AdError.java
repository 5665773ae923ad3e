// Stand-in for Google Mobile Ads: not the vendor's code; written from this project's calls.
package com.google.android.gms.ads;

public class AdError {
    /**
     * Only a message; no code or domain.
     */
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
