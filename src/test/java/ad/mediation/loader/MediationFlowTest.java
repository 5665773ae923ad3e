/*
 * Runs full-screen, rewarded, app-open and slot ads through the mediation layer under Robolectric,
 * recording show callbacks as action:state strings. Every load goes through AdLayoutUtils.load
 * with a forwarder whose load listener records success and puts the returned id into
 * AdManager.adIndexes under the placement. Slot tests render into UnifiedAdViews inside a real
 * layout and read their counts from AdImpressionTracker.
 */
package ad.mediation.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;

import com.applovin.sdk.AppLovinSdk;
import com.mediation.wrapper.entity.load.UnifiedAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ads.core.AdLayoutUtils;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

/**
 * Full-screen, rewarded and slot ads through the mediation layer and the SDK stand-ins. The
 * placement config keys and separators are hidden strings, empty here, so loadBidders cannot
 * yield a unit: each waterfall is handed to AdLayoutUtils.load as loadAd hands it loadBidders'
 * list, and its id is stored where loadAd's listener stores it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationFlowTest {
    private Activity activity;
    /**
     * Each show callback appends action:state, and tests compare the whole list, so both order and
     * count matter.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One idle drains whatever the activity's setup posted before a test begins.
        idle();
    }

    @Test
    public void interstitialFallsThroughToTheNextSourceThenShowsAndCloses() {
        // The SDK fails this unit, so the waterfall has to move on to max-good for the load to
        // succeed.
        AppLovinSdk.failingUnits.add("max-bad");
        assertTrue(load("inter", new PlacementInfo(MediationType.MEDIATION_APPLOVIN_FULL, "max-bad"),
                new PlacementInfo(MediationType.MEDIATION_APPLOVIN_FULL, "max-good")));
        assertTrue(show("inter"));
        // The impression is a show, not a reward.
        assertEquals(Arrays.asList("ACTION_SHOW:true", "ACTION_CLOSE:true"), events);
    }

    @Test
    public void appOpenAndSplashLoadShowAndClose() {
        for (MediationType type : new MediationType[]{MediationType.MEDIATION_ADMOB_OPEN, MediationType.MEDIATION_MT_OPEN}) {
            // Cleared each round so each ad type is judged on its own callbacks; the type's name
            // labels a failing assert.
            events.clear();
            assertTrue(load("open", new PlacementInfo(type, "open-" + type)));
            assertTrue(show("open"));
            assertEquals(type.name(), Arrays.asList("ACTION_SHOW:true", "ACTION_CLOSE:true"), events);
        }
    }

    @Test
    public void rewardedAdReportsItsRewardBeforeTheClose() {
        assertTrue(load("reward", new PlacementInfo(MediationType.MEDIATION_ADMOB_REWARD, "gma-reward")));
        assertTrue(show("reward"));
        assertEquals(Arrays.asList("ACTION_SHOW:true", "ACTION_REWARD:true", "ACTION_CLOSE:true"), events);
    }

    @Test
    public void slotsShowABannerAndANativeAdAndCountImpressionsAndClicks() {
        LinearLayout root = new LinearLayout(activity);
        activity.setContentView(root);
        UnifiedAdView banner = slot(root, "banner", new PlacementInfo(MediationType.MEDIATION_UNITY_BANNER, "unity-banner"));
        UnifiedAdView nativeAd = slot(root, "native", new PlacementInfo(MediationType.MEDIATION_MT_NATIVE, "mt-native"));
        // Audience Network native banners load and render as AppLovin natives.
        UnifiedAdView nativeBanner = slot(root, "native-banner", new PlacementInfo(MediationType.MEDIATION_FACEBOOK_NATIVE_BANNER3, "fb-native-banner"));
        // Clicks each banner's last child and the R.id.q view of the native slot; the asserts
        // below expect each click to count exactly once.
        banner.getChildAt(banner.getChildCount() - 1).performClick();
        nativeAd.findViewById(R.id.q).performClick();
        nativeBanner.getChildAt(nativeBanner.getChildCount() - 1).performClick();
        idle();
        AdImpressionTracker tracker = AdImpressionTracker.getInstance();
        for (MediationType type : new MediationType[]{MediationType.MEDIATION_UNITY_BANNER, MediationType.MEDIATION_MT_NATIVE, MediationType.MEDIATION_FACEBOOK_NATIVE_BANNER3}) {
            // Each type rendered once and was clicked once, so both counts are 1; a type missing
            // from a map would throw on intValue.
            assertEquals(type.name(), 1, tracker.impressionCounts.get(type).intValue());
            assertEquals(1, tracker.clickCounts.get(type).intValue());
        }
    }

    @Test
    public void aSlotWithoutLayoutParamsTakesTheHostViewOnce() {
        // The view is never added to a parent, so it has no layout params; rendering twice must
        // still leave only one child.
        UnifiedAdView view = new UnifiedAdView(activity);
        NativeAdProvider provider = new NativeAdProvider(activity, activity, "detached");
        view.bind("detached", provider, provider);
        view.controller.renderAd(MediationType.MEDIATION_UNITY_BANNER);
        view.controller.renderAd(MediationType.MEDIATION_UNITY_BANNER);
        assertEquals(1, view.getChildCount());
    }

    private boolean load(String placement, PlacementInfo... units) {
        return load(activity, placement, units);
    }

    /** Loads the waterfall as loadAd does and stores its id where loadAd's listener stores it. */
    public static boolean load(Activity activity, String placement, PlacementInfo... units) {
        // One-element arrays let the lambda write results back. The listener reads id[0] when it
        // runs, so it has to run during idle(), after the assignment, or it would store 0.
        boolean[] loaded = {false};
        int[] id = new int[1];
        AdEventForwarder forwarder = new AdEventForwarder();
        forwarder.loadListener = (ok, type) -> {
            loaded[0] = ok;
            // Only a successful load records its id for the placement.
            if (ok) AdManager.getInstance().adIndexes.put(placement, id[0]);
        };
        id[0] = AdLayoutUtils.load(placement, units(units), activity, forwarder);
        // Callbacks posted to the main looper run here, before the result is read.
        idle();
        return loaded[0];
    }

    private boolean show(String placement) {
        boolean shown = AdManager.getInstance().tryShow(activity, placement, (type, action, state) -> events.add(action + ":" + state));
        idle();
        return shown;
    }

    private UnifiedAdView slot(LinearLayout root, String placement, PlacementInfo unit) {
        UnifiedAdView view = new UnifiedAdView(activity);
        root.addView(view);
        NativeAdProvider provider = new NativeAdProvider(activity, activity, placement);
        // Set directly on the provider, so the slot loads just this unit.
        provider.adInfos = units(unit);
        view.bind(placement, provider, provider);
        view.load(true);
        idle();
        return view;
    }

    static ArrayList<PlacementInfo> units(PlacementInfo... units) {
        // Copied into an ArrayList, which can grow, unlike the fixed-size list that Arrays.asList
        // returns.
        return new ArrayList<>(Arrays.asList(units));
    }

    static void idle() {
        // Runs every task due on the main looper, which is how posted SDK and UI callbacks get
        // delivered in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
