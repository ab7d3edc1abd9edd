/*
 * Two dispatch helpers. One queues onto the main Looper through a new Handler on each call; the
 * other starts a fresh thread named MzGameSDK for each task, with no pooling.
 */
package com.meizu.gamesdk.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {

    /**
     * Posts the task to the main Looper, even from the main thread, so tasks run in the order they
     * were posted.
     */
    public static void runOnMainThread(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static void runInBackground(Runnable task) {
        new Thread(task, "MzGameSDK").start();
    }
}
