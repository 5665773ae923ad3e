/*
 * A single shared, stateless instance. Returning true also means MediaPlayer does not go on to
 * call its completion listener for that error.
 */
package app.sdk.core.common.lib.playback;

import android.media.MediaPlayer;

/**
 * Reports every playback error as handled, so VideoView shows no error dialog; the page keeps its
 * cover.
 */
public final class PlaybackErrorListeners implements MediaPlayer.OnErrorListener {
    public static final PlaybackErrorListeners INSTANCE = new PlaybackErrorListeners();

    private PlaybackErrorListeners() {
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return true;
    }
}
