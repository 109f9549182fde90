/*
 * Holds int ids for six navigation graphs, numbered one apart from 2131689472 in name order; a
 * private constructor blocks instances.
 */
package com.meizu.wear;

public final class R$navigation {
   public static final int nav_device_graph = 2131689472;
   public static final int nav_fitness_graph = 2131689473;
   public static final int nav_home_graph = 2131689474;
   public static final int usercenter_navigation = 2131689475;
   public static final int userlogin_navigation = 2131689476;
   public static final int userprofile_navigation = 2131689477;

   private R$navigation() {
   }
}
