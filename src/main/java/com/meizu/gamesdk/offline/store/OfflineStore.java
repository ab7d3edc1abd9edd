/*
 * A file-backed UpdateStore. The package goes to gamesdk_plugin.apk and its version, as decimal
 * UTF-8 text, to gamesdk_plugin.version, both in the app's files directory. getVersion reads the
 * version only when the package file exists, and returns 0 otherwise or on any read or parse
 * error; PluginChecker treats 0 as not installed.
 */
package com.meizu.gamesdk.offline.store;

import android.util.Log;

import com.meizu.gamesdk.update.UpdateStore;
import com.meizu.gamesdk.utils.AppContextHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** Keeps the plugin package and its version as two files in the app's files directory. */
public final class OfflineStore implements UpdateStore {
  private static final String PACKAGE = "gamesdk_plugin.apk";
  private static final String VERSION = "gamesdk_plugin.version";

  @Override
  public int getVersion(AppContextHelper helper) {
    try {
      if (helper.getFile(PACKAGE).isFile()) {
        return Integer.parseInt(new String(Files.readAllBytes(helper.getFile(VERSION).toPath()), "UTF-8"));
      }
    } catch (IOException | NumberFormatException e) {
      Log.w("OfflineStore", e);
    }
    return 0;
  }

  @Override
  public void save(AppContextHelper helper, InputStream in, int version) throws IOException {
    // Copying to a .part file first means a stream that fails mid-copy leaves the previous package
    // untouched; the move then replaces it.
    File part = helper.getFile(PACKAGE + ".part");
    Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
    Files.move(part.toPath(), helper.getFile(PACKAGE).toPath(), StandardCopyOption.REPLACE_EXISTING);
    // For example, save(helper, in, 2) leaves the version file holding "2", so getVersion then
    // returns 2.
    Files.write(helper.getFile(VERSION).toPath(), String.valueOf(version).getBytes("UTF-8"));
  }
}
