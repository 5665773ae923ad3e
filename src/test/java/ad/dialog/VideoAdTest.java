/*
 * Drives VideoAd downloads against a local HTTP server under Robolectric. One endpoint sends half
 * of a file and then waits on a latch; the other returns a two-segment playlist and the same body
 * for each segment. The tests check progress, completion, cancelling, the rewritten local
 * playlist, the finished title and the clearing of leftover files through WallpaperFileCache, and
 * they wait for background work by polling while idling the main looper.
 */
package ad.dialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.media.util.NameSanitizer;
import app.model.Offer;
import app.notification.WallpaperFileCache;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class VideoAdTest {
    /**
     * 100000 bytes, so the first half is 50000 bytes, enough to reach the progress the tests wait
     * for before the rest is allowed.
     */
    private final byte[] body = new byte[100_000];
    /**
     * Opened once per test, either by the test to send the second half or by tearDown.
     */
    private final CountDownLatch rest = new CountDownLatch(1);
    private HttpServer server;
    private String base;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Each byte gets its index cast to byte, so misplaced or missing data shows up in the
        // array comparisons.
        for (int i = 0; i < body.length; i++) body[i] = (byte) i;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Sends half of the video, then the rest once the test allows it.
        server.createContext("/v/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, 0, body.length / 2);
                out.flush();
                // The handler blocks here, keeping the download unfinished until rest is counted
                // down.
                rest.await();
                out.write(body, body.length / 2, body.length - body.length / 2);
            } catch (Exception ignored) {
            }
        });
        server.createContext("/hls/", exchange -> {
            byte[] reply = exchange.getRequestURI().getPath().endsWith(".m3u8")
                    ? "#EXTM3U\n#EXTINF:1,\nseg0.ts\n#EXTINF:1,\nseg1.ts\n#EXT-X-ENDLIST\n".getBytes() : body;
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        // A thread pool lets a handler blocked on the latch run beside other requests instead of
        // stalling the server's dispatch thread.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new File(NameSanitizer.config.cacheRoot).mkdirs();
    }

    @After
    public void tearDown() {
        // Releases a handler that is still waiting, so stop does not leave its thread blocked.
        rest.countDown();
        server.stop(0);
    }

    private VideoAd show(String url) {
        Offer offer = new Offer();
        offer.rawUrl = url;
        offer.unitId = -1;
        VideoAd dialog = new VideoAd(activity, "", "");
        dialog.showVideo(offer, null);
        return dialog;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, each idling the main looper so posted UI
        // updates run; the final assert fails the test on timeout.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void downloadReportsProgressThenCompletionAndIsFoundByName() throws Exception {
        String url = base + "/v/clip.mp4";
        VideoAd dialog = show(url);
        // Progress past 40 while isStarted is still false shows that the first half arrived and
        // that the ad does not start before the file is complete.
        waitUntil(() -> dialog.progressBar.getProgress() >= 40);
        assertFalse(dialog.isStarted);

        rest.countDown();
        waitUntil(() -> dialog.isStarted);
        assertTrue(WallpaperFileCache.getInstance().isCached(url));
        assertArrayEquals(body, Files.readAllBytes(new File(WallpaperFileCache.getInstance().getCachedPath(url)).toPath()));
    }

    @Test
    public void closingBeforeTheEndStopsTheDownload() throws Exception {
        String url = base + "/v/stopped.mp4";
        VideoAd dialog = show(url);
        waitUntil(() -> dialog.progressBar.getProgress() >= 40);

        // Closes before the second half is released; the partial download must then leave nothing
        // in the cache.
        BaseAdDialog.handleClick(dialog);
        rest.countDown();
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(WallpaperFileCache.getInstance().isCached(url));
        assertNull(WallpaperFileCache.getInstance().getCachedPath(url));
    }

    @Test
    public void playlistSegmentsAreCachedBehindALocalPlaylist() throws Exception {
        String url = base + "/hls/index.m3u8";
        VideoAd dialog = show(url);
        waitUntil(() -> dialog.isStarted);
        File local = new File(WallpaperFileCache.getInstance().getCachedPath(url));
        String playlist = new String(Files.readAllBytes(local.toPath()));
        // Each segment line is rewritten as its position followed by its name without .ts, so
        // seg1.ts at position 1 becomes 1seg1, a file stored beside the local playlist.
        assertEquals("#EXTM3U\n#EXTINF:1,\n0seg0\n#EXTINF:1,\n1seg1\n#EXT-X-ENDLIST\n", playlist);
        assertArrayEquals(body, Files.readAllBytes(new File(local.getParent(), "1seg1").toPath()));
    }

    @Test
    public void aFinishedLoadKeepsTheFinishedText() throws Exception {
        VideoAd dialog = show(base + "/hls/finished.m3u8");
        waitUntil(() -> dialog.isStarted);
        shadowOf(getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ez), dialog.titleView.getText().toString());
    }

    @Test
    public void filesLeftByAnUnfinishedDownloadAreCleared() throws Exception {
        String url = base + "/v/unfinished.mp4";
        File left = new File(new File(NameSanitizer.config.cacheRoot, NameSanitizer.sanitize(url)), "seg0.ts");
        left.getParentFile().mkdirs();
        Files.write(left.toPath(), body);
        show(url);
        // No idle or wait follows show, so the leftover file must be removed within the showVideo
        // call itself.
        assertFalse(left.exists());
    }
}
