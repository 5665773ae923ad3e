/*
 * Downloads one VideoInfo on a worker thread and reports each stage to the manager's handler:
 * STARTED, PROGRESS, then COMPLETED, PAUSED or FAILED. A single file streams straight into the
 * folder. For a playlist, each missing segment is fetched in order and the proxy playlist is then
 * rewritten to point at the local segment files. Each downloaded file is written under a .part
 * name first. stop only sets a flag that the loops check, and run always removes the task from
 * manager.tasks when it ends.
 */
package app.video.cache.task;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.media.model.MediaItem;
import app.video.cache.VideoCacheManager;
import app.video.cache.model.VideoInfo;
import app.video.cache.utils.InfoStore;

/** Downloads one video into its cache folder: a single file, or each segment of a playlist. */
public class VideoTask implements Runnable {
    public final VideoCacheManager manager;
    public final VideoInfo info;
    public final Map<String, String> headers;
    public volatile boolean stopped;

    public VideoTask(VideoCacheManager manager, VideoInfo info, Map<String, String> headers) {
        this.manager = manager;
        this.info = info;
        this.headers = headers;
    }

    public void stop() {
        stopped = true;
    }

    @Override
    public void run() {
        send(VideoCacheManager.STARTED, 0);
        try {
            // The finished video is named after the URL's last path segment.
            String[] parts = info.url.trim().split("\\/");
            File target = new File(info.saveDir, parts[parts.length - 1]);
            // A file already on disk counts as done, so a resumed task skips segments it fetched
            // before.
            if (info.type == 1) {
                List<MediaItem> items = info.playlist.items;
                for (int i = 0; i < items.size() && !stopped; i++) {
                    File segment = new File(info.saveDir, items.get(i).buildFileName());
                    if (segment.exists() || download(items.get(i).url, segment, false)) {
                        // With 4 segments, after the second (i = 1) percent is 2 * 100 / 4 = 50. A
                        // segment cut off by stop leaves percent unchanged.
                        info.percent = (i + 1) * 100f / items.size();
                        send(VideoCacheManager.PROGRESS, 0);
                    }
                }
                // A stopped task writes no local playlist, so its folder is not marked complete.
                if (!stopped) {
                    writeLocalPlaylist(target);
                }
            } else {
                download(info.url, target, true);
            }
            if (stopped) {
                send(VideoCacheManager.PAUSED, 0);
            } else {
                // Type 3 and the stored info mark the folder complete. Adding to cachedNames
                // before COMPLETED means a later onParsed for this name reports COMPLETED instead
                // of downloading again.
                info.type = 3;
                info.percent = 100;
                InfoStore.write(info);
                manager.cachedNames.add(info.fileName);
                send(VideoCacheManager.COMPLETED, 0);
            }
        } catch (IOException e) {
            // Server refusals carry their HTTP status; any other I/O error reports -1.
            send(VideoCacheManager.FAILED, e instanceof HttpStatusException ? ((HttpStatusException) e).code : -1);
        } finally {
            // The two-argument remove drops the entry only while it still maps to this task, so a
            // newer task for the same URL keeps its place.
            manager.tasks.remove(info.url, this);
        }
    }

    /** Returns false when stopped before the end; the file appears only once complete. */
    private boolean download(String url, File file, boolean report) throws IOException {
        HttpURLConnection connection = open(url, headers);
        // Bytes go to the .part file and are renamed at the end; a stop or an error leaves only
        // the .part file.
        File part = new File(file.getPath() + ".part");
        try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
            // getContentLength is -1 when the server sends no length, which turns progress
            // reporting off.
            long length = connection.getContentLength(), done = 0;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                if (stopped) {
                    return false;
                }
                out.write(buffer, 0, n);
                done += n;
                // Reports only when the whole percent changes. With length 200000, after 8192
                // bytes (int)(819200 / 200000) = 4 differs from 0, so percent becomes 4.096 and
                // one PROGRESS is sent. This caps it at about a hundred messages per file.
                if (report && length > 0 && (int) (done * 100 / length) != (int) info.percent) {
                    info.percent = done * 100f / length;
                    send(VideoCacheManager.PROGRESS, 0);
                }
            }
        } finally {
            connection.disconnect();
        }
        // The result comes from renameTo, so a failed rename also returns false.
        return part.renameTo(file);
    }

    /** The playlist as saved from the server, with each segment's URL replaced by its local file. */
    private void writeLocalPlaylist(File target) throws IOException {
        List<MediaItem> items = info.playlist.items;
        int i = 0;
        StringBuilder sb = new StringBuilder();
        // Visits URL lines with the same filter and in the same order as parseLocalPlaylist, so
        // the i-th URL line maps to the i-th item. The proxy file must not change between the two
        // reads.
        for (String line : readLines(new FileInputStream(new File(info.saveDir, info.fileName + "_proxy.m3u8")))) {
            sb.append(line.isEmpty() || line.startsWith("#") ? line : items.get(i++).buildFileName()).append('\n');
        }
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(sb.toString().getBytes("UTF-8"));
        }
    }

    private void send(int what, int code) {
        manager.handler.obtainMessage(what, code, 0, info).sendToTarget();
    }

    /**
     * Both timeouts are 15 s, and headers must not be null. Any status from 400 up disconnects and
     * throws HttpStatusException.
     */
    public static HttpURLConnection open(String url, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        int code = connection.getResponseCode();
        if (code >= 400) {
            connection.disconnect();
            throw new HttpStatusException(code);
        }
        return connection;
    }

    /**
     * Every line is trimmed, and the reader closes the stream even on failure.
     */
    public static List<String> readLines(InputStream stream) throws IOException {
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                lines.add(line.trim());
            }
        }
        return lines;
    }

    /** A request the server refused; its status is the failure code. */
    static class HttpStatusException extends IOException {
        final int code;

        HttpStatusException(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }
}
