/*
 * Starts a StringBuilder holding the given text, for building log messages.
 */
package com.meizu.android.mlink.impl;

public final class StringBuilders {
  public static StringBuilder newBuilder(String string) {
    return new StringBuilder().append(string);
  }
}
