/*
 * Runs a splash screen with a progress animation that tries to show one ad before handing off to
 * the next screen: a native banner, or a primary or backup full-screen open ad. initViews reads
 * the intent extras and remote config, may jump straight ahead, then calls loadAds and starts a
 * periodic timeout. Config and SDK events call loadAds again. Load callbacks record their results
 * in AdSlot fields and call showAd after a computed delay. showAd, the banner callbacks, the
 * timeout, the skip button and the ad-close callback all end in openNextScreen, which runs only
 * once because it sets finished, while splashRequested, openRequested and adInFlight mark requests
 * still pending so that one failure can wait for the others.
 */
package com.prisanex.livephoto.pic.cool.act;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.sdk.AppLovinSdk;
import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.MediationType;
import ads.mediation.RequestState;
import app.wallpaper.store.AppState;
import app.model.Offer;
import oo.so.s.s.s.data.LabelData;
import app.data.ConfigUpdatedEvent;
import app.events.AdSdkEvent;
import oo.so.s.s.s.config.callback.ReferrerFetcher;
import app.remote.ConfigStore;
import app.sdk.lib.common.core.constant.key.Placements;
import app.sdk.lib.common.core.constant.key.ConfigKeys;
import app.config.strings.StringConstants;
import app.notification.EventLogger;
import app.notification.KeyValueStore;
import app.notification.NotificationCache;
import app.notification.NotificationCanceller;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdMediationUtils;
import ad.mediation.loader.AdSdkManager;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import app.ui.base.AnimatedProgressListener;
import app.ui.base.BaseAdActivity;
import app.ads.util.EventBatcher;
import app.ads.util.SessionTracker;
import app.livephoto.media.threading.TaskRunner;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import ad.callbacks.BannerAdRenderer;

import sg.bigo.ads.BigoAdSdk;

public class OpenActivity extends BaseAdActivity {

    /**
     * Static flag set true in initViews and cleared when openNextScreen runs or the activity is
     * destroyed, so other code can tell whether this screen is live.
     */
    public static boolean isActive;

    public boolean fromNotification;
    public boolean fromCategory;
    public boolean primaryEnabled;
    /**
     * True while the primary open-ad request has a result not yet consumed by showAd; showAd
     * clears it the first time it handles that unit.
     */
    public boolean splashRequested;
    public boolean adShown;
    /**
     * Guards preloadAds so the open-ad requests are sent at most once, however often loadAds or
     * onBannerLoaded call it.
     */
    public boolean loadStarted;
    public boolean secondaryEnabled;
    /**
     * Same role as splashRequested, but for the backup open-ad request; it is set only when
     * secondaryDelay is above zero.
     */
    public boolean openRequested;
    public boolean closeAllowed;
    public boolean clickedAd;
    /**
     * Set by openNextScreen before it leaves, so every later callback (timeout, ad close, load
     * results) returns early instead of opening a second screen.
     */
    public boolean finished;
    /**
     * Splash timing from remote config; index 0 is the elapsed-time limit in ms used by
     * timeoutTask. Until loadConfig succeeds it is empty, and optInt(0) then yields 0.
     */
    public JSONArray configArray = new JSONArray();
    /**
     * Milliseconds after startTime before a ready primary ad may be shown while adLoading is set;
     * both delays may be replaced from config in loadAds.
     */
    public long primaryDelay;
    public long secondaryDelay;
    public AdSlot primarySlot;
    public AdSlot backupSlot;
    public boolean fallbackEnabled;
    public boolean bannerLoaded;
    /**
     * True from the banner request in loadAds until onBannerLoaded reports its result; while set,
     * a failed open ad waits instead of leaving.
     */
    public boolean adInFlight;
    public String currentPlacement;
    public UnifiedAdView adView;
    /**
     * Maximum number of automatic banner reloads done by refreshTask, read from index 1 of the
     * banner config; refreshCount counts the reloads done so far.
     */
    public int refreshLimit;
    public int refreshCount;
    public TextView statusText;
    public ProgressBar progressBar;
    public boolean requireSdkInit;
    public boolean requireBigoInit;

