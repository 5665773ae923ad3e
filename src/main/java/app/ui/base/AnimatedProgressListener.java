/*
 * Each update copies the animated integer into both views, so a value of 42 sets progress 42 and
 * text "42%".
 */
package app.ui.base;

import android.animation.ValueAnimator;

import com.prisanex.livephoto.pic.cool.act.OpenActivity;

/**
 * Drives the splash progress bar and its percent text from the 0..100 animator.
 */
public class AnimatedProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final OpenActivity activity;

    public AnimatedProgressListener(OpenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an int animator such as ValueAnimator.ofInt; float values would throw
        // ClassCastException.
        int value = (Integer) animation.getAnimatedValue();
        activity.progressBar.setProgress(value);
        activity.statusText.setText(value + "%");
    }
}
