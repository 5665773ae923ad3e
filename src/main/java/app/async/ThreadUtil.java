/*
 * Static entry points over one lazily created TaskExecutor: delayed posts to the main thread and
 * cancellation of tracked periodic tasks.
 */
package app.async;

import java.util.concurrent.ScheduledFuture;

public class ThreadUtil {
    public static volatile TaskExecutor instance;

    public static boolean cancelPeriodic(Runnable runnable) {
        TaskExecutor executor = getInstance();
        if (runnable != null) {
            synchronized (executor.lock) {
                // Lookup is by hashCode, so two runnables with equal hash codes share one entry;
                // cancel(true) interrupts a task that is running.
                if (executor.scheduledFutures.containsKey(runnable.hashCode())) {
                    ((ScheduledFuture) executor.scheduledFutures.get(runnable.hashCode())).cancel(true);
                    executor.scheduledFutures.remove(runnable.hashCode());
                    return true;
                }
            }
        }
        return false;
    }

    public static void postDelayed(long delay, Runnable run) {
        getInstance().mainHandler.postDelayed(run, delay);
    }

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (ThreadUtil.class) {
                if (instance == null) {
                    // The volatile field plus the class lock ensure a single executor with 8 core,
                    // 10 maximum and 6 scheduled threads.
                    instance = new TaskExecutor(8, 10, 6);
                }
            }
        }
        return instance;
    }
}
