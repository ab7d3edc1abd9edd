/*
 * Loads sdk.properties from the class path on the first getInstance call and caches the result in
 * a static singleton, so every later call returns that same object. The constructor turns the
 * properties into two ConfigEntry URLs, the online preference, the plugin version and its
 * description. The public fields and the entry URLs stay writable afterwards, and every holder of
 * the singleton sees a change.
 */
package com.meizu.gamesdk.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * The SDK's settings, read once from sdk.properties, which ships beside this class: where the
 * plugin package is downloaded from, and the plugin version and HTML description that the update
 * prompt shows.
 */
public final class SdkConfig {
  private static SdkConfig instance;
  private final ConfigEntry onlineEntry;
  private final ConfigEntry offlineEntry;
  public boolean preferOnline;
  public int pluginVersion;
  public String pluginDesc;

  private SdkConfig(Properties properties) {
    onlineEntry = new ConfigEntry(properties.getProperty("online.url", ""));
    offlineEntry = new ConfigEntry(properties.getProperty("offline.url", ""));
    // parseBoolean gives false for a missing key or any value other than "true" (case ignored), so
    // online is preferred only when the file says so.
    preferOnline = Boolean.parseBoolean(properties.getProperty("prefer.online"));
    // There is no default here: a missing or non-numeric plugin.version throws
    // NumberFormatException out of getInstance, and instance stays null.
    pluginVersion = Integer.parseInt(properties.getProperty("plugin.version"));
    pluginDesc = properties.getProperty("plugin.desc", "");
  }

  /**
   * Synchronized so that two first calls cannot both load the file.
   */
  public static synchronized SdkConfig getInstance(Context context) {
    if (instance == null) {
      Properties properties = new Properties();
      // The name resolves relative to this class's package, and try-with-resources closes the
      // stream.
      try (InputStream in = SdkConfig.class.getResourceAsStream("sdk.properties")) {
        properties.load(new InputStreamReader(in, "UTF-8"));
      } catch (IOException e) {
        throw new IllegalStateException("sdk.properties unreadable", e);
      }
      instance = new SdkConfig(properties);
    }
    return instance;
  }

  public ConfigEntry getOnlineEntry() {
    return onlineEntry;
  }

  public ConfigEntry getOfflineEntry() {
    return offlineEntry;
  }
}
