/*
 * Entity for LocalWallpaperInfo: an int id and localStr, which starts empty, not null.
 */
package app.wallpaper.store.entity;

public class LocalWallpaperInfo extends oo.W.s.s.W.s {

    public int id;

    public String localStr = "";

}
