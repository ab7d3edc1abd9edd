/*
 * Stand-in for the game-service plugin (sign-in and billing), which can't be had here. It answers
 * each call through the listener from what it was given: no account service is here, and nothing is
 * ever paid.
 */
package com.meizu.gameservice.offline.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.offline.platform.IGameCenterPlatform;

public class GameCenterPlatformImpl implements IGameCenterPlatform {
    /** The code of every answer: no account service, or unpaid. */
    static final int UNAVAILABLE = -1;
    private String appId;
    private Bundle lastOrder;

    @Override
    public void init(Context context, String appId, String appKey) {
        this.appId = appId;
    }

    @Override
    public void singlePay(Activity activity, Bundle bundle, MzPayListener listener) {
        lastOrder = bundle;
        listener.onPayResult(UNAVAILABLE, bundle, "unpaid: no billing service here for app " + appId);
    }

    @Override
    public void orderQueryConfirm(Activity activity, MzPayListener listener) {
        listener.onPayResult(UNAVAILABLE, lastOrder, "unpaid: no paid order for app " + appId);
    }

    @Override
    public void submitSMSPayoff(String payoffCode, int payoffType, String payoffInfo, double amount) {
        Log.i("GameCenterPlatformImpl", "SMS payoff " + payoffCode + ", type " + payoffType + ", " + payoffInfo + ", " + amount);
    }

    @Override
    public void login(Activity activity, MzLoginListener listener) {
        listener.onLoginResult(UNAVAILABLE, "no account service here for app " + appId);
    }

    @Override
    public void logout(Context context, MzLoginListener listener) {
        listener.onLoginResult(UNAVAILABLE, "no account service here for app " + appId);
    }
}
