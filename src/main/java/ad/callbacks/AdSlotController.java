/*
 * Runs a waterfall of ad sources for one container. requestAd copies the sources once, and
 * loadNextSource then walks them in order, building a network adapter for each source and starting
 * its load. Adapters report back through onLoadFailed, which moves on to the next source, or
 * through onLoadSucceeded, which hands the adapter to the subclass's loadInstance. The isLoading
 * flag keeps only one source in flight, currentIndex holds the position, and exhausted makes the
 * end-of-list failure fire once per round. A ViewabilityCheckTask scheduled from requestAd
 * restarts the waterfall while the container is on screen, and destroy tears everything down.
 */
package ad.callbacks;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.MainThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import ads.core.AdSourceRequest;
import ads.core.AdResult;
import ads.core.TimeoutChecker;
import app.wallpaper.store.AppState;
import ad.mediation.loader.AdConfigManager;
import ad.mediation.loader.AdMediationUtils;
import app.async.TaskExecutor;
import app.async.ThreadUtil;
import app.ads.events.EventKeys;
import app.ads.events.timing.TimingKeys;
import app.ads.util.EventBatcher;
import ads.mediation.AdSlotConfig;
import ads.mediation.AdHost;
import ads.mediation.AdImpressionListener;
import ads.mediation.AdInfo;
import ads.mediation.WaterfallListener;
import ads.mediation.AdManager;
import ads.mediation.AdPlacement;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.mediation.Range;
import ads.mediation.RequestState;
import app.text.PrefixedBuilder;

public abstract class AdSlotController {

    /**
     * Supplies count, the cap on view-triggered reloads, and limit, the period of the viewability
     * check in milliseconds. It is set once from adRequest.getRange().
     */
    public Range adConfig;
    /**
     * Maps a mediation type to a height weight for renderAd. requestAd does nothing while this is
     * null.
     */
    public AdPlacement adPricing;

    /**
     * Only the first call of loadNextSource may jump to the preferred source from AdSessionManager.
     */
    public boolean firstPass = true;
    /**
     * Set first by destroy. Callbacks and loadNextSource return early once it is true, so adapter
     * callbacks that arrive late do nothing.
     */
    public boolean isDestroyed = false;
    /**
     * True once the walk has run past the last source, or set by onLoadFailed from isLastSource.
     * It stops the nothing-to-load failure from being posted twice, and only requestAd(true)
     * clears it.
     */
    public boolean exhausted = false;

    /**
     * Counts reloads triggered by ViewabilityCheckTask. Once it reaches adConfig.count, the
     * periodic check cancels itself.
     */
    public int viewCheckCount = 0;
    /**
     * When true, sources load without asking the host's canShow, and no events are logged or
     * clicks recorded.
     */
    public boolean silentMode = false;
    public String adUnitId = "";
    /**
     * Receives the host view in renderAd. destroy removes its children and then clears it.
     */
    public FrameLayout container;

    /**
     * Passed to each adapter that takes it and used to choose the bidding prefix in logged event
     * names. When true, destroy skips releasing the loaded adapters.
     */
    public boolean biddingEnabled = false;
    /**
     * Makes renderAd a one-time step; it is set only after the view has been added and shown.
     */
    public boolean viewAttached = false;
    public AdSlotConfig adRequest;
    public WaterfallListener adListener;

    /**
     * Every adapter whose load started or was served from cache, kept so that destroy can release
     * them.
     */
    public ArrayList<AdSourceRequest> loadedAds = new ArrayList<>();
    /**
     * Holds the waterfall order. It is filled once from adRequest.getUnits() on the first
     * requestAd and indexed by currentIndex.
     */
    public ArrayList<PlacementInfo> sources = new ArrayList<>();

    public AdImpressionListener eventListener;
    /**
     * Identifies this slot in logged event names and in the host's canShow and recordClick calls.
     */
    public String adSourceTag = "none";
    /**
     * Position in sources of the source being tried. The value -1 means none yet, so the first
     * increment in loadNextSource selects index 0.
     */
    public int currentIndex = -1;
    public boolean hasInitialized = false;
    /**
     * True from the moment a source is picked until its load fails, succeeds or is skipped. It
     * keeps requestAd and loadNextSource from starting a second load.
     */
    public boolean isLoading = false;
    public AdSlotController(FrameLayout container) {
        this.container = container;
    }

