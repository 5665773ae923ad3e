// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

public class VungleError extends Exception {
    public VungleError(String message) { super(message); }

    public String getErrorMessage() { return getMessage(); }
}
