/*
 * Holds one ID, 0x7F110000: type byte 0x11, entry zero.
 */
package com.meizu.common;

public final class R$raw {
   public static final int mc_picker_scrolled = 2131820544;

   private R$raw() {
   }
}
