/*
 * Checks init's update path under Robolectric. When the stored plugin is older than pluginVersion,
 * a prompt appears, and confirming it downloads from the online URL into the offline store and
 * then inits the plugin. Cancelling, a current store and a failed download are each checked on
 * their own. Every test starts from reset singletons, with pluginVersion 2 and the online URL
 * pointing at a temp file that holds "plugin 2".
 */
package com.meizu.gamesdk.offline.core;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.meizu.gamesdk.config.SdkConfig;
import com.meizu.gamesdk.offline.platform.GameCenterPlatformProxy;
import com.meizu.gamesdk.update.UpdateChecker;
import com.meizu.gamesdk.update.UpdateStore;
import com.meizu.gamesdk.update.model.UpdateStyle;
import com.meizu.gamesdk.utils.AppContextHelper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InitTest {
  Activity game;
  SdkConfig config;
  UpdateStore store;
  AppContextHelper helper;
  String online;

  @Before
  public void setUp() throws Exception {
    // Must run before getInstance below, or the cached config and checker from an earlier test
    // would be reused.
    Sdk.reset();
    game = Robolectric.buildActivity(Activity.class).setup().get();
    config = SdkConfig.getInstance(game);
    // This sets a field on the cached config that the update check reads. So 2 is both the version
    // a download is saved under and the version a stored plugin needs to skip the prompt.
    config.pluginVersion = 2;
    File plugin = File.createTempFile("plugin", ".apk");
    Files.write(plugin.toPath(), "plugin 2".getBytes());
    // A chained assignment: the entry's URL becomes a file: URI for the temp file, and online
    // keeps that URI for later comparisons.
    online = config.getOnlineEntry().url = plugin.toURI().toString();
    store = UpdateChecker.getInstance(game).getOfflineStore();
    helper = new AppContextHelper(game);
  }

  /**
   * Saves a package with the given version directly, without any download.
   */
  void store(int version) throws Exception {
    store.save(helper, new ByteArrayInputStream("plugin".getBytes()), version);
  }

  @Test
  public void initLoadsThePluginThenInitsItWithTheAppsKeys() throws Exception {
    MzGameCenterPlatform.init(game, "app-1", "key-1");
    // Init returns before the prompt is answered, so no platform exists yet.
    assertFalse(MzGameCenterPlatform.hasPlatformInit());
    Sdk.prompt(null).getButton(BUTTON_POSITIVE).performClick();
    // appId() gives "" until the proxy exists, so this waits until the plugin is inited with
    // init's app id.
    Sdk.idleUntil(() -> Sdk.appId().equals("app-1"));
    assertEquals("key-1", ((GameCenterPlatformProxy) MzGameCenterPlatform.sGameCenterPlatform).getAppKey());
  }

  @Test
  public void promptShowsTheDescriptionAndConfirmStoresThePackage() throws Exception {
    config.pluginDesc = "<b>Plugin 2</b> is out";
    MzGameCenterPlatform.init(game, "app-1", "key-1");
    AlertDialog prompt = Sdk.prompt(null);
    ShadowAlertDialog shown = shadowOf(prompt);
    assertEquals("游戏应用升级", shown.getTitle().toString());
    // The description is shown as rendered HTML, so the tags drop out of the message text.
    assertEquals("Plugin 2 is out", shown.getMessage().toString());
    // The user cannot cancel the prompt; the cancel test calls cancel() in code instead.
    assertFalse(shown.isCancelable());
    assertEquals(UpdateStyle.buttonColor, prompt.getButton(BUTTON_POSITIVE).getCurrentTextColor());
    // Nothing is stored before the click. Afterwards the store reports 2, the configured
    // pluginVersion, even though the file's content says nothing about versions.
    assertEquals(0, store.getVersion(helper));
    prompt.getButton(BUTTON_POSITIVE).performClick();
    Sdk.idleUntil(() -> store.getVersion(helper) == 2);
  }

  @Test
  public void cancelCompletesTheCheckWithoutADownload() throws Exception {
    MzGameCenterPlatform.init(game, "app-1", "key-1");
    AlertDialog first = Sdk.prompt(null);
    // cancel() works in code even on a dialog that is not cancelable.
    first.cancel();
    // The check completed with no plugin stored, so PluginPlatform's one retry prompts again.
    Sdk.prompt(first);
    // After the second prompt, nothing has been downloaded and init has not finished.
    assertEquals(0, store.getVersion(helper));
    assertFalse(MzGameCenterPlatform.hasPlatformInit());
  }

  @Test
  public void noPromptWhenTheStoredPluginIsCurrent() throws Exception {
    // The stored version equals pluginVersion 2, so init loads without asking.
    store(2);
    MzGameCenterPlatform.init(game, "app-1", "key-1");
    Sdk.idleUntil(() -> Sdk.appId().equals("app-1"));
    // getLatestAlertDialog is null, so no alert dialog was shown in this test.
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void failedDownloadRetriesTheWholeCheckOnceThenLogs() throws Exception {
    // For example, plugin123.apk becomes plugin123-missing.apk, a file that does not exist, so the
    // download fails.
    config.getOnlineEntry().url = online.replace(".apk", "-missing.apk");
    List<String> answers = new ArrayList<>();
    MzGameCenterPlatform.init(game, "app-1", "key-1");
    // Made before init completes, so the call is held; the last assertion shows it never runs when
    // loading fails.
    MzGameCenterPlatform.login(game, (code, msg) -> answers.add(msg));
    AlertDialog first = Sdk.prompt(null);
    first.getButton(BUTTON_POSITIVE).performClick();
    // The second prompt comes from the single retry, and confirming it fails the same way.
    Sdk.prompt(first).getButton(BUTTON_POSITIVE).performClick();
    // The final failure is logged under MzGameSdk, and that log ends the wait.
    Sdk.idleUntil(() -> !ShadowLog.getLogsForTag("MzGameSdk").isEmpty());
    // Only two dialogs were ever shown, so there is no second retry.
    assertEquals("one retry", 2, ShadowDialog.getShownDialogs().size());
    assertEquals(0, store.getVersion(helper));
    assertFalse(MzGameCenterPlatform.hasPlatformInit());
    assertTrue(answers.isEmpty());
  }

  @Test
  public void downloadUrlFollowsTheStoreAndThePreference() throws Exception {
    UpdateChecker checker = UpdateChecker.getInstance(game);
    config.getOfflineEntry().url = "file:offline.apk";
    config.preferOnline = false;
    // preferOnline is false but nothing is stored, so the online URL is used.
    assertEquals("no plugin stored", online, checker.getDownloadUrl());
    store(1);
    // With a plugin stored and no online preference, the offline entry's URL is used.
    assertEquals("file:offline.apk", checker.getDownloadUrl());
    config.preferOnline = true;
    // Preferring online overrides the stored plugin.
    assertEquals(online, checker.getDownloadUrl());
    config.preferOnline = false;
    config.getOfflineEntry().url = "";
    // An empty offline URL is returned as is, with no fallback to the online one.
    assertEquals("", checker.getDownloadUrl());
  }
}
