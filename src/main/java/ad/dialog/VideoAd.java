/*
 * Specializes the progress dialog for a video offer: loadAd registers a cache listener for the
 * offer's URL and starts or resumes caching, and releaseAd stops that cache task. Cache progress
 * reaches the bar through ProgressRunnable, and completion calls onLoadComplete while the dialog
 * is showing. Before caching, a stale save directory is removed unless the file cache already
 * holds the URL. The stored video info then decides whether to parse fresh info, parse a playlist,
 * report the cached result or start a cache task.
 */
package ad.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.notification.EventLogger;
import app.notification.IdSyncManager;
import app.notification.KeyValueStore;
import app.notification.WallpaperFileCache;
import app.video.cache.CacheWorker;
import app.video.cache.CachedVideoInfoCallback;
import app.video.cache.LockRegistry;
import app.video.cache.NewVideoInfoCallback;
import app.video.cache.VideoCacheManager;
import app.video.cache.VideoInfoParser;
import app.video.cache.listener.VideoCacheListener;
import app.video.cache.model.VideoInfo;
import app.video.cache.task.VideoTask;
import app.video.cache.utils.InfoStore;
import app.media.util.NameSanitizer;
import app.video.cache.utils.WorkerPool;
import app.ads.util.EventBatcher;
import app.livephoto.media.threading.TaskRunner;
import app.model.Offer;
import app.config.strings.StringConstants;

public class VideoAd extends BaseAdDialog {

    public VideoAd(Activity activity, String pageId, String adId) {
        super(activity, pageId, adId);
    }

    /**
     * Must be set before showAd, since loadAd and releaseAd read its URL.
     */
    public Offer video;

    public void showVideo(Offer video, Callback c) {
        // The offer is stored first because showAd calls loadAd, which reads it.
        this.video = video;
        super.showAd(true, c);
        EventBatcher.getInstance().logWithDefault(StringConstants.VIDEO_SHOW, video.unitId + "");
        EventLogger.getInstance().addEntry(StringConstants.VIDEO_ENTRY, video.unitId + "");
    }

    /**
     * Nothing to prepare before closing.
     */
    @Override
    public void onPrepare() {
    }

    @Override
    public void setButtonText(TextView progressText) {
        progressText.setText(R.string.ez);
    }

    @Override
    public String getEventName() {
        return StringConstants.VIDEO_DIALOG;
    }

    @Override
    public void releaseAd() {
        VideoCacheManager loadFactory = VideoCacheManager.getInstance();
        String url = video.resolveUrl();
        VideoTask task = loadFactory.tasks.get(url);
        if (task != null) {
            task.stop();
            loadFactory.tasks.remove(url);
        }
    }

