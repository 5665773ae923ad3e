/*
 * Persists a VideoInfo's url, type and fileName as a properties file in its folder and reads them
 * back. percent and playlist are not stored, so an info that is read back needs its playlist
 * parsed again. read takes saveDir from its argument, not from the file.
 */
package app.video.cache.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import app.video.cache.model.VideoInfo;

/** Each cache folder keeps the info of its video in a file, so a later request finds it again. */
public class InfoStore {
    private static final String FILE = "video.info";

    public static VideoInfo read(File saveDir, String url) {
        Properties p = new Properties();
        try (InputStream in = new FileInputStream(new File(saveDir, FILE))) {
            p.load(in);
        } catch (IOException e) {
            // A missing or unreadable file yields null, meaning the folder has no stored info.
            return null;
        }
        // The stored url wins; the caller's url is used only when the file has none. A missing
        // type reads as 0; a non-numeric one throws NumberFormatException.
        VideoInfo info = new VideoInfo(p.getProperty("url", url));
        info.type = Integer.parseInt(p.getProperty("type", "0"));
        info.fileName = p.getProperty("fileName");
        info.saveDir = saveDir.getAbsolutePath();
        return info;
    }

    public static void write(VideoInfo info) {
        Properties p = new Properties();
        p.setProperty("url", info.url);
        p.setProperty("type", String.valueOf(info.type));
        // fileName must be set, because Properties rejects a null value with NullPointerException.
        p.setProperty("fileName", info.fileName);
        try (OutputStream out = new FileOutputStream(new File(info.saveDir, FILE))) {
            p.store(out, null);
        } catch (IOException ignored) {
        }
    }
}
