package app.logging;

import app.LogSink;
import platform.android.sdk.SdkDetector;

public abstract class AndroidEventBusSupport {

    public AndroidEventBusSupport(LogSink logSink, LogSettings settings) {
        this.logSink = logSink;
        this.settings = settings;
    }

    public final LogSink logSink;
    public final LogSettings settings;

    // Created reflectively; stays null when the SDK or the implementation class is unavailable.
    public static final AndroidEventBusSupport instance;

    static {
        boolean sdkAvailable = SdkDetector.isAvailable();
        AndroidEventBusSupport created = null;
        if (sdkAvailable) {
            try {
                Class<?> clazz =
                        Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
                created = (AndroidEventBusSupport) clazz.getConstructor().newInstance();
            } catch (Throwable e) {
            }
        }
        instance = created;
    }
}
