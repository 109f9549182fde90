/*
 * Holds four ids for plural strings, one apart from 2131755008, which lookups combine with a count
 * to choose a form.
 */
package com.meizu.wear;

public final class R$plurals {
   public static final int mtrl_badge_content_description = 2131755008;
   public static final int reminder_fmt_d = 2131755009;
   public static final int reminder_fmt_h = 2131755010;
   public static final int reminder_fmt_m = 2131755011;

   private R$plurals() {
   }
}
