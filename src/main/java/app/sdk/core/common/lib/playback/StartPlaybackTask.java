/*
 * When run, the cover is hidden only if the player exists, the video is playing and the view finds
 * the cover; otherwise nothing changes.
 */
package app.sdk.core.common.lib.playback;

import android.view.View;

import com.prisanex.livephoto.pic.cool.view.VivoView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

/**
 * Runs shortly after the video is prepared: while it is still playing, the cover is hidden so the
 * video shows.
 */
public class StartPlaybackTask implements Runnable {
    public final VivoView view;

    public StartPlaybackTask(VivoView view) {
        this.view = view;
    }

    @Override
    public void run() {
        View cover = view.findView(R.id.ka);
        if (view.mediaPlayer != null && view.videoView.isPlaying() && cover != null) {
            // INVISIBLE keeps the cover's layout space, so surrounding views do not move.
            cover.setVisibility(View.INVISIBLE);
        }
    }
}
