/*
 * Empty event class; subscribers react to its type alone.
 */
package app.wallpaper.live.photo.core.event;

public class WallpaperChangedEvent {
}
