/*
 * Receives VideoInfoParser's result for one cache folder and decides under lock whether to
 * download. If the folder has already completed, it reports COMPLETED at once; otherwise it stores
 * the info and asks the manager to start a task. Failures go to the manager's handler as FAILED
 * with the parser's code. save is the step that subclasses replace.
 */
package app.video.cache;

import java.util.Map;

import app.video.cache.model.VideoInfo;
import app.video.cache.utils.InfoStore;

/** Starts the download of a parsed video whose folder has no stored info yet. */
public class NewVideoInfoCallback implements VideoInfoParser.Callback {
    public final VideoCacheManager manager;
    public final Object lock;
    public final String name;
    public final Map<String, String> headers;

    public NewVideoInfoCallback(VideoCacheManager manager, Object lock, String name, Map<String, String> headers) {
        this.manager = manager;
        this.lock = lock;
        this.name = name;
        this.headers = headers;
    }

    @Override
    public void onParsed(VideoInfo info) {
        synchronized (lock) {
            // Another request for the same folder may have finished it meanwhile.
            if (manager.cachedNames.contains(name)) {
                manager.handler.obtainMessage(VideoCacheManager.COMPLETED, info).sendToTarget();
                return;
            }
            // The info is written before the task starts, so the folder has it even if the
            // download stops partway.
            save(info);
            manager.startTask(info, headers);
        }
    }

    void save(VideoInfo info) {
        InfoStore.write(info);
    }

    @Override
    public void onFailed(VideoInfo info, int code) {
        manager.handler.obtainMessage(VideoCacheManager.FAILED, code, 0, info).sendToTarget();
    }
}
