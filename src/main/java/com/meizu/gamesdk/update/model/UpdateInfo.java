/*
 * A plain mutable holder with public fields and no checks; the fields start as null or 0.
 */
package com.meizu.gamesdk.update.model;

/** What the update check found: the new plugin version, its HTML description, where to download it. */
public final class UpdateInfo {
  public int mVersion;
  public String mVersionDesc;
  public String mDownloadUrl;
}
