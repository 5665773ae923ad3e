/*
 * Closes an activity held through a weak reference, calling finish when the host reports the
 * placement as blocked and onBackPressed otherwise. It does nothing if the activity has been
 * collected or is already finishing.
 */
package ads.overlay;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ads.mediation.AdManager;

/**
 * 关闭Activity：按配置直接结束或执行返回
 * */
public class ActivityFinisher implements Runnable {

    public final WeakReference activityRef;
    public final String placementId;

    public ActivityFinisher(WeakReference activity, String placement) {
        activityRef = activity;
        placementId = placement;
    }

    @Override
    public void run() {
        if (activityRef.get() == null || ((Activity) activityRef.get()).isFinishing()) return;

        // Exceptions from either call are swallowed.
        try {
            if (AdManager.getInstance().host.isBlocked(placementId)) {
                ((Activity) activityRef.get()).finish();
            } else {
                ((Activity) activityRef.get()).onBackPressed();
            }
        } catch (Exception ignored) {}
    }

}
