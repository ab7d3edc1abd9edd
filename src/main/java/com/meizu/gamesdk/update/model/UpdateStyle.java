/*
 * Holds a styling constant for the update prompt, which InitTest checks.
 */
package com.meizu.gamesdk.update.model;

public final class UpdateStyle {
  /** The update prompt's confirm button text colour. */
  public static final int buttonColor = 0xFF1E88E5;
}
