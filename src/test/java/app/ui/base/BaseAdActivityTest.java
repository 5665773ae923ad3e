/*
 * Drives MediaListActivity through Robolectric to check what it inherits from BaseAdActivity: the
 * static top-activity record that follows the page from creation to destruction, EventBus
 * registration for the page's lifetime, the skip flag that a posted TextData clears, and the
 * deep-link ad path that passes the ad's close to a caller's listener. Each test tears its
 * activity down and then idles the main looper, so no queued main-thread event is left behind for
 * the next test.
 */
package app.ui.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.prisanex.livephoto.pic.cool.act.MediaListActivity;
import com.prisanex.livephoto.pic.cool.act.OpenActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import ad.mediation.loader.AdEventForwarder;
import ad.mediation.loader.MediationFlowTest;
import ads.mediation.MediationType;
import ads.mediation.PlacementInfo;
import oo.so.s.s.s.data.TextData;

@RunWith(RobolectricTestRunner.class)
public class BaseAdActivityTest {

    @Test
    public void pagesStackAndTheForegroundEventReachesTheTopPage() {
        // A static flag, set before the page is built because statics outlive an earlier test in
        // the same run.
        OpenActivity.isActive = false;
        ActivityController<MediaListActivity> controller = Robolectric.buildActivity(MediaListActivity.class).setup();
        MediaListActivity page = controller.get();
        // setup() runs create, start and resume, so by this point the page is the one
        // BaseAdActivity reports as top.
        assertSame(page, BaseAdActivity.getTopActivity());

        // An armed skip is consumed by the resume-interstitial handler when the app comes back.
        page.skipResumeAd = true;
        EventBus.getDefault().post(new TextData(MediaListActivity.class.getSimpleName()));
        // Runs the main looper so the posted event reaches the page's handler before the flag is
        // checked.
        shadowOf(getMainLooper()).idle();
        assertFalse(page.skipResumeAd);

        controller.pause().stop().destroy();
        // Once destroyed, the page is neither the top activity nor registered with EventBus.
        assertNotSame(page, BaseAdActivity.getTopActivity());
        assertFalse(EventBus.getDefault().isRegistered(page));
        // Deliver the FlushEvent that going to the background posts, or EventBus's main poster stays stuck.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void theDeepLinkAdReportsItsCloseToTheCallersListener() {
        ActivityController<MediaListActivity> controller = Robolectric.buildActivity(MediaListActivity.class).setup();
        MediaListActivity page = controller.get();
        // MediationFlowTest.load puts an ad into the "deep-link" placement and must report true;
        // the page's adPlacement below has to name that same placement.
        assertTrue(MediationFlowTest.load(page, "deep-link", new PlacementInfo(MediationType.MEDIATION_APPLOVIN_FULL, "max-deep-link")));
        page.hasDeepLinkAd = true;
        page.adPlacement = "deep-link";
        List<AdEventForwarder.Action> actions = new ArrayList<>();
        // The listener records every action it receives; tryShowDeepLinkAd must return true, and
        // idling the looper then lets the close action arrive.
        assertTrue(page.tryShowDeepLinkAd((type, action, loaded) -> actions.add(action)));
        shadowOf(getMainLooper()).idle();
        assertTrue(actions.contains(AdEventForwarder.Action.ACTION_CLOSE));
        controller.pause().stop().destroy();
        shadowOf(getMainLooper()).idle();
    }
}
