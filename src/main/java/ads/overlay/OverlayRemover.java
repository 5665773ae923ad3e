/*
 * Removes one overlay view from its container when run; OverlayInstaller posts it with a delay to
 * undo its own addView.
 */
package ads.overlay;

import android.view.View;
import android.view.ViewGroup;

/**
 * 移除覆盖视图
 * */
public class OverlayRemover implements Runnable {

    public final ViewGroup container;
    public final View overlay;

    public OverlayRemover(ViewGroup container, View overlay) {
        this.container = container;
        this.overlay = overlay;
    }

    @Override
    public void run() {
        container.removeView(overlay);
    }

}
