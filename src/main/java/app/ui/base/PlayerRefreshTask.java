/*
 * Resumes the holder's video only while the activity is neither finishing nor paused; otherwise a
 * run does nothing.
 */
package app.ui.base;

/**
 * Restarts the video of the page a closed dialog has just rebound.
 */
public class PlayerRefreshTask implements Runnable {
    public final ItemHolder controller;

    public PlayerRefreshTask(ItemHolder controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (!controller.activity.isFinishing() && !controller.activity.paused) {
            controller.holder.video.resume();
        }
    }
}
