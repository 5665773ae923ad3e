/*
 * Entity row for CustomWallpaperData: an int id plus a video path string.
 */
package app.wallpaper.store.entity;

public class CustomWallpaperData extends oo.W.s.s.W.s {

    public int id;

    public String videoPath;

}
