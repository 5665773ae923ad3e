package app.livephoto.media.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

// Class to manage thread pools and scheduled tasks
public class ExecutorHub {

    public Handler mainHandler; // Handler to run tasks on main thread
    public MessageThread messageThread; // Custom thread for handling runnables sequentially
    public ScheduledThreadPoolExecutor scheduler; // Scheduler for delayed/periodic tasks
    public ExecutorService executor; // Thread pool executor for general tasks

    public Map<Integer, Object> scheduledFutures = new HashMap<Integer, Object>();
    /**
     * Guards scheduledFutures; TaskRunner holds it for every read and write.
     */
    public Object lock = new Object();
    public Map<Integer, RepeatTask> repeatTasks = new HashMap<>();

    /**
     * Applies only to threads above corePoolSize. With an unbounded queue the pool never grows
     * past its core, so this has no effect when core and max are equal.
     */
    public static final Long keepAliveSeconds = 60L;

    // Constructor to initialize executor, scheduler, and message thread
    public ExecutorHub(int corePoolSize, int maxThreadPoolSize, int scheduledPoolSize) {
        // Create a thread pool executor with custom parameters
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maxThreadPoolSize,
                keepAliveSeconds,
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new PoolThreadFactory(Thread.MIN_PRIORITY)
        );

        // Initialize the scheduler for periodic or delayed tasks
        if (scheduledPoolSize > 0){
            // With scheduledPoolSize of 0 or less, scheduler stays null and schedulePeriodic cannot
            // be used.
            scheduler = new ScheduledThreadPoolExecutor(scheduledPoolSize);
        }

        // Handler for posting to main/UI thread
        mainHandler = new Handler(Looper.getMainLooper());

        // Start a dedicated thread for message processing
        messageThread = new MessageThread(TaskRunner.class.getName());
        // Started here, so the thread runs from the hub's creation onward.
        messageThread.start();
    }

    // Class for tasks that need to repeat at intervals
    public static class RepeatTask implements Runnable {
        public long interval; // Time interval between repetitions
        public Runnable task; // Task to run
        public boolean cancelled; // Flag to stop repetition

        public RepeatTask(long interval, Runnable task) {
            this.interval = interval;
            this.task = task;
        }

        /**
         * Reposts itself to the main thread interval milliseconds after each run ends. Setting
         * cancelled stops it at the next run, and a null task keeps it ticking.
         */
        @Override
        public void run() {
            if (cancelled) {
                return;
            } else if (task != null) {
                task.run();
            }
            TaskRunner.getInstance().mainHandler.postDelayed(this, interval);
        }
    }
}
