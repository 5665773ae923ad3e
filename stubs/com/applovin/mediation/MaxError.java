// Stand-in for AppLovin MAX: not the vendor's code; written from this project's calls.
package com.applovin.mediation;

public class MaxError {
    private final String message;

    public MaxError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
