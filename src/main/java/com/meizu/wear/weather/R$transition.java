/*
 * Holds three compile-time int constants in rising order and allows no instances.
 */
package com.meizu.wear.weather;

public final class R$transition {
  public static final int mc_search_enter_fade = 0x7f150000;

  public static final int mc_search_enter_scale = 0x7f150001;

  public static final int mc_search_exit_scale = 0x7f150002;

  private R$transition() {
  }
}
