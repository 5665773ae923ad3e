/*
 * Both methods use one long entry in KeyValueStore. getFirstRunTime writes the current time when
 * nothing positive is stored, so the first read fixes the start. recordFirstRunTime overwrites it
 * only with a positive value.
 */
package app.notification;

/**
 * The time the app first ran. A server reply carries its timestamp of this user, which replaces
 * the local one.
 */
public class FirstRunClock {

    public static void recordFirstRunTime(long timestamp) {
        if (timestamp > 0) {
            KeyValueStore.putLongValue("hf83jd7gk2sw", timestamp);
        }
    }

    public static long getFirstRunTime() {
        long firstRun = KeyValueStore.getLong("hf83jd7gk2sw", 0L);
        if (firstRun <= 0) {
            firstRun = System.currentTimeMillis();
            KeyValueStore.putLongValue("hf83jd7gk2sw", firstRun);
        }
        return firstRun;
    }

    /** Within the first day since the first run. */
    public static boolean isFirstDay() {
        return System.currentTimeMillis() - getFirstRunTime() < 86400000L;
    }
}
