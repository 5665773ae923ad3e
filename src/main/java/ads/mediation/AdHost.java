/*
 * Declares the callbacks that decide whether, when and where an ad may show. They cover pacing
 * (cooldown, delay, expiry, last-shown time), limits (attempts, priority, price floor, blocking)
 * and display resources (activity, view, view id, native binder). The actual show goes through
 * tryShow, which takes an AdImpressionListener.
 */
package ads.mediation;

import android.app.Activity;
import android.view.View;

import androidx.annotation.IdRes;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

/**
 * AdManager keeps one of these in its host field, starting with DefaultAdHost, and getCooldownMs
 * returns getDelay from it.
 */
public interface AdHost {

    Activity findActivity(String placement, MediationType type, String unitId);

    View getView();

    @IdRes
    int getViewId();

    MaxNativeAdViewBinder getNativeBinder();

    boolean isBlocked(String unitId);

    boolean canShow(MediationType type, String unitId);

    int getMaxAttempts();

    boolean isBelowPriceFloor(String placement, MediationType type, String cacheKey, double
            price);

    int getPriority(String placement, MediationType type);

    boolean tryShow(String placement, int sessionId, String unitId, MediationType mediationType, String cacheKey, int priority, AdImpressionListener listener);

    long getLastShown(String placement, String unitId);

    long getDefaultDelay();

    String describe(MediationType type);

    long getExpiry(String placement, MediationType type, String unitId, int count);

    AdStats getState(MediationType type, String unitId);

    long getCooldown(String placement, String unitId);

    long getDelay(String placement);
}
