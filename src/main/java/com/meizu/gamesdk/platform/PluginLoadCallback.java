/*
 * A single no-argument notification that the plugin load has finished.
 */
package com.meizu.gamesdk.platform;

/**
 * Told by PluginPlatform once the plugin is installed.
 */
public interface PluginLoadCallback {
    void onLoaded();
}
