/*
 * Holds IDs of boolean resources, type byte 0x05 in package 0x7F, as static final int constants.
 * For example, isTablet is 2131034121, which is 0x7F050009, entry 9.
 */
package com.meizu.account;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131034113;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131034115;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034116;
    public static final int isTablet = 2131034121;
    public static final int mtrl_btn_textappearance_all_caps = 2131034122;
    public static final int mz_split_action_bar_is_narrow = 2131034123;

    private R$bool() {
    }
}
