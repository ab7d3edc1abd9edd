/*
 * Mutable holder for one plugin download URL; SdkConfig builds one for each source, online and
 * offline.
 */
package com.meizu.gamesdk.config;

/** One place the plugin package is downloaded from; "" when there is none. */
public final class ConfigEntry {
  public String url;

  ConfigEntry(String url) {
    this.url = url;
  }
}
