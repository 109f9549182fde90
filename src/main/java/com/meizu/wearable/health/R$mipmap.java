/*
 * Gives ids for mipmap image resources, which can be loaded as drawables through Resources or
 * Context calls such as getDrawable. The class carries only these static constants.
 */
package com.meizu.wearable.health;

public final class R$mipmap {
    /**
     * Ids rise with the names but skip values: adaptive_icon_wrapper is 2131623940 and
     * blood_oxy_empty is 2131623942, so no id should be worked out from a neighbour.
     */
    public static final int about_blood_oxygen_icon = 2131623936;
    public static final int about_heart_rate_icon = 2131623937;
    public static final int about_sleep_icon = 2131623938;
    public static final int about_stress_icon = 2131623939;
    public static final int adaptive_icon_wrapper = 2131623940;
    public static final int blood_oxy_empty = 2131623942;
    public static final int bluetooth_tethering = 2131623943;
    public static final int breath_empty = 2131623944;
    public static final int calorie_empty = 2131623945;
    public static final int calories = 2131623946;
    public static final int china_mobile_logo = 2131623947;
    public static final int china_telecom_logo = 2131623948;
    public static final int china_unicom_logo = 2131623949;
    public static final int drag_icon = 2131623952;
    public static final int esim_2dot5d = 2131623965;
    public static final int esim_network_offline = 2131623966;
    public static final int esim_no_network = 2131623967;
    public static final int exercise_duration = 2131623968;
    public static final int exercise_duration_empty = 2131623969;
    public static final int heart_rate_empty = 2131623970;
    /**
     * The largest jump sits here: heart_rate_empty is 2131623970 and icon_end is 2131623992,
     * twenty-two apart.
     */
    public static final int icon_end = 2131623992;
    public static final int icon_start = 2131623993;
    public static final int list_menu_arrow = 2131623994;
    public static final int mobile_heduohao = 2131623995;
    public static final int mz_next = 2131623996;
    /**
     * sleep_empty at 2131623999 follows mz_next at 2131623996, another skip of three.
     */
    public static final int sleep_empty = 2131623999;
    public static final int standing_activity = 2131624000;
    public static final int standing_empty = 2131624001;
    public static final int stat_sys_signal_0_fully = 2131624002;
    public static final int stat_sys_wifi_signal_0_fully = 2131624003;
    public static final int step_empty = 2131624004;
    public static final int stress_empty = 2131624005;
    public static final int telecom = 2131624006;
    public static final int unicom = 2131624007;
    public static final int unicom_weixin = 2131624008;
    public static final int watch = 2131624009;

    /**
     * Private constructor: the class is never instantiated, and its fields are read statically.
     */
    private R$mipmap() {}
}
