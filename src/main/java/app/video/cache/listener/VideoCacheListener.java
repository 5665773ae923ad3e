/*
 * Receives a video's download states on the main thread from VideoCacheManager.handler, one
 * listener per URL.
 */
package app.video.cache.listener;

import app.video.cache.model.VideoInfo;

public interface VideoCacheListener {
    void onStarted(VideoInfo info);

    void onProgress(VideoInfo info);

    void onPaused(VideoInfo info);

    void onCompleted(VideoInfo info);

    void onFailed(VideoInfo info, int code);
}