    @Override
    public void loadAd() {
        // Start time for the load-time event, which is reported in whole seconds, so 4700 ms logs
        // 4.
        long startTime = System.currentTimeMillis();
        VideoCacheManager loadFactory = VideoCacheManager.getInstance();
        String url = video.resolveUrl();

        VideoCacheListener appListener = new VideoCacheListener() {
            @Override
            public void onProgress(VideoInfo info) {
                // The percent is truncated, so 57.8 becomes 57.
                int progress = (int) info.percent;
                TaskRunner.post(new ProgressRunnable(VideoAd.this, progress));
            }

            @Override
            public void onCompleted(VideoInfo info) {
                // Completion only drives the dialog while it is showing; the events below are
                // logged either way.
                if (VideoAd.this.isShowing()) {
                    TaskRunner.post(() -> onLoadComplete());
                }
                EventBatcher.getInstance().logWithDefault(StringConstants.VIDEO_LOAD_TIME,
                        (System.currentTimeMillis() - startTime) / 1000 + "");
                EventBatcher.getInstance().logWithDefault(StringConstants.VIDEO_LOAD_RESULT,
                        VideoAd.this.isShowing() ? StringConstants.RESULT_SHOWING : StringConstants.RESULT_HIDDEN);
                IdSyncManager syncManager = IdSyncManager.getInstance();
                long unitId = video.unitId;
                // A unitId of -1 skips both the counter and the viewed-id record.
                if (unitId != -1L) {
                    KeyValueStore.incrementCounter("jjsdhj_djjvhk");
                    syncManager.addViewedId(unitId);
                }
            }

            @Override
            public void onFailed(VideoInfo info, int code) {
                EventBatcher.getInstance().logWithDefault(StringConstants.VIDEO_LOAD_RESULT,
                        StringConstants.RESULT_FAILED);
            }

            @Override
            public void onStarted(VideoInfo info) {
            }

            @Override
            public void onPaused(VideoInfo info) {
            }
        };
        // An empty URL gets no listener, so no progress reaches the dialog.
        if (!TextUtils.isEmpty(url)) {
            loadFactory.listeners.put(url, appListener);
        }

        VideoCacheManager manager = VideoCacheManager.getInstance();
        String requestUrl = video.resolveUrl();
        // Both maps stay empty in this method.
        HashMap<String, String> headers = new HashMap<>();
        HashMap<String, Object> extras = new HashMap<>();
        CacheWorker.getInstance().handler.obtainMessage(1).sendToTarget();
        // The save directory under the cache root is named from the sanitized URL.
        String name = NameSanitizer.sanitize(requestUrl);
        File saveDir = new File(NameSanitizer.config.cacheRoot, name);
        //未完成的旧缓存目录先删除
        if (!WallpaperFileCache.getInstance().isCached(requestUrl) && saveDir.exists()) {
            Log.i("Videoz3", "delete saveDir");
            // listFiles can return null, and that case is treated as an empty directory.
            File[] files = saveDir.listFiles();
            for (File file : files == null ? new File[0] : files) {
                file.delete();
            }
            saveDir.delete();
        }
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }
        // The stored info for this directory decides the path taken below; null means none was
        // saved.
        VideoInfo info = InfoStore.read(saveDir, requestUrl);
        Log.i("Videoz3", "startRequestVideoInfo " + info);
        if (info == null) {
            VideoInfo newInfo = new VideoInfo(requestUrl);
            newInfo.fileName = name;
            newInfo.saveDir = saveDir.getAbsolutePath();
            Object lock = LockRegistry.getInstance().getLock(name);
            VideoInfoParser parser = VideoInfoParser.obtain();
            parser.callback = new NewVideoInfoCallback(manager, lock, name, headers);
            parser.headers = headers;
            Object typeValue;
            String contentType;
            // extras is empty, so contentType always ends up as UNKNOWN.
            if (!TextUtils.isEmpty("CONTENT_TYPE") && (typeValue = extras.get("CONTENT_TYPE")) instanceof String) {
                contentType = String.valueOf(typeValue);
            } else {
                contentType = "UNKNOWN";
            }
            parser.contentType = contentType;
            if (!TextUtils.isEmpty("CONTENT_LENGTH")) {
                Object lengthValue = extras.get("CONTENT_LENGTH");
                if (lengthValue instanceof Long) {
                    ((Long) lengthValue).longValue();
                }
            }
            // Parsing runs on the worker pool, and NewVideoInfoCallback receives the result.
            WorkerPool.execute(() -> parser.parse(newInfo));
        } else {
            int type = info.type;
            // Type 1 goes through a proxy m3u8 in the save directory: it is parsed on the worker
            // pool when the file exists, and otherwise parseRemotePlaylist is called directly.
            if (type == 1) {
                Object lock = LockRegistry.getInstance().getLock(name);
                VideoInfoParser parser = VideoInfoParser.obtain();
                CachedVideoInfoCallback cachedCallback = new CachedVideoInfoCallback(manager, lock, name, headers);
                parser.headers = headers;
                parser.callback = cachedCallback;
                File proxyFile = new File(info.saveDir, info.fileName + "_proxy.m3u8");
                if (!proxyFile.exists()) {
                    parser.parseRemotePlaylist(info);
                } else {
                    WorkerPool.execute(() -> parser.parseLocalPlaylist(proxyFile, info));
                }
            } else if (type == 3) {
                // Type 3 records the name as cached and hands the info to the manager's handler as
                // message 2.
                manager.cachedNames.add(name);
                manager.handler.obtainMessage(2, info).sendToTarget();
            } else {
                // Any other type starts a cache task right away.
                manager.startTask(info, headers);
            }
        }
    }
}
