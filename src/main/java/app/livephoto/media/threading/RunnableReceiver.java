package app.livephoto.media.threading;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Custom BroadcastReceiver that runs a task when the broadcast is received
public final class RunnableReceiver extends BroadcastReceiver {

    public final Runnable task; // The task to run on broadcast receipt

    // Constructor to initialize the task
    public RunnableReceiver(Runnable task) {
        this.task = task;
    }

    /**
     * Runs the task on every broadcast it receives. Exceptions from the task are swallowed, and
     * the receiver never unregisters itself.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Run the task if it's not null
            if (task != null) {
                task.run();
            }
        } catch (Exception e) {
        }
    }
}
