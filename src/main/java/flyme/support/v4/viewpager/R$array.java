/*
 * Holds the int identifiers of array resources, one compile-time constant per name, which callers
 * hand to array lookups; like the other tables, the values are copied into the code that uses
 * them.
 */
package flyme.support.v4.viewpager;

public final class R$array {
    public static final int mc_colorful_round = 0x7f030014;
    public static final int mc_custom_time_picker_lunar_day = 0x7f030015;
    public static final int mc_custom_time_picker_lunar_month = 0x7f030016;
    public static final int mc_custom_weekday = 0x7f030017;
    public static final int mc_pullline_move_end = 0x7f030018;
    public static final int mc_pullline_move_start = 0x7f030019;
    public static final int mc_rating_bar_black_bg_colors = 0x7f03001a;
    public static final int mc_rating_bar_default_colors = 0x7f03001b;
    public static final int mc_rating_bar_white_bg_colors = 0x7f03001c;
    public static final int mz_app_to_next_open_enter_translate_y = 0x7f03001e;
    public static final int mz_colorful_round = 0x7f03001f;
    /**
     * From here the values skip ahead from the field above, as they also do earlier in this list,
     * so ids must be taken from the fields and not derived by counting.
     */
    public static final int values_close_exit_translate_app = 0x7f03002b;
    public static final int values_extra_close_exit_translate_app = 0x7f03002c;
    public static final int values_extra_open_enter_translate_app = 0x7f03002d;
    public static final int values_open_enter_translate_app = 0x7f03002e;

    private R$array() {
    }
}
