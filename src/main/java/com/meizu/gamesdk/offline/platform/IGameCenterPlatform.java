/*
 * Operations the SDK forwards to the game-center platform: init with app credentials, single
 * payment, order confirmation query, SMS payoff report, login and logout. Both the proxy and the
 * implementation loaded from the plugin implement it.
 */
package com.meizu.gamesdk.offline.platform;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;

public interface IGameCenterPlatform {

    void init(Context context, String appId, String appKey);

    void singlePay(Activity activity, Bundle bundle, MzPayListener listener);

    void orderQueryConfirm(Activity activity, MzPayListener listener);
    void submitSMSPayoff(String payoffCode, int payoffType, String payoffInfo, double amount);

    void login(Activity activity, MzLoginListener listener);

    void logout(Context context, MzLoginListener listener);

}