    public OpenActivity() {
        this.fromNotification = false;
        this.fromCategory = false;
        this.primaryEnabled = true;
        this.requireSdkInit = false;
        this.fallbackEnabled = true;
        this.requireBigoInit = false;
        this.secondaryEnabled = false;
        // Placement passed forward to the next screen; showAd overwrites it with the unit it last
        // tried to show.
        this.currentPlacement = Placements.primaryOpen;
        this.refreshLimit = 0;
        this.refreshCount = 0;
        // Defaults that remain in force only if the open-ad flag config fails to parse; a parsed
        // config with no entries at indices 6 and 7 sets both to 0.
        this.primaryDelay = 4000L;
        this.secondaryDelay = 8000L;
        // Runs on the scheduler about every second. Once the time since startTime reaches
        // configArray[0], it leaves the screen if no ad is showing and then cancels itself. For
        // example, with the default [14000, 100], a tick 14.2 s in opens the next screen, and
        // earlier ticks do nothing.
        this.timeoutTask = new Runnable() {
            @Override
            public void run() {
                long now = System.currentTimeMillis();
                if (now - OpenActivity.this.startTime >= OpenActivity.this.configArray.optInt(0)) {
                    if (!OpenActivity.this.adShown) {
                        // This task runs on the scheduler thread; the next screen opens on the main one.
                        TaskRunner.post(() -> OpenActivity.this.openNextScreen(OpenActivity.this.currentPlacement));
                    }

                    KeyValueStore.getInstance();
                    // The counter under this key is incremented by openNextScreen only while
                    // Siaueya is not visible; the SDK state below is logged only while it is at
                    // most 1.
                    Boolean openedBefore = KeyValueStore.getInt("jjdsfjjs", 0) > 1;
                    if (!openedBefore) {
                        String status = AppLovinSdk.getInstance(OpenActivity.this).isInitialized()
                            ? "false"
                            : "true";
                        EventBatcher.getInstance().logWithDefault(StringConstants.sdkInitState, status);
                    }
                    // Cancelled after the first tick that passes the time check, so the hand-off
                    // and the log happen once.
                    TaskRunner.cancelPeriodic(OpenActivity.this.timeoutTask);
                }
            }
        };
        // Periodic banner reload: each tick hops to the main thread and reloads adView until
        // refreshCount reaches refreshLimit, then cancels itself. With refreshLimit 3 there are
        // three reloads, and the fourth tick stops the task.
        this.refreshTask = new Runnable() {
            @Override
            public void run() {
                if (OpenActivity.this.adView != null) {
                    TaskRunner.post(new Runnable() {
                        @Override
                        public void run() {
                            if (OpenActivity.this.refreshCount < OpenActivity.this.refreshLimit) {
                                OpenActivity.this.adView.load(true);
                                OpenActivity.this.refreshCount++;
                            } else {
                                TaskRunner.cancelPeriodic(OpenActivity.this.refreshTask);
                            }
                        }
                    });
                }
            }
        };
    }

    public java.lang.Runnable timeoutTask;
    public java.lang.Runnable refreshTask;

    @Override
    public UnifiedAdView getAdView() {
        // The view with id nj is made visible by onBannerShown when the banner is clicked.
        return findViewById(R.id.nj);
    }

