package com.meizu.account;

/**
 * Holds int resource ids for colors as public static final fields, one per name, with no methods
 * besides the private constructor and the static block. An id is resolved to an actual color or
 * color list through the Android resource system, for example Context.getColor or
 * Resources.getColorStateList. The int itself is not an ARGB value. Most fields are initialised
 * inline, so they are compile-time constants that calling classes copy in at compile time. Eight
 * fields are instead assigned in the static block at the end.
 */
public final class R$color {

    /**
     * Values rise with the names sorted by character code, so capitals come before lower case and
     * digits compare as characters rather than numbers. Blue_1 gets 2131099648 and Blue_10 gets
     * 2131099649, which is ahead of Blue_2 at 2131099650 because "10" sorts before "2". A loop
     * over Blue_1..Blue_10 that adds the suffix to a base id would therefore land on the wrong
     * colors.
     */
    public static final int Blue_1 = 2131099648;
    public static final int Blue_10 = 2131099649;
    public static final int Blue_2 = 2131099650;
    public static final int Blue_3 = 2131099651;
    public static final int Blue_4 = 2131099652;
    public static final int Blue_5 = 2131099653;
    public static final int Blue_6 = 2131099654;
    public static final int Blue_7 = 2131099655;
    public static final int Blue_8 = 2131099656;
    public static final int Blue_9 = 2131099657;
    /**
     * Lower-case names start right after the last Blue_ entry. Blue_9 is 2131099657 and this field
     * is 2131099658, which fits the character-code sort: every capital letter orders before 'a'.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099658;
    public static final int abc_background_cache_hint_selector_material_light = 2131099659;
    public static final int abc_btn_colored_borderless_text_material = 2131099660;
    public static final int abc_btn_colored_text_material = 2131099661;
    public static final int abc_color_highlight_material = 2131099662;
    public static final int abc_decor_view_status_guard = 2131099663;
    public static final int abc_decor_view_status_guard_light = 2131099664;
    public static final int abc_hint_foreground_material_dark = 2131099665;
    public static final int abc_hint_foreground_material_light = 2131099666;
    public static final int abc_primary_text_disable_only_material_dark = 2131099667;
    public static final int abc_primary_text_disable_only_material_light = 2131099668;
    public static final int abc_primary_text_material_dark = 2131099669;
    public static final int abc_primary_text_material_light = 2131099670;
    public static final int abc_search_url_text = 2131099671;
    public static final int abc_search_url_text_normal = 2131099672;
    public static final int abc_search_url_text_pressed = 2131099673;
    public static final int abc_search_url_text_selected = 2131099674;
    public static final int abc_secondary_text_material_dark = 2131099675;
    public static final int abc_secondary_text_material_light = 2131099676;
    public static final int abc_tint_btn_checkable = 2131099677;
    public static final int abc_tint_default = 2131099678;
    public static final int abc_tint_edittext = 2131099679;
    public static final int abc_tint_seek_thumb = 2131099680;
    public static final int abc_tint_spinner = 2131099681;
    public static final int abc_tint_switch_track = 2131099682;
    /**
     * Each _dark field comes one below its _light partner, because "dark" sorts before "light".
     * Here 2131099683 pairs with 2131099684 on the next line. Code should still name both fields
     * rather than adding 1, since the pattern only holds where the two names differ in that suffix
     * alone.
     */
    public static final int accent_material_dark = 2131099683;
    public static final int accent_material_light = 2131099684;
    /**
     * Ids are consecutive only within stretches, not across the whole class. accent_material_light
     * is 2131099684 and this field is 2131099686, so 2131099685 has no field here. Take an id only
     * by naming its field, never by adding an offset to a neighbour's value.
     */
    public static final int androidx_core_ripple_material_light = 2131099686;
    public static final int androidx_core_secondary_text_default_material_light = 2131099687;
    public static final int background_color = 2131099688;
    public static final int background_floating_material_dark = 2131099689;
    public static final int background_floating_material_light = 2131099690;
    public static final int background_material_dark = 2131099691;
    public static final int background_material_light = 2131099692;
    /**
     * Jumps by eleven from background_material_light (2131099692), so the ten numbers 2131099693
     * through 2131099702 belong to no field in this class.
     */
    public static final int black_45 = 2131099703;
    public static final int black_60 = 2131099704;
    public static final int black_90 = 2131099705;
    /**
     * Another gap: black_90 is 2131099705 and this field is 2131099732, leaving twenty-six numbers
     * between them with no field here.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099732;
    public static final int bright_foreground_disabled_material_light = 2131099733;
    public static final int bright_foreground_inverse_material_dark = 2131099734;
    public static final int bright_foreground_inverse_material_light = 2131099735;
    public static final int bright_foreground_material_dark = 2131099736;
    public static final int bright_foreground_material_light = 2131099737;
    public static final int button_material_dark = 2131099742;
    public static final int button_material_light = 2131099743;
    public static final int cardview_dark_background = 2131099749;
    public static final int cardview_light_background = 2131099750;
    public static final int cardview_shadow_end_color = 2131099751;
    public static final int cardview_shadow_start_color = 2131099752;
    public static final int checkbox_themeable_attribute_color = 2131099760;
    /**
     * colorAccent (2131099763), colorPrimary (2131099784) and color_fragment_background
     * (2131099800) sort in this order because 'A' (65) and 'P' (80) come before '_' (95) in
     * character code.
     */
    public static final int colorAccent = 2131099763;
    public static final int colorPrimary = 2131099784;
    public static final int colorPrimaryDark = 2131099785;
    public static final int color_fragment_background = 2131099800;
    /**
     * Declared final with no initializer, so Java requires exactly one assignment, made in the
     * static block. Because it is not a constant variable, other classes read it at run time
     * instead of having the value compiled in. It also cannot serve as a case label in a switch
     * statement, unlike the inline constants around it.
     */
    public static final int color_phone_type_huawei;
    public static final int color_phone_type_meizu;
    public static final int color_phone_type_oneplus;
    public static final int color_phone_type_oppo;
    /**
     * Unlike the seven other color_phone_type_ fields, this one is an inline constant. It can
     * appear in switch case labels, and its value is copied into calling classes when they
     * compile. Its 2131099805 sits between oppo (2131099804) and samsung (2131099806), which are
     * set in the static block, so the sorted numbering is unbroken across both styles of
     * declaration.
     */
    public static final int color_phone_type_other = 2131099805;
    public static final int color_phone_type_samsung;
    public static final int color_phone_type_vivo;
    public static final int color_phone_type_xiaomi;
    public static final int color_usercard_background = 2131099809;
    public static final int color_usercard_stoke = 2131099810;
    /**
     * dark_10, dark_45 and dark_95 run 2131099812 to 2131099814 in string order of their suffixes.
     * "10" < "45" < "95" happens to match numeric order here only because every suffix has two
     * digits.
     */
    public static final int dark_10 = 2131099812;
    public static final int dark_45 = 2131099813;
    public static final int dark_95 = 2131099814;
    public static final int design_bottom_navigation_shadow_color = 2131099819;
    public static final int design_box_stroke_color = 2131099820;
    public static final int design_dark_default_color_background = 2131099821;
    public static final int design_dark_default_color_error = 2131099822;
    public static final int design_dark_default_color_on_background = 2131099823;
    public static final int design_dark_default_color_on_error = 2131099824;
    public static final int design_dark_default_color_on_primary = 2131099825;
    public static final int design_dark_default_color_on_secondary = 2131099826;
    public static final int design_dark_default_color_on_surface = 2131099827;
    public static final int design_dark_default_color_primary = 2131099828;
    public static final int design_dark_default_color_primary_dark = 2131099829;
    public static final int design_dark_default_color_primary_variant = 2131099830;
    public static final int design_dark_default_color_secondary = 2131099831;
    public static final int design_dark_default_color_secondary_variant = 2131099832;
    public static final int design_dark_default_color_surface = 2131099833;
    public static final int design_default_color_background = 2131099834;
    public static final int design_default_color_error = 2131099835;
    public static final int design_default_color_on_background = 2131099836;
    public static final int design_default_color_on_error = 2131099837;
    public static final int design_default_color_on_primary = 2131099838;
    public static final int design_default_color_on_secondary = 2131099839;
    public static final int design_default_color_on_surface = 2131099840;
    public static final int design_default_color_primary = 2131099841;
    public static final int design_default_color_primary_dark = 2131099842;
    public static final int design_default_color_primary_variant = 2131099843;
    public static final int design_default_color_secondary = 2131099844;
    public static final int design_default_color_secondary_variant = 2131099845;
    public static final int design_default_color_surface = 2131099846;
    public static final int design_error = 2131099847;
    public static final int design_fab_shadow_end_color = 2131099848;
    public static final int design_fab_shadow_mid_color = 2131099849;
    public static final int design_fab_shadow_start_color = 2131099850;
    public static final int design_fab_stroke_end_inner_color = 2131099851;
    public static final int design_fab_stroke_end_outer_color = 2131099852;
    public static final int design_fab_stroke_top_inner_color = 2131099853;
    public static final int design_fab_stroke_top_outer_color = 2131099854;
    public static final int design_icon_tint = 2131099855;
    public static final int design_snackbar_background_color = 2131099856;
    public static final int dialog_bg = 2131099857;
    public static final int dim_foreground_disabled_material_dark = 2131099858;
    public static final int dim_foreground_disabled_material_light = 2131099859;
    public static final int dim_foreground_material_dark = 2131099860;
    public static final int dim_foreground_material_light = 2131099861;
    public static final int divider_background = 2131099862;
    /**
     * This _dark/_light style pairing is not the pair pattern noted earlier. down_load_dot_color
     * (2131099867) is followed by down_load_dot_color_dark (2131099868), because the shorter name
     * sorts first when one name is a prefix of the other.
     */
    public static final int down_load_dot_color = 2131099867;
    public static final int down_load_dot_color_dark = 2131099868;
    public static final int down_load_text_color = 2131099869;
    public static final int down_load_text_color_dark = 2131099870;
    public static final int error_color_material_dark = 2131099873;
    public static final int error_color_material_light = 2131099874;
    public static final int fastscroller_overlay_textcolor = 2131099896;
    public static final int five_percent_alpha_color = 2131099897;
    public static final int foreground_material_dark = 2131099898;
    public static final int foreground_material_light = 2131099899;
    public static final int highlighted_text_material_dark = 2131099911;
    public static final int highlighted_text_material_light = 2131099912;
    public static final int list_hovered_background = 2131099920;
    public static final int main_text_color = 2131099924;
    public static final int main_text_color_disable = 2131099925;
    public static final int material_blue_grey_800 = 2131099926;
    public static final int material_blue_grey_900 = 2131099927;
    public static final int material_blue_grey_950 = 2131099928;
    public static final int material_cursor_color = 2131099929;
    public static final int material_deep_teal_200 = 2131099930;
    public static final int material_deep_teal_500 = 2131099931;
    public static final int material_grey_100 = 2131099932;
    public static final int material_grey_300 = 2131099933;
    public static final int material_grey_50 = 2131099934;
    public static final int material_grey_600 = 2131099935;
    public static final int material_grey_800 = 2131099936;
    public static final int material_grey_850 = 2131099937;
    public static final int material_grey_900 = 2131099938;
    public static final int material_on_background_disabled = 2131099939;
    public static final int material_on_background_emphasis_high_type = 2131099940;
    public static final int material_on_background_emphasis_medium = 2131099941;
    public static final int material_on_primary_disabled = 2131099942;
    public static final int material_on_primary_emphasis_high_type = 2131099943;
    public static final int material_on_primary_emphasis_medium = 2131099944;
    public static final int material_on_surface_disabled = 2131099945;
    public static final int material_on_surface_emphasis_high_type = 2131099946;
    public static final int material_on_surface_emphasis_medium = 2131099947;
    public static final int material_on_surface_stroke = 2131099948;
    public static final int material_slider_active_tick_marks_color = 2131099949;
    public static final int material_slider_active_track_color = 2131099950;
    public static final int material_slider_halo_color = 2131099951;
    public static final int material_slider_inactive_tick_marks_color = 2131099952;
    public static final int material_slider_inactive_track_color = 2131099953;
    public static final int material_slider_thumb_color = 2131099954;
    public static final int material_timepicker_button_background = 2131099955;
    public static final int material_timepicker_button_stroke = 2131099956;
    public static final int material_timepicker_clock_text_color = 2131099957;
    public static final int material_timepicker_clockface = 2131099958;
    public static final int material_timepicker_modebutton_tint = 2131099959;
    public static final int mc_action_menu_view_normal = 2131099960;
    public static final int mc_action_menu_view_pressed = 2131099961;
    public static final int mc_action_menu_view_ripple = 2131099962;
    public static final int mc_badge_text_shadow_color = 2131099963;
    public static final int mc_btn_be_added_text_color = 2131099964;
    public static final int mc_btn_normal_text_color = 2131099965;
    public static final int mc_chooser_text_color_selected = 2131099966;
    public static final int mc_chooser_text_color_unselected = 2131099967;
    public static final int mc_chooser_text_color_unselected_disable = 2131099968;
    public static final int mc_cir_progress_button_blank = 2131099969;
    public static final int mc_cir_progress_button_blue = 2131099970;
    public static final int mc_cir_progress_button_green = 2131099971;
    public static final int mc_cir_progress_button_grey = 2131099972;
    public static final int mc_cir_progress_button_normal_text_color = 2131099973;
    public static final int mc_cir_progress_button_red = 2131099974;
    public static final int mc_cir_progress_button_white = 2131099975;
    public static final int mc_content_toast_text_color_error = 2131099976;
    public static final int mc_content_toast_text_color_normal = 2131099977;
    public static final int mc_custom_date_picker_divider_color = 2131099978;
    public static final int mc_custom_date_picker_event_remind_color = 2131099979;
    public static final int mc_custom_date_picker_gregorian_text_disabled = 2131099980;
    public static final int mc_custom_date_picker_gregorian_text_normal = 2131099981;
    public static final int mc_custom_date_picker_lunar_color = 2131099982;
    public static final int mc_custom_date_picker_select_date_bg = 2131099983;
    public static final int mc_custom_date_picker_selected_gregorian_color = 2131099984;
    public static final int mc_custom_date_picker_selected_lunar_color = 2131099985;
    public static final int mc_custom_date_picker_selected_tab_color = 2131099986;
    public static final int mc_custom_date_picker_unselected_color = 2131099987;
    public static final int mc_custom_date_picker_unselected_tab_color = 2131099988;
    public static final int mc_custom_date_picker_week_color = 2131099989;
    public static final int mc_default_theme_color = 2131099990;
    public static final int mc_drawerscaledrawable_default_color = 2131099991;
    public static final int mc_empty_view_color_dark = 2131099992;
    public static final int mc_empty_view_color_light = 2131099993;
    public static final int mc_empty_view_only_title_color = 2131099994;
    public static final int mc_empty_view_toast_title_color = 2131099995;
    public static final int mc_empty_view_toast_title_color_dark = 2131099996;
    public static final int mc_enhance_seekbar_text_color_disable = 2131099997;
    public static final int mc_enhance_seekbar_text_color_normal = 2131099998;
    /**
     * The seven numbered letter colors are ordered by the spelling of the word, not its meaning:
     * five, four, gray, one, seven, six, three, two. mc_fast_scroll_letter_color_one is 2131100002
     * and mc_fast_scroll_letter_color_two is 2131100006. Code that walks them in one-to-seven
     * order must list the fields explicitly.
     */
    public static final int mc_fast_scroll_letter_color_five = 2131099999;
    public static final int mc_fast_scroll_letter_color_four = 2131100000;
    public static final int mc_fast_scroll_letter_color_gray = 2131100001;
    public static final int mc_fast_scroll_letter_color_one = 2131100002;
    public static final int mc_fast_scroll_letter_color_seven = 2131100003;
    public static final int mc_fast_scroll_letter_color_six = 2131100004;
    public static final int mc_fast_scroll_letter_color_three = 2131100005;
    public static final int mc_fast_scroll_letter_color_two = 2131100006;
    public static final int mc_fastscroll_letter_active_text_color = 2131100007;
    public static final int mc_fastscroll_letter_background_color = 2131100008;
    public static final int mc_fastscroll_letter_overlay_text_color = 2131100009;
    public static final int mc_fastscroll_letter_text_color = 2131100010;
    public static final int mc_fastscroll_navigation_letter_active_background_color = 2131100011;
    public static final int mc_fastscroll_navigation_letter_normal_background_color = 2131100012;
    public static final int mc_galleryflow_album_foreground = 2131100013;
    public static final int mc_galleryflow_album_title_color = 2131100014;
    public static final int mc_galleryflow_album_title_shadow_color = 2131100015;
    public static final int mc_image_view_shadow = 2131100016;
    public static final int mc_label_text_view_default_background_color = 2131100017;
    public static final int mc_label_text_view_default_text_color = 2131100018;
    public static final int mc_loading_alert_bg_color = 2131100019;
    public static final int mc_loading_view_background_dark = 2131100020;
    public static final int mc_loading_view_background_light = 2131100021;
    public static final int mc_loading_view_text_dark = 2131100022;
    public static final int mc_loading_view_text_light = 2131100023;
    public static final int mc_native_date_picker_day_after_color = 2131100024;
    public static final int mc_native_date_picker_month_day_color = 2131100025;
    public static final int mc_native_date_picker_select_date_color = 2131100026;
    public static final int mc_native_date_picker_show_lunar_color = 2131100027;
    public static final int mc_pager_indicator_fill_color = 2131100028;
    public static final int mc_pager_indicator_highlight_color = 2131100029;
    public static final int mc_picker_selected_color = 2131100030;
    public static final int mc_picker_text_color = 2131100031;
    public static final int mc_picker_unselected_color = 2131100032;
    public static final int mc_picker_unselected_color_one = 2131100033;
    public static final int mc_picker_unselected_color_two = 2131100034;
    public static final int mc_pinned_group_header_bg = 2131100035;
    public static final int mc_pinned_group_text = 2131100036;
    public static final int mc_round_colorfulbg_color = 2131100037;
    public static final int mc_search_button_color = 2131100038;
    public static final int mc_search_edit_hint_textcolor = 2131100039;
    public static final int mc_search_edit_textcolor = 2131100040;
    public static final int mc_selection_button_text_color = 2131100041;
    public static final int mc_slide_notice_failure_begin_color = 2131100042;
    public static final int mc_slide_notice_failure_end_color = 2131100043;
    public static final int mc_slide_notice_success_begin_color = 2131100044;
    public static final int mc_slide_notice_success_end_color = 2131100045;
    public static final int mc_smartbar_background = 2131100046;
    public static final int mc_smartbar_divider = 2131100047;
    public static final int mc_text_color_black_alpha_40 = 2131100048;
    public static final int mc_tip_color = 2131100049;
    public static final int mc_titlebar_background = 2131100050;
    /**
     * A gap follows mc_titlebar_background (2131100050): this field is 2131100060, so the nine
     * numbers between them have no field in this class.
     */
    public static final int mtrl_btn_bg_color_selector = 2131100060;
    public static final int mtrl_btn_ripple_color = 2131100061;
    public static final int mtrl_btn_stroke_color_selector = 2131100062;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100063;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100064;
    public static final int mtrl_btn_text_color_disabled = 2131100065;
    public static final int mtrl_btn_text_color_selector = 2131100066;
    public static final int mtrl_btn_transparent_bg_color = 2131100067;
    public static final int mtrl_calendar_item_stroke_color = 2131100068;
    public static final int mtrl_calendar_selected_range = 2131100069;
    public static final int mtrl_card_view_foreground = 2131100070;
    public static final int mtrl_card_view_ripple = 2131100071;
    public static final int mtrl_chip_background_color = 2131100072;
    public static final int mtrl_chip_close_icon_tint = 2131100073;
    public static final int mtrl_chip_surface_color = 2131100074;
    public static final int mtrl_chip_text_color = 2131100075;
    public static final int mtrl_choice_chip_background_color = 2131100076;
    public static final int mtrl_choice_chip_ripple_color = 2131100077;
    public static final int mtrl_choice_chip_text_color = 2131100078;
    public static final int mtrl_error = 2131100079;
    public static final int mtrl_fab_bg_color_selector = 2131100080;
    public static final int mtrl_fab_icon_text_color_selector = 2131100081;
    public static final int mtrl_fab_ripple_color = 2131100082;
    public static final int mtrl_filled_background_color = 2131100083;
    public static final int mtrl_filled_icon_tint = 2131100084;
    public static final int mtrl_filled_stroke_color = 2131100085;
    public static final int mtrl_indicator_text_color = 2131100086;
    public static final int mtrl_navigation_bar_colored_item_tint = 2131100087;
    public static final int mtrl_navigation_bar_colored_ripple_color = 2131100088;
    public static final int mtrl_navigation_bar_item_tint = 2131100089;
    public static final int mtrl_navigation_bar_ripple_color = 2131100090;
    public static final int mtrl_navigation_item_background_color = 2131100091;
    public static final int mtrl_navigation_item_icon_tint = 2131100092;
    public static final int mtrl_navigation_item_text_color = 2131100093;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100094;
    public static final int mtrl_on_surface_ripple_color = 2131100095;
    public static final int mtrl_outlined_icon_tint = 2131100096;
    public static final int mtrl_outlined_stroke_color = 2131100097;
    public static final int mtrl_popupmenu_overlay_color = 2131100098;
    public static final int mtrl_scrim_color = 2131100099;
    public static final int mtrl_tabs_colored_ripple_color = 2131100100;
    public static final int mtrl_tabs_icon_color_selector = 2131100101;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100102;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100103;
    public static final int mtrl_tabs_ripple_color = 2131100104;
    public static final int mtrl_text_btn_text_color_selector = 2131100105;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100106;
    public static final int mtrl_textinput_disabled_color = 2131100107;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100108;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100109;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100110;
    public static final int mz_action_bar_drop_down_view_background = 2131100111;
    public static final int mz_action_bar_right_text_color = 2131100112;
    public static final int mz_action_bar_scrollview_divider_default_color = 2131100113;
    public static final int mz_action_bar_search_text_color_hint = 2131100114;
    public static final int mz_action_bar_search_text_color_hint_white = 2131100115;
    public static final int mz_action_bar_search_text_color_white = 2131100116;
    public static final int mz_action_bar_subtitle_color = 2131100117;
    public static final int mz_action_bar_tab_indicator_default_color = 2131100118;
    public static final int mz_action_bar_title_color = 2131100119;
    public static final int mz_action_menu_textcolor = 2131100120;
    public static final int mz_action_menu_textcolor_blue = 2131100121;
    public static final int mz_action_menu_textcolor_disabled = 2131100122;
    public static final int mz_action_menu_textcolor_normal = 2131100123;
    public static final int mz_action_menu_textcolor_split_blue = 2131100124;
    public static final int mz_action_menu_with_icon_text = 2131100125;
    public static final int mz_actionbar_primary_text = 2131100126;
    public static final int mz_actionbar_progress_primary = 2131100127;
    public static final int mz_actionbar_text_primary_normal = 2131100128;
    public static final int mz_actionbar_text_primary_pressed = 2131100129;
    public static final int mz_alert_dialog_delete_button_color = 2131100130;
    public static final int mz_alert_dialog_edittext_highlighted_color = 2131100131;
    public static final int mz_alert_dialog_edittext_text_color = 2131100132;
    public static final int mz_alert_dialog_title_color_dark = 2131100133;
    public static final int mz_alert_showat_bottom_blue = 2131100134;
    public static final int mz_alert_showat_bottom_red = 2131100135;
    public static final int mz_appcompat_action_menu_textcolor = 2131100136;
    public static final int mz_appcompat_action_menu_textcolor_disabled = 2131100137;
    public static final int mz_appcompat_action_menu_textcolor_normal = 2131100138;
    public static final int mz_appcompat_alert_without_title_message_textcolor = 2131100139;
    public static final int mz_appcompat_split_action_menu_textcolor = 2131100140;
    public static final int mz_appcompat_split_action_menu_textcolor_disabled = 2131100141;
    public static final int mz_appcompat_split_action_menu_textcolor_normal = 2131100142;
    public static final int mz_appcompat_split_action_menu_with_icon_textcolor = 2131100143;
    public static final int mz_appcompat_split_action_menu_with_icon_textcolor_disabled = 2131100144;
    public static final int mz_appcompat_split_action_menu_with_icon_textcolor_normal = 2131100145;
    public static final int mz_appcompat_split_action_menu_with_icon_textcolor_pressed = 2131100146;
    public static final int mz_appcompat_split_dark_action_menu_textcolor = 2131100147;
    public static final int mz_appcompat_split_dark_action_menu_textcolor_disabled = 2131100148;
    public static final int mz_appcompat_split_dark_action_menu_textcolor_normal = 2131100149;
    public static final int mz_background_dark = 2131100150;
    public static final int mz_background_light = 2131100151;
    public static final int mz_bright_foreground_disabled_light = 2131100155;
    public static final int mz_bright_foreground_light = 2131100156;
    public static final int mz_btn_dialog_alert_long_pressed = 2131100157;
    public static final int mz_btn_dialog_alert_pressed = 2131100158;
    public static final int mz_button_corner_color_blue = 2131100159;
    public static final int mz_button_corner_stroke_text_color_blue = 2131100160;
    public static final int mz_button_corner_stroke_text_color_default = 2131100161;
    public static final int mz_button_corner_text_color_default = 2131100162;
    public static final int mz_button_corner_text_color_light = 2131100163;
    public static final int mz_button_disable_color = 2131100164;
    public static final int mz_button_positive_text_default = 2131100165;
    public static final int mz_button_positive_text_default_dark = 2131100166;
    public static final int mz_button_text_color_blue = 2131100167;
    public static final int mz_button_text_color_default = 2131100168;
    public static final int mz_buttonbar_color = 2131100169;
    public static final int mz_cir_btn_color_disable = 2131100170;
    public static final int mz_circle_progressbar_color_blue = 2131100171;
    public static final int mz_circle_progressbar_color_white = 2131100172;
    public static final int mz_circle_progressbar_rim_color_blue = 2131100173;
    public static final int mz_circle_progressbar_rim_color_white = 2131100174;
    public static final int mz_complete_toast_bg = 2131100175;
    public static final int mz_dark_action_bar_tab_select_textcolor = 2131100176;
    public static final int mz_dark_action_bar_textcolor = 2131100177;
    public static final int mz_dark_action_bar_textcolor_disabled = 2131100178;
    public static final int mz_dark_action_bar_textcolor_normal = 2131100179;
    public static final int mz_dark_action_bar_title_textcolor = 2131100180;
    public static final int mz_dark_background_color_dark = 2131100181;
    public static final int mz_dark_background_divide_color = 2131100182;
    public static final int mz_dialog_alert_listitem_checked = 2131100183;
    public static final int mz_dialog_alert_listitem_pressed = 2131100184;
    public static final int mz_dialog_checked_text = 2131100185;
    public static final int mz_dim_foreground_disabled_light = 2131100186;
    public static final int mz_dim_foreground_light = 2131100187;
    public static final int mz_divider_line_block = 2131100188;
    public static final int mz_edge_effect_color = 2131100189;
    public static final int mz_edittext_preference_hint_text_color = 2131100190;
    public static final int mz_enhance_seekbar_spot_color = 2131100191;
    public static final int mz_enhance_seekbar_spot_color_disable = 2131100192;
    public static final int mz_enhance_seekbar_spot_color_normal = 2131100193;
    public static final int mz_enhance_seekbar_text_color = 2131100194;
    public static final int mz_foreground_hight_light = 2131100195;
    public static final int mz_highlight_text_background_color = 2131100196;
    public static final int mz_highlighted_text_dark = 2131100197;
    public static final int mz_highlighted_text_light = 2131100198;
    public static final int mz_highlighted_text_light_color_blue = 2131100199;
    public static final int mz_hint_foreground_light = 2131100200;
    public static final int mz_hint_text_color_light = 2131100201;
    public static final int mz_list_comment_right_text_color_grey = 2131100202;
    public static final int mz_list_comment_right_text_color_red = 2131100203;
    public static final int mz_list_item_background_dark_color = 2131100204;
    public static final int mz_list_link_text_color = 2131100205;
    public static final int mz_list_link_text_color_disabled = 2131100206;
    public static final int mz_list_link_text_color_normal = 2131100207;
    public static final int mz_list_text_color = 2131100208;
    public static final int mz_list_text_color_alpha_4 = 2131100209;
    public static final int mz_list_text_color_alpha_50 = 2131100210;
    public static final int mz_list_text_color_dark_alpha_20 = 2131100211;
    public static final int mz_list_text_color_dark_alpha_60 = 2131100212;
    public static final int mz_lite_popup_window_dim = 2131100213;
    public static final int mz_permission_dialog_item_summary_dark = 2131100214;
    public static final int mz_permission_dialog_item_title_dark = 2131100215;
    public static final int mz_picker_selected_color = 2131100216;
    public static final int mz_picker_text_color = 2131100217;
    public static final int mz_picker_unselected_color = 2131100218;
    public static final int mz_popup_checked_text_color = 2131100219;
    public static final int mz_popup_checked_text_color_blue = 2131100220;
    public static final int mz_popup_checked_text_color_blue_dark = 2131100221;
    public static final int mz_popup_item_normal = 2131100222;
    public static final int mz_popup_item_selected = 2131100223;
    public static final int mz_popup_text_light = 2131100224;
    public static final int mz_popup_text_light_dark = 2131100225;
    public static final int mz_popup_text_light_disabled = 2131100226;
    public static final int mz_popup_text_light_disabled_dark = 2131100227;
    public static final int mz_preference_category_text_color = 2131100228;
    public static final int mz_primary_text_light = 2131100229;
    public static final int mz_primary_text_light_no_pressed = 2131100230;
    public static final int mz_scrubber_track_color_blue = 2131100231;
    public static final int mz_search_button_boder_color = 2131100232;
    public static final int mz_search_button_color = 2131100233;
    public static final int mz_search_button_color_blue = 2131100234;
    public static final int mz_search_button_pressed_color = 2131100235;
    public static final int mz_search_button_text_color = 2131100236;
    public static final int mz_search_edit_text_light = 2131100237;
    public static final int mz_secondary_text_color_light = 2131100238;
    public static final int mz_secondary_text_light = 2131100239;
    public static final int mz_seekbar_background_color = 2131100240;
    public static final int mz_seekbar_background_color_disable = 2131100241;
    public static final int mz_seekbar_background_color_normal = 2131100242;
    public static final int mz_seekbar_progress_disable = 2131100243;
    public static final int mz_seekbar_thumb_color = 2131100244;
    public static final int mz_selection_button_text_color = 2131100245;
    public static final int mz_slidingmenu_background_light = 2131100246;
    public static final int mz_slidingmenu_item_activated = 2131100247;
    public static final int mz_snackbar_toast_action_bg = 2131100248;
    public static final int mz_staic_hint_text_color_light = 2131100249;
    public static final int mz_stretch_search_textview_textcolor = 2131100250;
    public static final int mz_switch_thumb_dark_off_color = 2131100251;
    public static final int mz_switch_thumb_dark_off_disable_color = 2131100252;
    public static final int mz_switch_thumb_dark_off_enable_color = 2131100253;
    public static final int mz_switch_thumb_dark_on_color = 2131100254;
    public static final int mz_switch_thumb_dark_on_disable_color = 2131100255;
    public static final int mz_switch_thumb_dark_on_enable_color = 2131100256;
    public static final int mz_switch_thumb_off_color = 2131100257;
    public static final int mz_switch_thumb_on_color = 2131100258;
    public static final int mz_switch_track_dark_off_color = 2131100259;
    public static final int mz_switch_track_dark_off_disabled_color = 2131100260;
    public static final int mz_switch_track_dark_off_enabled_color = 2131100261;
    public static final int mz_switch_track_dark_on_color = 2131100262;
    public static final int mz_switch_track_dark_on_disabled_color = 2131100263;
    public static final int mz_switch_track_dark_on_enabled_color = 2131100264;
    public static final int mz_switch_track_off_color = 2131100265;
    public static final int mz_switch_track_off_disabled_color = 2131100266;
    public static final int mz_switch_track_off_enabled_color = 2131100267;
    public static final int mz_switch_track_on_color = 2131100268;
    public static final int mz_switch_track_on_disabled_color = 2131100269;
    public static final int mz_switch_track_on_enabled_color = 2131100270;
    public static final int mz_system_function = 2131100271;
    public static final int mz_system_function_pressed = 2131100272;
    public static final int mz_system_waring = 2131100273;
    public static final int mz_system_waring_pressed = 2131100274;
    public static final int mz_system_waring_pressed_color = 2131100275;
    public static final int mz_tab_view_dot_color = 2131100276;
    public static final int mz_text_card_small_title = 2131100277;
    public static final int mz_text_disable = 2131100278;
    public static final int mz_text_input_error_color = 2131100279;
    public static final int mz_text_input_hint_color = 2131100280;
    public static final int mz_text_input_normal_color = 2131100281;
    public static final int mz_text_primary = 2131100282;
    public static final int mz_text_primary_bold = 2131100283;
    public static final int mz_text_primary_pressed = 2131100284;
    public static final int mz_text_secondary = 2131100285;
    public static final int mz_text_summary_title = 2131100286;
    public static final int mz_text_tips_desc = 2131100287;
    public static final int mz_text_view_color_black = 2131100288;
    public static final int mz_text_view_color_black_alpha_40 = 2131100289;
    public static final int mz_theme_color_blue = 2131100290;
    public static final int mz_theme_color_blue_button_pressed = 2131100291;
    public static final int mz_theme_color_blue_dark = 2131100292;
    public static final int mz_theme_color_blue_disabled = 2131100293;
    public static final int mz_theme_color_blue_more = 2131100294;
    public static final int mz_theme_color_blue_more_pressed = 2131100295;
    public static final int mz_theme_color_blue_pressed = 2131100296;
    public static final int mz_theme_color_blue_text_pressed = 2131100297;
    /**
     * mz_theme_color_blue_text_pressed is 2131100297 and this field is 2131100299, so 2131100298
     * belongs to no field here.
     */
    public static final int mz_title_bar_tab_text_color_blue = 2131100299;
    public static final int mz_title_bar_tab_text_color_dark = 2131100300;
    public static final int mz_titlebar_background_divide_color = 2131100301;
    public static final int mz_titlebar_background_white = 2131100302;
    public static final int mz_titlebar_tab_divide_color = 2131100303;
    public static final int mz_toast_action_text_color = 2131100304;
    public static final int mz_translucent = 2131100305;
    public static final int mz_transparent = 2131100306;
    public static final int mz_white_action_bar_textcolor = 2131100311;
    public static final int mz_white_action_bar_textcolor_disabled = 2131100312;
    public static final int mz_white_action_bar_textcolor_normal = 2131100313;
    public static final int notification_action_color_filter = 2131100319;
    public static final int notification_icon_bg_color = 2131100320;
    public static final int preference_fallback_accent_color = 2131100330;
    public static final int primary_dark_material_dark = 2131100331;
    public static final int primary_dark_material_light = 2131100332;
    public static final int primary_material_dark = 2131100333;
    public static final int primary_material_light = 2131100334;
    public static final int primary_text_default_material_dark = 2131100335;
    public static final int primary_text_default_material_light = 2131100336;
    public static final int primary_text_disabled_material_dark = 2131100337;
    public static final int primary_text_disabled_material_light = 2131100338;
    public static final int progress_color_black = 2131100339;
    public static final int progress_normal_color = 2131100344;
    public static final int progress_solid_color = 2131100347;
    public static final int radiobutton_themeable_attribute_color = 2131100350;
    public static final int ripple_material_dark = 2131100353;
    public static final int ripple_material_light = 2131100354;
    public static final int secondary_text_default_material_dark = 2131100358;
    public static final int secondary_text_default_material_light = 2131100359;
    public static final int secondary_text_disabled_material_dark = 2131100360;
    public static final int secondary_text_disabled_material_light = 2131100361;
    /**
     * Blank final like the color_phone_type_ fields above. It is set to 2131100379 in the static
     * block, one below switch_thumb_disabled_material_dark (2131100380). That is consistent with
     * the sort, because 'T' (84) orders before 'w' (119).
     */
    public static final int subText_color;
    public static final int switch_thumb_disabled_material_dark = 2131100380;
    public static final int switch_thumb_disabled_material_light = 2131100381;
    public static final int switch_thumb_material_dark = 2131100382;
    public static final int switch_thumb_material_light = 2131100383;
    public static final int switch_thumb_normal_material_dark = 2131100384;
    public static final int switch_thumb_normal_material_light = 2131100385;
    public static final int test_mtrl_calendar_day = 2131100386;
    public static final int test_mtrl_calendar_day_selected = 2131100387;
    public static final int text_color_body_white = 2131100389;
    public static final int text_color_gray = 2131100390;
    public static final int text_color_title_white = 2131100399;
    public static final int tooltip_background_dark = 2131100404;
    public static final int tooltip_background_light = 2131100405;
    public static final int transparent = 2131100409;
    /**
     * white follows transparent (2131100409) after a gap of fifteen numbers. The white_ variants
     * then run on from 2131100426.
     */
    public static final int white = 2131100425;
    /**
     * white_10, white_45, white_5 and white_95 are ordered as strings, so white_5 (2131100428)
     * comes after white_45 (2131100427) and before white_95 (2131100432).
     */
    public static final int white_10 = 2131100426;
    public static final int white_45 = 2131100427;
    public static final int white_5 = 2131100428;
    /**
     * white_95 is 2131100432 while white_5 is 2131100428, so three numbers between them have no
     * field here. Neighbouring suffixes do not imply neighbouring ids.
     */
    public static final int white_95 = 2131100432;
    public static final int window_background = 2131100444;

    /**
     * A private constructor on a final class means there are no instances or subclasses. The class
     * exists only as a holder of static ids.
     */
    private R$color() {
    }

    static {
        // Runs once, when the class is initialised. The first read of any of these fields from
        // another class triggers that initialisation, so callers see the assigned id rather than
        // the int default of 0. None of these assignments depends on another, so their order in
        // the block has no effect.
        color_phone_type_huawei = 2131099801;
        color_phone_type_meizu = 2131099802;
        color_phone_type_oneplus = 2131099803;
        color_phone_type_oppo = 2131099804;
        color_phone_type_samsung = 2131099806;
        color_phone_type_vivo = 2131099807;
        color_phone_type_xiaomi = 2131099808;
        // subText_color is the only assignment here outside the color_phone_type_ group. Its value
        // keeps the class-wide sorted numbering: it falls between
        // secondary_text_disabled_material_light (2131100361) and
        // switch_thumb_disabled_material_dark (2131100380).
        subText_color = 2131100379;
    }
}
