/*
 * Holds int ids for 17 XML resources, numbered one apart in name order from 2132148224. Like the
 * other resource holders, these fields are compile-time constants that get copied into calling
 * code, so a changed value only reaches that code after it is rebuilt, and the private constructor
 * leaves no way to create an instance.
 */
package com.meizu.wear;

public final class R$xml {
   public static final int android_auto_file_paths = 2132148224;
   public static final int esim_management_fragment = 2132148225;
   public static final int filepaths = 2132148226;
   public static final int network_security = 2132148227;
   public static final int standalone_badge = 2132148228;
   public static final int standalone_badge_gravity_bottom_end = 2132148229;
   public static final int standalone_badge_gravity_bottom_start = 2132148230;
   public static final int standalone_badge_gravity_top_start = 2132148231;
   public static final int standalone_badge_offset = 2132148232;
   public static final int updatefilepaths = 2132148233;
   public static final int util_code_provider_paths = 2132148234;
   public static final int watch_device_info_fragment = 2132148235;
   public static final int watch_law_info_fragment = 2132148236;
   public static final int watch_manage_password_fragment = 2132148237;
   public static final int watch_sports_health_fragment = 2132148238;
   public static final int watch_user_experience_plan_fragment = 2132148239;
   /**
    * This is the last id: 2132148224 + 16 = 2132148240, which accounts for all 17 names.
    */
   public static final int wear_settings_fragment = 2132148240;

   private R$xml() {
   }
}
