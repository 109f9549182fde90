/*
 * Holds Android resource IDs for animation resources, one static final int per resource, for code
 * that loads an animation or sets a transition by ID. Each value follows the platform's 0xPPTTEEEE
 * layout of package byte, type byte and entry index. For example, abc_fade_in is 2130771968, which
 * is 0x7F010000: package 0x7F, type 0x01 and entry 0. All fields here share the 0x7F01 prefix, and
 * their values rise as the names go down in alphabetical order. The class has no state and no
 * behaviour beyond these constants.
 */
package com.meizu.account;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated, and callers only read its static fields.
 */
public final class R$anim {
    /**
     * These are compile-time constants, so javac copies each value into every class that reads it.
     * A changed value here takes effect in those classes only after they are recompiled as well.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The numbering jumps from 2130771979 to 2130771982 at this field, so entries 12 and 13 of
     * this type have no field in this class. An ID therefore cannot be found by adding one to its
     * neighbour's value.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771983;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771986;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771989;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771992;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771993;
    public static final int design_bottom_sheet_slide_in = 2130771994;
    public static final int design_bottom_sheet_slide_out = 2130771995;
    public static final int design_snackbar_in = 2130771996;
    public static final int design_snackbar_out = 2130771997;
    public static final int fragment_fast_out_extra_slow_in = 2130771998;
    public static final int mtrl_bottom_sheet_slide_in = 2130772001;
    public static final int mtrl_bottom_sheet_slide_out = 2130772002;
    public static final int mtrl_card_lowers_interpolator = 2130772003;
    /**
     * The open and close transitions sit in enter and exit pairs on consecutive IDs. For example,
     * mz_activity_extra_to_next_close_enter is 2130772004 and its exit partner is 2130772005.
     */
    public static final int mz_activity_extra_to_next_close_enter = 2130772004;
    public static final int mz_activity_extra_to_next_close_exit = 2130772005;
    public static final int mz_activity_extra_to_next_open_enter = 2130772006;
    public static final int mz_activity_extra_to_next_open_exit = 2130772007;
    public static final int mz_activity_to_next_close_enter = 2130772008;
    public static final int mz_activity_to_next_close_exit = 2130772009;
    public static final int mz_activity_to_next_open_enter = 2130772010;
    public static final int mz_activity_to_next_open_exit = 2130772011;
    public static final int mz_dialog_alert_anim_enter = 2130772012;
    public static final int mz_dialog_alert_anim_exit = 2130772013;
    public static final int mz_dialog_alert_anim_translate_enter = 2130772014;
    public static final int mz_dialog_alert_anim_translate_exit = 2130772015;
    public static final int mz_edit_new_close_enter = 2130772016;
    public static final int mz_edit_new_close_exit = 2130772017;
    public static final int mz_edit_new_open_enter = 2130772018;
    public static final int mz_edit_new_open_exit = 2130772019;
    public static final int mz_overflow_popup_enter = 2130772020;
    public static final int mz_overflow_popup_enter_split = 2130772021;
    public static final int mz_overflow_popup_exit = 2130772022;
    public static final int mz_overflow_popup_exit_split = 2130772023;
    public static final int mz_search_activity_close_enter_alpha = 2130772024;
    public static final int mz_search_activity_close_exit_alpha = 2130772025;
    public static final int mz_search_activity_open_enter_alpha = 2130772026;
    public static final int mz_search_activity_open_exit_alpha = 2130772027;
    public static final int mz_search_app_close_enter = 2130772028;
    public static final int mz_search_app_close_exit = 2130772029;
    public static final int mz_search_app_open_enter = 2130772030;
    public static final int mz_search_app_open_exit = 2130772031;
    public static final int mz_slide_in_from_bottom = 2130772034;
    public static final int mz_slide_out_from_bottom = 2130772035;
    public static final int mz_snackbar_enter_anim = 2130772036;
    public static final int mz_snackbar_exit_anim = 2130772037;
    public static final int mz_support_fragment_close_enter = 2130772038;
    public static final int mz_support_fragment_close_exit = 2130772039;
    public static final int mz_support_fragment_open_enter = 2130772040;
    public static final int mz_support_fragment_open_exit = 2130772041;
    /**
     * nav_default_enter_anim here is 2130772044, which is entry 0x4C of the 0x7F01 type. The field
     * with the same name in R$animator is 2130837539, so the two fields are separate resources.
     * The ID must be taken from the class whose type matches what is being loaded.
     */
    public static final int nav_default_enter_anim = 2130772044;
    public static final int nav_default_exit_anim = 2130772045;
    public static final int nav_default_pop_enter_anim = 2130772046;
    public static final int nav_default_pop_exit_anim = 2130772047;
    /**
     * The numbers jump from entry 79 to entry 88 at this field. The final field,
     * wallpaper_intra_open_exit, is entry 91 (0x5B).
     */
    public static final int wallpaper_intra_close_enter = 2130772056;
    public static final int wallpaper_intra_close_exit = 2130772057;
    public static final int wallpaper_intra_open_enter = 2130772058;
    public static final int wallpaper_intra_open_exit = 2130772059;

    /**
     * Never called; it exists only so that no instance of this constants holder can be made.
     */
    private R$anim() {
    }
}
