/*
 * Applies remote config to the shared AdManager and decides whether an ad may be shown for a
 * placement and network. The constructor loads config once, installs an AdHost whose callbacks
 * read JSON from ConfigStore and AdConfigManager, and tracks live activities through lifecycle
 * callbacks so findActivity can return one by placement id. canShow applies the time intervals and
 * the daily caps kept by AdImpressionTracker, logging the reason through logBlocked whenever it
 * refuses. Every ConfigUpdatedEvent reloads the tracked class names and the placement-to-activity
 * map on the main thread.
 */
package ad.mediation.loader;

import android.app.Activity;
import android.app.Application;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.prisanex.livephoto.pic.cool.base.MyApplication;
import com.prisanex.livephoto.pic.cool.base.ad.mediation.AdDisplayActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.AdHost;
import ads.mediation.AdImpressionListener;
import ads.mediation.AdManager;
import ads.mediation.AdSettings2;
import ads.mediation.AdStats;
import ads.mediation.MediationType;
import app.ads.util.EventBatcher;
import app.config.strings.StringTableA;
import app.remote.ConfigStore;
import app.strings.StringKeys;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.data.ConfigUpdatedEvent;
import app.live.core.sdk.base.event.LoadTriggerEvent;
import app.text.PrefixedBuilder;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AdController {
    /**
     * Maps an activity class name to a weak reference to its latest created instance, so a tracked
     * activity can still be garbage collected; get() may therefore return null.
     */
    public HashMap<String, WeakReference<Activity>> activityRefs = new HashMap<>();
    /**
     * Class names whose instances are recorded in activityRefs; refilled in full from config by
     * eventCall.
     */
    public ArrayList<String> trackedActivityNames = new ArrayList<>();
    /**
     * Placement id to activity class name, read by findActivity; eventCall adds or overwrites keys
     * but does not remove any.
     */
    public HashMap<String, String> placementActivityNames = new HashMap<>();
    public static AdController instance;

    public AdController() {
        // Loads the config-driven lists before the lifecycle callbacks below start reading them;
        // the null event is never read.
        eventCall(null);
        AdManager.getInstance().context = MyApplication.instance;

        // Every AdHost callback reads config at call time, so a config update takes effect on the
        // next call without re-registering.
        AdManager.getInstance().host = new AdHost() {
            @Override
            public View getView() {
                FrameLayout frameLayout = new FrameLayout(MyApplication.instance);
                // The flag defaults to true, so with no config the view gets the background colour
                // and a bold, centred label; when it is false an empty FrameLayout is returned.
                if (ConfigStore.getBoolean(StringTableA.encodedString04, true)) {
                    frameLayout.setBackgroundResource(R.color.al);
                    TextView textView = new TextView(MyApplication.instance);
                    textView.setText(StringKeys.text5);
                    textView.setTypeface(Typeface.defaultFromStyle(1));
                    textView.setTextColor(MyApplication.instance.getResources().getColor(sg.bigo.ads.R.color.white));
                    textView.setTextSize(14f);
                    // -2 is WRAP_CONTENT for both width and height, so the label keeps its own
                    // size at the centre of the frame.
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
                    frameLayout.addView(textView, layoutParams);
                }
                return frameLayout;
            }

            @Override
            public MaxNativeAdViewBinder getNativeBinder() {

                return new MaxNativeAdViewBinder.Builder(R.layout.dc).setTitleTextViewId(R.id.r6).setBodyTextViewId(R.id.co).setAdvertiserTextViewId(R.id.a4).setIconImageViewId(R.id.hs).setMediaContentViewGroupId(R.id.mj).setOptionsContentViewGroupId(com.applovin.mediation.adapters.bigo.R.id.options_view).setCallToActionButtonId(R.id.e1).build();

            }

            @Override
            public int getViewId() {
                return R.id.lj;
            }

            @Override
            public long getDefaultDelay() {
                // Defaults to 1000 ms when the key is absent.
                return ConfigStore.getLong(StringTableA.encodedString24, 1000L);
            }

            @Override
            public int getMaxAttempts() {
                // Defaults to 8 when the key is absent.
                return ConfigStore.getInt(StringTableA.encodedString18, 8);
            }

            @Override
            public long getDelay(String placement) {
                long delay = 1500L;
                try {
                    // The config is an object keyed by placement; bad or missing JSON throws and
                    // keeps 1500 ms, and a missing placement also gives 1500 ms through optLong.
                    delay = new JSONObject(ConfigStore.getString(StringTableA.delayConfig)).optLong(placement, 1500L);
                } catch (Exception ex) {
                }
                return delay;
            }

            @Override
            public int getPriority(String placement, MediationType mediationType) {
                return AdConfigManager.getInstance().getPriority(placement, mediationType);
            }

            @Override
            public boolean isBelowPriceFloor(String placement, MediationType mediationType, String cacheKey, double price) {
                double threshold = 0.0;
                try {
                    // A missing inner key makes optDouble return NaN, and price < NaN is false. A
                    // missing outer object throws and keeps 0.0. Either way, a price of zero or
                    // more is not below the floor.
                    threshold = new JSONObject(ConfigStore.getString(StringTableA.eligibilityConfig)).getJSONObject(placement)
                            .getJSONObject(AdMediationUtils.typeKeyOf(mediationType)).optDouble(cacheKey);
                } catch (Exception ex) {
                }
                return price < threshold;
            }

            @Override
            public long getExpiry(String placement, MediationType mediationType, String unitId, int count) {
                // Looks up the ad unit config under placement, the type key, count and unitId joined by
                // keyJoiner; 0 when absent.
                return AdConfigManager.getInstance().adUnitJson.optLong(PrefixedBuilder.join(new StringBuilder(placement)
                        .append(StringKeys.keyJoiner).append(AdMediationUtils.typeKeyOf(mediationType))
                        .append(StringKeys.keyJoiner).append(count), StringKeys.keyJoiner, unitId), 0L);
            }

            @Override
            public boolean isBlocked(String placement) {
                boolean blocked = false;
                try {
                    // A missing placement gives false through optBoolean, and unparseable config
                    // keeps false, so placements are unblocked unless explicitly flagged.
                    blocked = new JSONObject(ConfigStore.getString(StringTableA.placementFlagsConfig)).optBoolean(placement);
                } catch (Exception ex) {
                }
                return blocked;
            }

            @Override
            public AdStats getState(MediationType mediationType, String unitId) {
                // Per-unit settings win; the network-wide defaults are used only when the unit has
                // none, and null is returned when neither exists.
                AdConfigManager.AdUnitSettings settings = AdConfigManager.getInstance().getNetworkSettings(unitId, mediationType);
                if (settings == null) {
                    settings = AdConfigManager.getInstance().getDefaultSettings(mediationType);
                }
                return settings != null ? new AdStats(settings.timeout, settings.retryCount, settings.priority, settings.enabled, settings.maxSize, settings.minSize) : null;
            }

            @Override
            public long getLastShown(String placement, String unitId) {
                long value = 0L;
                try {
                    // optJSONObject returns null for an unknown placement; the call on it throws and
                    // is caught, giving 0.
                    value = new JSONObject(ConfigStore.getString(StringTableA.lastShownConfig)).optJSONObject(placement).optLong(unitId);
                } catch (Exception ex) {
                }
                return value;
            }

            @Override
            public String describe(MediationType mediationType) {
                return AdMediationUtils.typeKeyOf(mediationType);
            }

            @Override
            public long getCooldown(String placement, String unitId) {
                long cooldown = 0L;
                try {
                    // An unknown placement or bad JSON falls back to 0, as in getLastShown.
                    cooldown = new JSONObject(ConfigStore.getString(StringTableA.cooldownConfig)).optJSONObject(placement).optLong(unitId);
                } catch (Exception ex) {
                }
                return cooldown;
            }

            @Override
            public boolean canShow(MediationType mediationType, String placement) {
                return AdController.this.canShow(mediationType, placement);
            }

            @Override
            public Activity findActivity(String placement, MediationType mediationType, String placementId) {
                // An unknown placement id or a reference whose activity was collected both lead to
                // null.
                String className = AdController.this.placementActivityNames.get(placementId);
                if (AdController.this.activityRefs.containsKey(className)) {
                    return AdController.this.activityRefs.get(className).get();
                }
                return null;
            }

            @Override
            public boolean tryShow(String placement, int sessionId, String unitId, MediationType mediationType, String cacheKey, int priority, AdImpressionListener listener) {
                // Hands the ad to AdDisplayActivity; cacheKey is not passed on.
                return AdDisplayActivity.launch(MyApplication.instance, new ad.mediation.loader.AdManager.PendingAd(placement, sessionId, unitId, mediationType, priority, listener));
            }
        };

        // An empty AdSettings2 implementation, so any default behaviour comes from that type
        // itself.
        AdManager.getInstance().listener = new AdSettings2() {
        };


        MyApplication.instance.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                // Only listed classes are recorded; a second instance of the same class replaces
                // the first in the map.
                if (AdController.this.trackedActivityNames.contains(activity.getClass().getName())) {
                    AdController.this.activityRefs.put(activity.getClass().getName(), new WeakReference<>(activity));
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Each resume lets AdManager top up the preloads its rules allow for today.
                EventBus.getDefault().post(new LoadTriggerEvent());
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Removes the entry only when it still points at this exact instance, so
                // destroying an older instance does not drop a newer one of the same class.
                if (AdController.this.activityRefs.containsKey(activity.getClass().getName())
                        && AdController.this.activityRefs.get(activity.getClass().getName()).get() == activity) {
                    AdController.this.activityRefs.remove(activity.getClass().getName());
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    /**
     * Creates the controller on first use; that first call also registers the lifecycle callbacks
     * and the event bus subscription.
     */
    public static AdController getInstance() {
        if (instance == null) {
            synchronized (AdController.class) {
                if (instance == null) {
                    instance = new AdController();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(ConfigUpdatedEvent event) {
        // Clearing first means class names dropped from config stop being tracked on the next
        // created activity.
        this.trackedActivityNames.clear();
        this.trackedActivityNames.addAll(ConfigStore.getList(StringTableA.encodedString22));
        // Any parse failure leaves placementActivityNames as it was before this call.
        try {
            String json = ConfigStore.getString(StringTableA.encodedString23);
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                this.placementActivityNames.put(key, jsonObject.optString(key));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Sends an event whose name joins a fixed prefix with the placement, carrying the network type
     * key and the block reason.
     */
    public final void logBlocked(String placement, MediationType mediationType, String reason) {
        EventBatcher.getInstance().logToFirebase(PrefixedBuilder.join(new StringBuilder(), StringKeys.text4, placement), AdMediationUtils.typeKeyOf(mediationType), reason);
    }

    /**
     * Checks run in a fixed order and the first failure returns false: the per-network interval
     * for this placement, the placement interval, the unit's daily caps, then the network's daily
     * totals across placements.
     */
    public boolean canShow(MediationType mediationType, String placement) {
        // A placement or network never shown keeps 0, so elapsed becomes the current epoch time
        // and passes any realistic interval.
        long lastTypeShown = 0L;
        long now = System.currentTimeMillis();
        AdImpressionTracker tracker = AdImpressionTracker.getInstance();
        if (tracker.lastShownByPlacement.containsKey(placement)) {
            Long shownAt = tracker.lastShownByPlacement.get(placement).get(AdMediationUtils.typeKeyOf(mediationType));
            if (shownAt != null) {
                lastTypeShown = shownAt;
            }
        }

        // Example: shown 10000 ms ago with a configured interval of 30000 gives 10000 < 30000, so
        // the show is blocked.
        long elapsed = now - lastTypeShown;
        String typeIntervals = ConfigStore.getString(StringKeys.placementTypeIntervals);
        long typeInterval = 0L;
        // An empty string skips parsing; a missing placement or type key throws and resolves to 0,
        // which no elapsed time is below.
        if (!typeIntervals.isEmpty()) {
            try {
                typeInterval = new JSONObject(typeIntervals).getJSONObject(placement).getLong(AdMediationUtils.typeKeyOf(mediationType));
            } catch (Exception ex) {
                typeInterval = 0L;
            }
        }
        if (elapsed < typeInterval) {
            logBlocked(placement, mediationType, StringKeys.text22);
            return false;
        } else {
            now = System.currentTimeMillis();
            tracker = AdImpressionTracker.getInstance();
            // Time since any ad was shown for this placement, whatever the network; an unseen
            // placement counts from 0 as above.
            long sinceLastShown = now - (tracker.lastShownAt.containsKey(placement) ? tracker.lastShownAt.get(placement).longValue() : 0L);
            String placementIntervals = ConfigStore.getString(StringKeys.placementIntervals);
            long interval = 0L;
            if (!placementIntervals.isEmpty()) {
                try {
                    // getInt reads the placement's value as an int, while a missing key throws and
                    // leaves the interval at 0.
                    interval = new JSONObject(placementIntervals).getInt(placement);
                } catch (Exception ex) {
                }
            }
            if (sinceLastShown < interval) {
                logBlocked(placement, mediationType, StringKeys.text23);
                return false;
            } else {
                // maxSize caps today's impressions and minSize caps today's clicks for this
                // placement and network, both read from stored preferences.
                AdConfigManager.AdUnitSettings settings = AdConfigManager.getInstance().getNetworkSettings(placement, mediationType);
                if (settings != null) {
                    tracker = AdImpressionTracker.getInstance();
                    tracker.resetIfNewDay();
                    // Counts are stored under the format filled with the type key and then the
                    // placement; an absent key counts as 0.
                    int impressions = tracker.prefs.getInt(String.format(tracker.impressionKeyFormat, AdMediationUtils.typeKeyOf(mediationType), placement), 0);
                    tracker = AdImpressionTracker.getInstance();
                    tracker.resetIfNewDay();
                    int clicks = tracker.prefs.getInt(String.format(tracker.clickKeyFormat, AdMediationUtils.typeKeyOf(mediationType), placement), 0);
                    // Example: maxSize 5 with 5 impressions today blocks, and the impression
                    // reason is logged in preference to the click reason when both caps are hit.
                    if (impressions >= settings.maxSize || clicks >= settings.minSize) {
                        logBlocked(placement, mediationType, impressions >= settings.maxSize ? StringKeys.text24 : StringKeys.text25);
                        return false;
                    }
                }

                // Network-wide defaults compare the in-memory totals summed over all placements
                // against the same two fields.
                settings = AdConfigManager.getInstance().getDefaultSettings(mediationType);
                if (settings != null) {
                    tracker = AdImpressionTracker.getInstance();
                    tracker.resetIfNewDay();
                    int totalImpressions = tracker.impressionCounts.containsKey(mediationType) ? tracker.impressionCounts.get(mediationType).intValue() : 0;
                    tracker = AdImpressionTracker.getInstance();
                    tracker.resetIfNewDay();
                    int totalClicks = tracker.clickCounts.containsKey(mediationType) ? tracker.clickCounts.get(mediationType).intValue() : 0;
                    if (totalImpressions >= settings.maxSize || totalClicks >= settings.minSize) {
                        logBlocked(placement, mediationType, totalImpressions >= settings.maxSize ? StringKeys.text26 : StringKeys.text27);
                        return false;
                    }
                }

                // Reached only when every configured check passes; networks with no settings skip
                // their cap checks.
                return true;
            }
        }
    }
}
