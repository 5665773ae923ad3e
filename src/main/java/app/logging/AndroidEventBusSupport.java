/*
 * Holds an EventBus Logger and LogSettings pair, and exposes one shared instance. That instance is
 * built once during class initialization, and only when the Android SDK is detected.
 */
package app.logging;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.android.AndroidDependenciesDetector;

public abstract class AndroidEventBusSupport {

    public AndroidEventBusSupport(Logger logSink, LogSettings settings) {
        this.logSink = logSink;
        this.settings = settings;
    }

    public final Logger logSink;
    public final LogSettings settings;

    // Created reflectively; stays null when the SDK or the implementation class is unavailable.
    public static final AndroidEventBusSupport instance;

    static {
        boolean sdkAvailable = AndroidDependenciesDetector.isAndroidSDKAvailable();
        AndroidEventBusSupport created = null;
        if (sdkAvailable) {
            try {
                Class<?> clazz =
                        Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                // Needs a public no-arg constructor. Any failure is swallowed and leaves instance
                // null, including a ClassCastException if the loaded class does not extend this
                // type, so callers must null-check it.
                created = (AndroidEventBusSupport) clazz.getConstructor().newInstance();
            } catch (Throwable e) {
            }
        }
        instance = created;
    }
}
