/*
 * Adapts EventBus's Logger to Android logcat. Each call converts the java.util.logging level to an
 * Android priority and writes one entry under the fixed tag; Level.OFF messages are dropped.
 */
package app.logging;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

/**
 * Logs messages to the Android log via {@link Log}.
 */
public class AndroidLogSink implements Logger {

    public final String tag;

    public AndroidLogSink(String tag) {
        this.tag = tag;
    }

    /**
     * Maps Java logging levels to Android log priorities.
     * 
     * @param level
     *            the Java logging level
     * @return the Android log priority
     */
    public final int toAndroidPriority(Level level) {
        // Thresholds compare intValue. FINEST and FINER map to VERBOSE; FINE and CONFIG (700) map
        // to DEBUG; INFO maps to INFO, WARNING to WARN, and SEVERE and above to ERROR. Custom
        // levels fall between these by value, and level must be non-null.
        int lvl = level.intValue();
        if (lvl < Level.INFO.intValue()) {
            return lvl < Level.FINE.intValue() ? Log.VERBOSE : Log.DEBUG;
        }
        if (lvl < Level.WARNING.intValue()) {
            return Log.INFO;
        }
        if (lvl < Level.SEVERE.intValue()) {
            return Log.WARN;
        }
        return Log.ERROR;
    }

    /**
     * Logs the message with the given level under this sink's tag.
     * 
     * @param logLevel
     *            the level of the message
     * @param message
     *            the message to log
     */
    @Override
    public void log(Level logLevel, String message) {
        if (logLevel != Level.OFF) {
            int level = toAndroidPriority(logLevel);
            Log.println(level, tag, message);
        }
    }

    @Override
    public void log(Level logLevel, String message, Throwable throwable) {
        // The stack trace is appended after a newline so message and trace are written as a single
        // log entry.
        if (logLevel != Level.OFF) {
            int level = toAndroidPriority(logLevel);
            message =
                    new StringBuilder().append(message).append('\n').append(Log.getStackTraceString(throwable))
                            .toString();
            Log.println(level, tag, message);
        }
    }
}
