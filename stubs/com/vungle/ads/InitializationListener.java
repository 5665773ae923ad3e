// Stand-in for the Vungle SDK: not the vendor's code; written from this project's calls.
package com.vungle.ads;

public interface InitializationListener {
    void onSuccess();

    void onError(VungleError error);
}
