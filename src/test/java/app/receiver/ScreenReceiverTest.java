/*
 * Checks that screen broadcasts reach EventBus as events. The test registers itself as a
 * subscriber and records each event it receives, in order. The expected list shows screen-on,
 * screen-off and user-present arriving as their own events, followed by a close-awake-page event
 * and a notification check.
 */
package app.receiver;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.event.ScreenOffEvent;
import app.event.ScreenOnEvent;
import app.event.UserPresentEvent;
import app.main.core.common.base.event.NotificationCheckEvent;
import app.wallpaper.live.photo.core.event.CloseAwakePageEvent;

@RunWith(RobolectricTestRunner.class)
public class ScreenReceiverTest {
    /**
     * Records event names in the order they arrive; each handler below adds one name.
     */
    final List<String> got = new ArrayList<>();

    @Subscribe public void on(ScreenOnEvent e) { got.add("on"); }
    @Subscribe public void on(ScreenOffEvent e) { got.add("off"); }
    @Subscribe public void on(UserPresentEvent e) { got.add("present"); }
    @Subscribe public void on(CloseAwakePageEvent e) { got.add("close"); }
    @Subscribe public void on(NotificationCheckEvent e) { got.add("check"); }

    @Test
    public void screenBroadcastsReachTheBusOnceTheAppHasStarted() {
        // The app's start-up registers ScreenReceiver from a task on the main looper.
        shadowOf(getMainLooper()).idle();
        // Registered only after the start-up task has run, so the receiver is already in place and
        // nothing from start-up is recorded.
        EventBus.getDefault().register(this);
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Broadcasts are delivered on the main looper, so draining it runs the receiver and every
        // post it makes.
        shadowOf(getMainLooper()).idle();
        // Unregistering stops this test object from collecting events in other tests.
        EventBus.getDefault().unregister(this);

        // Exactly five entries: each broadcast is delivered once, and the close and check events
        // come after the three screen events.
        assertEquals(Arrays.asList("on", "off", "present", "close", "check"), got);
    }
}
