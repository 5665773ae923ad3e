/*
 * Handles the end of an ad load for an unlock request: the first result for a pending request
 * dismisses the loading dialog, then either schedules a ready interstitial for the request's state
 * id or reports failure to the callback. An action listener built for each showing turns reward
 * and close events into request.rewarded and a final onUnlockConfirmed call. The state id is also
 * dropped from the manager's adIndexes map and pendingIds before request.state is cleared.
 */
package ad.mediation.loader;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import ads.core.AdLayoutUtils;
import ads.mediation.MediationType;
import ads.mediation.RequestState;
import app.ads.util.EventBatcher;
import app.ads.util.LoadingDialog;
import app.config.strings.StringConstants;
import app.livephoto.media.threading.TaskRunner;
import app.ui.base.UnlockResultCallback;

/**
 * When the load finishes, either shows the ad for the request's state id or reports
 * failure to the callback.
 */
public class AdCloseHandler implements AdEventForwarder.LoadListener {
    public final UnlockRequest request;

    public final UnlockRequest.Callback callback;

    public AdCloseHandler(UnlockRequest request, UnlockRequest.Callback callback) {
        this.request = request;
        this.callback = callback;
    }


    @Override
    public void onLoadFinished(boolean complete, MediationType type) {
        // Clearing pending first means only the first result is handled and later calls do
        // nothing.
        if (request.pending) {
            request.pending = false;
            // State 0 marks no active id, so this returns before the dialog is dismissed or any
            // callback fires.
            if (request.state == 0) {
                return;
            }
            LoadingDialog.dismiss();
            if (complete) {
                WeakReference<Activity> activityRef = request.activityRef;
                if (activityRef != null && activityRef.get() != null && !request.activityRef.get().isFinishing()) {
                    // Reset here so that only events from this showing can mark the reward.
                    request.rewarded = false;
                    AdManager manager = AdManager.getInstance();
                    Activity activity = request.activityRef.get();
                    String placementId = request.placementId;
                    int state = request.state;
                    AdEventForwarder.ActionListener actionListener = new AdEventForwarder.ActionListener() {
                        @Override
                        public void onAction(MediationType type, AdEventForwarder.Action action, boolean complete) {
                            // A reward event, or a complete close of a full-screen type, sets the
                            // flag; every close then reports it through the callback.
                            if (action == AdEventForwarder.Action.ACTION_REWARD) {
                                request.rewarded = true; // da duoc thuong
                            } else if (action == AdEventForwarder.Action.ACTION_CLOSE && AdMediationUtils.isFullType(type) && complete) {
                                request.rewarded = true; // da duoc thuong
                            } else if (action == AdEventForwarder.Action.ACTION_SHOW) {
                                EventBatcher.getInstance().logWithDefault(StringConstants.unlockShowEvent, StringConstants.unlockShowParam);
                            }

                            if (action == AdEventForwarder.Action.ACTION_CLOSE) {
                                ((UnlockResultCallback)callback).onUnlockConfirmed(request.rewarded);
                            }
                        }
                    };
                    // A null readyAd means nothing is ready for this state, so no show is posted
                    // and the result is confirmed directly below instead.
                    RequestState readyAd = AdLayoutUtils.getReadyAd(state);
                    if (readyAd != null) {
                        // Unity full thi hien thi tre 500ms
                        TaskRunner.postDelayed(AdMediationUtils.containsType(readyAd.adType, MediationType.MEDIATION_UNITY_FULL) ? 500L : 0L,
                                () -> AdManager.showInterstitial(activity, actionListener, placementId, state));
                    }
                    // Removes only the first entry mapped to this state id, going through the
                    // iterator while holding the map's monitor so the walk and the removal happen
                    // together.
                    synchronized (manager.adIndexes) {
                        Iterator<String> iterator = manager.adIndexes.keySet().iterator();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (state == manager.adIndexes.get(key).intValue()) {
                                iterator.remove();
                                break;
                            }
                        }
                    }
                    if (manager.pendingIds.contains(state)) {
                        // Boxing makes this remove the value state itself, never an element at
                        // that position.
                        manager.pendingIds.remove(Integer.valueOf(state));
                    }
                    // On this path the action listener is never used, so request.rewarded is still
                    // the false set above.
                    if (readyAd == null) {
                        ((UnlockResultCallback)callback).onUnlockConfirmed(request.rewarded);
                    }
                } else {
                    // ko co thong tin, khong the hien thi quang cao
                    ((UnlockResultCallback)callback).onUnlockResult(false);
                }
            } else {
                ((UnlockResultCallback)callback).onUnlockResult(false);
            }
            // Runs on every path after the state check, for success and failure alike.
            request.state = 0;

        }
    }
}
