package com.meizu.gamesdk.update;

import com.meizu.gamesdk.utils.AppContextHelper;

import java.io.IOException;
import java.io.InputStream;

/** The store on the device that keeps the downloaded plugin package and its version. */
public interface UpdateStore {
  /** The stored package's version, or 0 when no package is stored. */
  int getVersion(AppContextHelper helper);

  /** Keeps the package read from in, with its version. A failed read leaves the store as it was. */
  void save(AppContextHelper helper, InputStream in, int version) throws IOException;
}
