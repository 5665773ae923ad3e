// Stand-in for the Mintegral SDK: not the vendor's code; written from this project's calls.
package com.mbridge.msdk.newreward.core.callback;

public interface CommandCallback {
}
