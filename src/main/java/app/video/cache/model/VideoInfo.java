/*
 * Carries one video's state between the parser, task, store and listeners; only url is fixed.
 */
package app.video.cache.model;

import app.media.model.Playlist;

public class VideoInfo {
    public final String url;
    /** 1: a playlist of segments, 2: a single file, 3: fully downloaded. */
    public int type;
    /**
     * 0 to 100, updated by VideoTask as bytes or segments arrive.
     */
    public float percent;
    /** The cache folder's name and path. */
    public String fileName;
    public String saveDir;
    /** The segments of a type 1 video, as last parsed. */
    public Playlist playlist;

    public VideoInfo(String url) {
        this.url = url;
    }
}
