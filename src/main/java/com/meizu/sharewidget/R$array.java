/*
 * Declares named int identifiers for array entries as compile-time constants. The class only holds
 * them and cannot be instantiated, so callers read the fields statically.
 */
package com.meizu.sharewidget;

public final class R$array {
    public static final int mc_colorful_round = 2130903060;
    public static final int mc_custom_time_picker_lunar_day = 2130903061;
    public static final int mc_custom_time_picker_lunar_month = 2130903062;
    public static final int mc_custom_weekday = 2130903063;
    public static final int mc_pullline_move_end = 2130903064;
    public static final int mc_pullline_move_start = 2130903065;
    public static final int mc_rating_bar_black_bg_colors = 2130903066;
    public static final int mc_rating_bar_default_colors = 2130903067;
    public static final int mc_rating_bar_white_bg_colors = 2130903068;
    /**
     * No field here holds 2130903069, which lies between mc_rating_bar_white_bg_colors and this
     * field. The values_* fields start at 2130903083 after a wider jump, so always look each value
     * up by name.
     */
    public static final int mz_app_to_next_open_enter_translate_y = 2130903070;
    public static final int mz_colorful_round = 2130903071;
    public static final int values_close_exit_translate_app = 2130903083;
    public static final int values_extra_close_exit_translate_app = 2130903084;
    public static final int values_extra_open_enter_translate_app = 2130903085;
    public static final int values_open_enter_translate_app = 2130903086;

    private R$array() {
    }
}
