/*
 * Writes debug messages to Timber under the fixed tag "mLink".
 */
package com.meizu.android.mlink;

import timber.log.Timber;

public final class MLinkLog {
  public static void log(String message) {
    Timber.tag("mLink")
        .d(message);
  }
}
