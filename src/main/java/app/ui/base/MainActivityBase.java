/*
 * Base for the main screen. onCreate casts this to Siaueya, so any other subclass fails there.
 * onCreate joins the shared BaseAdActivity.openActivities list, registers on EventBus, builds the
 * two-tab pager, wires click handlers and loads the bottom banner. When a remote flag is on, it
 * also requests consent information. onDestroy undoes the list, bus and tracker entries and logs
 * the seconds spent, and the FinishEvent and resume-interstitial handlers follow BaseAdActivity's,
 * except that this one has no isAdAllowed check.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.mediation.wrapper.entity.load.UnifiedAdView;
import com.prisanex.livephoto.pic.cool.act.OpenActivity;
import com.prisanex.livephoto.pic.cool.act.Siaueya;

import java.util.ArrayList;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.AdManager;
import ad.mediation.loader.AdPlaceholder;
import ad.mediation.loader.AdSdkManager;
import ad.mediation.loader.AdSizeType;
import ad.mediation.loader.NativeAdProvider;
import app.ads.util.EventBatcher;
import app.config.strings.AdPlacements;
import app.config.strings.ConfigKeys;
import app.config.strings.StringConstants;
import app.notification.EventLogger;
import app.notification.TopNameTracker;
import app.remote.ConfigStore;
import oo.so.s.s.s.config.callback.ReferrerFetcher;
import app.data.FinishEvent;
import oo.so.s.s.s.data.TextData;
import app.data.UpdateEvent;
import app.ui.wallpaper.CategoryListFragment;
import app.ui.wallpaper.MainTabFragment;

import org.greenrobot.eventbus.ThreadMode;

public abstract class MainActivityBase extends FragmentActivity implements View.OnClickListener {
    /**
     * Set to skip the next resume interstitial.
     */
    public boolean skipResumeAd;
    /**
     * Creation time in milliseconds, used for the page-duration event in onDestroy.
     */
    public long startTime;

    /**
     * Every subscribed page finishes on a FinishEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(FinishEvent event) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The contains check stops the page being listed twice. Unlike BaseAdActivity, this page
        // always joins the list.
        if (!BaseAdActivity.openActivities.contains(this)) {
            BaseAdActivity.openActivities.add(this);
        }
        // Registered before any view setup, while BaseAdActivity registers after initViews.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (savedInstanceState != null) {
            savedInstanceState.getBoolean("actsuretsgloas");
        }
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Not wrapped in the remote try/catch that BaseAdActivity uses.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d);
        startTime = System.currentTimeMillis();
        // This base is only used by Siaueya.
        Siaueya siaueya = (Siaueya) this;
        // Logs the referrer, campaign and install state, joined with fieldSeparator, under the
        // Siaueya name.
        EventLogger.getInstance().addEntry(Siaueya.class.getSimpleName(),
                ReferrerFetcher.getInstance().getReferrer() + StringConstants.fieldSeparator
                        + ReferrerFetcher.getInstance().getCampaign() + StringConstants.fieldSeparator
                        + ReferrerFetcher.getInstance().installState);
        // BaseAdActivity.onBackPressed reads this to decide whether Back must relaunch the main
        // page.
        Siaueya.mainVisible = true;
        // Reads the same two intent extras as BaseAdActivity.
        siaueya.hasDeepLinkAd = siaueya.getIntent().getBooleanExtra("dfergfdsegvfd", false);
        siaueya.adPlacement = siaueya.getIntent().getStringExtra("uwyefgjvsfejvd");
        siaueya.viewPager = siaueya.findViewById(R.id.h6);
        siaueya.drawerLayout = siaueya.findViewById(R.id.f1);
        ArrayList<Fragment> fragments = new ArrayList<>();
        siaueya.fragments = fragments;
        fragments.add(new MainTabFragment());
        siaueya.fragments.add(new CategoryListFragment());
        // The adapter is stored on siaueya and also used directly for setAdapter.
        Siaueya.PageAdapter adapter = (Siaueya.PageAdapter) (siaueya.pageAdapter =
                siaueya.new PageAdapter(siaueya.getSupportFragmentManager(), siaueya.fragments));
        siaueya.viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count of 2, so both tabs stay alive.
        siaueya.viewPager.setOffscreenPageLimit(siaueya.fragments.size());
        // Selects the first tab, MainTabFragment, at startup.
        siaueya.selectPage(0);
        int[] clickIds = {R.id.oy, R.id.f0, R.id.oz, R.id.i4, R.id.id, R.id.li, R.id.lc, R.id.lm, R.id.l9};
        // The bound of 9 matches the array length. A view missing from the layout makes
        // findViewById return null, and the catch skips that id.
        for (int index = 0; index < 9; index++) {
            int id = clickIds[index];
            try {
                siaueya.findViewById(id).setOnClickListener(siaueya);
            } catch (Exception e) {
            }
        }
        // The banner setup follows BaseAdActivity.loadBannerAd but uses the fixed banner
        // placement, has no adLoading guard and sends callbacks to static Siaueya handlers.
        NativeAdProvider bannerProvider = new NativeAdProvider(siaueya, siaueya, AdPlacements.banner);
        bannerProvider.sizeType = AdSizeType.SIZE_BANNER;
        UnifiedAdView bannerView = (UnifiedAdView) siaueya.findViewSafe(R.id.nj);
        bannerView.bind(AdPlacements.banner, bannerProvider, bannerProvider);
        AdEventForwarder listener = new AdEventForwarder();
        listener.loadListener = Siaueya::onBannerLoaded;
        // The listeners attach only if bind left a controller on the view.
        if (bannerView.controller != null) {
            bannerView.controller.adListener = listener;
        }
        AdEventForwarder actionForwarder = new AdEventForwarder();
        actionForwarder.actionListener = Siaueya::onBannerAction;
        if (bannerView.controller != null) {
            bannerView.controller.eventListener = actionForwarder;
        }
        bannerView.load(true);
        // Consent runs only when the remote flag is on (default off). An update is requested only
        // for REQUIRED or UNKNOWN status, and any exception is swallowed.
        if (ConfigStore.getBoolean(ConfigKeys.consentEnabled, false)) {
            try {
                ConsentRequestParameters parameters = new ConsentRequestParameters.Builder()
                        .setTagForUnderAgeOfConsent(false).build();
                ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(siaueya);
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED
                        || consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.UNKNOWN) {
                    consentInformation.requestConsentInfoUpdate(siaueya, parameters,
                            new ConsentSuccessListener(siaueya, consentInformation), new ConsentFailureListener(siaueya));
                }
            } catch (Exception e) {
            }
        }
        // Done last, after the banner and consent steps, as in BaseAdActivity.onCreate.
        AdSdkManager.getInstance().release();
        EventBatcher.getInstance().logEventOnly(getClass().getSimpleName());
        TopNameTracker.getInstance().activities.add(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops bus events from reaching a destroyed page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        BaseAdActivity.openActivities.remove(this);
        // The duration is in whole seconds, truncated: 2,999 ms logs "2".
        EventBatcher.getInstance().logWithDefault(StringConstants.pageDurationPrefix + getClass().getSimpleName(), new StringBuilder("").append((System.currentTimeMillis() - startTime) / 1000).toString());
        TopNameTracker tracker = TopNameTracker.getInstance();
        if (tracker.activities.size() > 0) {
            tracker.activities.remove(this);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written for parity with BaseAdActivity. onCreate here reads the flag but ignores it.
        outState.putBoolean("actsuretsgloas", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(AdPlaceholder data) {
        // Only the top page sets the skip, and only when the remote switch is on (default off).
        if (BaseAdActivity.getTopActivity() == this && ConfigStore.getBoolean(ConfigKeys.skipNextResumeAd, false)) {
            skipResumeAd = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(TextData textData) {
        // Reacts only when the event text equals this class's simple name and OpenActivity is
        // inactive.
        if (!OpenActivity.isActive && textData.text.equals(getClass().getSimpleName())) {
            if (BaseAdActivity.getTopActivity() == this) {
                // There is no isAdAllowed check here. skipResumeAd is cleared after every matching
                // event, so a skip lasts one resume.
                if (!skipResumeAd) {
                    // A successful show is logged as a resume interstitial.
                    boolean show = AdManager.getInstance().tryShow(this, AdPlacements.resumeInterstitial, null);
                    if (show) {
                        EventBatcher.getInstance().logToFirebase(StringConstants.adShowEvent, AdPlacements.resumeInterstitial, StringConstants.adShowResume);
                    }
                }
                skipResumeAd = false;
            }
        }
    }

    /**
     * Subscribes to UpdateEvent but does nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void eventCall(UpdateEvent information) {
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

}
