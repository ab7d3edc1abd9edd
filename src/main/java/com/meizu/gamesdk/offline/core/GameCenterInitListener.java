package com.meizu.gamesdk.offline.core;

import android.content.Context;

import com.meizu.gamesdk.offline.platform.GameCenterPlatformProxy;
import com.meizu.gamesdk.offline.platform.PluginPlatform;
import com.meizu.gamesdk.update.UpdateListener;

final class GameCenterInitListener implements UpdateListener {
  final Context context;
  final Runnable initAction;

  GameCenterInitListener(Context applicationContext, Runnable initAction) {
    this.context = applicationContext;
    this.initAction = initAction;
  }

  @Override
  public final void onUpdateEnd(boolean updated) {
    // A false result leaves initAction unqueued and the platform untouched.
    if (!updated) {
      return;
    }
    // Initialise the platform object. An existing platform is kept; a proxy is created only when
    // none is set, before the queued tasks run.
    if (MzGameCenterPlatform.sGameCenterPlatform == null) {
      MzGameCenterPlatform.sGameCenterPlatform = new GameCenterPlatformProxy(context);
    }
    PluginPlatform.getInstance().runWhenInitialized(initAction);
  }
}
