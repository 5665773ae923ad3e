/*
 * Named list of MediaItem entries with a current position, a load flag, a rating and a retry
 * limit; the name alone decides equality.
 */
package app.media.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Playlist {
    public int position = 0;
    public boolean loaded;
    public float rating;
    public List<MediaItem> items;
    public String name;
    public int maxRetries = 3;

    public Playlist(String name) {
        this.name = name;
        this.items = new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Playlist) {
            Playlist other = (Playlist) obj;
            // Playlists are equal when their names match, including both null, whatever their
            // items. hashCode uses the same name, so they can serve as set and map keys.
            return TextUtils.equals(this.name, other.name);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.name != null ? this.name.hashCode() : 0;
    }
}
