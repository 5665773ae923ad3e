/*
 * Runs cache trimming on a dedicated HandlerThread that the singleton creates once. Posting
 * message 1 to handler queues a trim, so trims never overlap. trim sorts the cache root's folders
 * newest first and deletes every folder once the running size passes MAX_BYTES. It also drops each
 * deleted name from VideoCacheManager.cachedNames.
 */
package app.video.cache;

import android.os.Handler;
import android.os.HandlerThread;

import java.io.File;
import java.util.Arrays;

import app.media.util.NameSanitizer;

/** A background thread for the cache's housekeeping; message 1 trims the cache. */
public class CacheWorker {
    /**
     * 512 * 1024 * 1024 = 536,870,912 bytes.
     */
    private static final long MAX_BYTES = 512L * 1024 * 1024;
    private static CacheWorker instance;
    public final Handler handler;

    private CacheWorker() {
        HandlerThread thread = new HandlerThread("video-cache");
        thread.start();
        handler = new Handler(thread.getLooper(), msg -> {
            if (msg.what == 1) {
                trim();
            }
            // Every message is consumed, including ones other than 1, which do nothing.
            return true;
        });
    }

    public static synchronized CacheWorker getInstance() {
        if (instance == null) {
            instance = new CacheWorker();
        }
        return instance;
    }

    /** Keeps the most recently written folders within MAX_BYTES and deletes the older ones. */
    private void trim() {
        File[] dirs = new File(NameSanitizer.config.cacheRoot).listFiles(File::isDirectory);
        // listFiles gives null when the root is missing or unreadable; then there is nothing to
        // trim.
        if (dirs == null) {
            return;
        }
        Arrays.sort(dirs, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        long total = 0;
        for (File dir : dirs) {
            File[] files = dir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                total += file.length();
            }
            // total keeps counting deleted folders, so once the limit is passed every older folder
            // goes too. For example, folders of 300, 200 and 100 MiB, newest first, give totals of
            // 300, 500 and 600 MiB; only the third is deleted.
            if (total > MAX_BYTES) {
                for (File file : files == null ? new File[0] : files) {
                    file.delete();
                }
                dir.delete();
                VideoCacheManager.getInstance().cachedNames.remove(dir.getName());
            }
        }
    }
}