    @Override
    public int getLayoutId() {
        return R.layout.i;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // loadConfig runs first so that configArray holds the remote timing before timeoutTask is
        // scheduled further down.
        isActive = true;
        loadConfig();
        // The referrer is logged at most once per calendar day: the stored time is checked and
        // then overwritten with the current time.
        if (!AppState.isToday(KeyValueStore.getLong("lasjppohseros", 0L))) {
            KeyValueStore.putLongValue("lasjppohseros", System.currentTimeMillis());
            EventBatcher.getInstance().logWithDefault(StringConstants.dailyReferrer, ReferrerFetcher.getInstance().getReferrer());
        }

        statusText = findViewById(R.id.rt);
        progressBar = findViewById(R.id.oh);
        // The progress bar is driven by a 12 s animation from 0 to 100 through
        // AnimatedProgressListener; it runs independently of the ad flow.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(12000L);
        animator.addUpdateListener(new AnimatedProgressListener(this));
        animator.start();

        Intent intent = getIntent();
        fromNotification = intent.getBooleanExtra("dasdaiodjdaa_doakd", false);
        fromCategory = getIntent().getBooleanExtra("sjdrhotylaldanyar", false);

        // A category launch takes priority over a notification launch when both extras are set.
        if (fromCategory) {
            StringBuilder notifyIdBuilder = new StringBuilder();
            List<Offer> data = NotificationCache.getInstance().copyPending();

            // Appends the unitId of at most the first five pending offers, each preceded by the
            // separator, into one logged string.
            for (int i = 0; i < Math.min(5, data.size()); i++) {
                notifyIdBuilder.append(StringConstants.separator).append(data.get(i).unitId);
            }

            EventLogger.getInstance().addEntry(StringConstants.categorySource, notifyIdBuilder.toString());
        } else if (fromNotification) {

            SessionTracker.getInstance().logEvent(StringConstants.notificationOpen);
            EventLogger.getInstance().addSimpleEntry(StringConstants.notificationOpen);

            NotificationCanceller.getInstance()
                    .cancel(100234);
            EventBatcher.getInstance().logToFirebase(
                    StringConstants.notificationClick,
                    StringConstants.notificationId,
                    getIntent().getLongExtra("notiiduconfigiias", -1) + ""
            );

            AppState.clearBackStack(this);
        }
        // For notification or category launches, index 1 of the splash timing config is a
        // percentage chance to stay for an ad. With 30, nextInt(100) returns 30 to 99 about 70% of
        // the time, and the screen is skipped. If the config cannot be parsed, value stays 0 and
        // the screen is always skipped.
        if (fromNotification || fromCategory) {
            int value = 0;
            try {
                value = new JSONArray(ConfigStore.getString(
                        ConfigKeys.splashTiming)).optInt(1);
            } catch (Exception e) {
            }
            if (new Random().nextInt(100) >= value) {
                openNextScreen(currentPlacement);
                // Returning here skips loadAds and the timeout, so no ad requests are made on this
                // path.
                return;
            }

            EventBatcher.getInstance().logWithDefault(
                    StringConstants.adEntrySource,
                    fromNotification ? StringConstants.notificationSource : StringConstants.categorySource);
        }
        loadAds();
        // First check after 5 s, then once a second. The limit itself comes from configArray[0].
        TaskRunner.schedulePeriodic(5000L, 1000L, timeoutTask);
        // The view with id s lets the user leave at once with the current placement.
        findViewById(R.id.s).setOnClickListener(
                v -> openNextScreen(currentPlacement)
        );

        EventBatcher.getInstance().logToFirebase(
                StringConstants.screenEvent,
                OpenActivity.class.getSimpleName(),
                StringConstants.screenShown
        );
    }

