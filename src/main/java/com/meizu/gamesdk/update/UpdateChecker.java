package com.meizu.gamesdk.update;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.gamesdk.config.ConfigUtils;
import com.meizu.gamesdk.config.ConfigEntry;
import com.meizu.gamesdk.config.SdkConfig;
import com.meizu.gamesdk.dialog.UpdateDialog;
import com.meizu.gamesdk.offline.store.OfflineStore;
import com.meizu.gamesdk.update.model.UpdateInfo;
import com.meizu.gamesdk.utils.AppContextHelper;
import com.meizu.gamesdk.utils.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class UpdateChecker {
  private static UpdateChecker instance;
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

  public static synchronized UpdateChecker getInstance(Context context) {
    if (instance == null) {
      instance = new UpdateChecker(context);
    }
    return instance;
  }

  /**
   * Completes at once when there is nothing to download or the stored plugin is current. Otherwise
   * the update prompt shows on the main thread with the given context: confirm downloads the package
   * into the store in the background, cancel skips it, and either way the check then completes.
   */
  public final void check(final Context context, final AppContextHelper helper, final Callback callback) {
    String url = getDownloadUrl();
    if (TextUtils.isEmpty(url) || offlineStore.getVersion(helper) >= sdkConfig.pluginVersion) {
      callback.onComplete();
      return;
    }
    final UpdateInfo updateInfo = new UpdateInfo();
    updateInfo.mVersion = sdkConfig.pluginVersion;
    updateInfo.mVersionDesc = sdkConfig.pluginDesc;
    updateInfo.mDownloadUrl = url;
    ThreadUtils.runOnMainThread(new Runnable() {
      @Override
      public void run() {
        UpdateDialog dialog = new UpdateDialog(context, updateInfo);
        dialog.setListener(new UpdateDialog.Listener() {
          @Override
          public void onConfirm() {
            ThreadUtils.runInBackground(new Runnable() {
              @Override
              public void run() {
                download(helper, updateInfo);
                callback.onComplete();
              }
            });
          }

          @Override
          public void onCancel() {
            callback.onComplete();
          }
        });
        dialog.show();
      }
    });
  }

  /** A failed download is logged and leaves the store as it was. */
  private void download(AppContextHelper helper, UpdateInfo updateInfo) {
    try (InputStream in = new URL(updateInfo.mDownloadUrl).openStream()) {
      offlineStore.save(helper, in, updateInfo.mVersion);
    } catch (IOException e) {
      Log.w("UpdateChecker", "download failed: " + updateInfo.mDownloadUrl, e);
    }
  }

  public interface Callback {
    void onComplete();
  }
}
