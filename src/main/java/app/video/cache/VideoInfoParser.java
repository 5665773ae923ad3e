/*
 * Classifies a VideoInfo and prepares it for download, reporting through callback. parse sets type
 * 1 and fetches the playlist, or sets type 2 for a single file and reports at once.
 * readRemotePlaylist saves the server's playlist locally with absolute segment URLs.
 * parseLocalPlaylist then turns its URL lines into the playlist items that VideoTask later
 * downloads. callback, headers and contentType must be set before parse is called.
 */
package app.video.cache;

import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.media.model.MediaItem;
import app.media.model.Playlist;
import app.video.cache.model.VideoInfo;
import app.video.cache.task.VideoTask;
import app.video.cache.utils.WorkerPool;

/** Finds out whether a video is a single file or a playlist of segments (HLS) and reads the playlist. */
public class VideoInfoParser {
    public interface Callback {
        void onParsed(VideoInfo info);

        void onFailed(VideoInfo info, int code);
    }

    public Callback callback;
    public Map<String, String> headers;
    /** The video's MIME type, or "UNKNOWN". */
    public String contentType;

    public static VideoInfoParser obtain() {
        return new VideoInfoParser();
    }

    /** Runs on a worker thread; without a known content type the URL's path decides. */
    public void parse(VideoInfo info) {
        String path = Uri.parse(info.url).getPath();
        // contentType must not be null. "UNKNOWN" lowercased does not contain "mpegurl", so in
        // that case only a path ending in .m3u8 marks a playlist. A type such as
        // "application/vnd.apple.mpegurl" gives type 1 whatever the path.
        if (contentType.toLowerCase().contains("mpegurl") || (path != null && path.endsWith(".m3u8"))) {
            info.type = 1;
            readRemotePlaylist(info);
        } else {
            info.type = 2;
            // A single file needs no further parsing and is reported on the calling thread.
            callback.onParsed(info);
        }
    }

    public void parseRemotePlaylist(VideoInfo info) {
        // Same fetch as in parse, but queued on the worker pool so the caller's thread does not
        // wait for the network.
        WorkerPool.execute(() -> readRemotePlaylist(info));
    }

    /** Saves the server's playlist, its segment URLs made absolute, as the folder's proxy playlist. */
    private void readRemotePlaylist(VideoInfo info) {
        // VideoTask reads this proxy file back when it writes the local playlist.
        File proxy = new File(info.saveDir, info.fileName + "_proxy.m3u8");
        try {
            HttpURLConnection connection = VideoTask.open(info.url, headers);
            List<String> lines = VideoTask.readLines(connection.getInputStream());
            StringBuilder sb = new StringBuilder();
            for (String line : lines) {
                sb.append(line.isEmpty() || line.startsWith("#") ? line : new URL(new URL(info.url), line).toString()).append('\n');
            }
            try (OutputStream out = new FileOutputStream(proxy)) {
                out.write(sb.toString().getBytes("UTF-8"));
            }
        } catch (IOException e) {
            // Any I/O error, an HTTP refusal included, reports code -1 and stops before parsing.
            callback.onFailed(info, -1);
            return;
        }
        parseLocalPlaylist(proxy, info);
    }

    public void parseLocalPlaylist(File file, VideoInfo info) {
        Playlist playlist = new Playlist(info.fileName);
        try {
            for (String line : VideoTask.readLines(new FileInputStream(file))) {
                if (!line.isEmpty() && !line.startsWith("#")) {
                    MediaItem item = new MediaItem();
                    item.url = line;
                    // buildOrder is the item's index among URL lines, counting from 0.
                    item.buildOrder = playlist.items.size();
                    playlist.items.add(item);
                }
            }
        } catch (IOException e) {
            callback.onFailed(info, -1);
            return;
        }
        info.playlist = playlist;
        callback.onParsed(info);
    }
}
