/*
 * Runs standalone ad requests. createSession builds an AdSession, posts a SessionRequestTask to
 * load it, and returns the session's hashCode as its id. That id keys both maps. pendingSessions
 * holds the session until its SessionListener sees a load, or the last source's failure, and then
 * destroys it. sessions keeps the loaded AdResult, which getSession turns into a RequestState.
 * AdapterCallback ranks the session's sources by the host priority for the source tag.
 */
package ad.callbacks;

import java.util.HashMap;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.mediation.AdSlotConfig;
import ads.mediation.AdInfo;
import ads.mediation.WaterfallListener;
import ads.mediation.AdManager;
import ads.mediation.AdMarker;
import ads.mediation.AdPlacement;
import ads.mediation.MediationType;
import ads.mediation.RequestState;

import app.async.ThreadUtil;


public class AdSessionManager {
    /**
     * Loaded results by session id. Entries are added in AdSession.onLoadSucceeded, so getSession
     * answers only for sessions whose load succeeded.
     */
    public HashMap<Integer, AdResult> sessions = new HashMap<>();
    /**
     * Sessions still loading, keyed the same way; SessionListener removes and destroys each one
     * when it finishes.
     */
    public HashMap<Integer, AdSlotController> pendingSessions = new HashMap<>();
    public static AdSessionManager instance;

    public static AdSessionManager getInstance() {
        if (instance == null) {
            synchronized (AdSessionManager.class) {
                if (instance == null) {
                    instance = new AdSessionManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null for an id that has no loaded result. Otherwise it returns a new RequestState
     * that carries only the ad type and the id.
     */
    public RequestState getSession(int requestId) {
        if (sessions.containsKey(requestId)) {
            AdResult  result        = sessions.get(requestId);
            RequestState state        = new RequestState();
            state.adType = result.adType;
            state.requestId     = requestId;
            return state;
        }
        return null;
    }

    // Starts loading right away; the pending session is dropped once it has loaded or failed.
    public int createSession(String sourceTag, AdSlotConfig adRequest, WaterfallListener listener) {
        AdSession session = new AdSession();
        session.setSessionId(sourceTag);
        session.adRequest = adRequest;
        // Rank lookups for this session go through AdapterCallback keyed by the source tag, not by
        // the derived unit id.
        session.adPricing = new AdapterCallback(sourceTag);
        session.biddingEnabled = true;
        // The wrapper is keyed by the same hashCode that is returned, so its callbacks find this
        // session in pendingSessions.
        session.adListener = new SessionListener(session.hashCode(), listener);
        // The load runs through SessionRequestTask, which calls requestAd(true) on this session.
        ThreadUtil.postDelayed(0L, new SessionRequestTask(session));
        pendingSessions.put(session.hashCode(), session);
        return session.hashCode();
    }

    public class AdSession extends AdSlotController {

        public AdSession() {
            super(null);
        }

        @Override
        public void onLoadSucceeded(AdSourceRequest requestHolder, long elapsed) {
            // Stored before the superclass handling runs, so anything that handling triggers
            // already finds the result through getSession.
            sessions.put(hashCode(), requestHolder.result);
            super.onLoadSucceeded(requestHolder, elapsed);
        }

        /**
         * Returns this for chaining; createSession ignores the return value.
         */
        public AdSlotController setSessionId(String sessionId) {
            this.adSourceTag = sessionId;
            // The unit id is the tag, an underscore and this session's hashCode: tag "home" with
            // hashCode 1234 gives "home_1234".
            this.adUnitId = new StringBuilder("").append(this.adSourceTag).append("_").append(hashCode()).toString();
            return this;
        }

        @Override
        public void destroy() {
            super.destroy();
        }

        @Override
        public void loadInstance(AdSourceRequest requestHolder) {
        }
    }

    public class SessionListener implements WaterfallListener {
        /**
         * The session id this listener reports for; it is used to find and end the pending
         * session.
         */
        public int key;
        public WaterfallListener listener;

        public SessionListener(int key, WaterfallListener listener) {
            this.key = key;
            this.listener = listener;
        }

        @Override
        public void onAdFailed(MediationType adType, String unitId, boolean lastSource, AdInfo info) {
            // Only the last source's failure is forwarded, always with lastSource set to true. Only
            // it ends the pending session; earlier failures are ignored.
            if (listener != null && lastSource) {
                listener.onAdFailed(adType, unitId, true, info);
            }
            if (lastSource) {
                if (pendingSessions.containsKey(key)) {
                    // remove returns the session, which is then destroyed. The containsKey check
                    // makes a later end signal for an already removed session do nothing.
                    pendingSessions.remove(key).destroy();
                }
            }
        }

        @Override
        public void onAdClosed(MediationType adType, String unitId, int state) {

        }

        @Override
        public void onAdLoaded(MediationType adType, String unitId, int priority) {
            // Every success is forwarded and ends the pending session.
            if (listener != null) {
                listener.onAdLoaded(adType, unitId, priority);
            }
            if (pendingSessions.containsKey(key)) {
                pendingSessions.remove(key).destroy();
            }
        }
    }

    /**
     * AdPlacement for a session. Only getRank returns a live value, the host priority for the
     * source tag and ad type. The other methods return fixed answers: false, 0, 0, -1 and null.
     */
    public static class AdapterCallback implements AdPlacement {
        public String sessionId;

        public AdapterCallback(String sessionId) {
            this.sessionId = sessionId;
        }

        @Override
        public boolean isSupported(String placementType, MediationType adType) {
            return false;
        }

        @Override
        public int getWeight(MediationType bid) {
            return 0;
        }

        @Override
        public int getLimit(MediationType bid) {
            return 0;
        }

        @Override
        public int getRank(MediationType adType) {
            return AdManager.getInstance().host.getPriority(sessionId, adType);
        }

        @Override
        public int getSize() {
            return -1;
        }

        @Override
        public String[] getKeys() {
            return null;
        }

        @Override
        public AdMarker getCapability() {
            return null;
        }
    }

}
