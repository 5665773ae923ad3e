/*
 * Checks the splash screen's three ways forward. The timeout task, even when it runs on another
 * thread, starts Siaueya through the main looper and then finishes the splash. The skip button
 * starts Siaueya at once. On a cold start, the open ad load waits for ConfigUpdatedEvent.
 * Siaueya.mainVisible is cleared before each test because statics survive from one test to the
 * next.
 */
package com.prisanex.livephoto.pic.cool.act;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import app.data.ConfigUpdatedEvent;
import app.notification.KeyValueStore;
import sg.bigo.ads.BigoAdSdk;

import live.wallpaper.livephoto.pic.picture.dope.anime.cool.R;

@RunWith(RobolectricTestRunner.class)
public class OpenActivityTest {

    @Before
    public void setUp() {
        Siaueya.mainVisible = false;
    }

    @Test
    public void timeoutOpensMainScreenOnMainThread() throws Exception {
        OpenActivity splash = Robolectric.buildActivity(OpenActivity.class).setup().get();
        splash.configArray = new JSONArray("[0]");
        // The scheduler runs the timeout off the main thread; the screen must open on the main one.
        Thread scheduler = new Thread(splash.timeoutTask);
        scheduler.start();
        scheduler.join();
        // Nothing has started yet, because the task only posts the start to the main looper.
        assertNull(shadowOf(splash).getNextStartedActivity());

        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Siaueya.class.getName(), next.getComponent().getClassName());
        // The splash finishes within 500 ms of the main screen starting.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipOpensMainScreen() {
        OpenActivity splash = Robolectric.buildActivity(OpenActivity.class).setup().get();
        // R.id.s is the skip view.
        splash.findViewById(R.id.s).performClick();
        assertEquals(Siaueya.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coldStartLoadsTheOpenAdOnceTheConfigArrives() throws Exception {
        // A cold start: a config stored by an earlier run, the ad SDKs not yet up.
        KeyValueStore.putLongValue("jfgw3132vy1v2y13", System.currentTimeMillis());
        // Clears the private static initialized flag of BigoAdSdk by reflection, so the SDK counts
        // as not started.
        Field initialized = BigoAdSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        ActivityController<OpenActivity> controller = Robolectric.buildActivity(OpenActivity.class).setup();
        OpenActivity splash = controller.get();
        shadowOf(getMainLooper()).idle();
        // Without the event, setup and idling alone don't start the load.
        assertFalse(splash.loadStarted);

        EventBus.getDefault().post(new ConfigUpdatedEvent());
        shadowOf(getMainLooper()).idle();
        assertTrue(splash.loadStarted);
        // Destroying the splash and writing 0 back under the key that was set to the current time
        // keep this cold-start state out of later tests.
        controller.destroy();
        KeyValueStore.putLongValue("jfgw3132vy1v2y13", 0L);
    }
}
