/*
 * Records ad lifecycle events (shown, clicked, closed) on a process-wide singleton. Each record
 * method does nothing until listener is set. After that it updates persisted per-unit counters and
 * timestamps in AdImpressionTracker and the cooldown map in AdConfigManager, and sends events to
 * EventBatcher, EventLogger, TopNameTracker and the EventBus. Display and pacing decisions are
 * delegated to the AdHost in host, which defaults to the permissive DefaultAdHost. The three
 * record methods share the text type key, countSeparator, showCount as the common part of their
 * log payloads.
 */
package ads.mediation;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.util.HashMap;

import ad.mediation.loader.AdConfigManager;
import ad.mediation.loader.AdImpressionTracker;
import ad.mediation.loader.AdMediationUtils;
import ad.mediation.loader.AdPlaceholder;
import org.greenrobot.eventbus.EventBus;
import app.ads.util.EventBatcher;
import app.config.strings.StringConstants;
import app.events.FullScreenClickEvent;
import app.notification.EventLogger;
import app.notification.FirstRunClock;
import app.notification.TopNameTracker;
import app.strings.StringKeys;

public class AdManager {
    /**
     * volatile makes the instance published by getInstance visible fully constructed to other
     * threads reading it without the lock.
     */
    public static volatile AdManager instance = null;
    public Context context;
    /**
     * Gate for all three record methods: while it is null they return without any effect.
     */
    public AdSettings2 listener;
    /**
     * Assign another AdHost to change display rules; the default allows every type and reports
     * that it showed nothing.
     */
    public AdHost host = new DefaultAdHost();

