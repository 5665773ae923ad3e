/*
 * Tests TaskRunner's scheduling. Plain and delayed posts must run on the main looper only when it
 * is drained and their time has come. A task scheduled for an alarm twice must run once when the
 * broadcast for that alarm arrives.
 */
package app.livephoto.media.threading;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {

    @Test
    public void postedAndDelayedTasksRunOnTheMainLooperInTime() {
        List<String> ran = new ArrayList<>();
        // Scheduled before the plain post, yet it must run after it, once the clock has moved 1000
        // ms.
        TaskRunner.postDelayed(1000L, () -> ran.add("delayed"));
        TaskRunner.post(() -> ran.add("posted"));
        // Both calls only queue their tasks; nothing runs until the main looper is drained.
        assertEquals(0, ran.size());

        // idle runs only tasks that are due now, so the 1000 ms task stays queued.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("posted"), ran);

        // Moving one second forward reaches the delayed task's due time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("posted", "delayed"), ran);
    }

    @Test
    public void anAlarmTaskScheduledTwiceRunsOnceWhenItFires() {
        List<String> ran = new ArrayList<>();
        Runnable task = () -> ran.add("alarm");
        TaskRunner.runWhenAlarmFires(1000L, task);
        // The same Runnable is scheduled a second time with a later delay, yet it must still run
        // only once.
        TaskRunner.runWhenAlarmFires(2000L, task);

        // The broadcast action is the task's hashCode as a string. Sending it directly fires the
        // receiver without waiting for the alarm.
        MyApplication.instance.sendBroadcast(new Intent(String.valueOf(task.hashCode())));
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("alarm"), ran);
    }
}
