/*
 * Loads the platform implementation class from the current plugin APK by reflection and forwards
 * every IGameCenterPlatform call to it. If loading fails, the delegate stays null and each
 * forwarded method returns without doing anything. init also records the app id and key, which
 * getAppId and getAppKey return.
 */
package com.meizu.gamesdk.offline.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meizu.atlas.server.pm.PluginApkInfo;
import com.meizu.atlas.server.pm.PluginApkManager;
import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;

import java.lang.reflect.InvocationTargetException;

public class GameCenterPlatformProxy implements IGameCenterPlatform {
    /**
     * Instance created through the plugin's class loader; it is null when loadImpl failed, and
     * every method checks this first.
     */
    IGameCenterPlatform mGameCenterPlatform;
    String mAppId = "";
    String mAppKey = "";

    public GameCenterPlatformProxy(Context context) {
        loadImpl(context);
    }

    public String getAppId() {
        return mAppId;
    }

    public String getAppKey() {
        return mAppKey;
    }
    private void loadImpl(Context context) {
        try {
            PluginApkInfo apkInfo = PluginApkManager.getCurrentApkInfo();
            // The named class must have an accessible no-argument constructor and implement
            // IGameCenterPlatform, or construction or the cast fails.
            mGameCenterPlatform = (IGameCenterPlatform) apkInfo.apkLoader.loadClass("com.meizu.gameservice.offline.platform.GameCenterPlatformImpl").getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("loadImpl", e);
        } catch (NoSuchMethodException e) {
            Log.w("loadImpl", e);
        } catch (InvocationTargetException e) {
            Log.w("loadImpl", e);
        } catch (InstantiationException e) {
            Log.w("loadImpl", e);
        } catch (IllegalAccessException e) {
            Log.w("loadImpl", e);
        }
    }

    @Override
    public void init(Context context, String appId, String appKey) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.init(context, appId, appKey);
        // Credentials are stored only after the delegate's init returns, so with no delegate, or
        // if init throws, the getters keep returning the field initializers.
        mAppId = appId;
        mAppKey = appKey;
    }

    @Override
    public void singlePay(Activity activity, Bundle bundle, MzPayListener listener) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.singlePay(activity, bundle, listener);
    }

    @Override
    public void orderQueryConfirm(Activity activity, MzPayListener listener) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.orderQueryConfirm(activity, listener);
    }

    @Override
    public void submitSMSPayoff(String payoffCode, int payoffType, String payoffInfo, double amount) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.submitSMSPayoff(payoffCode, payoffType, payoffInfo, amount);
    }

    @Override
    public void login(Activity activity, MzLoginListener listener) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.login(activity, listener);
    }

    @Override
    public void logout(Context context, MzLoginListener listener) {
        if (mGameCenterPlatform == null) {
            return;
        }
        mGameCenterPlatform.logout(context, listener);
    }

}
