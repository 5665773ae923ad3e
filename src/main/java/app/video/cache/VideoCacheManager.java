/*
 * Central singleton of the video cache. startTask runs at most one VideoTask per URL on the worker
 * pool. Tasks report their state by posting messages to handler, which delivers them on the main
 * thread to the listener registered for that URL. cachedNames is the shared record of finished
 * folders: VideoTask adds to it, CacheWorker removes from it, and NewVideoInfoCallback reads it to
 * skip a download. The maps and the set are concurrent because worker threads, the cache thread
 * and the main thread all touch them.
 */
package app.video.cache;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.video.cache.listener.VideoCacheListener;
import app.video.cache.model.VideoInfo;
import app.video.cache.task.VideoTask;
import app.video.cache.utils.WorkerPool;

public class VideoCacheManager {
    /**
     * The message codes carried in msg.what from VideoTask and the parser callbacks to handler.
     */
    public static final int STARTED = 0, PROGRESS = 1, COMPLETED = 2, FAILED = 3, PAUSED = 4;
    private static VideoCacheManager instance;

    /** Running tasks and registered listeners, by video URL. */
    public final Map<String, VideoTask> tasks = new ConcurrentHashMap<>();
    /**
     * One listener per URL; registering again for the same URL replaces the earlier one.
     */
    public final Map<String, VideoCacheListener> listeners = new ConcurrentHashMap<>();
    /** Names of the cache folders whose video is complete. */
    public final Set<String> cachedNames = Collections.newSetFromMap(new ConcurrentHashMap<>());

    /** Hands a task's state (obj: its VideoInfo, arg1: failure code) to the URL's listener. */
    public final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        VideoInfo info = (VideoInfo) msg.obj;
        // A message for a URL with no listener is dropped but still consumed.
        VideoCacheListener listener = listeners.get(info.url);
        if (listener != null) {
            switch (msg.what) {
                case STARTED: listener.onStarted(info); break;
                case PROGRESS: listener.onProgress(info); break;
                case COMPLETED: listener.onCompleted(info); break;
                case FAILED: listener.onFailed(info, msg.arg1); break;
                case PAUSED: listener.onPaused(info); break;
            }
        }
        return true;
    });

    public static synchronized VideoCacheManager getInstance() {
        if (instance == null) {
            instance = new VideoCacheManager();
        }
        return instance;
    }

    /** Starts downloading the video unless a task for its URL is already running. */
    public void startTask(VideoInfo info, Map<String, String> headers) {
        VideoTask task = new VideoTask(this, info, headers);
        // The task is built before the check; if a task for the URL is already running, the new
        // one is discarded unrun.
        if (tasks.putIfAbsent(info.url, task) == null) {
            WorkerPool.execute(task);
        }
    }
}
