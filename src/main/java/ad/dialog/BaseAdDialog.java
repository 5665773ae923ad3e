/*
 * Runs a dialog whose progress bar follows a subclass's content load and then, once the bar
 * reaches 100, tries to show the interstitial for adId. showAd reads per-page settings from remote
 * config, may preload that ad, and starts the subclass's loadAd. Progress reports go through
 * updateProgress, and onLoadComplete either finishes at once or animates the rest of the wait
 * time. While that closing animation runs, a successful ad load cancels it and restarts a short
 * 800 ms finish. Closing goes through handleClose, which shows the ad if it has not been shown yet
 * and restores the caller's page, or calls releaseAd when loading never completed.
 */
package ad.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.prisanex.livephoto.pic.cool.act.PhotoPagerActivity;

import java.util.List;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.MediationType;
import ad.callbacks.BannerAdRenderer;
import ad.mediation.loader.AdConfigManager;
import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdMediationUtils;
import ad.mediation.loader.NativeAdProvider;
import app.ads.util.EventBatcher;
import app.livephoto.media.threading.TaskRunner;
import app.config.strings.AdUnits;
import app.config.strings.ConfigKeys;
import app.config.strings.JsonKeys;
import app.config.strings.StringConstants;
import app.remote.ConfigStore;
import app.ui.base.ItemHolder;
import app.ui.base.PlayerRefreshTask;
import app.wallpaper.store.AppState;

import org.json.JSONObject;

public abstract class BaseAdDialog extends AdDialog {
    /**
     * These views are assigned in onCreate, so they stay null until the dialog has been created.
     */
    public ProgressBar progressBar;
    public ImageView logoView;
    public TextView titleView;
    public Callback callback;
    public ValueAnimator progressAnimator;
    //是否已开始，防止重复回调
    public boolean isStarted = false;
    /**
     * Chooses which of the two title strings is shown; set by showAd.
     */
    public boolean isLiveMode;
    /**
     * Time in ms that the bar may keep animating after the load; showAd replaces it from the
     * pageId config when that value parses.
     */
    public long waitMillis = 3000;
    /**
     * Set by showAd; onLoadComplete and ProgressRunnable measure elapsed time from it.
     */
    public long showTime = 0;
    /**
     * While false, ProgressRunnable drops reports above 90 unless waitMillis is 0;
     * ProgressRunnable sets it back to true once the wait time has passed.
     */
    public boolean isReady = true;
    /**
     * Reset to 0 by every ProgressRunnable.
     */
    public int stayCounter;
    /**
     * True while the wait-time animation started by onLoadComplete runs; adListener only acts in
     * that window.
     */
    public boolean isClosing;
    public String pageId = "";
    public String adId = "";
    //自动增长的进度上限，超过后只能强制更新
    public int maxAutoProgress = 90 - AdMediationUtils.randomInt(10);

    /**
     * Shared click handler for the logo and, once finished, the progress bar; both routes close
     * through handleClose.
     */
    public static void handleClick(BaseAdDialog dialog) {
        dialog.handleClose();
    }

    /**
     * Passed to AdManager.loadAd only when showAd's percent roll succeeds.
     */
    public AdEventForwarder.LoadListener adListener = new AdEventForwarder.LoadListener() {
        @Override
        public void onLoadFinished(boolean success, MediationType type) {
            // Only a successful load during the closing hold restarts the bar, finishing
            // within 800 ms.
            if (success && isClosing) {
                //正在退出过程中
                onStop();
                startProgressAnimation(800, false);
            }
        }
    };
    /**
     * Last value the animation applied; the update listener skips repeats of it, and
     * finishProgress sets it to 100.
     */
    public int currentProgress = 0;

