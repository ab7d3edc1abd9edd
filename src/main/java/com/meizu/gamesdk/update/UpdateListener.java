/*
 * A single-method callback reporting whether the update step left a loadable plugin.
 */
package com.meizu.gamesdk.update;

/** Told when the update step ends; updated is true when the plugin can be loaded. */
public interface UpdateListener {
  void onUpdateEnd(boolean updated);
}
