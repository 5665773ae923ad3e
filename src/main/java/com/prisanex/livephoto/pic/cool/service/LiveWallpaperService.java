/*
 * Runs a looping video wallpaper: each engine plays the path saved in the key-value store on its
 * surface, pausing and resuming with visibility. Engines listen on EventBus through their own
 * Subscriber, which is registered in onCreate and removed in onDestroy. When a non-preview engine
 * becomes visible after the app set launchRequested, it posts a WallpaperChangedEvent, and every
 * engine then reloads the stored video.
 */
package com.prisanex.livephoto.pic.cool.service;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.notification.KeyValueStore;
import app.wallpaper.live.photo.core.event.WallpaperChangedEvent;

/** Plays the video chosen in WallpaperDialog, looping, as the live wallpaper. */
public class LiveWallpaperService extends WallpaperService {
    /** Set when the app opened the system's picker for this wallpaper. */
    public static boolean launchRequested;

    @Override
    public Engine onCreateEngine() {
        // A new engine for each wallpaper instance, so the home screen and a preview each hold
        // their own player.
        return new VideoEngine();
    }

    /** Listens on the bus for a wallpaper change: an engine plays the stored video again, others leave the bus. */
    public class Subscriber {
        public final VideoEngine engine;

        public Subscriber(VideoEngine engine) {
            this.engine = engine;
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onWallpaperChanged(WallpaperChangedEvent event) {
            if (engine != null) {
                engine.play();
            } else {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    public class VideoEngine extends Engine {
        public MediaPlayer player;
        public SurfaceHolder holder;
        /**
         * One subscriber per engine, so unregistering it in onDestroy drops just this engine from
         * the bus.
         */
        public final Subscriber subscriber = new Subscriber(this);

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            EventBus.getDefault().register(subscriber);
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            this.holder = holder;
            play();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // player is null before the surface exists and after a release, so visibility changes
            // at those times do nothing.
            if (player != null) {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            }
            // The wallpaper the app asked for is now on the home screen: every engine switches to it.
            if (visible && launchRequested && !isPreview()) {
                // Cleared before posting, so only the first visible non-preview engine announces
                // the change.
                launchRequested = false;
                EventBus.getDefault().post(new WallpaperChangedEvent());
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            release();
            this.holder = null;
            super.onSurfaceDestroyed(holder);
        }

        @Override
        public void onDestroy() {
            EventBus.getDefault().unregister(subscriber);
            release();
            super.onDestroy();
        }

        /** Plays the stored path on the surface, muted and looping. */
        public void play() {
            // Any earlier player is released first, so a repeated call, as from a change event,
            // replaces it instead of leaving two.
            release();
            String path = KeyValueStore.getString("lsjdadadayidoadakdjlafd", "");
            // With no surface or no saved path nothing plays; onSurfaceCreated calls this again
            // once the surface is there.
            if (holder == null || TextUtils.isEmpty(path)) {
                return;
            }
            player = new MediaPlayer();
            try {
                player.setSurface(holder.getSurface());
                player.setDataSource(path);
                player.setLooping(true);
                player.setVolume(0f, 0f);
                // prepareAsync returns at once and start runs only when preparation ends; a
                // failing setter lands in the catch, which frees the player.
                player.setOnPreparedListener(MediaPlayer::start);
                player.prepareAsync();
            } catch (Exception e) {
                release();
            }
        }

        private void release() {
            if (player != null) {
                player.release();
                player = null;
            }
        }
    }
}
