/*
 * Holds Runnables under a lock and drains them on the main thread once start() is called. The
 * running flag turns true only when a drain finds the list empty, so isRunning() reports true only
 * after every held task has run. stop() clears the flag but leaves the list alone.
 */
package com.meizu.gamesdk.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds SDK calls until the platform is ready, and logs under its tag what it holds and runs.
 * start() hands the held tasks, in order, to the main thread, and the queue is running once they
 * have run there, so nothing that start() finds posted before it is overtaken.
 */
public final class Logger {
    private final String tag;
    private final List<Runnable> tasks = new ArrayList<Runnable>();
    private boolean running;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger create(String tag) {
        return new Logger(tag);
    }

    public synchronized void post(Runnable task) {
        Log.d(tag, "holding " + task);
        tasks.add(task);
    }

    public void start() {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                Runnable task;
                // Each task is taken under the lock one at a time, so a task posted while the loop
                // runs is run in the same pass. For example, post(A), post(B), start() runs A,
                // then B, then next() finds the list empty, sets running and ends the loop.
                while ((task = next()) != null) {
                    Log.d(tag, "running " + task);
                    task.run();
                }
            }
        });
    }

    private synchronized Runnable next() {
        running = tasks.isEmpty();
        return running ? null : tasks.remove(0);
    }

    public synchronized boolean isRunning() {
        return running;
    }

    /**
     * Only clears the flag; any held tasks stay in the list.
     */
    public synchronized void stop() {
        running = false;
        Log.d(tag, "stopped");
    }
}
