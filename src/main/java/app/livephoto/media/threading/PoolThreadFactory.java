package app.livephoto.media.threading;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

// Custom ThreadFactory to create threads with specific names and priorities
public class PoolThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each factory gets a distinct number in its prefix.
     */
    public final static AtomicInteger poolCount = new AtomicInteger(1);
    public final AtomicInteger threadCount = new AtomicInteger(1);

    public final ThreadGroup group; // Group for the threads
    public final String namePrefix; // Prefix for naming threads
    public int priority = Thread.NORM_PRIORITY; // Default priority is normal

    // Constructor to set priority
    public PoolThreadFactory(int priority) {
        this.priority = priority;
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();

        // Thread name prefix of the form "pool-<n>thread-"
        namePrefix = new StringBuilder("pool-")
                .append(poolCount.getAndIncrement())
                .append("thread-").toString();
    }

    @Override
    public Thread newThread(Runnable r) {
        // A stack size of 0 means the platform default.
        Thread t = new Thread(group, r,
                namePrefix + threadCount.getAndIncrement(),
                0);
        // New threads inherit daemon status from the creating thread, so it is cleared here to
        // keep pool threads non-daemon.
        if (t.isDaemon())
            t.setDaemon(false); // Make sure it's not a daemon thread
        // The priority is capped at the thread group's maximum.
        t.setPriority(priority); // Set the priority
        return t;
    }
}