    /**
     * A config update can arrive after initViews, so timing and flags are reread and ad loading is
     * retried; loadAds does nothing until ConfigStore has a timestamp.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(ConfigUpdatedEvent event) {
        loadConfig();
        AdSdkManager.getInstance().initBigo();
        loadAds();
    }

    /**
     * Safe to call repeatedly: bannerLoaded and loadStarted make the banner and open-ad requests
     * one-time, so later calls only act on requests not yet made.
     */
    public final void loadAds() {
        if (this.finished || isFinishing() || !ConfigStore.hasTimestamp()) {
            return;
        }

        try {
            // Flag array layout: 0 primaryEnabled, 1 requireSdkInit, 2 fallbackEnabled, 3
            // requireBigoInit, 4 secondaryEnabled, 5 closeAllowed, 6 primaryDelay, 7
            // secondaryDelay. On a parse error the previous values are kept.
            JSONArray config = new JSONArray(
                    ConfigStore.getString(ConfigKeys.openAdFlags));
            primaryEnabled = config.optBoolean(0, true);
            requireSdkInit = config.optBoolean(1, false);
            fallbackEnabled = config.optBoolean(2, true);
            requireBigoInit = config.optBoolean(3, false);
            secondaryEnabled = config.optBoolean(4, false);
            closeAllowed = config.optBoolean(5, false);
            primaryDelay = config.optInt(6, 0);
            secondaryDelay = config.optInt(7, 0);
        } catch (Exception ignored) {
        }

        // The native banner loads once, when the SDKs are ready, or at once when primaryEnabled is off
        if (!bannerLoaded && ((!adShown
                && (AppLovinSdk.getInstance(MyApplication.instance).isInitialized() || !requireSdkInit)
                && BigoAdSdk.isInitialized())
                || !primaryEnabled)) {
            loadBannerAd(Placements.nativeFull,
                    AdSizeType.SIZE_FULL, 0, null);
            // Marked before the result arrives, so a second loadAds call cannot add a second
            // banner; adInFlight makes failed open ads wait for this result.
            bannerLoaded = true;
            adInFlight = true;
            try {
                // Banner unit config: [ad unit, refresh limit, refresh period in ms]. An empty
                // unit skips creating the extra view, but the banner requested above still counts
                // as loaded.
                JSONArray bannerConfig = new JSONArray(
                        ConfigStore.getString(
                                ConfigKeys.bannerUnitConfig));

                String adUnit = bannerConfig.optString(
                        0);
                this.refreshLimit = bannerConfig.optInt(1);
                long autoDur = bannerConfig.optLong(2);
                if (!TextUtils.isEmpty(adUnit)) {
                    this.adView = new UnifiedAdView(this);
                    RelativeLayout container = findViewById(R.id.lj);

                    // The view is inserted at index 0 of the container, full screen width and 1
                    // pixel tall, with a 24 pixel top margin.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(AppState.getScreenWidth(), 1);
                    params.topMargin = 24;
                    container
                            .addView(
                                    adView, 0, params);
                    final NativeAdProvider provider = new NativeAdProvider(
                            this, this, adUnit) {

                        @Override
                        public int getWeight(MediationType type) {
                            return 1;
                        }
                    };

                    UnifiedAdView view = adView;
                    // bind comes before the controller listeners are set, because view.controller
                    // is read right after it and checked for null.
                    view.bind(adUnit, provider, provider);

                    AdEventForwarder dismissForwarder = new AdEventForwarder();
                    dismissForwarder.loadListener = (loaded, type) -> {

                    };
                    BannerAdRenderer controller = view.controller;
                    if (controller != null) {
                        controller.adListener = dismissForwarder;
                    }

                    AdEventForwarder actionForwarder = new AdEventForwarder();
                    actionForwarder.actionListener = (type, action, recordType) -> {

                    };
                    BannerAdRenderer eventController = view.controller;
                    if (eventController != null) {
                        eventController.eventListener = actionForwarder;
                    }

                    view.load(true);

                    // Refresh runs only when both the limit and the period are positive. For
                    // example, [unit, 2, 30000] reloads at 30 s and 60 s, and the third tick
                    // cancels the task.
                    if (this.refreshLimit > 0 && autoDur > 0L) {
                        TaskRunner.schedulePeriodic(autoDur, autoDur, this.refreshTask);
                    }

                }
            } catch (Exception e) {
            }
        }
        // Open ads are requested once the SDKs are ready and the secondary option is on, or at
        // once when fallbackEnabled is off.
        if ((!loadStarted && !adShown && secondaryEnabled
                && (AppLovinSdk.getInstance(MyApplication.instance).isInitialized() || !requireBigoInit)
                && BigoAdSdk.isInitialized())
                || !fallbackEnabled) {
            preloadAds();
        }
    }

