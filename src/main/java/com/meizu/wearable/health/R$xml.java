/*
 * Lists ids of XML resources, which Resources.getXml opens as an XmlResourceParser and which
 * preference screens can load by id. The class is a static, non-instantiable holder.
 */
package com.meizu.wearable.health;

public final class R$xml {
    public static final int esim_management_fragment = 2132148225;
    /**
     * The ids are not contiguous: esim_management_fragment is 2132148225 and standalone_badge is
     * 2132148228.
     */
    public static final int standalone_badge = 2132148228;
    public static final int standalone_badge_gravity_bottom_end = 2132148229;
    public static final int standalone_badge_gravity_bottom_start = 2132148230;
    public static final int standalone_badge_gravity_top_start = 2132148231;
    public static final int standalone_badge_offset = 2132148232;
    /**
     * util_code_provider_paths at 2132148234 follows standalone_badge_offset at 2132148232,
     * another skip of two.
     */
    public static final int util_code_provider_paths = 2132148234;
    public static final int watch_device_info_fragment = 2132148235;
    public static final int watch_law_info_fragment = 2132148236;
    public static final int watch_manage_password_fragment = 2132148237;
    public static final int watch_sports_health_fragment = 2132148238;
    public static final int watch_user_experience_plan_fragment = 2132148239;

    private R$xml() {}
}
