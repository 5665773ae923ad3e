/*
 * Robolectric test that drives a LiveWallpaperService engine by hand with a fake SurfaceHolder. It
 * stores a video path, creates the engine and its surface, and checks that the player plays that
 * file, looping, on that surface. It then stores a second path, posts WallpaperChangedEvent on the
 * default EventBus and checks that the player has switched to the new file.
 */
package com.prisanex.livephoto.pic.cool.service;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import app.notification.KeyValueStore;
import app.wallpaper.live.photo.core.event.WallpaperChangedEvent;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

    @Test
    public void enginePlaysStoredVideoOnItsSurfaceAndSwitchesOnChange() {
        // The shadow player accepts only sources whose media info is registered. MediaInfo(1000,
        // 0) makes each clip 1000 ms long and ready with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/data/a.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/data/b.mp4"), new ShadowMediaPlayer.MediaInfo(1000, 0));
        KeyValueStore.putString("lsjdadadayidoadakdjlafd", "/data/a.mp4");
        Surface surface = new Surface(new SurfaceTexture(0));
        AtomicInteger surfaceReads = new AtomicInteger();
        // A proxy holder that answers only getSurface and counts those calls; every other method
        // returns null.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{SurfaceHolder.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getSurface")) {
                        surfaceReads.incrementAndGet();
                        return surface;
                    }
                    return null;
                });

        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperService.VideoEngine engine = (LiveWallpaperService.VideoEngine) service.onCreateEngine();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        shadowOf(getMainLooper()).idle();

        // Across onCreate, onSurfaceCreated and the idle, the engine must ask the holder for its
        // surface exactly once.
        assertEquals(1, surfaceReads.get());
        assertEquals(DataSource.toDataSource("/data/a.mp4"), shadowOf(engine.player).getDataSource());
        assertTrue(engine.player.isLooping());
        assertTrue(engine.player.isPlaying());

        KeyValueStore.putString("lsjdadadayidoadakdjlafd", "/data/b.mp4");
        EventBus.getDefault().post(new WallpaperChangedEvent());
        shadowOf(getMainLooper()).idle();

        assertEquals(DataSource.toDataSource("/data/b.mp4"), shadowOf(engine.player).getDataSource());
        assertTrue(engine.player.isPlaying());
        engine.onDestroy();
    }
}
