/*
 * Shares one Config, built when this class first initializes, that creates a video folder under
 * the app cache and keeps its absolute path.
 */
package app.media.util;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.File;

public class NameSanitizer {
    public static final Config config = new Config();

    public static class Config {
        public final String cacheRoot;

        Config() {
            // MyApplication.instance must already be set when NameSanitizer first loads.
            File root = new File(MyApplication.instance.getCacheDir(), "video");
            root.mkdirs();
            cacheRoot = root.getAbsolutePath();
        }
    }

    /** A URL's last path segment up to its first dot: ".../photo.v2.jpg" gives "photo". */
    public static String sanitize(String url) {
        String[] parts = url.trim().split("\\/");
        return parts[parts.length - 1].split("\\.")[0];
    }
}