    /**
     * Double-checked locking: the outer check keeps later calls lock-free, and the inner check
     * stops two racing first calls from creating two instances.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Records one impression in a fixed order: cooldown stamp, daily reset check, per-unit
     * counters, then analytics. showCount only goes into log payloads; the persisted count is read
     * and incremented separately.
     */
    public void recordShown(boolean pendingListenerExists, String placement, MediationType type, String
            networkUnitId, String unitId, int showCount) {
        if (listener != null) {

            AdConfigManager configManager = AdConfigManager.getInstance();
            // Only units present in networkPlacements get a cooldown start time, and it is stored
            // under the mapped value, not under the unit id.
            if (configManager.networkPlacements.containsKey(unitId)) {
                configManager.cooldownTimes.put(configManager.networkPlacements.get(unitId), System.currentTimeMillis());
            }


            AdImpressionTracker impressionTracker = AdImpressionTracker.getInstance();
            // The daily reset check runs before lastResetKey is restamped with the current time on
            // the next line.
            impressionTracker.resetIfNewDay();
            impressionTracker.prefs.edit().putLong(impressionTracker.lastResetKey, System.currentTimeMillis()).commit();
            impressionTracker.lastShownAt.put(unitId, System.currentTimeMillis());
            // Creates the inner map on a unit's first impression so the put below never finds a
            // null map.
            if (!impressionTracker.lastShownByPlacement.containsKey(unitId)) {
                impressionTracker.lastShownByPlacement.put(unitId, new HashMap<String, Long>());
            }

            // The inner map is keyed by the type key, so each unit keeps one last-shown time per
            // mediation type.
            impressionTracker.lastShownByPlacement.get(unitId).put(AdMediationUtils.typeKeyOf(type), System.currentTimeMillis());

            String key = String.format(impressionTracker.impressionKeyFormat, AdMediationUtils.typeKeyOf(type), unitId);

            // Read, increment, write: a missing key reads 0, so the first impression stores 1, and
            // a stored 4 becomes 5.
            int count = impressionTracker.prefs.getInt(key, 0);


            impressionTracker.prefs.edit().putInt(key, count + 1).commit();

            impressionTracker.addImpressions(type, 1);


            // The reward prefix is added only when a pending listener exists and the type is a
            // reward type; for type key T and showCount 3 the payload is T, countSeparator, 3.
            EventBatcher.getInstance().logToFirebase((pendingListenerExists && AdMediationUtils.isRewardType(type) ?
                            StringKeys.rewardPrefix : "") + unitId,
                    StringKeys.shownAction, AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount);

            // Non-reward impressions emit the shown event, with an extra recent-config copy on the
            // first day, plus an EventLogger entry with network and unit ids appended; reward
            // impressions emit only rewardShownEvent.
            if (!AdMediationUtils.isRewardType(type)) {
                if (FirstRunClock.isFirstDay()) {
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentConfigPrefix +
                                    StringConstants.shownEvent, unitId,
                            AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount);

                }

                EventBatcher.getInstance().logToFirebase(StringConstants.shownEvent, unitId,
                        AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount);
                EventLogger.getInstance().addEntry(StringConstants.shownEvent, AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount +
                        StringKeys.fieldSeparator + networkUnitId + StringKeys.fieldSeparator + unitId);
            } else {
                EventBatcher.getInstance().logToFirebase(StringConstants.rewardShownEvent, unitId,
                        AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount);

            }


        }
    }


    public long getCooldownMs(String placement) {
        return host.getDelay(placement);
    }

    /**
     * Records a click. Full-screen types post FullScreenClickEvent for EventBus subscribers.
     * Non-reward types also drop the matching TopNameTracker entry and add a click entry.
     */
    public void recordClick(boolean pendingListenerExists, String placement, MediationType type, String
            networkUnitId, int showCount, boolean topNetwork) {
        if (listener != null) {
            if (AdMediationUtils.isFullType(type)) {
                EventBus.getDefault().post(new FullScreenClickEvent());
            }
            if (!AdMediationUtils.isRewardType(type)) {
                // The removed key is built exactly like the click entry below (type key, count,
                // network unit id), so the two must keep the same format to match.
                TopNameTracker.getInstance().remove(AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount +
                        StringKeys.fieldSeparator + networkUnitId);



                EventLogger.getInstance().addEntry(StringConstants.clickEvent, AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount +
                        StringKeys.fieldSeparator + networkUnitId);

            }

        }
    }

    /**
     * Records a close. Counters and close analytics change only when hasImpression is false. The
     * AdPlaceholder post and the closeEntry log happen on every call once listener is set.
     */
    public void recordClose(boolean pendingListenerExists, String placement, boolean hasImpression, MediationType type, String
            networkUnitId, String unitId, int showCount) {
        if (listener != null) {

            if (!hasImpression) {
                AdImpressionTracker impressionTracker = AdImpressionTracker.getInstance();
                impressionTracker.resetIfNewDay();
                impressionTracker.prefs.edit().putLong(impressionTracker.lastResetKey, System.currentTimeMillis()).commit();
                // Uses clickKeyFormat and addClicks, so this path raises the click counters rather
                // than an impression counter.
                String key = String.format(impressionTracker.clickKeyFormat, AdMediationUtils.typeKeyOf(type), unitId);

                int count = impressionTracker.prefs.getInt(key, 0);
                impressionTracker.prefs.edit().putInt(key, count + 1).commit();

                impressionTracker.addClicks(type, 1);


                EventBatcher.getInstance().logToFirebase((pendingListenerExists && AdMediationUtils.isRewardType(type) ? StringKeys.rewardPrefix : "") + unitId,
                        StringKeys.closeAction, AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount);


                EventBatcher.getInstance().logToFirebase(StringConstants.closeEvent, unitId,
                        AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount + StringKeys.fieldSeparator + networkUnitId);

                if (FirstRunClock.isFirstDay()) {
                    EventBatcher.getInstance().logToFirebase(StringConstants.recentConfigPrefix + StringConstants.closeEvent, unitId,
                            AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount + StringKeys.fieldSeparator + networkUnitId);
                }


            }
            // Posted whether or not an impression happened, after any counter updates above.
            EventBus.getDefault().post(new AdPlaceholder());
            if (hasImpression) {
                EventBatcher.getInstance().logToFirebase(StringKeys.impressionAction, unitId, AdMediationUtils.typeKeyOf(type));
            }
            EventLogger.getInstance().addEntry(StringConstants.closeEntry, AdMediationUtils.typeKeyOf(type) + StringKeys.countSeparator + showCount +
                    StringKeys.fieldSeparator + networkUnitId + StringKeys.fieldSeparator + unitId);

        }
    }

    /**
     * Compares by identity with ==. It returns false for an empty options list, and true for a
     * null target only if one of the options is null.
     */
    public static boolean isOneOf(MediationType target, MediationType... options) {
        for (MediationType option : options) {
            if (target == option) {
                return true;
            }
        }
        return false;
    }

    /**
     * Inner class, so each instance belongs to an enclosing AdManager. Its defaults: every type
     * may show, nothing is blocked or below the price floor, and there is no activity, view or
     * binder. Priority and max attempts are 8; cooldown, expiry and last-shown are 0; delay is
     * 1000 and default delay 500; tryShow always returns false.
     */
    public class DefaultAdHost implements AdHost {
        @Override
        public boolean canShow(MediationType type, String activity) {
            return true;
        }

        @Override
        public int getViewId() {
            return -1;
        }

        @Override
        public View getView() {
            return null;
        }

        @Override
        public AdStats getState(MediationType type, String unitId) {

            // Start and end time are 0 and finished is true; the two Integer.MAX_VALUE arguments
            // are passed as show counts.
            return new AdStats(0, 0, 0, true, Integer.MAX_VALUE,
                    Integer.MAX_VALUE);
        }

        @Override
        public Activity findActivity(String placement, MediationType type, String unitId) {
            return null;
        }

        @Override
        public MaxNativeAdViewBinder getNativeBinder() {
            return null;
        }

        @Override
        public boolean isBlocked(String unitId) {
            return false;
        }

        @Override
        public String describe(MediationType type) {
            return type + "";
        }

        @Override
        public int getPriority(String placement, MediationType type) {
            return 8;
        }

        @Override
        public int getMaxAttempts() {
            return 8;
        }

        @Override
        public long getCooldown(String placement, String unitId) {
            return 0;
        }

        @Override
        public long getLastShown(String placement, String unitId) {
            return 0;
        }

        @Override
        public long getExpiry(String placement, MediationType type, String unitId, int count) {
            return 0;
        }

        @Override
        public long getDelay(String placement) {
            return 1000;
        }

        @Override
        public boolean tryShow(String placement, int sessionId, String unitId, MediationType type, String
                cacheKey, int priority, AdImpressionListener listener) {
            return false;
        }

        @Override
        public long getDefaultDelay() {
            return 500;
        }

        @Override
        public boolean isBelowPriceFloor(String placement, MediationType type, String cacheKey, double
                price) {
            return false;
        }
    }
}
