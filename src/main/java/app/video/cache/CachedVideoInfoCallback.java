/*
 * Follows the parent's flow but leaves the folder's stored info file untouched, because save does
 * nothing.
 */
package app.video.cache;

import java.util.Map;

import app.video.cache.model.VideoInfo;

/** As NewVideoInfoCallback, for a folder whose info is already stored. */
public class CachedVideoInfoCallback extends NewVideoInfoCallback {
    public CachedVideoInfoCallback(VideoCacheManager manager, Object lock, String name, Map<String, String> headers) {
        super(manager, lock, name, headers);
    }

    @Override
    void save(VideoInfo info) {
    }
}
