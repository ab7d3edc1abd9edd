/*
 * Reports whether a plugin is installed by asking UpdateChecker's offline store for its stored
 * version; any version above 0 counts.
 */
package com.meizu.gamesdk.plugin;

import android.content.Context;

import com.meizu.gamesdk.update.UpdateChecker;
import com.meizu.gamesdk.utils.AppContextHelper;

public final class PluginChecker {

    /** True when the store on this device holds a plugin package. */
    public static boolean isInstalled(Context context) {
        return UpdateChecker.getInstance(context).getOfflineStore().getVersion(new AppContextHelper(context)) > 0;
    }
}
