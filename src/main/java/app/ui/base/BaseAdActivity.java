/*
 * Base for the app's full-screen pages: it tracks which pages are open, handles event-bus
 * messages, and shows interstitial and banner ads. onCreate puts the page on the static
 * openActivities list (except OpenActivity) and reads the deep-link ad flag and placement from the
 * intent. It then inflates the subclass layout and subscribes to EventBus. onDestroy undoes this
 * and logs the time spent in seconds. The last list entry counts as the top page, and several
 * handlers act only on it; a TextData event naming this class triggers the resume interstitial,
 * which a prior AdPlaceholder event can suppress once.
 */
package app.ui.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.safedk.android.utils.Logger;
import com.prisanex.livephoto.pic.cool.act.OpenActivity;
import com.prisanex.livephoto.pic.cool.act.Siaueya;

import java.util.ArrayList;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ads.mediation.MediationType;
import app.strings.StringKeys;
import app.config.strings.AdPlacements;
import app.config.strings.ConfigKeys;
import app.config.strings.StringConstants;
import app.remote.ConfigStore;
import app.notification.KeyValueStore;
import app.notification.TopNameTracker;
import app.wallpaper.store.AppState;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdImpressionTracker;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdPlaceholder;
import ad.mediation.loader.AdSdkManager;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import app.ads.util.EventBatcher;
import app.data.ActivityCreatedEvent;
import app.data.ActivityResumedEvent;
import app.data.FinishEvent;
import oo.so.s.s.s.data.LabelData;
import oo.so.s.s.s.data.TextData;
import app.data.UpdateEvent;

