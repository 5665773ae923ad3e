/*
 * A single worker thread drains its own unbounded queue in order, blocking on take while the queue
 * is empty.
 */
package app.async;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 串行执行队列中的任务，取到非 Runnable 对象时结束
 */
public class TaskThread extends Thread {

    public BlockingQueue<Object> tasks = new LinkedBlockingQueue<>();


    public TaskThread(String name) {
        super();
        setName(name);
    }

    @Override
    public void run() {
        while (true) {
            try {
                Object task = tasks.take();
                // A task that throws ends run, so the thread stops and later queued tasks never
                // run.
                if (task instanceof Runnable) {
                    ((Runnable) task).run();
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                // 忽略中断，继续等待下一个任务
            }
        }
    }

}
