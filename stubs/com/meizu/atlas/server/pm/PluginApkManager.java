/*
 * Stand-in for the plugin framework's APK manager, which can't be had here. The stand-in plugin's
 * classes lie in stubs/ on this class path, so the current plugin's class loader is this class's.
 */
package com.meizu.atlas.server.pm;

public final class PluginApkManager {

    public static PluginApkInfo getCurrentApkInfo() {
        PluginApkInfo info = new PluginApkInfo();
        info.apkLoader = PluginApkManager.class.getClassLoader();
        return info;
    }
}
