/*
 * Collects the ids of integer resources, each read at runtime with Resources.getInteger to get the
 * configured number rather than a value fixed in Java. Each field holds only the lookup key; the
 * number itself lives in the resource table. The class is a static, non-instantiable holder, with
 * ids that rise in the alphabetical order of the field names.
 */
package com.meizu.wearable.health;

/**
 * Final, with only static members and a private constructor, so nothing creates or extends it.
 */
public final class R$integer {
    /**
     * Each field is a constant expression, so its number is copied into the classes that read it.
     * Renumbering here requires rebuilding them.
     */
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    public static final int abc_max_action_buttons = 2131361794;
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_dialog_anim_duration = 2131361796;
    public static final int bottom_sheet_slide_duration = 2131361797;
    public static final int cancel_button_image_alpha = 2131361798;
    /**
     * Resources.getInteger returns a plain int. Where a caller passes it to Animator.setDuration,
     * that API reads it as milliseconds, so a configured value of 300 would play for 0.3 seconds.
     */
    public static final int config_actionbarAnimationTime = 2131361799;
    public static final int config_activityDefaultDur = 2131361800;
    public static final int config_activityShortDur = 2131361801;
    public static final int config_appAnimTime = 2131361802;
    public static final int config_buttonFadeTime = 2131361803;
    public static final int config_editNewAnimTime = 2131361804;
    public static final int config_extra_appAnimTime = 2131361805;
    public static final int config_fragmentAlphaAnimTime = 2131361806;
    public static final int config_fragmentAnimTime = 2131361807;
    public static final int config_fragmentFadeDur = 2131361808;
    public static final int config_lockNumAnimTime = 2131361809;
    public static final int config_lockPointAnimTime = 2131361810;
    /**
     * The ids skip one here: config_lockPointAnimTime is 2131361810 and config_taskAnimTime is
     * 2131361812.
     */
    public static final int config_taskAnimTime = 2131361812;
    public static final int config_tooltipAnimTime = 2131361813;
    public static final int config_wallpaperAnimTime = 2131361814;
    public static final int config_wallpaperCloseExitAlphaAnimTime = 2131361815;
    public static final int config_wallpaperCloseExitScaleAnimTime = 2131361816;
    public static final int design_snackbar_text_max_lines = 2131361817;
    public static final int design_tab_indicator_anim_duration_ms = 2131361818;
    /**
     * Another gap: design_tab_indicator_anim_duration_ms is 2131361818 and hide_password_duration
     * is 2131361822, a jump of four.
     */
    public static final int hide_password_duration = 2131361822;
    public static final int locale_mirror_flip = 2131361823;
    public static final int material_motion_duration_long_1 = 2131361824;
    public static final int material_motion_duration_long_2 = 2131361825;
    public static final int material_motion_duration_medium_1 = 2131361826;
    public static final int material_motion_duration_medium_2 = 2131361827;
    public static final int material_motion_duration_short_1 = 2131361828;
    public static final int material_motion_duration_short_2 = 2131361829;
    public static final int material_motion_path = 2131361830;
    public static final int mtrl_badge_max_character_count = 2131361831;
    public static final int mtrl_btn_anim_delay_ms = 2131361832;
    public static final int mtrl_btn_anim_duration_ms = 2131361833;
    public static final int mtrl_calendar_header_orientation = 2131361834;
    public static final int mtrl_calendar_selection_text_lines = 2131361835;
    public static final int mtrl_calendar_year_selector_span = 2131361836;
    public static final int mtrl_card_anim_delay_ms = 2131361837;
    public static final int mtrl_card_anim_duration_ms = 2131361838;
    public static final int mtrl_chip_anim_duration = 2131361839;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361840;
    public static final int mz_config_activityAnimTime = 2131361841;
    public static final int mz_config_alert_dialog_AnimTime = 2131361842;
    public static final int mz_config_appAnimTime = 2131361843;
    public static final int mz_config_app_close_exit_alpha_AnimTime = 2131361844;
    public static final int mz_config_app_close_exit_translate_AnimTime = 2131361845;
    public static final int mz_config_app_open_enter_alpha_AnimTime = 2131361846;
    public static final int mz_config_editNewAnimTime = 2131361847;
    public static final int mz_config_storageLowMemory = 2131361848;
    public static final int mz_config_taskAnimTime = 2131361849;
    public static final int mz_config_wallpaperAnimTime = 2131361850;
    public static final int mz_listview_selector_fade_duration = 2131361851;
    public static final int mz_view_click_alpha = 2131361852;
    /**
     * A gap of two separates mz_view_click_alpha, 2131361852, from this id, 2131361854, and the
     * next field jumps by two again.
     */
    public static final int show_password_duration = 2131361854;
    public static final int status_bar_notification_info_maxnum = 2131361856;
    public static final int window_anim_duration = 2131361857;

    /**
     * Private so no instance is made; callers use the static fields directly.
     */
    private R$integer() {}
}
