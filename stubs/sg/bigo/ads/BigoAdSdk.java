// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import sg.bigo.ads.api.AdConfig;

public class BigoAdSdk {
    /** Slot ids whose loads answer with an error; a test adds to it. */
    public static final Set<String> failingIds = new HashSet<>();
    public static Context context;
    private static boolean initialized;

    public interface InitListener {
        void onInitialized();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Consent is dropped here; the Bigo SDK records it.
     */
    public static void setUserConsent(Context context, ConsentOptions option, boolean consent) {
    }

    public static void initialize(Context context, AdConfig config, InitListener listener) {
        BigoAdSdk.context = context.getApplicationContext();
        // Initialising succeeds at once; the listener hears of it on the main looper.
        initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onInitialized();
        });
    }
}