    /**
     * Sizes the container to the weight for type, fills it with the host's view and shows it, once
     * per controller. A weight of zero or less, or an earlier success, skips all of this. An
     * exception is swallowed and leaves viewAttached false, so a later call tries again.
     */
    public void renderAd(MediationType type) {
        int weight = adPricing.getWeight(type);
        if (weight > 0 && !viewAttached) {
            try {
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                if (layoutParams != null) {
                    // The weight is converted from dp by AppState.dpToPx before it becomes the
                    // container height.
                    layoutParams.height = AppState.dpToPx(weight);
                }
                View view = AdManager.getInstance().host.getView();
                if (view != null) {
                    // The host view fills the container and is centred. A null view still leaves
                    // the container resized and visible.
                    container.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            Gravity.CENTER

                    ));
                }

                // Setting the params again makes the changed height take effect; editing the
                // object alone does not trigger a new layout.
                if (layoutParams != null) container.setLayoutParams(layoutParams);
                container.setVisibility(View.VISIBLE);
                viewAttached = true;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Starts or restarts loading, on the main thread. Passing fromViewCheck as true rewinds the
     * waterfall to the first source and clears exhausted. Passing false continues from the current
     * position. Either way the call does nothing while a load is in flight.
     */
    @MainThread
    public void requestAd(boolean fromViewCheck) {
        // Without the manager's context, nothing can load, and the call is dropped rather than
        // queued.
        if (AdManager.getInstance().context == null) {
            return;
        }
        if (isDestroyed || isLoading || adRequest == null || adPricing == null) {
            return;
        }

        // Sources and the range are copied only on the first call, so later calls do not read
        // adRequest's units again.
        if (!hasInitialized) {
            hasInitialized = true;
            sources.addAll(adRequest.getUnits());
            adConfig = adRequest.getRange();

            // An ad request that is already loaded is rendered at once with the AppLovin native
            // weight, before any source is tried.
            if (adRequest.isLoaded()) {
                renderAd(MediationType.MEDIATION_APPLOVIN_NATIVE);
            }
        }
        if (fromViewCheck) {
            currentIndex = -1;
            exhausted = false;
        }
        loadNextSource();

        // The viewability check is scheduled at most once, because refreshTask stays non-null
        // until the check cancels itself; a count of zero disables it. limit is both the first
        // delay and the period, so a limit of 30000 checks after 30 s and then every 30 s.
        if (adConfig != null && refreshTask == null && adConfig.count > 0) {
            ViewabilityCheckTask task = new ViewabilityCheckTask(this);
            refreshTask = task;
            long delay = adConfig.limit;
            TaskExecutor runner = ThreadUtil.getInstance();
            // Futures are keyed by the task's hash under the runner's lock, so the same task
            // object is not scheduled twice.
            synchronized (runner.lock) {
                if (!runner.scheduledFutures.containsKey(task.hashCode())) {
                    runner.scheduledFutures.put(task.hashCode(),
                            runner.scheduler.scheduleAtFixedRate(task, delay, delay, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    /**
     * Forwards a dismissal for unitId at the current index to eventListener. Unless silent, it also
     * goes to AdManager.recordClick with the shown flag set.
     */
    public void reportDismissed(String unitId, MediationType type) {
        if (isDestroyed) return;
        if (eventListener != null) {
            eventListener.onAdDismissed(type, unitId, currentIndex, true);
        }
        if (!silentMode) {
            AdManager.getInstance().recordClick(biddingEnabled, unitId, type, adSourceTag, currentIndex, true);
        }
    }

    /**
     * Called by an adapter when its load fails. It tells adListener whether this was the last
     * source, logs the failure time, then moves on to the next source.
     */
    public void onLoadFailed(AdSourceRequest instance, AdInfo error, long duration) {
        if (isDestroyed) return;
        if (adListener != null) {
            // With three sources, a failure at index 2 sets exhausted, so the loadNextSource call
            // below finds no source and posts no second failure.
            exhausted = isLastSource();
            adListener.onAdFailed(instance.config.type, instance.config.unitId, isLastSource(), error);
        }
        if (!silentMode) {
            AdManager manager = AdManager.getInstance();
            MediationType type = instance.config.type;
            if (manager.listener != null) {
                // Elapsed time is logged in whole seconds, and the division truncates: a duration
                // of 2500 gives "2".
                EventBatcher.getInstance().logToFirebase(PrefixedBuilder.join(new StringBuilder(), TimingKeys.FAILED, adSourceTag),
                        PrefixedBuilder.join(new StringBuilder().append(AdMediationUtils.typeKeyOf(type)), EventKeys.TIME_SEPARATOR, currentIndex),
                        new StringBuilder("").append(duration / 1000L).toString());
            }
        }
        // isLoading must be cleared first, or loadNextSource would return at its guard and the
        // waterfall would stall.
        isLoading = false;
        loadNextSource();
    }

    /**
     * Called by an adapter when its load succeeds. It reports the priority, logs the loaded and
     * timing events, then passes the adapter to loadInstance. currentIndex stays where it is, so a
     * later requestAd(false) continues after this source.
     */
    public void onLoadSucceeded(AdSourceRequest instance, long duration) {
        if (isDestroyed) return;
        if (adListener != null) {
            adListener.onAdLoaded(instance.config.type, instance.config.unitId, instance.priority);
        }
        if (!silentMode) {
            AdManager manager = AdManager.getInstance();
            MediationType type = instance.config.type;
            if (manager.listener != null) {
                // The bidding prefix is added only when the slot has bidding enabled and
                // the bidding config marks the type as bidding.
                EventBatcher.getInstance().logToFirebase(PrefixedBuilder.join(new StringBuilder(),
                                biddingEnabled && AdConfigManager.getInstance().biddingJson.optBoolean(AdMediationUtils.typeKeyOf(type)) ? EventKeys.BIDDING_PREFIX : "", adSourceTag),
                        EventKeys.LOADED,
                        PrefixedBuilder.join(new StringBuilder().append(AdMediationUtils.typeKeyOf(type)), EventKeys.SEPARATOR, currentIndex));
                EventBatcher.getInstance().logToFirebase(PrefixedBuilder.join(new StringBuilder(), TimingKeys.SUCCEEDED, adSourceTag),
                        PrefixedBuilder.join(new StringBuilder().append(AdMediationUtils.typeKeyOf(type)), EventKeys.TIME_SEPARATOR, currentIndex),
                        new StringBuilder("").append(duration / 1000L).toString());
            }
        }
        // Cleared before loadInstance so that the subclass may start another load from there.
        isLoading = false;
        loadInstance(instance);
    }

    /**
     * Picks the next source and starts it, or reports that none is left, with only one call
     * proceeding while isLoading is set. A source that cannot start is skipped through a posted
     * retry. Running past the end posts one failure per round.
     */
    public final void loadNextSource() {
        if (isDestroyed || isLoading) {
            return;
        }

        AdSourceRequest instance = null;
        boolean started = false;
        PlacementInfo config;
        // Leaving the labelled block with break pick skips the usual increment, so the preferred
        // source is used at its own index. Example: with sources A, B, C and a session for B,
        // currentIndex becomes 1. After B fails, the next call moves to C, and A is not tried in
        // that round.
        pick:
        {
            // On the first pass, start with the source that matches the preferred state, if any
            if (firstPass) {
                firstPass = false;
                // The preferred state is looked up by adRequest.getTimeout(), the same key used
                // for AdSessionManager.sessions below.
                RequestState s = AdSessionManager.getInstance().getSession(adRequest.getTimeout());
                if (s != null && s.adType != MediationType.MEDIATION_UNKNOWN) {
                    for (int i = 0; i < sources.size(); i++) {
                        if (s.adType == sources.get(i).type) {
                            currentIndex = i;
                            config = sources.get(i);
                            break pick;
                        }
                    }
                }
            }
            // The pre-increment lets -1 select index 0. Past the end, config is null and the
            // else-if below handles exhaustion.
            if (++currentIndex < sources.size()) {
                config = sources.get(currentIndex);
            } else {
                config = null;
            }
        }
        if (config != null) {
            // Set before the host check, so every outcome below ends with either a load in flight
            // or a posted task that clears the flag.
            isLoading = true;
            // Silent slots skip the host's permission check. A refused source ends with started
            // false and is skipped.
            if (silentMode || AdManager.getInstance().host.canShow(config.type, adSourceTag)) {
                boolean bidding = biddingEnabled;
                int index = currentIndex;
                // The ordinal of the source type selects the adapter class, and each adapter gets
                // this slot as its owner and the source's index as its priority. An ordinal with
                // no case leaves instance null, and that source is skipped like a refused one.
                switch (config.type.ordinal()) {
                    case 5:
                        instance = new app.ads.adapter.NativeAdLoaderAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 6:
                        instance = new app.ads.adapter.BannerAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 7:
                        instance = new app.ads.adapter.InterstitialAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 8:
                        instance = new app.ads.adapter.RewardedAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 9:
                        instance = new app.ads.adapter.RewardedInterstitialAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 10:
                        instance = new app.ads.adapter.AppOpenAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 11:
                        instance = new app.ads.adapter.NativeAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 12:
                    case 42:
                        instance = new app.ads.applovin.AppLovinInterstitial(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 13:
                    case 43:
                        instance = new app.ads.applovin.AppLovinRewarded(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 14:
                    case 15:
                    case 39:
                    case 40:
                        instance = new app.ads.applovin.AppLovinBanner(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 16:
                    case 38:
                    case 41:
                        instance = new app.ads.applovin.AppLovinNative(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 17:
                        instance = new app.ads.applovin.AppLovinAppOpen(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 18:
                        instance = new unity.ads.UnityInterstitialAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 19:
                        instance = new unity.ads.UnityAdLoader(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 20:
                    case 21:
                        instance = new unity.ads.UnityBannerAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 22:
                        instance = new ads.vungle.VungleMrecRequest(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 23:
                        instance = new ads.vungle.VungleInterstitialRequest(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 24:
                        instance = new ads.vungle.VungleRewardedRequest(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 25:
                        instance = new ads.vungle.VungleBannerRequest(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    // The cases for ordinals 27 to 32 assign only priority; bidding is not set on
                    // these adapters.
                    case 27:
                        instance = new app.ads.loader.NativeAdAdapter(config, this);
                        instance.priority = index;
                        break;
                    case 28:
                    case 29:
                        instance = new app.ads.loader.BannerAdAdapter(config, this);
                        instance.priority = index;
                        break;
                    case 30:
                        instance = new app.ads.loader.InterstitialAdAdapter(config, this);
                        instance.priority = index;
                        break;
                    case 31:
                        instance = new app.ads.loader.RewardVideoAdAdapter(config, this);
                        instance.priority = index;
                        break;
                    case 32:
                        instance = new app.ads.loader.SplashAdAdapter(config, this);
                        instance.priority = index;
                        break;
                    case 33:
                        instance = new pangle.ads.PangleInterstitialAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 34:
                        instance = new pangle.ads.PangleRewardedAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 35:
                    case 36:
                        instance = new pangle.ads.PangleBannerAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 37:
                        instance = new pangle.ads.PangleNativeAd(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 44:
                        instance = new app.ads.applovin.AppLovinProvider(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 45:
                    case 46:
                        instance = new ads.adapter.BannerAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 47:
                        instance = new ads.adapter.NativeAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 48:
                        instance = new ads.adapter.InterstitialAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 49:
                        instance = new ads.adapter.RewardedVideoAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 50:
                        instance = new ads.adapter.MtAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    case 51:
                        instance = new ads.adapter.SplashAdapter(config, this);
                        instance.priority = index;
                        instance.bidding = bidding;
                        break;
                    default:
                        break;
                }
                if (instance != null) {
                    // The retry, wait and start counters and the start time are reset for this
                    // attempt.
                    instance.retryCount = 0;
                    instance.waitCount = 0;
                    instance.startCount = 0;
                    instance.startTime = System.currentTimeMillis();
                    // Reuse a preloaded result of the same type when one is available
                    boolean fromCache;
                    // A cached result under the slot's timeout key is removed whether or not it is
                    // used, so a stale or mismatched entry is dropped. It is used only when it is
                    // fresh and of the same type, and it is then reported as a success without a
                    // new network load.
                    if (instance.listenerRef != null) {
                        AdSessionManager cache = AdSessionManager.getInstance();
                        int key = instance.listenerRef.get().adRequest.getTimeout();
                        AdResult cached = cache.sessions.remove(Integer.valueOf(key));
                        if (cached != null && cached.isFresh() && cached.adType == instance.config.type) {
                            instance.setAd(cached.ad);
                            instance.reportSuccess(cached, true);
                            fromCache = true;
                        } else {
                            fromCache = false;
                        }
                    } else {
                        fromCache = false;
                    }
                    if (!fromCache) {
                        // An empty unit id, a false return or an exception from startLoad all
                        // leave started false, so the source is skipped.
                        if (!TextUtils.isEmpty(instance.config.unitId)) {
                            try {
                                started = instance.startLoad();
                            } catch (Exception ignored) {
                            }
                        }
                        if (started) {
                            AdHost host = AdManager.getInstance().host;
                            // A positive expiry from the host arms a TimeoutChecker for this
                            // adapter. An expiry of zero or less means no timeout.
                            long timeout = host.getExpiry(instance.placement, instance.config.type, instance.config.unitId, instance.priority);
                            if (timeout > 0L) {
                                ThreadUtil.postDelayed(timeout, new TimeoutChecker(instance));
                            }
                        }
                    } else {
                        // A cache hit counts as started, so it is tracked and reported like a live
                        // request.
                        started = true;
                    }
                }
                if (started) {
                    // Tracked for release in destroy. adListener.onAdClosed and the REQUESTED
                    // event then report the request with its type, unit and priority, choosing the
                    // bidding prefix as onLoadSucceeded does.
                    loadedAds.add(instance);
                    if (!isDestroyed) {
                        if (adListener != null) {
                            adListener.onAdClosed(instance.config.type, instance.config.unitId, instance.priority);
                        }
                        if (!silentMode) {
                            AdManager manager = AdManager.getInstance();
                            MediationType type = instance.config.type;
                            if (manager.listener != null) {
                                EventBatcher.getInstance().logToFirebase(PrefixedBuilder.join(new StringBuilder(),
                                                biddingEnabled && AdConfigManager.getInstance().biddingJson.optBoolean(AdMediationUtils.typeKeyOf(type)) ? EventKeys.BIDDING_PREFIX : "", adSourceTag),
                                        EventKeys.REQUESTED,
                                        PrefixedBuilder.join(new StringBuilder().append(AdMediationUtils.typeKeyOf(type)), EventKeys.SEPARATOR, currentIndex));
                            }
                        }
                    }
                }
            }
            if (!started) {
                // The retry is posted rather than called, so the current call returns first and a
                // run of skipped sources does not nest on one stack. The task clears the isLoading
                // that this call set before moving on.
                ThreadUtil.postDelayed(0L, new Runnable() {
                    @Override
                    public void run() {
                        AdSlotController controller = AdSlotController.this;
                        controller.isLoading = false;
                        controller.loadNextSource();
                    }
                });
            }
        } else if (!exhausted) {
            exhausted = true;
            ThreadUtil.postDelayed(0L, new Runnable() {
                @Override
                public void run() {
                    // adListener is read when the task runs, so a slot destroyed in between sends
                    // nothing.
                    if (adListener != null) {
                        adListener.onAdFailed(MediationType.MEDIATION_UNKNOWN, "", true, new AdInfo("nothing to load"));
                    }
                }
            });
        }
    }

    /**
     * Receives each adapter whose load succeeded, with isLoading already false.
     */
    public abstract void loadInstance(AdSourceRequest instance);

    /**
     * Holds the periodic viewability check, or null when none is scheduled. requestAd schedules
     * one only while this is null, and ViewabilityCheckTask nulls it after cancelling.
     */
    public Runnable refreshTask;

    /**
     * Stops the slot for good, and nothing resets isDestroyed afterwards. isDestroyed is set first
     * so that callbacks arriving later return early, then the adapters, the periodic check, the
     * view and the listener references are let go. Slots with bidding enabled skip the per-adapter
     * release; only the list holding the adapters is cleared.
     */
    public void destroy() {
        isDestroyed = true;
        if (!biddingEnabled) {
            for (AdSourceRequest info : loadedAds) {
                info.release();
                info.finished = true;
                info.result = null;
                // Replacing the reference with an empty one cuts the adapter's link back to this
                // controller.
                info.listenerRef = new WeakReference<>(null);
            }
        }
        ThreadUtil.cancelPeriodic(refreshTask);
        loadedAds.clear();
        adRequest = null;
        if (container != null) {
            container.removeAllViews();
        }
        container = null;
        adListener = null;
        adPricing = null;
        eventListener = null;
    }

    /**
     * Counts modulo the list size. With three sources, indices 2 and 5 both give true, while -1
     * gives false because Java's remainder keeps the sign.
     */
    public boolean isLastSource() {
        return currentIndex % sources.size() == sources.size() - 1;
    }
}
