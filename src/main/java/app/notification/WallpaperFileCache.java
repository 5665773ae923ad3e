/*
 * Answers whether a wallpaper URL is already on disk by one of two routes: the cache's saved info
 * record for that URL, or a file path built from the URL's last segment.
 */
package app.notification;

import java.io.File;

import app.media.util.NameSanitizer;
import app.video.cache.model.VideoInfo;
import app.video.cache.utils.InfoStore;

public class WallpaperFileCache {
  public static WallpaperFileCache instance;

  public static WallpaperFileCache getInstance() {
    if (instance == null) {
      synchronized (WallpaperFileCache.class) {
        if (instance == null) {
          instance = new WallpaperFileCache();
        }
      }
    }
    return instance;
  }

  public boolean isCached(String originalUrl) {
    String folderName = NameSanitizer.sanitize(originalUrl);
    File folder = new File(NameSanitizer.config.cacheRoot, folderName);
    VideoInfo info = InfoStore.read(folder, originalUrl);
    if (info != null && info.url.equals(originalUrl)) {
      // The record must match the exact URL, and only a type of 3 counts as cached.
      return info.type == 3;
    }
    return false;
  }

  public String getCachedPath(String originalUrl) {
    // For a URL ending in /a/clip.mp4, the last segment is clip.mp4, the folder is cacheRoot/clip,
    // and the file checked is cacheRoot/clip/clip.mp4. Null is returned when that file does not
    // exist.
    String[] parts = originalUrl.trim().split("\\/");
    String fileName = parts[parts.length - 1];
    fileName = fileName.split("\\.")[0];
    fileName = NameSanitizer.config.cacheRoot + "/" + fileName;
    File localFile = new File(fileName, parts[parts.length - 1]);
    if (localFile.exists()) {
      return localFile.getAbsolutePath();
    }
    return null;
  }
}
