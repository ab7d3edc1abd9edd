package com.meizu.gamesdk.update;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.gamesdk.config.ConfigUtils;
import com.meizu.gamesdk.config.ConfigEntry;
import com.meizu.gamesdk.config.SdkConfig;
import com.meizu.gamesdk.offline.store.OfflineStore;

public final class UpdateChecker {
  private Context appContext;
  private SdkConfig sdkConfig;
  private UpdateStore offlineStore;

  public final UpdateStore getOfflineStore() {
    return offlineStore;
  }

  public final String getDownloadUrl() {
    ConfigEntry onlineEntry = sdkConfig.getOnlineEntry();
    ConfigEntry offlineEntry = sdkConfig.getOfflineEntry();

    String ret = "";
    // Offline availability is checked first; without it the online URL is returned whatever the
    // preference.
    if (!ConfigUtils.isOfflineAvailable(appContext)) {
      ret = onlineEntry.url;
    } else {
      // Online is chosen only when preferred; otherwise an empty offline URL yields "" rather than
      // falling back to online.
      if (!ConfigUtils.prefersOnline(sdkConfig)) {
        // the offline entry's URL, or empty when it has none
        if (!TextUtils.isEmpty(offlineEntry.url)) {
          ret = offlineEntry.url;
        }
      } else {
        ret = onlineEntry.url;
      }
    }
    return ret;
  }

  public UpdateChecker(Context context) {
    appContext = context.getApplicationContext();
    sdkConfig = SdkConfig.getInstance(context);
    offlineStore = new OfflineStore();
  }
}
