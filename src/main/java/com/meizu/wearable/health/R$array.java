/*
 * Gives each array resource an int id to pass to Resources calls such as getStringArray,
 * getIntArray or obtainTypedArray, depending on what the array holds. Only constants live here;
 * the array contents are resolved at runtime from the id.
 */
package com.meizu.wearable.health;

public final class R$array {
    /**
     * Ids are not consecutive: card_item_name is 2130903041 and exercise_icons is 2130903045, so
     * no id may be derived from a neighbour by arithmetic.
     */
    public static final int card_item_name = 2130903041;
    public static final int exercise_icons = 2130903045;
    public static final int exercise_name = 2130903046;
    public static final int gradient_progress_bar_calories_colors = 2130903047;
    public static final int gradient_progress_bar_standing_colors = 2130903048;
    public static final int gradient_progress_bar_training_colors = 2130903049;
    /**
     * Entry and entry-value arrays are separate resources with separate ids. Code that maps a
     * chosen entry to its value must read both ids, and positions only line up if the two arrays
     * have the same length.
     */
    public static final int heart_rate_high_remind_entries = 2130903050;
    public static final int heart_rate_high_remind_entries_values = 2130903051;
    public static final int heart_rate_low_remind_entries = 2130903052;
    public static final int heart_rate_low_remind_entries_values = 2130903053;
    public static final int lock_digit_icons_light = 2130903056;
    public static final int mc_colorful_round = 2130903060;
    public static final int mc_custom_time_picker_lunar_day = 2130903061;
    public static final int mc_custom_time_picker_lunar_month = 2130903062;
    public static final int mc_custom_weekday = 2130903063;
    public static final int mc_pullline_move_end = 2130903064;
    public static final int mc_pullline_move_start = 2130903065;
    public static final int mc_rating_bar_black_bg_colors = 2130903066;
    public static final int mc_rating_bar_default_colors = 2130903067;
    public static final int mc_rating_bar_white_bg_colors = 2130903068;
    public static final int mz_app_to_next_open_enter_translate_y = 2130903070;
    public static final int mz_colorful_round = 2130903071;
    public static final int periods_button_group_entries = 2130903073;
    public static final int values_close_exit_translate_app = 2130903083;
    public static final int values_extra_close_exit_translate_app = 2130903084;
    public static final int values_extra_open_enter_translate_app = 2130903085;
    public static final int values_open_enter_translate_app = 2130903086;
    public static final int weekly_lable = 2130903087;

    private R$array() {}
}
