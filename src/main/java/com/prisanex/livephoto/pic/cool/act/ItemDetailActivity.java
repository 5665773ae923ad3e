/*
 * Shows one cached result item in full and handles the ads and prompts around it. initViews takes
 * the item out of NotificationCache using the index in the intent, fills the text and title,
 * starts a rectangle banner and, after a remotely configured delay, calls tryShowAd. When no
 * full-screen ad is shown, showPromoDialogs offers either the one-time battery dialog or the
 * rating dialog. onBackPressed reads adPending, wentToBackground and pausedAt. It refuses to close
 * while an ad is still due, or too soon after a rewarded event.
 */
package com.prisanex.livephoto.pic.cool.act;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;
import android.widget.TextView;

import com.mediation.wrapper.entity.load.UnifiedAdView;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import ads.mediation.MediationType;
import ad.dialog.ActionDialog;
import ad.dialog.RatingDialog;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdMediationUtils;
import ad.mediation.loader.AdSizeType;
import app.ads.util.EventBatcher;
import app.livephoto.media.threading.TaskRunner;
import app.config.strings.ConfigKeys;
import app.config.strings.StringConstants;
import app.notification.KeyValueStore;
import app.notification.NotificationCache;
import app.remote.ConfigStore;
import app.result.ResultItem;
import app.ui.base.BaseAdActivity;
import app.ui.base.CloseTimestampListener;
import app.ui.base.DialogActionListener;
import app.ui.base.DialogDismissListener;

public class ItemDetailActivity extends BaseAdActivity {

    public TextView titleView;
    public ResultItem item;
    /**
     * Wall-clock time of the last successful rewarded event, read by onBackPressed to measure the
     * close delay.
     */
    public long pausedAt;
    public ActionDialog batteryDialog;
    public RatingDialog promoDialog;
    /**
     * adPending is true only if an ad for the placement was already loaded in initViews, and stays
     * true until tryShowAd runs. fullAdShown records what tryShowAd returned.
     */
    public boolean wentToBackground, adPending, fullAdShown;

    @Override
    public int getLayoutId() {
        return R.layout.g;
    }

    @Override
    public UnifiedAdView getAdView() {
        return findViewById(R.id.r);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = findViewById(R.id.rv);
        NotificationCache notificationCache = NotificationCache.getInstance();
        int resultIndex = getIntent().getIntExtra("resul_indof_key", -1);
        // remove takes the item out of the cache, so this screen consumes it. A null result ends
        // the activity before any view is filled.
        item = notificationCache.cache.remove(resultIndex);
        if (item == null) {
            finish();
            return;
        }

        titleView.setText(item.content);

        setTitleText(item.title);

        loadBannerAd(item.bannerId, AdSizeType.SIZE_RECT, 24, null);

        AdManager adManager = AdManager.getInstance();

        // Back is blocked only when an ad is ready right now. With nothing loaded, the user can
        // leave at once.
        adPending = adManager.getLoadedAd(item.adPlacement) != null;

        EventBatcher.getInstance().logToFirebase(StringConstants.AD_CATEGORY, item.adPlacement, StringConstants.AD_READY);
        // A missing setting gives 0, so tryShowAd is posted with no delay.
        long delayForFull = ConfigStore.getLong(ConfigKeys.FULL_AD_DELAY, 0);
        TaskRunner.postDelayed(delayForFull, this::tryShowAd);
    }

    @Override
    public void onBackPressed() {
        // Closing waits for a pending ad and for the delay after a rewarded ad
        boolean canClose = !adPending;
        if (canClose && wentToBackground) {
            // Example: with CLOSE_DELAY 3000 and pausedAt 2000 ms ago, canClose is false; at 3500
            // ms the activity finishes. Math.abs keeps a clock that moved backwards from producing
            // a negative time.
            long backgroundTime = Math.abs(System.currentTimeMillis() - pausedAt);
            canClose = backgroundTime >= ConfigStore.getLong(ConfigKeys.CLOSE_DELAY, 0);
        }
        if (canClose)
            finish();
    }

    public void tryShowAd() {

        // Cleared before showing, so back works again whether or not the ad appears.
        adPending = false;

        boolean adShown = AdManager.getInstance().tryShow(this, item.adPlacement, new CloseTimestampListener(this));
        fullAdShown = adShown;
        // Dialogs are offered only when no full-screen ad was shown, so on this path the two never
        // appear together.
        if (!adShown) {
            showPromoDialogs();
        } else {
            EventBatcher.getInstance().logToFirebase(StringConstants.AD_CATEGORY, item.adPlacement, StringConstants.AD_SHOWN);
        }

    }

    public final void showPromoDialogs() {

        boolean showBatteryDialog = false;

        boolean batteryDialogEnabled = ConfigStore.getBoolean(ConfigKeys.SHOW_BATTERY_DIALOG, false);
        // The stored flag makes the battery dialog a one-time prompt. It is written right after
        // the dialog is shown.
        if (batteryDialogEnabled && !KeyValueStore.getBoolean("shwoeidbatrs", false))
            showBatteryDialog = true;

        if (showBatteryDialog) {

            // The null check stops a second call from stacking another battery dialog while one is
            // still held.
            if (!isFinishing() && batteryDialog == null) {
                batteryDialog = new ActionDialog(this);
                batteryDialog.setOnDismissListener(new DialogDismissListener(this));
                batteryDialog.showWithListener(new DialogActionListener(this));
                KeyValueStore.putBoolean("shwoeidbatrs", true);
            }

        } else {

            KeyValueStore.getInstance();
            // A missing stored flag allows the rating dialog, but a missing remote value blocks
            // it. Both must allow it for the dialog to show.
            boolean showDialog = !KeyValueStore.getBoolean("jkjkrsdv0wesfj", false);
            if (showDialog)
                showDialog = ConfigStore.getBoolean(ConfigKeys.SHOW_RATING_DIALOG, false);

            if (showDialog) {

                if (!isFinishing()) {
                    // An older rating dialog is dismissed first so that only one is on screen.
                    if (promoDialog != null) {
                        promoDialog.dismiss();
                        promoDialog = null;
                    }
                    promoDialog = new RatingDialog(this);
                    promoDialog.show();
                }
            }

        }

    }

    @Override
    public void onResumeState(boolean firstResume, boolean wasRestored) {
        tryShowDeepLinkAd(null);
        PowerManager powerManager = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // Once the app is already exempt from battery optimization, an open battery dialog is
        // closed and the exemption is logged.
        if (powerManager.isIgnoringBatteryOptimizations(getPackageName())) {
            if (batteryDialog != null) {
                batteryDialog.dismiss();
                EventBatcher.getInstance().logWithDefault(StringConstants.BATTERY_CATEGORY, StringConstants.BATTERY_IGNORED);
            }
        }
    }

    @Override
    public void onBannerLoaded(MediationType adSource, boolean success) {
        // Only a successful event from a reward-type source starts the close delay. Any other
        // source leaves the back-press timing unchanged.
        if (!success || !AdMediationUtils.isRewardType(adSource))
            return;
        wentToBackground = true;
        pausedAt = System.currentTimeMillis();
    }
}
