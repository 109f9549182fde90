/*
 * Holds three transition resource ids, one apart from 2132082688; the private constructor prevents
 * instances.
 */
package com.meizu.wear;

public final class R$transition {
   public static final int mc_search_enter_fade = 2132082688;
   public static final int mc_search_enter_scale = 2132082689;
   public static final int mc_search_exit_scale = 2132082690;

   private R$transition() {
   }
}
