/*
 * Static entry point that starts plugin loading and routes payment, order query, SMS payoff, login
 * and logout calls to one shared platform object. When loading succeeds, init's callback creates
 * the proxy in sGameCenterPlatform and then initializes it on the main thread with the app id and
 * key. Every other call is wrapped in a runnable passed to PluginPlatform.runWhenInitialized.
 * Inside that runnable a null platform makes the call do nothing, and no listener is called back.
 */
package com.meizu.gamesdk.offline.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.platform.GameCenterPlatformProxy;
import com.meizu.gamesdk.offline.platform.IGameCenterPlatform;
import com.meizu.gamesdk.offline.platform.PluginPlatform;
import com.meizu.gamesdk.platform.PluginLoadCallback;
import com.meizu.gamesdk.utils.ThreadUtils;

public class MzGameCenterPlatform {
    /**
     * Assigned in init's load callback, and only while still null.
     */
    static IGameCenterPlatform sGameCenterPlatform;

    /**
     * The lock only covers starting the load; the callback runs later outside it, so the null
     * check below is what stops a second proxy from replacing the first.
     */
    public static synchronized final void init(final Context context, final String appId, final String appKey) {
        Log.i("MzGameSDK", "call initInterfaceOff");
        PluginPlatform.runDirect(new Runnable() {
            @Override
            public void run() {
                PluginPlatform.getInstance().init(context, new PluginLoadCallback() {
                    @Override
                    public void onLoaded() {
                        // 加载完成
                        if (PluginPlatform.getInstance().isInitialized() && sGameCenterPlatform == null) {
                            sGameCenterPlatform = new GameCenterPlatformProxy(context);
                        }
                        // Runs on every load callback, including when an existing proxy was kept.
                        ThreadUtils.runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                if (sGameCenterPlatform != null) {
                                    sGameCenterPlatform.init(context, appId, appKey);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    public static final void singlePay(final Activity activity, final Bundle bundle, final MzPayListener listener) {
        Log.i("MzGameSDK", "call singlePayInterface");
        // When runWhenInitialized finds the platform not ready, this runnable goes to
        // PluginPlatform's logger instead; if that logger is null, the payment request is not run.
        PluginPlatform.getInstance().runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                if (sGameCenterPlatform != null) {
                    sGameCenterPlatform.singlePay(activity, bundle, listener);
                }
            }
        });
    }

    public static final void orderQueryConfirm(final Activity activity, final MzPayListener listener) {
        Log.i("MzGameSDK", "call orderQueryConfirmInterface");
        PluginPlatform.getInstance().runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                if (sGameCenterPlatform != null) {
                    sGameCenterPlatform.orderQueryConfirm(activity, listener);
                }
            }
        });
    }

    public static final void submitSMSPayoff(final String payoffCode, final int payoffType, final String payoffInfo, final double amount) {
        Log.i("MzGameSDK", "call submitSMSPayoffInterface");
        PluginPlatform.getInstance().runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                if (sGameCenterPlatform != null) {
                    sGameCenterPlatform.submitSMSPayoff(payoffCode, payoffType, payoffInfo, amount);
                }
            }
        });
    }

    public static final void login(final Activity activity, final MzLoginListener listener) {
        Log.i("MzGameSDK", "call loginInterfaceOff");
        PluginPlatform.getInstance().runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                if (sGameCenterPlatform != null) {
                    sGameCenterPlatform.login(activity, listener);
                }
            }
        });
    }

    public static final void logout(final Context context, final MzLoginListener listener) {
        Log.i("MzGameSDK", "call logoutInterfaceOff");
        PluginPlatform.getInstance().runWhenInitialized(new Runnable() {
            @Override
            public void run() {
                if (sGameCenterPlatform != null) {
                    sGameCenterPlatform.logout(context, listener);
                }
            }
        });
    }

    /**
     * True once the proxy object exists, even if its delegate failed to load or its init has not
     * yet run on the main thread.
     */
    public static boolean hasPlatformInit() {
        return sGameCenterPlatform != null;
    }

}
