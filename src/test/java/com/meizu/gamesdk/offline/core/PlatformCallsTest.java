/*
 * Checks that each MzGameCenterPlatform call reaches the stub plugin and that its listener gets
 * the stub's answer. setUp stores a version-1 package and then calls init. Each test makes its
 * calls straight after init, and Sdk.idleUntil runs the main looper until the answers arrive. The
 * last test checks ordering across the moment the proxy appears.
 */
package com.meizu.gamesdk.offline.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import com.meizu.gamesdk.model.callback.MzLoginListener;
import com.meizu.gamesdk.model.callback.MzPayListener;
import com.meizu.gamesdk.update.UpdateChecker;
import com.meizu.gamesdk.utils.AppContextHelper;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Each call is made right after init, so PluginPlatform holds it until the plugin is ready. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCallsTest {
  Activity game;
  final List<String> answers = new ArrayList<>();
  final Bundle order = new Bundle();

  MzLoginListener login(String call) {
    return (code, msg) -> answers.add(call + " " + code + " " + msg);
  }

  MzPayListener pay(String call) {
    // The lambda's order parameter shadows the field, so this.order is the test's Bundle; true
    // means the plugin passed back that exact object.
    return (code, order, msg) -> answers.add(call + " " + code + " " + (order == this.order) + " " + msg);
  }

  @Before
  public void setUp() throws Exception {
    Sdk.reset();
    game = Robolectric.buildActivity(Activity.class).setup().get();
    // The stored plugin is the configured version, so init shows no prompt.
    UpdateChecker.getInstance(game).getOfflineStore().save(new AppContextHelper(game), new ByteArrayInputStream(new byte[1]), 1);
    MzGameCenterPlatform.init(game, "app-1", "key-1");
  }

  @Test
  public void loginAndLogoutGetThePluginsAnswer() throws Exception {
    MzGameCenterPlatform.login(game, login("login"));
    MzGameCenterPlatform.logout(game, login("logout"));
    Sdk.idleUntil(() -> answers.size() == 2);
    // -1 is the stub's only code, and app-1 shows that the plugin was inited with init's app id.
    assertEquals("login -1 no account service here for app app-1", answers.get(0));
    assertEquals("logout -1 no account service here for app app-1", answers.get(1));
  }

  @Test
  public void singlePayHandsTheOrderToThePluginAndAnswersUnpaid() throws Exception {
    MzGameCenterPlatform.singlePay(game, order, pay("pay"));
    Sdk.idleUntil(() -> answers.size() == 1);
    // true because singlePay answers with the Bundle it was given.
    assertEquals("pay -1 true unpaid: no billing service here for app app-1", answers.get(0));
  }

  @Test
  public void orderQueryConfirmAnswersUnpaid() throws Exception {
    MzGameCenterPlatform.orderQueryConfirm(game, pay("query"));
    Sdk.idleUntil(() -> answers.size() == 1);
    // false because no singlePay ran in this test, so the stub answers with a null order.
    assertEquals("query -1 false unpaid: no paid order for app app-1", answers.get(0));
  }

  @Test
  public void submitSMSPayoffReachesThePluginWithItsValues() throws Exception {
    MzGameCenterPlatform.submitSMSPayoff("code-7", 2, "gold", 6.5);
    // submitSMSPayoff has no listener, so the stub's log line is the only sign that the call
    // arrived.
    Sdk.idleUntil(() -> !ShadowLog.getLogsForTag("GameCenterPlatformImpl").isEmpty());
    assertEquals("SMS payoff code-7, type 2, gold, 6.5", ShadowLog.getLogsForTag("GameCenterPlatformImpl").get(0).msg);
  }

  @Test
  public void heldCallsRunInOrderAfterInitThenCallsGoStraightToThePlugin() throws Exception {
    MzGameCenterPlatform.logout(game, login("logout"));
    // Polls for up to 2000 × 5 ms, about 10 seconds, while background threads run, without idling
    // the main looper.
    for (int i = 0; i < 2000 && !MzGameCenterPlatform.hasPlatformInit(); i++) {
      Thread.sleep(5);
    }
    // The proxy exists now, but the plugin's init still waits on the main thread.
    MzGameCenterPlatform.singlePay(game, order, pay("pay"));
    MzGameCenterPlatform.login(game, login("login"));
    // Nothing has run on the main looper yet, so not even the earlier logout has answered.
    assertEquals(0, answers.size());
    Sdk.idleUntil(() -> answers.size() == 3);
    // Held calls run in the order they were made: logout from before the proxy appeared, then the
    // two made after it.
    assertEquals("logout", answers.get(0).split(" ")[0]);
    assertEquals("pay", answers.get(1).split(" ")[0]);
    assertEquals("login -1 no account service here for app app-1", answers.get(2));
    // Once the held calls have run, this call answers synchronously with no idle. The order flag
    // is true because the earlier singlePay left its Bundle in the stub.
    MzGameCenterPlatform.orderQueryConfirm(game, pay("query"));
    assertEquals("query -1 true unpaid: no paid order for app app-1", answers.get(3));
  }
}
