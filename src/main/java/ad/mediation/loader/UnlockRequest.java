/*
 * State for one unlock flow tied to an activity and a placement id. pending, rewarded and state
 * are set elsewhere, while resetState and notifyNotRewarded report outcomes to a Callback that
 * must really be an UnlockResultCallback.
 */
package ad.mediation.loader;

import android.app.Activity;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import app.ui.base.UnlockResultCallback;

/**
 * Holds the state of one unlock request. The activity is held weakly so a pending ad does not keep
 * a closed activity in memory.
 */
public class UnlockRequest {

    public boolean pending;

    public boolean rewarded;

    /**
     * A value of 0 means no active request. Both resetState and AdCloseHandler return it to 0 once
     * a result is reported.
     */
    public int state;

    public WeakReference<Activity> activityRef;

    public String placementId;

    public UnlockRequest(@NonNull Activity activity, String placement){
        activityRef = new WeakReference<>(activity);
        placementId = placement;
    }

    /**
     * Thông báo cho callback biết rằng trạng thái của popup đã bị đóng lại và chưa có phần thưởng
     */
    public static void notifyNotRewarded(Callback callback) {
        ((UnlockResultCallback) callback).onUnlockConfirmed(false);
    }

    /**
     * Reports failure only while a request is active, so repeated calls report once. The callback
     * must be an UnlockResultCallback or the cast throws.
     */
    public void resetState(Callback callback) {
        // con trang thai thi dat lai va bao ket qua false cho callback
        if (state != 0) {
            // State is cleared before the callback runs, so a callback that calls resetState again
            // reports nothing more.
            state = 0;
            ((UnlockResultCallback) callback).onUnlockResult(false);
        }
    }

    /**
     * Marker interface with no methods; both reporting methods cast it to UnlockResultCallback.
     */
    public interface Callback {

    }
}
