/*
 * Keeps only the application context, not the caller's Activity, and resolves file names against
 * the app's private files directory. OfflineStore uses it for the package and version files.
 */
package com.meizu.gamesdk.utils;

import android.content.Context;

import java.io.File;

/**
 * Wraps the application context for the update check and the plugin store.
 */
public final class AppContextHelper {
    private final Context appContext;

    public AppContextHelper(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A file in the app's private files directory. */
    public File getFile(String name) {
        return new File(appContext.getFilesDir(), name);
    }
}