    /**
     * Leaves the splash screen once. It picks the target from how the screen was launched: a
     * category or notification launch goes to CategoryActivity with the offers; otherwise it uses
     * the forwarded intent from the extras. If no target is usable, it opens Siaueya when that is
     * not visible, or else posts a LabelData event. The activity finishes 500 ms later.
     */
    public final void openNextScreen(String placement) {
        if (isFinishing() || finished) {
            return;
        }
        // Counts hand-offs made while Siaueya is not visible: the first one sets the counter to 1,
        // later ones increment it.
        if (!Siaueya.mainVisible) {
            KeyValueStore.getInstance();
            if (KeyValueStore.getInt("jjdsfjjs", 0) == 0) {
                KeyValueStore.getInstance();
                KeyValueStore.putInt("jjdsfjjs", 1);
            }
            else {
                KeyValueStore.getInstance();
                KeyValueStore.incrementCounter("jjdsfjjs");
            }
        }
        RequestState loadedAd = AdManager.getInstance().getLoadedAd(placement);
        if (!adShown && loadedAd != null) {
            EventBatcher.getInstance().logToFirebase(StringConstants.screenEvent, OpenActivity.class.getSimpleName(), StringConstants.adShownPrefix + StringConstants.separator + AdMediationUtils.typeKeyOf(loadedAd.adType));
        }
        // Set before any activity starts, so callbacks that fire during the 500 ms before finish
        // return early.
        finished = true;
        Intent intent = null;
        if (fromCategory) {
            List<Offer> data = NotificationCache.getInstance().copyPending();
            if (data.size() > 0) {
                intent = AppState.createIntent(MyApplication.instance, CategoryActivity.class);
                intent.putExtra("sjdrhotylaldanyar", true);
                intent.putExtra("uenfvuefedr", (Serializable) data);
                intent.putExtra("uwyefgjvsfejvd", placement);
                intent.putExtra("sodiruh_bakchse_itios_hoen", true);
                // This extra is true when no ad was shown or closing is allowed, and it is
                // rewritten with the same value before starting.
                intent.putExtra("dfergfdsegvfd", !adShown || closeAllowed);
            }
            AppState.clearBackStack(this);
        } else if (fromNotification) {
            // Unlike the category branch, which copies the pending list, this one drains the
            // active notification offers, so a second read would not see them again.
            List<Offer> data = NotificationCache.getInstance().drainActive(true);
            if (data.size() > 0) {
                intent = AppState.createIntent(MyApplication.instance, CategoryActivity.class);
                intent.putExtra("dasdaiodjdaa_doakd", true);
                intent.putExtra("uwyefgjvsfejvd", placement);
                intent.putExtra("uenfvuefedr", (Serializable) data);
                intent.putExtra("dfergfdsegvfd", !adShown || closeAllowed);
                intent.putExtra("sodiruh_bakchse_itios_hoen", true);
            }
        } else {
            // When the activity was not opened from a notification or category, the next screen is
            // an intent forwarded in the launch extras; if it is absent, the Siaueya branch below
            // is used.
            intent = getIntent().getParcelableExtra("jfjuei_ue7jbf_djd");
            if (intent != null) {
                intent.putExtra("uwyefgjvsfejvd", placement);
                intent.putExtra("dfergfdsegvfd", !adShown || closeAllowed);
            }
        }
        // The forwarded intent is started only if it resolves to nothing or to this app's own
        // package, so other apps' components are never launched from here.
        if (intent != null
                && (intent.resolveActivity(getPackageManager()) == null || intent.resolveActivity(getPackageManager()).getPackageName().equalsIgnoreCase(getPackageName()))) {
            int flags = intent.getFlags();
            // Intents that grant URI permissions are not started
            if ((flags & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0 && (flags & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) == 0) {
                intent.putExtra("dfergfdsegvfd", !adShown || closeAllowed);
                intent.putExtra("uwyefgjvsfejvd", placement);
                startActivityChecked(this, intent);
            }
        } else if (!Siaueya.mainVisible) {
            intent = AppState.createIntent(this, Siaueya.class);
            intent.putExtra("uwyefgjvsfejvd", placement);
            intent.putExtra("dfergfdsegvfd", !adShown || closeAllowed);
            startActivityChecked(this, intent);
        } else if (!adShown || closeAllowed) {
            // When Siaueya is already visible, there is no new screen, and a LabelData event
            // carries the placement instead; it is posted only when no ad showed or closing is
            // allowed.
            EventBus.getDefault().post(new LabelData(placement));
        }
        isActive = false;
        // finish is delayed by 500 ms; finished already blocks other hand-offs in that window.
        TaskRunner.postDelayed(500L,
                () -> finish());
    }

    /**
     * Requests the primary open ad and, when secondaryDelay is positive, the backup one. Each
     * callback stores its result in a slot and schedules showAd no earlier than a target time
     * after startTime. A failed result is handled at once, so showAd can decide whether to wait
     * for the other request.
     */
    public final void preloadAds() {
        if (loadStarted) {
            return;
        }
        this.loadStarted = true;
        this.splashRequested = true;
        final String unit = Placements.primaryOpen;
        final long delay = this.primaryDelay;
        AdManager.getInstance().loadAd(this, unit, (ready, type) -> {
            long now = System.currentTimeMillis();
            // requestDelay is the time left until startTime plus the delay captured when the
            // request was made, clamped at zero so a late result is shown at once.
            long requestDelay = Math.max(0L, startTime + delay - now);
            long showDelay = 0L;
            if (ready) {
                if (unit.equals(Placements.primaryOpen)) {
                    // For the primary unit, a ready ad waits until primaryDelay after start while
                    // adLoading is set, or else until 2 s after start. With startTime 0,
                    // primaryDelay 4000 and the result at 1500 ms, that gives 2500 ms or 500 ms.
                    showDelay = Math.max(0L, adLoading ? requestDelay : startTime + 2000L - now);
                } else if (unit.equals(Placements.backupOpen)) {
                    if (splashRequested || adLoading) {
                        if (splashRequested) {
                            showDelay = Math.max(0L, startTime + secondaryDelay - now);
                        } else {
                            showDelay = Math.max(0L, startTime + primaryDelay - now);
                        }
                    } else {
                        showDelay = Math.max(0L, startTime + 2000L - now);
                    }
                } else {
                    showDelay = requestDelay;
                }
            }

            if (unit.equals(Placements.primaryOpen)) {
                OpenActivity.this.primarySlot = new AdSlot(unit, ready, type);
                // If the primary failed and the backup result is already stored, the backup is
                // shown now instead of waiting, unless adLoading is set and primaryDelay has not
                // yet passed.
                if (!ready && OpenActivity.this.backupSlot != null && (!adLoading || System.currentTimeMillis() - startTime >= primaryDelay)) {
                    showAd(backupSlot.unit, backupSlot.loaded, backupSlot.type);
                }
            } else {
                OpenActivity.this.backupSlot = new AdSlot(unit, ready, type);
            }
            // Also runs for a failed result, with a delay of 0: showAd then consumes the request
            // flag and either waits for the other request or leaves.
            TaskRunner.postDelayed(showDelay, () -> {
                showAd(unit, ready, type);
            });
        });

        final long backupDelay = this.secondaryDelay;
        if (backupDelay > 0L) {
            this.openRequested = true;
            final String backupUnit = Placements.backupOpen;
            // Backup callback. It shows a ready backup no earlier than secondaryDelay after start
            // while the primary is still pending, no earlier than primaryDelay if only adLoading
            // is set, and no earlier than 2 s otherwise. With startTime 0, secondaryDelay 8000 and
            // the result at 3000 ms while the primary is pending, it waits 5000 ms.
            AdManager.getInstance().loadAd(this, backupUnit, (ready, type) -> {
                long now = System.currentTimeMillis();
                long requestDelay = Math.max(0L, startTime + backupDelay - now);
                long showDelay = 0L;

                if (ready) {
                    if (backupUnit.equals(Placements.primaryOpen)) {
                        showDelay = Math.max(0L, adLoading ? requestDelay : startTime + 2000L - now);
                    } else if (backupUnit.equals(Placements.backupOpen)) {
                        if (splashRequested || adLoading) {
                            if (splashRequested) {
                                showDelay = Math.max(0L, startTime + secondaryDelay - now);
                            } else {
                                showDelay = Math.max(0L, startTime + primaryDelay - now);
                            }
                        } else {
                            showDelay = Math.max(0L, startTime + 2000L - now);
                        }
                    } else {
                        showDelay = requestDelay;
                    }
                }
                if (backupUnit.equals(Placements.primaryOpen)) {
                    OpenActivity.this.primarySlot = new AdSlot(backupUnit, ready, type);
                    if (!ready && OpenActivity.this.backupSlot != null && (!adLoading || System.currentTimeMillis() - startTime >= primaryDelay)) {
                        showAd(backupSlot.unit, backupSlot.loaded, backupSlot.type);
                    }
                } else {
                    OpenActivity.this.backupSlot = new AdSlot(backupUnit, ready, type);
                }
                TaskRunner.postDelayed(showDelay, () -> {
                    showAd(backupUnit, ready, type);
                });
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isActive = false;
        // Both periodic tasks hold a reference to this activity, so they are cancelled here to
        // stop ticks after destruction.
        TaskRunner.cancelPeriodic(this.timeoutTask);
        TaskRunner.cancelPeriodic(this.refreshTask);
    }

    @Override
    public void onBackPressed() {
    }

    /**
     * Keeps the previous configArray if the stored value fails to parse; the default [14000, 100]
     * applies only when the key has no value.
     */
    public final void loadConfig() {
        try {
            String key = ConfigKeys.splashTiming;
            String defaultValue = "[14000, 100]";
            String configValue = ConfigStore.getInstance()
                    .getValue(key, String.class, defaultValue);
            this.configArray = new JSONArray(configValue);
        } catch (Exception ignored) {
        }
    }

    /**
     * Each unit's result is handled once: the matching request flag is cleared and its slot
     * released, so a repeated call for the same unit returns early. A ready ad is shown only if
     * its mediation type is in the remote allow-list and AdManager agrees to show it. Otherwise
     * the screen waits while other requests are pending, or leaves.
     */
    public final void showAd(String unit, boolean ready, MediationType type) {
        if (unit.equals(Placements.primaryOpen)) {
            if (!splashRequested) {
                return;
            }
            primarySlot = null;
            splashRequested = false;
        } else if (unit.equals(Placements.backupOpen)) {
            if (!openRequested) {
                return;
            }
            backupSlot = null;
            openRequested = false;
        }
        if (finished || isFinishing()) {
            return;
        }
        if (adShown) {
            return;
        }
        this.currentPlacement = unit;

        boolean matched = false;
        if (ready) {
            // Only mediation types listed in the remote config may be shown
            Iterator<String> iterator = ConfigStore.getList(ConfigKeys.allowedMediations).iterator();
            while (iterator.hasNext()) {
                String hash = iterator.next();
                MediationType allowed = AdMediationUtils.mediationFromTypeKey(hash);
                if (allowed == type) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                // tryShow's result decides adShown; when the ad is later closed,
                // showInterstitialIfDue runs before the hand-off.
                matched = AdManager.getInstance().tryShow(this, unit, (mp, action, evt) -> {
                    if (action == AdEventForwarder.Action.ACTION_CLOSE) {
                        showInterstitialIfDue();
                        openNextScreen(currentPlacement);
                    }
                });
            } else {
                matched = false;
            }
        }
        adShown = matched;
        if (adShown) {
            EventBatcher.getInstance().logToFirebase(StringConstants.screenEvent, OpenActivity.class.getSimpleName(), StringConstants.adShownPrefix + StringConstants.separator + AdMediationUtils.typeKeyOf(type));
        }
        if (!adShown) {
            // Only a failed load waits for other pending requests. A ready ad that was refused
            // (type not allowed, or tryShow false) leaves at once.
            if (!ready && (splashRequested || openRequested || adInFlight)) {
                return;
            }
            openNextScreen(currentPlacement);
        }
    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        // A banner click sets clickedAd; when the user comes back to this screen, the splash ends
        // instead of staying on the banner.
        if (clickedAd) {
            this.clickedAd = false;
            openNextScreen(currentPlacement);
        }
    }

    @Override
    public void onBannerLoaded(MediationType type, boolean ready) {
        if (finished || isFinishing()) {
            return;
        }
        if (this.adShown) {
            return;
        }
        // Cleared before the branches so that showAd, called below with a failed slot, no longer
        // waits on the banner.
        this.adInFlight = false;
        if (ready) {

            this.adShown = true;

            EventBatcher.getInstance().logToFirebase(StringConstants.screenEvent, OpenActivity.class.getSimpleName(), StringConstants.adShownPrefix + StringConstants.nativeSuffix);
            findViewById(R.id.kk).setVisibility(View.VISIBLE);
            EventLogger.getInstance().addEntry(StringConstants.nativeShown, AdMediationUtils.typeKeyOf(type));
        } else {
            preloadAds();
            if (splashRequested || openRequested) {
                if (primarySlot != null) {
                    showAd(primarySlot.unit, primarySlot.loaded, primarySlot.type);
                } else if (backupSlot != null && !splashRequested) {
                    showAd(backupSlot.unit, backupSlot.loaded, backupSlot.type);
                }
            } else {
                openNextScreen(currentPlacement);
            }
        }
    }

    @Override
    public void onBannerShown(MediationType type, AdEventForwarder.Action action, boolean flag) {
        // Only clicks matter; clickedAd triggers the hand-off in onResumeState when the user
        // returns.
        if (action == AdEventForwarder.Action.ACTION_CLICK) {
            this.clickedAd = true;
            getAdView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * The SDK readiness conditions in loadAds are rechecked whenever an ad SDK event arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(AdSdkEvent event) {
        loadAds();
    }

    /**
     * Result of one open-ad load kept until showAd consumes it, which happens either after its
     * scheduled delay or earlier when the other request or the banner fails.
     */
    public class AdSlot {
        public boolean loaded;
        public String unit;
        public MediationType type;

        public AdSlot(String unit, boolean loaded, MediationType type) {
            this.loaded = loaded;
            this.unit = unit;
            this.type = type;
        }
    }

    /**
     * Starts the intent from the given activity; a null intent is ignored without error.
     */
    public static void startActivityChecked(Activity _context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        _context.startActivity(intent);
    }
}
