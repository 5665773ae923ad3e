/*
 * Page view that plays a cached wallpaper video in a VideoView and falls back to a cover image
 * when the file is unavailable. videoSource and pageListener are set from outside, and videoSource
 * must be set before startPlayback or resume runs. startPlayback wires the info, prepared, error
 * and completion listeners and starts the video. On completion the video restarts while the owning
 * pager is not paused, and the optional PopupListener is asked to show.
 */
package com.prisanex.livephoto.pic.cool.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import app.livephoto.media.threading.TaskRunner;
import app.sdk.core.common.lib.playback.PlaybackErrorListeners;
import app.sdk.core.common.lib.playback.StartPlaybackTask;
import app.model.Offer;
import app.notification.KeyValueStore;
import app.notification.WallpaperFileCache;
import app.sdk.core.common.lib.popup.PopupListener;
import app.ui.base.PopupChecker;
import app.wallpaper.store.AppState;

public class VivoView extends RelativeLayout {
    public VideoView videoView;
    @Nullable
    public MediaPlayer mediaPlayer;
    public boolean autoPlay = true;

    public Offer videoSource;
    @Nullable
    public com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity.PhotoPagerAdapter pageListener;

    @Nullable
    public PopupListener playListener;

    public VivoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(MyApplication.instance).inflate(R.layout.ed, this);
        this.videoView = findViewById(R.id.s_);
        if (null != pageListener &&  !pageListener.pendingSelect && autoPlay  &&!pageListener.outer.paused) {
            startPlayback();
        }
    }
    public void showCover() {
        try {
            // Any exception, such as a missing cover view, is ignored, so the video is left as it
            // was.
            ImageView cover = (ImageView) findView(R.id.ka);
            cover.setVisibility(VISIBLE);

            if (videoView != null) {
                videoView.setVisibility(INVISIBLE);
                videoView.pause();
            }
        } catch (Exception e) {

        }
    }

    public static boolean onPlayerInfo(MediaPlayer mp, int what, int extra) {
        return true;
    }

    public void onPlaybackCompleted(@NonNull MediaPlayer mp) {
        // Restarting here makes the video loop; it stops at the end when no pageListener is set or
        // the pager is paused.
        if (null != pageListener && !pageListener.outer.paused) {
            videoView.start();

            if (null != playListener) {
                ((PopupChecker) playListener).showIfNoDialogs();
            }
        }
    }

    public View findView(@IdRes int resId) {
        View resultView = findViewById(resId);
        if (null != resultView) {
            return resultView;
        }
        return null;
    }

    public void resume() {
        this.autoPlay = true;

        this.startPlayback();
    }

    public void setPlayListener(@Nullable PopupListener listener) {
        this.playListener = listener;
    }

    public void startPlayback() {

        // Playback needs either an Offer marked cached, or a URL that is both recorded as
        // downloaded and present in WallpaperFileCache. For example, a URL that is downloaded but
        // not cached still shows the cover.
        if (!videoSource.cached && (!AppState.isVideoDownloaded(videoSource.resolveUrl()) || !WallpaperFileCache.getInstance().isCached(videoSource.resolveUrl()))) {
            this.showCover();
            return;
        }
        Offer source = this.videoSource;
        VideoView videoView = this.videoView;
        if (null != videoView) {
            videoView.setVisibility(VISIBLE);
            // A video that is already playing is left alone, so repeated calls do not reset its
            // listeners or path.
            if (!videoView.isPlaying()) {
                videoView.setOnInfoListener((mp, what, extra) -> {
                    // 3 is MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, so the background turns
                    // transparent once the first frame is drawn.
                    if (3 == what) {
                        videoView.setBackgroundColor(0);
                    }
                    return true;
                });
                videoView.setOnPreparedListener(mp -> {
                    mediaPlayer = mp;
                    // The player is kept in mediaPlayer, and StartPlaybackTask runs with this view
                    // 200 ms later.
                    TaskRunner.postDelayed(200L, new StartPlaybackTask(this));
                    mediaPlayer.setOnErrorListener(PlaybackErrorListeners.INSTANCE);
                });
                videoView.setOnErrorListener(PlaybackErrorListeners.INSTANCE);
                videoView.setOnCompletionListener(this::onPlaybackCompleted);
                try {
                    // A cached Offer plays its resolved URL directly; otherwise the local path
                    // comes from WallpaperFileCache. Failures while setting the path or starting
                    // are ignored.
                    videoView.setVideoPath(source.cached ? source.resolveUrl() : WallpaperFileCache.getInstance().getCachedPath(source.resolveUrl()));
                    videoView.start();
                } catch (Exception e) {

                }
            }
        }
        // The flag is written only on paths that passed the availability check above, including
        // when the video was already playing.
        if (!KeyValueStore.getBoolean("djfwefhwfsf23jdf", false)) {
            KeyValueStore.putBoolean("djfwefhwfsf23jdf", true);
        }
    }
}
