/*
 * Adds an empty view over a container to absorb clicks, then posts an OverlayRemover that takes
 * the view off again after the delay given by config.startTime.
 */
package ads.overlay;

import android.view.View;
import android.view.ViewGroup;

import ads.mediation.AdManager;
import ads.mediation.AdStats;
import app.async.ThreadUtil;

/**
 * 在容器上覆盖一层拦截点击的视图，延时后移除
 * */
public class OverlayInstaller implements Runnable {

    public final AdStats config;

    public final ViewGroup container;

    public OverlayInstaller(AdStats config, ViewGroup container) {
        this.config = config;
        this.container = container;
    }

    @Override
    public void run() {
        final long startTime = config.startTime;

        final ViewGroup viewGroup = container;
        final View overlay = new View(AdManager.getInstance().context);
        // Added as the last child, so it sits above the existing children; MATCH_PARENT in both
        // directions covers the whole container.
        viewGroup.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Setting a click listener makes the view clickable, so taps are consumed here instead of
        // reaching the views beneath.
        overlay.setOnClickListener(new NoOpClickListener());

        // The remover gets this same container and overlay, so it removes exactly the view added
        // above.
        ThreadUtil.postDelayed(startTime, new OverlayRemover(viewGroup, overlay));
    }

}