import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseAdActivity extends Activity {

    /**
     * Shared with MainActivityBase and kept in insertion order, so the last entry is the top page.
     * Entries are removed in onDestroy.
     */
    public static ArrayList<Activity> openActivities = new ArrayList<>();

    /**
     * Set in onCreate when the saved state carries the flag written by onSaveInstanceState,
     * meaning the page is being recreated rather than opened fresh.
     */
    public boolean wasRestored;
    /**
     * True while the intent or a LabelData event has marked an ad to show. tryShowDeepLinkAd
     * clears it after one attempt.
     */
    public boolean hasDeepLinkAd;
    /**
     * Cleared at the end of the first onResume.
     */
    public boolean firstResume = true;
    /**
     * onCreate and onNewIntent overwrite this default from the intent, with null when the extra is
     * missing.
     */
    public String adPlacement = AdPlacements.interstitial;
    /**
     * Creation time in milliseconds, used for the page-duration event in onDestroy.
     */
    public long startTime;
    public boolean adLoading;
    /**
     * Suppresses the resume interstitial once. The AdPlaceholder handler sets it and the TextData
     * handler clears it.
     */
    public boolean skipResumeAd;

    /** Whether the resume interstitial may be shown on this page. */
    public boolean isAdAllowed() {
        // Defaults to true; the TextData handler checks it before anything else.
        return true;
    }

    /**
     * Layout resource passed to setContentView in onCreate.
     */
    abstract public int getLayoutId();

    /**
     * Runs after setContentView, so views from getLayoutId can be looked up; savedInstanceState
     * may be null.
     */
    abstract public void initViews(Bundle savedInstanceState);

    /**
     * Pages with a banner return their view here; null makes loadBannerAd and the destroy step in
     * onDestroy do nothing.
     */
    public UnifiedAdView getAdView() {
        return null;
    }

    /**
     * Returns the most recently added page that is still open, or null when the list is empty.
     */
    @Nullable
    public static Activity getTopActivity() {
        Activity top = null;
        if (openActivities.size() > 0) {
            top = openActivities.get(openActivities.size() - 1);
        }
        return top;
    }

    /**
     * Only the top page reacts. If AdManager already holds a loaded ad for the label, that label
     * becomes the placement tryShowDeepLinkAd will use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void event(LabelData data) {
        if (getTopActivity() == this) {
            if (AdManager.getInstance().getLoadedAd(data.label) != null) {
                hasDeepLinkAd = true;
                adPlacement = data.label;
            }
        }
    }

    /**
     * No-op hook for subclasses, called from the load listener set in loadBannerAd.
     */
    public void onBannerLoaded(MediationType type, boolean success) {
    }

    /**
     * No-op hook for subclasses, called from the action listener set in loadBannerAd.
     */
    public void onBannerShown(MediationType type, AdEventForwarder.Action action, boolean loaded) {
    }

    /**
     * If the main page is not visible and the intent lacks this boolean extra, Back first starts
     * Siaueya, so leaving this page lands on the main screen.
     */
    @Override
    public void onBackPressed() {
        if (!Siaueya.mainVisible) {
            if (!getIntent().getBooleanExtra("sodiruh_bakchse_itios_hoen", false)) {
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(this, AppState.createIntent(this, Siaueya.class));
            }
        }
        super.onBackPressed();
    }

    /**
     * Click handler attached to the R.id.ie view in onCreate.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // OpenActivity is matched by simple name and kept off the list, so it never becomes the
        // top page.
        if (!getClass().getSimpleName().equals(OpenActivity.class.getSimpleName())) {
            openActivities.add(this);
        }
        Intent intent = getIntent();
        hasDeepLinkAd = intent.getBooleanExtra("dfergfdsegvfd", false);
        adPlacement = intent.getStringExtra("uwyefgjvsfejvd");
        // The flag exists only in state written by onSaveInstanceState below.
        if (savedInstanceState != null && savedInstanceState.getBoolean("actsuretsgloas")) {
            wasRestored = true;
        }
        // Lets content draw under the status bar and uses dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // A remote switch decides whether errors from super.onCreate are swallowed.
        if (ConfigStore.getBoolean(ConfigKeys.catchCreateErrors, true)) {
            // The config default is true, so exceptions are swallowed unless the remote value
            // turns the switch off.
            try {
                super.onCreate(savedInstanceState);
            } catch (Exception e) {
            }
        } else {
            super.onCreate(savedInstanceState);
        }
        // Runs in both branches, so the layout is inflated even after a swallowed exception.
        setContentView(getLayoutId());
        EventBus.getDefault().post(new ActivityCreatedEvent());
        startTime = System.currentTimeMillis();
        // Subclass setup runs after the layout exists and before the bus registration below.
        initViews(savedInstanceState);
        // Only layouts that contain the R.id.ie view get a Back action on it.
        if (findViewById(R.id.ie) != null) {
            findViewById(R.id.ie).setOnClickListener(this::onBackClick);
        }
        // The check avoids registering the same subscriber twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AdSdkManager.getInstance().release();
        EventBatcher.getInstance().logEventOnly(getClass().getSimpleName());
        // Also tracked in TopNameTracker, and removed again in onDestroy.
        TopNameTracker.getInstance().activities.add(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // getAdView is called twice here, so it should return the same view each time.
        if (getAdView() != null) {
            getAdView().destroy();
        }
        // For OpenActivity, which was never added, this removes nothing.
        openActivities.remove(this);
        // The duration is in whole seconds, truncated: a page open for 2,999 ms logs "2".
        EventBatcher.getInstance().logWithDefault(StringConstants.pageDurationPrefix + getClass().getSimpleName(), new StringBuilder("").append((System.currentTimeMillis() - startTime) / 1000).toString());
        TopNameTracker tracker = TopNameTracker.getInstance();
        if (tracker.activities.size() > 0) {
            tracker.activities.remove(this);
        }
    }


    @Override
    public void onNewIntent(Intent intent) {
        // A re-delivered intent replaces the deep-link flag and placement, read the same way as in
        // onCreate.
        super.onNewIntent(intent);
        hasDeepLinkAd = intent.getBooleanExtra("dfergfdsegvfd", false);
        adPlacement = intent.getStringExtra("uwyefgjvsfejvd");
    }

    @Override
    public void onResume() {
        super.onResume();
        // ActivityResumedEvent is posted only on the first resume of each instance.
        if (firstResume) {
            EventBus.getDefault().post(new ActivityResumedEvent());
        }
        // firstResume is cleared after this call, so the subclass sees true exactly once.
        onResumeState(firstResume, wasRestored);
        firstResume = false;
    }

    /**
     * Called on every onResume. wasRestored keeps the value set in onCreate.
     */
    public abstract void onResumeState(boolean firstResume, boolean wasRestored);

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate to set wasRestored.
        outState.putBoolean("actsuretsgloas", true);
    }

    /**
     * Makes one attempt to show the ad for adPlacement when hasDeepLinkAd is set, and returns what
     * AdManager reports; otherwise returns false. The flag is cleared whether or not the show
     * succeeds, so later calls do nothing until a new intent or LabelData event sets it again.
     */
    public boolean tryShowDeepLinkAd(AdEventForwarder.ActionListener listener) {
        boolean shown = false;
        if (hasDeepLinkAd) {
            shown = AdManager.getInstance().tryShow(
                    this,
                    adPlacement,
                    new AdEventForwarder.ActionListener() {
                        @Override
                        public void onAction(MediationType type, AdEventForwarder.Action action, boolean loaded) {
                            // Closing the deep-link ad chains into the daily-capped interstitial
                            // load.
                            if (AdEventForwarder.Action.ACTION_CLOSE == action) {
                                showInterstitialIfDue();
                            }
                            // Every action is also forwarded to the caller's listener, if any.
                            AdEventForwarder.ActionListener forwarded = listener;
                            if (forwarded != null) {
                                forwarded.onAction(type, action, loaded);
                            }
                        }
                    });
            hasDeepLinkAd = false;
        }
        return shown;
    }

    /**
     * Does nothing when the layout has no R.id.rz view.
     */
    public void setTitleText(String title) {
        if (findViewById(R.id.rz) != null) {
            ((TextView) findViewSafe(R.id.rz)).setText(title);
        }
    }

    /**
     * Shows an interstitial while today's count is below the remote daily limit.
     */
    public void showInterstitialIfDue() {
        // Time of the last counted interstitial load; 0 if none was ever stored.
        long lastShownMillis = KeyValueStore.getLong("mxnvjsdkfehfwdvkjsdf", 0L);
        // The counter resets when the last counted load was on another day. Example: a counter
        // left at 4 from yesterday drops to 0, and loads proceed.
        if (!AdImpressionTracker.isSameDay(lastShownMillis)) {
            KeyValueStore.putInt("cnvbmwb3hjefdsf", 0);
        }
        // With the default limit of 4, counts 0 to 3 allow a load; the fourth counted success
        // blocks further loads that day.
        if (KeyValueStore.getInt("cnvbmwb3hjefdsf", 0) < ConfigStore.getInt(ConfigKeys.interstitialDailyLimit, 4)) {
            // The array lets the listener read the loadAd result. If the result arrives inside
            // loadAd, loadStarted[0] is still false and the show is not counted.
            boolean[] loadStarted = {false};
            loadStarted[0] = AdManager.getInstance()
                    .loadAd(this, AdPlacements.interstitial, new AdEventForwarder.LoadListener() {
                        @Override
                        public void onLoadFinished(boolean success, MediationType type) {
                            if (success && loadStarted[0]) {
                                KeyValueStore.putLongValue("mxnvjsdkfehfwdvkjsdf", System.currentTimeMillis());
                                KeyValueStore.incrementCounter("cnvbmwb3hjefdsf");
                            }
                        }
                    });
            // Only the first field of the config string is used, parsed as a boolean.
            String cfg = ConfigStore.getString(ConfigKeys.extraInterstitialConfig);
            boolean showSecondary = false;
            // A missing or empty config leaves the secondary load off.
            if (!AppState.isEmpty(cfg)) {
                String fields[] = cfg.split(StringKeys.listSeparator);
                // The catch covers a value made only of separators, for which split returns an
                // empty array. parseBoolean gives false for anything but "true", ignoring case.
                try {
                    showSecondary = Boolean.parseBoolean(fields[0]);
                } catch (Exception e) {
                }
            }
            if (showSecondary) {
                // Loaded with no listener, so it does not count toward the daily limit.
                AdManager.getInstance().loadAd(this, AdPlacements.secondaryInterstitial, null);
            }
        }
    }

    /**
     * Binds and loads a banner into getAdView with the given unit id, size type and margin.
     */
    public void loadBannerAd(String unitId, AdSizeType sizeType, int margin, Rect rect) {
        UnifiedAdView loadBanner = getAdView();
        // adLoading blocks overlapping loads and stays set until the load callback runs.
        if (loadBanner != null && !adLoading) {
            adLoading = true;
            NativeAdProvider adProvider = new NativeAdProvider(this, this, unitId);
            adProvider.margin = margin;
            adProvider.sizeType = sizeType;
            loadBanner.bind(unitId, adProvider, adProvider);
            AdEventForwarder listener = new AdEventForwarder();
            // adLoading is cleared before the subclass hook runs, so the hook can start another
            // load.
            listener.loadListener = (success, type) -> {
                adLoading = false;
                onBannerLoaded(type, success);
            };
            // The listeners attach only if bind left a controller on the view.
            if (loadBanner.controller != null) {
                loadBanner.controller.adListener = listener;
            }
            AdEventForwarder actionForwarder = new AdEventForwarder();
            actionForwarder.actionListener = (type, action, isOnTop) -> {
                onBannerShown(type, action, isOnTop);
            };
            if (loadBanner.controller != null) {
                loadBanner.controller.eventListener = actionForwarder;
            }
            loadBanner.load(true);
        }
    }

    /**
     * Subscribes to UpdateEvent but does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(UpdateEvent information) {
    }

    /**
     * Only the top page sets the skip, and only when the remote switch is on (default off).
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(AdPlaceholder data) {
        if (getTopActivity() == this && ConfigStore.getBoolean(ConfigKeys.skipNextResumeAd, false)) {
            skipResumeAd = true;
        }
    }

    /**
     * Shows the resume interstitial when the event text equals this class's simple name, this page
     * is on top, OpenActivity is inactive and isAdAllowed is true. A pending skipResumeAd uses up
     * this one event instead. Either way the flag ends false, and a successful show is logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(TextData textData) {
        if (isAdAllowed()) {
            if (!OpenActivity.isActive && textData.text.equals(getClass().getSimpleName())) {
                if(getTopActivity() == this){

                    if (skipResumeAd == true) {
                        skipResumeAd = false;
                    } else {
                        skipResumeAd = false;
                        boolean show = AdManager.getInstance().tryShow(this, AdPlacements.resumeInterstitial, null);
                        if (show) {
                            EventBatcher.getInstance().logToFirebase(StringConstants.adShowEvent, AdPlacements.resumeInterstitial, StringConstants.adShowResume);
                        }
                    }

                }
            }
        }

    }

    /**
     * Every subscribed page finishes on a FinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FinishEvent event) {
        finish();
    }

    /**
     * Returns findViewById's result as is: the view, or null when it is missing.
     */
    public View findViewSafe(int resId) {
        View result = null;
        View view = findViewById(resId);
        if (view != null) {
            result = view;
        }
        return result;
    }

    /**
     * Logs the call through Logger, then starts the intent on the given activity; a null intent is
     * ignored.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        activity.startActivity(intent);
    }
}
