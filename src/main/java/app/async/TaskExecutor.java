/*
 * Builds the executors and the main-thread handler that ThreadUtil hands out through its shared
 * instance. Periodic futures live in scheduledFutures, keyed by the runnable's hash code, and
 * cancelPeriodic reads and removes them while holding lock.
 */
package app.async;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static final Long KEEP_ALIVE_SECONDS = 60L;

    public ScheduledThreadPoolExecutor scheduler;

    public Map<Integer, Object> scheduledFutures = new HashMap<>();
    public Object lock = new Object();
    public android.os.Handler mainHandler;

    /**
     * 初始化线程池
     *
     * @param executorCorePoolSize      核心线程数量
     * @param executorMaximumPoolSize   最大线程数量
     * @param scheduledCorePoolSize     定时线程数量，不大于0时不创建
     */
    public TaskExecutor(int executorCorePoolSize, int executorMaximumPoolSize, int scheduledCorePoolSize) {
        // With an unbounded LinkedBlockingQueue, tasks beyond the core count wait in the queue
        // instead of starting extra threads; workers run at minimum priority.
        new ThreadPoolExecutor(executorCorePoolSize,
                executorMaximumPoolSize, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new PriorityThreadFactory(
                Thread.MIN_PRIORITY));
        if (scheduledCorePoolSize > 0) {
            scheduler = new ScheduledThreadPoolExecutor(scheduledCorePoolSize);
        }
        // Bound to the main looper, so anything posted runs on the UI thread whatever thread
        // posted it.
        mainHandler = new android.os.Handler(Looper.getMainLooper());
        new TaskThread(ThreadUtil.class.getName()).start();
    }

}
