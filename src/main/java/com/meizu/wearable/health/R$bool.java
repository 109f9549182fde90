/*
 * Lists the ids of boolean resources, which Resources.getBoolean turns into the configured true or
 * false value at runtime. The class holds only these constants and a private constructor.
 */
package com.meizu.wearable.health;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034115;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034116;
    /**
     * A gap precedes this id: config_materialPreferenceIconSpaceReserved is 2131034116, while this
     * one is 2131034118.
     */
    public static final int enable_system_alarm_service_default = 2131034118;
    public static final int enable_system_foreground_service_default = 2131034119;
    public static final int enable_system_job_service_default = 2131034120;
    public static final int isTablet = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;
    public static final int mz_split_action_bar_is_narrow = 2131034123;
    public static final int workmanager_test_configuration = 2131034124;

    private R$bool() {}
}
