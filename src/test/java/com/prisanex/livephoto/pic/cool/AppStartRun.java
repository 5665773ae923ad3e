/*
 * Follows the start chain screen by screen. Each intent is built into an activity, and the main
 * looper is advanced until that activity starts another; the screen is then drawn to a file before
 * the next one. The chain stops when no next intent arrives within the time limit or after ten
 * screens. The test passes only if the launcher screen led to at least one more.
 */
package com.prisanex.livephoto.pic.cool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start in its host: the Application from the manifest, the manifest's launcher
 * activity, then each activity the app itself starts; a PNG of each screen goes to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent from the manifest; it is null when no launcher activity is declared,
        // which ends the loop at once and fails the final check.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        int step = 0;
        while (intent != null && intent.getComponent() != null && step < 10) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("screen " + step + ": " + type.getSimpleName());
            // Runs the app's own timers until it starts the next screen (the splash waits for its
            // ad or its timeout), at most 20 s.
            Intent next = null;
            long end = System.currentTimeMillis() + 20000;
            while (next == null && System.currentTimeMillis() < end) {
                // Each round moves the looper clock 100 ms and then sleeps 100 ms of real time, so
                // work on other threads can post back before the next round.
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                next = shadowOf(activity).getNextStartedActivity();
                if (next == null) {
                    Thread.sleep(100);
                }
            }
            // The screen is saved whether or not a next one arrived, and step counts the screens
            // drawn.
            save(activity.getWindow().getDecorView(), new File(dir, (step++) + "-" + type.getSimpleName() + ".png"));
            intent = next;
        }
        assertTrue(step > 1);
    }

    private static void save(View view, File file) throws Exception {
        // Bitmap.createBitmap rejects a zero width or height, so a view that was never measured is
        // drawn into a 1×1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
