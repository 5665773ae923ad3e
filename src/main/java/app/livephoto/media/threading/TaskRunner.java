package app.livephoto.media.threading;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

import com.prisanex.livephoto.pic.cool.base.MyApplication;

import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static entry points onto one shared ExecutorHub. Tasks are keyed by hashCode, so two tasks with
 * equal hash codes share one alarm, one receiver and one periodic slot.
 */
public class TaskRunner {
    public static volatile ExecutorHub hub;
    public static HashMap<Integer, BroadcastReceiver> receivers = new HashMap<>();

    
    public static void execute(Runnable task) {
        getInstance().executor.execute(task);
    }

    
    /**
     * Runs the task once on the main thread, alarmDelay milliseconds from now on the boot clock,
     * even while the device is idle. The hash code serves as both request code and action, so
     * cancelAlarm can rebuild a matching PendingIntent.
     */
    public static void runWhenAlarmFires(long alarmDelay, final Runnable task) {
        // An earlier alarm and receiver with the same hash code are cancelled first, so the task
        // runs once when the alarm fires.
        cancelAlarm(task);
        // Create an Intent with a unique action based on task hashCode
        Intent intent = new Intent(String.valueOf(task.hashCode()));
        // FLAG_CANCEL_CURRENT replaces an earlier pending alarm with the same hash code.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.instance, task.hashCode(), intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) MyApplication.instance.getSystemService(Context.ALARM_SERVICE);
        // Schedule the alarm using ELAPSED_REALTIME_WAKEUP to ensure it wakes the device
        alarmManager.setAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + alarmDelay, pendingIntent);

        // Create an IntentFilter to listen for this specific intent action
        IntentFilter filter = new IntentFilter();
        filter.addAction(String.valueOf(task.hashCode()));

        // Dynamically register a BroadcastReceiver to receive the alarm intent
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                try {
                    // Execute the task when the alarm fires
                    if (task != null) {
                        task.run();
                        // Cancel pending alarm if any
                        cancelAlarm(task);
                    }

                    // Remove this receiver from the active receivers map
                    synchronized (receivers) {
                        // cancelAlarm has already removed and unregistered this receiver. Any
                        // exception from repeating that is caught below.
                        receivers.remove(task.hashCode());
                    }

                    // Unregister this receiver to prevent memory leaks
                    MyApplication.instance.unregisterReceiver(this);
                } catch (Exception e) {
                }
            }
        };

        synchronized (receivers) {
            // A later call with the same hash code replaces this entry. After that, only the
            // latest receiver can be reached through the map.
            receivers.put(task.hashCode(), receiver);
        }
        // Only the app's own alarm may reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            MyApplication.instance.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            MyApplication.instance.registerReceiver(receiver, filter);
        }
    }

    
    public static void post(Runnable task) {
        getInstance().mainHandler.post(task);
    }

    
    // Cancels a task scheduled with schedulePeriodic; returns true if one was cancelled
    public static boolean cancelPeriodic(Runnable task) {
        ExecutorHub hub = getInstance();
        boolean cancelled = false;
        if (task != null) {
            synchronized (hub.lock) {
                // cancel(true) also interrupts a run that is in progress.
                if (hub.scheduledFutures.containsKey(task.hashCode())) {
                    ((ScheduledFuture) hub.scheduledFutures.get(task.hashCode())).cancel(true);
                    hub.scheduledFutures.remove(task.hashCode());
                    cancelled = true;
                }
            }
        }
        return cancelled;
    }

    
    /**
     * The delay is in milliseconds and the task runs on the main thread. A null task is ignored.
     */
    public static void postDelayed(long delay, Runnable task) {
        ExecutorHub hub = getInstance();
        if (task != null) {
            hub.mainHandler.postDelayed(task, delay);
        }
    }

    
    /**
     * Runs at a fixed rate in milliseconds on the hub's scheduler. A second call with the same
     * hash code is ignored until cancelPeriodic. If a run throws, later runs are suppressed, but
     * the entry stays.
     */
    public static void schedulePeriodic(long initialDelay, long interval, Runnable task) {
        ExecutorHub hub = getInstance();
        if (task != null) {
            synchronized (hub.lock) {
                if (!hub.scheduledFutures.containsKey(task.hashCode())) {
                    hub.scheduledFutures.put(task.hashCode(), hub.scheduler.scheduleAtFixedRate(task, initialDelay, interval, TimeUnit.MILLISECONDS));
                }
            }
        }
    }

    
    /**
     * Lazily builds the hub with 16 pool threads and 16 scheduler threads.
     */
    public static ExecutorHub getInstance() {
        if (hub == null) {
            synchronized (TaskRunner.class) {
                if (hub == null) {
                    hub = new ExecutorHub(16, 16, 16);
                }
            }
        }
        return hub;
    }

    
    /**
     * May be called after the alarm has fired. A missing receiver makes unregisterReceiver throw,
     * and that exception is swallowed.
     */
    public static void cancelAlarm(Runnable task) {
        PendingIntent intent = PendingIntent.getBroadcast(MyApplication.instance, task.hashCode(), new Intent(String.valueOf(task.hashCode())), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) MyApplication.instance.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(intent);
        try {
            synchronized (receivers) {
                BroadcastReceiver receiver = receivers.remove(task.hashCode());
                MyApplication.instance.unregisterReceiver(receiver);
            }
        }catch (Exception e){}
    }
}
