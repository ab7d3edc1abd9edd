/*
 * Process-wide singleton that decides when the game-center plugin is ready and gates calls on
 * that. init runs an update check in the background; on completion it stores
 * PluginChecker.isInstalled in initialized. If that is true, it calls the load callback and then
 * starts the logger; otherwise it retries once. runWhenInitialized runs a task at once only when
 * the platform object exists and the logger is either running (it then stops and releases it) or
 * already released; other tasks go to the logger.
 */
package com.meizu.gamesdk.offline.platform;

import android.content.Context;
import android.util.Log;

import com.meizu.gamesdk.offline.core.MzGameCenterPlatform;
import com.meizu.gamesdk.platform.PluginLoadCallback;
import com.meizu.gamesdk.plugin.PluginChecker;
import com.meizu.gamesdk.update.UpdateChecker;
import com.meizu.gamesdk.utils.AppContextHelper;
import com.meizu.gamesdk.utils.Logger;
import com.meizu.gamesdk.utils.ThreadUtils;

public class PluginPlatform {
    private static final String TAG = PluginPlatform.class.getSimpleName();
    private static PluginPlatform instance = null;
    boolean initialized = false;
    Logger logger;
    /**
     * Static, so only one retry is made in the whole process; later failures only log an error.
     */
    static boolean retryAllowed = true;

    public static PluginPlatform getInstance() {
        if (instance == null) {
            synchronized (PluginPlatform.class) {
                if (instance == null) {
                    instance = new PluginPlatform();
                }
            }
        }
        return instance;
    }

    private PluginPlatform() {
        logger = Logger.create(TAG);
    }

    public final void init(final Context context, final PluginLoadCallback callback) {
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                UpdateChecker.getInstance(context).check(context, new AppContextHelper(context), new UpdateChecker.Callback() {
                    @Override
                    public void onComplete() {
                        initialized = PluginChecker.isInstalled(context);
                        if (initialized) {
                            callback.onLoaded();
                            // Started after onLoaded returns, so the proxy in MzGameCenterPlatform
                            // is already assigned.
                            logger.start();
                        } else {
                            if (retryAllowed) {
                                retryAllowed = false;
                                ThreadUtils.runOnMainThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // This retry runs on the main thread and calls init again,
                                        // which sends the update check back to the background.
                                        init(context, callback);
                                    }
                                });
                            } else {
                                Log.e("MzGameSdk", "初始化插件失败");
                            }
                        }
                    }
                });
            }
        });
    }

    public final void runWhenInitialized(Runnable runnable) {
        boolean ready;
        if (MzGameCenterPlatform.hasPlatformInit()) {
            if (logger != null) {
                if (logger.isRunning()) {
                    logger.stop();
                    logger = null;
                    ready = true;
                } else {
                    ready = false;
                }
            } else {
                ready = true;
            }
        } else {
            ready = false;
        }
        // Once the logger is released, later calls take this path directly as long as the platform
        // stays set.
        if (ready) {
            runnable.run();
            return;
        }
        // not ready yet: queue the task
        if (logger != null) {
            logger.post(runnable);
        }
    }

    public static void runDirect(Runnable runnable) {
        runnable.run();
    }

    public final boolean isInitialized() {
        return initialized;
    }
}
