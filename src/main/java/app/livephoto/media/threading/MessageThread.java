package app.livephoto.media.threading;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

// Background thread that executes Runnables from a queue
public class MessageThread extends Thread {

    /**
     * LinkedBlockingQueue rejects null elements.
     */
    public BlockingQueue<Object> queue = new LinkedBlockingQueue<>(); // Queue to hold Runnable tasks

    // Constructor to set thread name
    public MessageThread(String name) {
        super.setName(name);
    }

    @Override
    public void run() {
        // Runs queued Runnables one at a time in FIFO order. Any non-Runnable object ends the loop
        // and the thread, but interrupts are ignored. A RuntimeException from a task is not caught
        // and also ends the thread.
        while (true) {
            try {
                // Wait until a task is available
                Object msg = queue.take();

                // Only execute if the object is a Runnable
                if (msg instanceof Runnable) {
                    Runnable task = (Runnable) msg;
                    task.run(); // Run the task
                } else {
                    break;
                }
            } catch (InterruptedException ignored) {
                // Ignore interruption and continue
            }
        }
    }
}
