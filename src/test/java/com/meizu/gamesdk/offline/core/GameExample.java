/*
 * A runnable demonstration rather than an assertion test. It drives the public
 * MzGameCenterPlatform calls against the stub plugin and prints each answer in call order.
 * Listener answers collect in got on the main thread as the looper is idled. submitSMSPayoff has
 * no listener, so its effect is read from the log instead.
 */
package com.meizu.gamesdk.offline.core;

import static android.content.DialogInterface.BUTTON_POSITIVE;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzPayListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The SDK's start: a game's Activity, under Robolectric, inits the SDK with the shipped settings,
 * confirms the update prompt as a player would, then makes each call and prints what it got.
 * The default test run skips it; run it with: mvn -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
  final List<String> got = new ArrayList<>();

  @Test
  public void play() throws Exception {
    Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    MzGameCenterPlatform.init(game, "example-app", "example-key");
    // Confirming starts the download; without it the plugin never loads and the calls below stay
    // held.
    Sdk.prompt(null).getButton(BUTTON_POSITIVE).performClick();
    MzGameCenterPlatform.login(game, (code, msg) -> got.add("login: " + code + ", " + msg));
    Bundle order = new Bundle();
    order.putString("product", "100 gold");
    MzGameCenterPlatform.singlePay(game, order, pay("singlePay"));
    MzGameCenterPlatform.orderQueryConfirm(game, pay("orderQueryConfirm"));
    MzGameCenterPlatform.submitSMSPayoff("sms-1", 1, "100 gold", 6.0);
    MzGameCenterPlatform.logout(game, (code, msg) -> got.add("logout: " + code + ", " + msg));
    // Four listener answers are expected: login, singlePay, orderQueryConfirm and logout.
    Sdk.idleUntil(() -> got.size() == 4);
    // Index 3 puts the SMS line after orderQueryConfirm and before logout, matching the call
    // order. get(0) is the only log line under that tag.
    got.add(3, "submitSMSPayoff, the plugin logged: " + ShadowLog.getLogsForTag("GameCenterPlatformImpl").get(0).msg);
    for (String line : got) {
      System.out.println(line);
    }
  }

  MzPayListener pay(String call) {
    return (code, order, msg) -> got.add(call + ": " + code + ", order " + order + ", " + msg);
  }
}
