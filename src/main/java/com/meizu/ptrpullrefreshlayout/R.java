package com.meizu.ptrpullrefreshlayout;

public final class R {
    private R() {}

    public static final class anim {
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
        public static final int wallpaper_intra_close_enter = 2130772056;
        public static final int wallpaper_intra_close_exit = 2130772057;
        public static final int wallpaper_intra_open_enter = 2130772058;
        public static final int wallpaper_intra_open_exit = 2130772059;

        private anim() {}
    }

    public static final class animator {
        public static final int fragment_fade_enter = 2130837509;
        public static final int fragment_fade_exit = 2130837510;
        public static final int mc_anim_btn_checked_alpha_in = 2130837517;
        public static final int mc_anim_btn_checked_alpha_in2 = 2130837518;
        public static final int mc_anim_btn_checked_alpha_out = 2130837519;
        public static final int mc_anim_btn_checked_fade_in = 2130837520;
        public static final int mc_anim_btn_checked_fade_out = 2130837521;
        public static final int mz_search_fragment_close_enter_alpha = 2130837535;
        public static final int mz_search_fragment_close_exit_alpha = 2130837536;
        public static final int mz_search_fragment_open_enter_alpha = 2130837537;
        public static final int mz_search_fragment_open_exit_alpha = 2130837538;

        private animator() {}
    }

    public static final class array {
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
        public static final int values_close_exit_translate_app = 2130903083;
        public static final int values_extra_close_exit_translate_app = 2130903084;
        public static final int values_extra_open_enter_translate_app = 2130903085;
        public static final int values_open_enter_translate_app = 2130903086;

        private array() {}
    }
}
