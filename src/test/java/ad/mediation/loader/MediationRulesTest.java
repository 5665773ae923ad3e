/*
 * Robolectric tests that pin down the rules the full-screen mediation path enforces. Each test
 * seeds shared singleton state (AdSessionManager sessions, AdConfigManager maps,
 * InterstitialManager slots, AdImpressionTracker prefs), drives a load and a show through the
 * helpers at the bottom, and asserts the outcome. Loads go through MediationFlowTest.load. Shows
 * go through AdManager.tryShow and then drain the main looper, so every callback posted there has
 * run before the assertion. Because the singletons outlive a test, setUp and tearDown clear what
 * the tests touch, and most tests end by taking their placement's index out of AdManager.
 */
package ad.mediation.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.applovin.sdk.AppLovinSdk;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import ad.callbacks.AdEventHandler;
import ad.callbacks.AdSessionManager;
import ad.callbacks.AdSlotController;
import ads.core.AdLayoutUtils;
import ads.core.AdResult;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import ads.vungle.VungleInterstitialRequest;
import app.notification.InterstitialManager;
import app.strings.StringKeys;
import app.text.PrefixedBuilder;

/** Rules the mediation flows rest on: freshness, timeout, cooldown, cadence, day reset, unlock. */
@RunWith(RobolectricTestRunner.class)
public class MediationRulesTest {
    /**
     * The AppLovin full-screen type is the source that answers in every test; a test makes it fail
     * only by adding its unit id to AppLovinSdk.failingUnits.
     */
    private static final MediationType FULL = MediationType.MEDIATION_APPLOVIN_FULL;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Drains tasks posted while the activity was set up, so they run before the shared state
        // below is reset.
        idle();
        // Full-screen sessions keep their preloaded result under their config's timeout key, -1.
        AdSessionManager.getInstance().sessions.remove(-1);
        // A new empty ad-unit JSON drops any per-source expiry that an earlier test put there.
        AdConfigManager.getInstance().adUnitJson = new JSONObject();
    }

    @After
    public void tearDown() {
        AdConfigManager.getInstance().adUnitJson = new JSONObject();
        // Removes the placement-to-network entries left by the cooldown test, so later placements
        // are not tied to net.
        AdConfigManager.getInstance().networkPlacements.remove("cool-a");
        AdConfigManager.getInstance().networkPlacements.remove("cool-b");
        idle();
    }

    @Test
    public void aPreloadedResultOlderThanFortyMinutesIsNotReused() {
        PlacementInfo unit = new PlacementInfo(FULL, "max-fresh-check");
        // The network now fails this unit, so a load can succeed only by reusing the cached
        // result.
        AppLovinSdk.failingUnits.add(unit.unitId);
        AdResult<Object> cached = new AdResult<>(unit, new Object(), "fresh", 0);
        // 40 * 60 * 1000 = 2,400,000 ms, so the result is already forty minutes old when load
        // runs.
        cached.createdAt = System.currentTimeMillis() - 40 * 60 * 1000L;
        AdSessionManager.getInstance().sessions.put(-1, cached);
        assertFalse(load("fresh", unit));
        cached.createdAt = System.currentTimeMillis();
        // Put back with a current createdAt, so the second load finds the same object and reuses
        // it.
        AdSessionManager.getInstance().sessions.put(-1, cached);
        assertTrue(load("fresh", unit));
        // Takes the ready result out of AdManager, so the placement does not keep an ad for later
        // tests.
        AdManager.getInstance().takeIndex("fresh");
    }

    @Test
    public void aSourceThatDoesNotAnswerInTimeFallsThroughToTheNext() throws Exception {
        PlacementInfo silent = new PlacementInfo(MediationType.MEDIATION_VUNGLE_FULL, "vungle-silent");
        // The expiry of source 0 as the host looks it up: tag, type key, index and unit id.
        AdConfigManager.getInstance().adUnitJson = new JSONObject().put(PrefixedBuilder.join(new StringBuilder("slow")
                .append(StringKeys.keyJoiner).append(AdMediationUtils.typeKeyOf(silent.type))
                .append(StringKeys.keyJoiner).append(0), StringKeys.keyJoiner, silent.unitId), 1000L);
        // Holds what the load callback reports: null while there has been no callback, the winning
        // type on success, and MEDIATION_UNKNOWN on failure.
        MediationType[] loaded = {null};
        AdEventForwarder forwarder = new AdEventForwarder();
        forwarder.loadListener = (ok, type) -> loaded[0] = ok ? type : MediationType.MEDIATION_UNKNOWN;
        // Source 0 is the silent Vungle unit with the 1000 ms expiry, and source 1 is the AppLovin
        // unit. The returned id keys the session in AdEventHandler.activeSessions.
        int id = AdLayoutUtils.load("slow", units(silent, new PlacementInfo(FULL, "max-after-timeout")), activity, forwarder);
        AdSlotController session = AdEventHandler.getInstance().activeSessions.get(id);
        while (session.loadedAds.isEmpty()) shadowOf(Looper.getMainLooper()).runOneTask();
        // The network never calls back.
        ((VungleInterstitialRequest) session.loadedAds.get(0)).interstitialAd.setAdListener(null);
        // Draining without moving the clock shows that nothing ends the load before the expiry.
        idle();
        assertNull(loaded[0]);
        // Moving the shadow clock exactly 1000 ms fires source 0's expiry. The flow moves to
        // source 1, whose load succeeds, so loaded[0] becomes FULL.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(FULL, loaded[0]);
        AdManager.getInstance().takeIndex("slow");
    }

    @Test
    public void aShowStartsItsNetworksCooldownForItsOtherPlacements() {
        AdConfigManager config = AdConfigManager.getInstance();
        config.networkPlacements.put("cool-a", "net");
        config.networkPlacements.put("cool-b", "net");
        config.networkTimestamps.put("net", 60L);
        // No cooldown is running for net when the test starts.
        config.cooldownTimes.remove("net");
        PlacementInfo unit = new PlacementInfo(FULL, "max-cool");
        assertTrue(load("cool-a", unit));
        // Showing cool-a starts net's cooldown, which covers every placement mapped to net.
        assertTrue(show("cool-a"));
        // Loading is not blocked by the cooldown; only the show of cool-b that follows is refused.
        assertTrue(load("cool-b", unit));
        assertFalse(show("cool-b"));
        AdManager.getInstance().takeIndex("cool-b");
    }

    @Test
    public void interstitialsShowOnTheConfiguredCallThenEveryHeightCalls() {
        InterstitialCadence cadence = new InterstitialCadence();
        cadence.configKey = "cadence";
        cadence.hasConfig = true;
        // With width 2 and height 3, the expected pattern shows on call 2, passes over calls 3 to
        // 5 and shows again on call 6.
        cadence.width = 2;
        cadence.height = 3;
        InterstitialManager.instance.adSlots.put(cadence.configKey, cadence);
        boolean[] expected = {false, true, false, false, false, true};
        for (int call = 0; call < expected.length; call++) {
            // An ad is always ready, so only the cadence decides.
            if (AdManager.getInstance().fetchAd(false, "cadence") == null) {
                assertTrue(load("cadence", new PlacementInfo(FULL, "max-cadence")));
            }
            // The message names the 1-based call, so a failure points at its place in the pattern.
            assertEquals("call " + (call + 1), expected[call], InterstitialManager.instance.tryShow(activity, "cadence", true, null));
            // Lets the show and its callbacks finish before the next call is counted.
            idle();
        }
        InterstitialManager.instance.adSlots.remove("cadence");
    }

    @Test
    public void theDailyCapStopsTheNextShowAndANewDayLiftsIt() {
        AdConfigManager.AdUnitSettings cap = new AdConfigManager.AdUnitSettings();
        // A cap of one FULL show a day, applied only to the "daily" placement through
        // networkConfigs.
        cap.maxSize = 1;
        AdConfigManager.NetworkSettingsMap settings = new AdConfigManager.NetworkSettingsMap();
        settings.settingsByNetwork.put(FULL, cap);
        AdConfigManager.getInstance().networkConfigs.put("daily", settings);
        PlacementInfo unit = new PlacementInfo(FULL, "max-daily");
        assertTrue(load("daily", unit));
        assertTrue(show("daily"));
        // Once the single show is used up, both the load and the show are refused.
        assertFalse(load("daily", unit));
        assertFalse(show("daily"));
        AdImpressionTracker tracker = AdImpressionTracker.getInstance();
        // 25 * 3600 * 1000 = 90,000,000 ms puts the last reset more than a day back. commit writes
        // synchronously, so the next load already sees it, resets the count and allows one show
        // again.
        tracker.prefs.edit().putLong(tracker.lastResetKey, System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        assertTrue(load("daily", unit));
        assertTrue(show("daily"));
        AdConfigManager.getInstance().networkConfigs.remove("daily");
    }

    @Test
    public void rewardTypesAndOnlyThoseAreRewardTypes() {
        assertTrue(AdMediationUtils.isRewardType(MediationType.MEDIATION_ADMOB_REWARD));
        assertFalse(AdMediationUtils.isRewardType(MediationType.MEDIATION_ADMOB_BANNER));
    }

    private boolean load(String placement, PlacementInfo... units) {
        // Delegates to MediationFlowTest, which reports whether the placement ended up with a
        // loaded ad.
        return MediationFlowTest.load(activity, placement, units);
    }

    private boolean show(String placement) {
        // Drains the looper after the show, so its callbacks have run before the result is
        // checked.
        boolean shown = AdManager.getInstance().tryShow(activity, placement, null);
        idle();
        return shown;
    }

    private static ArrayList<PlacementInfo> units(PlacementInfo... units) {
        return MediationFlowTest.units(units);
    }

    private static void idle() {
        MediationFlowTest.idle();
    }
}
