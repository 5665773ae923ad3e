/*
 * Turns lifecycle events for one AdResult into calls on an optional AdImpressionListener and
 * reports to the shared AdManager. The Bigo reward listener and the MAX show tasks route their
 * callbacks here. An impression marks the result cached, so a dismissal that comes after it
 * reports cached as true.
 */
package ad.callbacks;

import java.util.HashMap;

import ads.core.AdLayoutUtils;
import ads.core.AdResult;
import ads.mediation.AdImpressionListener;
import ads.mediation.AdManager;
import ads.mediation.MediationType;

import app.async.ThreadUtil;

public  class AdEventHandler extends AdRegistry {
    public static AdEventHandler instance;

    public AdEventHandler() {
        new HashMap<>();
    }

    /**
     * Lazily creates the shared instance. The second null check inside the class lock makes a
     * caller that waited on the lock reuse the instance built by the caller ahead of it.
     */
    public static AdEventHandler getInstance() {
        if (instance == null) {
            synchronized (AdEventHandler.class) {
                if (instance == null) {
                    instance = new AdEventHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Rewards go only to the listener; nothing is reported to AdManager.
     */
    public void onReward(AdResult result, AdImpressionListener listener) {
        MediationType mediationType = result.adType;
        if (listener != null) {
            listener.onAdRewarded(mediationType, result.placementId, result.priority);
        }
    }

    public void onDismissed(AdResult result, AdImpressionListener listener) {
        MediationType mediationType = result.adType;
        String bidId =result.bidId;
        if (listener != null) {
            listener.onAdDismissed(mediationType, result.placementId,result.priority,result.cached);
        }
        // The dismissal reaches AdManager through recordClick, with false first and the result's
        // cached flag last; this runs even when listener is null.
        AdManager.getInstance().recordClick(false, result.placementId, mediationType, bidId,result.priority,result.cached);
    }

    public void onImpression(AdResult result, AdImpressionListener listener) {
        MediationType mediationType = result.adType;
        String bidId =result.bidId;
        // Set before the listener and AdManager calls, so any later dismissal of this result
        // reports cached as true.
        result.cached=true;
        if (listener != null) {
            listener.onAdShown(mediationType,result.placementId,result.priority);
        }
        AdManager.getInstance().recordShown(false, result.placementId, mediationType, result.cacheKey, bidId, result.priority);
        // ShowAdTask is posted with a delay of 100, after both reports have been made.
        ThreadUtil.postDelayed(100L, new ShowAdTask(bidId, mediationType, result));

    }

    public void onClick(AdResult result, AdImpressionListener listener) {
        MediationType mediationType = result.adType;
        String bidId =result.bidId;
        // The count is stored on the AdResult, so it builds up across clicks on the same result:
        // the first click gives 1 (not repeated), the second gives 2 (repeated).
        result.clickCount = result.clickCount + 1;
        AdLayoutUtils.trackClick(bidId,mediationType, null);
        // A count above one marks a repeated click on the same ad.
        if (listener != null) {
            listener.onAdClicked(mediationType, result.placementId, result.priority, result.clickCount > 1);
        }
        // AdManager gets the same repeat flag through recordClose, along with the cache key and
        // bid id.
        AdManager.getInstance().recordClose(false, result.placementId, result.clickCount > 1, mediationType, result.cacheKey, bidId,result.priority);
    }
}