    public void showAd(boolean isLive, Callback c) {
        super.show();
        this.isLiveMode = isLive;
        // The config object for pageId gives the wait time and a load percent: with a load percent
        // of 30, the ad is preloaded only when randomInt(100) returns below 30. Any exception
        // skips the rest of this block, so a missing wait time keeps the previous waitMillis,
        // which is 3000 by default.
        try {
            JSONObject jsonObject = new JSONObject(ConfigStore.getString(ConfigKeys.AD_DIALOG_CONFIG)).
                    getJSONObject(pageId);
            waitMillis = jsonObject.getLong(JsonKeys.WAIT_TIME);
            if (AdMediationUtils.randomInt(100) < jsonObject.getInt(JsonKeys.LOAD_PERCENT)) {
                AdManager.getInstance().loadAd(activity, adId, adListener);
            }
        } catch (Exception e3) {
        }
        // isStarted and showTime are reset on every show, so that onLoadComplete acts once per
        // show and measures from this moment.
        callback = c;
        isStarted = false;
        showTime = System.currentTimeMillis();
        TaskRunner.post(new Runnable() {
            public void run() {
                titleView.setText(String.format(activity.getResources()
                        .getString(isLiveMode ? R.string.f0 : R.string.hd), "0"));
            }
        });
        // loadAd runs after showTime is set, because its progress and completion callbacks measure
        // elapsed time from it.
        loadAd();
        try {
            //底部banner广告
            List<String> bannerConfig = ConfigStore.getList(ConfigKeys.DIALOG_BANNER);
            // The banner config must hold exactly two entries, a boolean flag and an ad unit id;
            // any other size skips the banner.
            if (bannerConfig.size() == 2) {
                boolean showBanner = Boolean.parseBoolean(bannerConfig.get(0));
                String adId = bannerConfig.get(1);
                if (showBanner) {
                    UnifiedAdView adView = new UnifiedAdView(activity);
                    RelativeLayout ad_layout = findViewById(R.id.ox);
                    // The banner is inserted at index 0 with screen width and a height of 1 px.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            AppState.getScreenWidth(), 1);
                    layoutParams.topMargin = 12;
                    ad_layout.addView(adView, 0, layoutParams);
                    // These locals shadow the callback and adListener fields, which stay unchanged
                    // here.
                    DialogBannerProvider callback = new DialogBannerProvider(this, activity, activity, adId);
                    adView.bind(adId, callback, callback);
                    // The load and action listeners attached here do nothing, and each is skipped
                    // when adView has no controller.
                    AdEventForwarder adListener = new AdEventForwarder();
                    adListener.loadListener = (success, type) -> {
                    };
                    BannerAdRenderer listenerHolder = adView.controller;
                    if (listenerHolder != null) {
                        listenerHolder.adListener = adListener;
                    }
                    AdEventForwarder eventListener = new AdEventForwarder();
                    eventListener.actionListener = (type, event, extra) -> {
                    };
                    BannerAdRenderer eventHolder = adView.controller;
                    if (eventHolder != null) {
                        eventHolder.eventListener = eventListener;
                    }
                    adView.load(true);
                }
            }
        } catch (Exception e2) {
        }
    }

    //等待时长后，再模拟进度条播放
    public void startProgressAnimation(long duration, boolean closing) {
        // The animation starts from the bar's current value and covers the rest of the way to 100
        // within the given duration; for example, from 40 over 1800 ms. A duration under 100 ms is
        // raised to 100 ms.
        isClosing = closing;
        currentProgress = progressBar.getProgress();
        updateProgress(currentProgress, true);
        progressAnimator = ValueAnimator.ofInt(currentProgress, 100);
        progressAnimator.addUpdateListener(animation -> {
            int curProgress = (Integer) animation.getAnimatedValue();
            // Values arriving after the dialog stops showing are dropped and repeated values are
            // skipped; reaching 100 hands off to finishProgress instead of a plain update.
            if (isShowing() && currentProgress != curProgress) {
                currentProgress = curProgress;
                if (curProgress == 100) {
                    finishProgress();
                } else {
                    updateProgress(curProgress, true);
                }
            }
        });
        progressAnimator.setDuration(Math.max(100, duration));
        progressAnimator.start();
    }

