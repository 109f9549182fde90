/*
 * Holds the single raw resource id; the private constructor blocks instances.
 */
package com.meizu.wear;

public final class R$raw {
   public static final int mc_picker_scrolled = 2131820544;

   private R$raw() {
   }
}
