/*
 * Entity row for LikeWallpaper: an int id and a long wallpaperId.
 */
package app.wallpaper.store.entity;

public class LikeWallpaper extends oo.W.s.s.W.s {

    public int id;

    public long wallpaperId;

}
