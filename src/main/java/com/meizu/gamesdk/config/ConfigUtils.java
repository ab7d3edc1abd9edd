/*
 * Static helpers that answer download questions, one from SdkConfig's prefer.online flag and one
 * from whether the device store already holds a plugin package.
 */
package com.meizu.gamesdk.config;

import android.content.Context;

import com.meizu.gamesdk.plugin.PluginChecker;

public final class ConfigUtils {

  /**
   * Reads the public field on each call, so a later change to config.preferOnline is seen at once.
   */
  public static boolean prefersOnline(SdkConfig config) {
    return config.preferOnline;
  }

  /** True when the store on this device already holds a plugin package, so no download is needed. */
  public static boolean isOfflineAvailable(Context context) {
    return PluginChecker.isInstalled(context);
  }
}
