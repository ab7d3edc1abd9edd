/*
 * Stand-in for the plugin framework's record of the current plugin APK, which can't be had here:
 * only its class loader.
 */
package com.meizu.atlas.server.pm;

public final class PluginApkInfo {
    public ClassLoader apkLoader;
}
