// Stand-in for the HyBid SDK: not the vendor's code; written from this project's calls.
package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class HyBid {
    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        // Always reports success, whatever the app token.
        new Handler(Looper.getMainLooper()).post(() -> { if (listener != null) listener.onInitialisationFinished(true); });
    }
}
