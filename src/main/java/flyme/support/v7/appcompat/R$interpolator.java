/*
 * Holds the integer identifiers of the app package's interpolator resources, one public static
 * final int per resource, so code can pass a constant instead of looking an interpolator up by
 * name. Every value starts with 0x7f0b, and the low 16 bits rise strictly down the file, so no two
 * names share an identifier. Some numbers inside the range have no name here. The class keeps no
 * state and needs no call order, and its private constructor leaves it as nothing more than a
 * holder of constants.
 */
package flyme.support.v7.appcompat;

public final class R$interpolator {
    
    /**
     * Lowest value in this class; 0x7f0b0000 through 0x7f0b0006 are not declared here.
     */
    public static final int mc_btn_checked_single_checked_interpolator = 0x7f0b0007;
    
    public static final int mc_btn_checked_single_interpolator = 0x7f0b0008;
    
    public static final int mc_btn_checked_single_uncheck_interpolator = 0x7f0b0009;
    
    public static final int mc_search_enter_scale_interpolator = 0x7f0b000a;
    
    public static final int mc_search_exit_scale_interpolator = 0x7f0b000b;
    
    public static final int mtrl_fast_out_linear_in = 0x7f0b000c;
    
    public static final int mtrl_fast_out_slow_in = 0x7f0b000d;
    
    public static final int mtrl_linear = 0x7f0b000e;
    
    public static final int mtrl_linear_out_slow_in = 0x7f0b000f;
    
    public static final int mz_activity_to_next_close_enter_alpha = 0x7f0b0010;
    
    /**
     * Jumps from 0x7f0b0010 above to 0x7f0b0012, so 0x7f0b0011 has no name in this class. An
     * identifier can't be found by adding one to a neighbour's value.
     */
    public static final int mz_activity_to_next_close_exit_translate = 0x7f0b0012;
    
    public static final int mz_activity_to_next_open_enter_translate = 0x7f0b0013;
    
    public static final int mz_activity_to_next_open_exit_alpha = 0x7f0b0014;
    
    /**
     * Skips 0x7f0b0015 after 0x7f0b0014 above, another number with no name here.
     */
    public static final int mz_dialog_alert_alpha_interpolator = 0x7f0b0016;
    
    public static final int mz_dialog_alert_interpolator = 0x7f0b0017;
    
    public static final int mz_dialog_alert_scale_exit_interpolator = 0x7f0b0018;
    
    public static final int mz_dialog_alert_translate_enter_interpolator = 0x7f0b0019;
    
    public static final int mz_dialog_alert_translate_exit_interpolator = 0x7f0b001a;
    
    public static final int mz_edit_new_close_enter_alpha = 0x7f0b001b;
    
    public static final int mz_edit_new_close_exit_translate = 0x7f0b001c;
    
    public static final int mz_edit_new_open_enter_translate = 0x7f0b001d;
    
    public static final int mz_edit_new_open_exit_alpha = 0x7f0b001e;
    
    public static final int mz_extra_close_exit_translate_app = 0x7f0b001f;
    
    public static final int mz_extra_open_enter_translate_app = 0x7f0b0020;
    
    public static final int mz_overflow_popup_alpha_anim_interpolator = 0x7f0b0021;
    
    public static final int mz_overflow_popup_enter_translate = 0x7f0b0022;
    
    public static final int mz_overflow_popup_exit_translate = 0x7f0b0023;
    
    public static final int mz_overflow_popup_scale_enter_anim_interpolator = 0x7f0b0024;
    
    public static final int mz_overflow_popup_scale_exit_anim_interpolator = 0x7f0b0025;
    
    public static final int mz_search_app_close_enter_alpha = 0x7f0b0026;
    
    public static final int mz_search_app_close_enter_scale = 0x7f0b0027;
    
    public static final int mz_search_app_close_exit_translate = 0x7f0b0028;
    
    public static final int mz_search_app_open_enter_translate = 0x7f0b0029;
    
    public static final int mz_search_app_open_exit_alpha = 0x7f0b002a;
    
    public static final int mz_search_app_open_exit_scale = 0x7f0b002b;
    
    public static final int mz_search_interpolator_alpha = 0x7f0b002c;
    
    /**
     * Jumps from 0x7f0b002c above to 0x7f0b0033. The trailing underscore is part of the
     * identifier, and callers must spell the name exactly that way.
     */
    public static final int mz_showat_bottom_dialog_in_interpolator_ = 0x7f0b0033;
    
    public static final int mz_showat_bottom_dialog_out_interpolator = 0x7f0b0034;
    
    public static final int mz_snackbar_alpha_interpolator = 0x7f0b0035;
    
    public static final int mz_snackbar_scale_blowup_interpolator = 0x7f0b0036;
    
    public static final int mz_snackbar_scale_shrink_interpolator = 0x7f0b0037;
    
    public static final int mz_support_fragment_close_enter_alpha = 0x7f0b0038;
    
    public static final int mz_support_fragment_close_exit_alpha = 0x7f0b0039;
    
    public static final int mz_support_fragment_close_exit_translationx = 0x7f0b003a;
    
    public static final int mz_support_fragment_open_enter_alpha = 0x7f0b003b;
    
    public static final int mz_support_fragment_open_enter_translationx = 0x7f0b003c;
    
    public static final int mz_support_fragment_open_exit_alpha = 0x7f0b003d;
    
    /**
     * Private and empty, so no instance can be made; every member is static and read through the
     * class name.
     */
    private R$interpolator() {}
}