    /**
     * Posts the new value and the title text through TaskRunner. Unforced values above
     * maxAutoProgress are ignored: with a cap of 86, a report of 88 with force false changes
     * nothing. The animation always passes force true.
     */
    public final void updateProgress(int progress, boolean force) {
        TaskRunner.post(new Runnable() {
            public void run() {
                if (progress <= maxAutoProgress || force) {
                    progressBar.setProgress(progress);
                    titleView.setText(String.format(activity.getResources()
                            .getString(isLiveMode ? R.string.f0 : R.string.hd), progress + ""));
                    // Subclass hook, called only for values that were actually applied.
                    onProgressUpdated(titleView, progress);
                }
            }
        });
    }

    /**
     * pageId keys the dialog config, the native ad slot and one bidder lookup; adId names the
     * interstitial that is preloaded, checked and shown.
     */
    public BaseAdDialog(Activity activity, String pageId, String adId) {
        super(activity);
        this.pageId = pageId;
        this.adId = adId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cs);
        progressBar = findViewById(R.id.lt);
        logoView = findViewById(R.id.lq);
        titleView = findViewById(R.id.ls);
        logoView.setOnClickListener(view -> handleClick(BaseAdDialog.this));
        // The native ad slot is optional in the layout; when it is present, it is bound to pageId
        // with a margin of 24 and no-op listeners.
        UnifiedAdView adView = findViewById(R.id.nj);
        if (adView != null) {
            NativeAdProvider callback = new NativeAdProvider(activity, activity, pageId);
            callback.margin = 24;
            adView.bind(pageId, callback, callback);
            AdEventForwarder adListener = new AdEventForwarder();
            adListener.loadListener = (success, type) -> {
            };
            BannerAdRenderer listenerHolder = adView.controller;
            if (listenerHolder != null) {
                listenerHolder.adListener = adListener;
            }
            AdEventForwarder eventListener = new AdEventForwarder();
            eventListener.actionListener = (type, event, extra) -> {
            };
            BannerAdRenderer eventHolder = adView.controller;
            if (eventHolder != null) {
                eventHolder.eventListener = eventListener;
            }
            adView.load(true);
        }
        // Logged on every creation, whether or not showAd later starts a preload.
        EventBatcher.getInstance().logToFirebase(StringConstants.EVENT_AD,
                adId, StringConstants.AD_LOAD);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling here lets the load listener restart the animation without two animators
        // running.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
    }

    /**
     * The default does nothing; override it to react to each applied progress update.
     */
    public void onProgressUpdated(TextView tv, int progress) {
    }

    /**
     * Only a dialog whose load completed tries the ad and restores the caller's page; one closed
     * earlier calls releaseAd so the subclass can stop loading. dismiss runs in both cases.
     */
    public final void handleClose() {
        if (isStarted) {
            // Shows the ad here if finishProgress has not already shown it.
            if (!adShown) {
                adShown = AdManager.getInstance().tryShow(activity, adId,
                        null);
                if (adShown) {
                    EventBatcher.getInstance().logToFirebase(StringConstants.EVENT_AD,
                            adId, StringConstants.AD_SHOWN);
                }
            }
            onPrepare();
            if (callback != null) {
                // Any Callback that is not an ItemHolder throws ClassCastException here.
                ItemHolder controller = (ItemHolder) callback;
                // When the after-dialog chance roll succeeds, skipResumeAd is set and that unit is
                // loaded for the owning activity.
                if (AdDialog.rollPercentChance(AdUnits.AFTER_DIALOG_AD)) {
                    controller.activity.skipResumeAd = true;
                    AdManager.getInstance().loadAd(controller.activity, AdUnits.AFTER_DIALOG_AD, null);
                    EventBatcher.getInstance().logToFirebase(StringConstants.EVENT_AD,
                            AdUnits.AFTER_DIALOG_AD, StringConstants.AD_LOAD);
                }
                // The pager item is rebound only while the activity is not finishing and both the
                // adapter and the holder exist; a player refresh follows 600 ms later unless the
                // activity is paused.
                if (!controller.activity.isFinishing()) {
                    PhotoPagerActivity.PhotoPagerAdapter previewer = controller.activity.adapter;
                    if (previewer != null) {
                        PhotoPagerActivity.PhotoViewHolder holder = controller.holder;
                        if (holder != null) {
                            previewer.currentItemView = holder.itemView;
                            previewer.bindItemState(holder, controller.item);
                            if (!controller.activity.paused) {
                                TaskRunner.postDelayed(600L, new PlayerRefreshTask(controller));
                            }
                        }
                    }
                }
                // Cleared whenever a callback is present, even if the activity is finishing.
                controller.activity.optionsDialog = null;
            }
        } else {
            releaseAd();
        }
        // Any exception thrown by dismiss is swallowed.
        try {
            dismiss();
        } catch (Exception e1) {
            //ignored
        }
    }

    /**
     * 结束
     */
    public final void finishProgress() {
        // Cleared before posting, so a load result arriving later does not restart the animation.
        isClosing = false;
        // The posted work sets the final text, makes the bar clickable to close, and tries the ad
        // once while the dialog is still showing.
        TaskRunner.post(new Runnable() {
            public void run() {
                currentProgress = 100;
                titleView.setText(activity.getResources()
                        .getString(isLiveMode ? R.string.ez : R.string.hc));
                progressBar.setProgress(currentProgress);
                setButtonText(titleView);
                progressBar.setOnClickListener(view -> handleClick(BaseAdDialog.this));
                // adShown keeps the ad from being shown twice across finishProgress and
                // handleClose.
                if (isShowing() && !adShown) {
                    adShown = AdManager.getInstance().tryShow(activity, adId, null);
                    if (adShown) {
                        EventBatcher.getInstance().logToFirebase(StringConstants.EVENT_AD,
                                adId, StringConstants.AD_SHOWN);
                    }
                }
            }
        });
    }

    /**
     * True when the bidder list for pageId or for adId is non-empty; onLoadComplete only waits out
     * the timer in that case.
     */
    public boolean hasAdCache() {
        return (AdConfigManager.getInstance().loadBidders(pageId).size() > 0
                || AdConfigManager.getInstance().loadBidders(adId).size() > 0);
    }

    /**
     * Acts only on the first call per show. With waitMillis 3000 and completion at 1000 ms, no
     * loaded ad and some bidder, the bar animates for the remaining 2000 ms with closing true.
     * Completion at 3500 ms, or an ad that is already loaded, finishes at once.
     */
    public void onLoadComplete() {
        if (!isStarted) {
            isStarted = true;
            if (System.currentTimeMillis() - showTime <= waitMillis
                    && AdManager.getInstance().getLoadedAd(adId) == null
                    && hasAdCache()) {
                startProgressAnimation(waitMillis - (System.currentTimeMillis() - showTime), true);
            } else {
                finishProgress();
                isClosing = false;
            }
        }
    }

    /**
     * Set when tryShow succeeds; once it is true, both finishProgress and handleClose skip
     * showing.
     */
    public boolean adShown;

    /**
     * Has no methods; handleClose casts the stored callback to ItemHolder.
     */
    public interface Callback {
    }

    /**
     * Called by handleClose after the ad attempt and before the caller's page is restored.
     */
    public abstract void onPrepare();

    /**
     * Called by finishProgress to set the final title text.
     */
    public abstract void setButtonText(TextView progressText);

    /**
     * Called by handleClose when the dialog closes before onLoadComplete has run.
     */
    public abstract void releaseAd();

    /**
     * Called from showAd to start loading the content whose progress drives the bar.
     */
    public abstract void loadAd();
}
