/*
 * Runs cache jobs on one shared cached thread pool, which creates threads as needed and reuses
 * idle ones.
 */
package app.video.cache.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerPool {
    private static final ExecutorService pool = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        pool.execute(task);
    }
}
