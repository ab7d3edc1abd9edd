/*
 * A test helper for the offline.core tests. reset() clears the SDK's static state through
 * reflection, so each test starts with no plugin platform, checker, config or proxy. idleUntil and
 * prompt step Robolectric's main looper by hand while the SDK's background threads run.
 */
package com.meizu.gamesdk.offline.core;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.meizu.gamesdk.config.SdkConfig;
import com.meizu.gamesdk.offline.platform.GameCenterPlatformProxy;
import com.meizu.gamesdk.offline.platform.PluginPlatform;
import com.meizu.gamesdk.update.UpdateChecker;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowAlertDialog;

/** Resets the SDK's singletons, which outlive a test in Robolectric's sandbox, and waits on its threads. */
final class Sdk {

  /**
   * retryAllowed goes back to true so that each test gets its own single retry.
   */
  static void reset() throws Exception {
    set(PluginPlatform.class, "instance", null);
    set(PluginPlatform.class, "retryAllowed", true);
    set(UpdateChecker.class, "instance", null);
    set(SdkConfig.class, "instance", null);
    MzGameCenterPlatform.sGameCenterPlatform = null;
  }

  /**
   * Works only on static fields, since the receiver passed to set is null; a wrong name throws
   * NoSuchFieldException.
   */
  private static void set(Class<?> type, String name, Object value) throws Exception {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    field.set(null, value);
  }

  /** Runs the main Looper's tasks until the condition holds, while the background threads work. */
  static void idleUntil(Callable<Boolean> condition) throws Exception {
    long end = System.currentTimeMillis() + 10000;
    while (!condition.call()) {
      // Fails the test once 10 seconds pass without the condition holding.
      assertTrue("timed out", System.currentTimeMillis() < end);
      Thread.sleep(5);
      // Runs whatever the background threads have posted to the main looper so far, on the test
      // thread.
      shadowOf(Looper.getMainLooper()).idle();
    }
    // One more pass, so tasks posted together with the last change also run before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Waits for an update prompt other than the previous one. */
  static AlertDialog prompt(AlertDialog previous) throws Exception {
    // Compares by identity; with null it waits for the first dialog of the test.
    idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
    return ShadowAlertDialog.getLatestAlertDialog();
  }

  static String appId() {
    // Returns "" rather than null before init creates the proxy, so conditions can call equals on
    // the result.
    return MzGameCenterPlatform.sGameCenterPlatform == null ? ""
        : ((GameCenterPlatformProxy) MzGameCenterPlatform.sGameCenterPlatform).getAppId();
  }
}
