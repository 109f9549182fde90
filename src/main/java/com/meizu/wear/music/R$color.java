/*
 * Holds colour resource identifiers as public static final int constants that other code passes to
 * an Android resource lookup to get the actual colour. Each value is an opaque handle that names a
 * colour entry; it is not itself an ARGB colour, so drawing with the raw number instead of the
 * looked-up result gives an unrelated colour. The fields are listed in character-code order of
 * their names, and their values rise strictly in that same order. Every field is independent, no
 * state is shared, and the private constructor means the class is used only through its static
 * fields.
 */
package com.meizu.wear.music;

/**
 * Being final with only a private constructor, the class cannot be subclassed or instantiated, so
 * code reaches each identifier as R$color.name. Because every field is a compile-time constant,
 * Java copies the number into each class that reads it when that class is built. If a value here
 * changes, any reader that is not rebuilt keeps the old number.
 */
public final class R$color {
  /**
   * This is the smallest value in the class, and each later field is strictly larger. Identifiers
   * are unique within this class, so comparing two of them with == tells whether they name the
   * same entry. It does not tell whether the two entries resolve to the same colour.
   */
  public static final int Blue_1 = 0x7f060000;

  /**
   * Blue_10 sits between Blue_1 and Blue_2 because names are ordered character by character rather
   * than numerically. "Blue_1" is a prefix of "Blue_10", so it comes first, and at the next
   * differing position '0' sorts below '2'. The values follow that order: 0x7f060000, 0x7f060001,
   * 0x7f060002.
   */
  public static final int Blue_10 = 0x7f060001;

  public static final int Blue_2 = 0x7f060002;

  public static final int Blue_3 = 0x7f060003;

  public static final int Blue_4 = 0x7f060004;

  public static final int Blue_5 = 0x7f060005;

  public static final int Blue_6 = 0x7f060006;

  public static final int Blue_7 = 0x7f060007;

  public static final int Blue_8 = 0x7f060008;

  public static final int Blue_9 = 0x7f060009;

  /**
   * The lowercase names start here, after every Blue_* field, because uppercase 'B' (0x42) sorts
   * below lowercase 'a' (0x61). A new constant therefore belongs at the position its exact
   * characters give it, not at a place chosen by meaning.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000a;

  public static final int abc_background_cache_hint_selector_material_light = 0x7f06000b;

  public static final int abc_btn_colored_borderless_text_material = 0x7f06000c;

  public static final int abc_btn_colored_text_material = 0x7f06000d;

  public static final int abc_color_highlight_material = 0x7f06000e;

  public static final int abc_decor_view_status_guard = 0x7f06000f;

  public static final int abc_decor_view_status_guard_light = 0x7f060010;

  public static final int abc_hint_foreground_material_dark = 0x7f060011;

  public static final int abc_hint_foreground_material_light = 0x7f060012;

  public static final int abc_primary_text_disable_only_material_dark = 0x7f060013;

  public static final int abc_primary_text_disable_only_material_light = 0x7f060014;

  public static final int abc_primary_text_material_dark = 0x7f060015;

  public static final int abc_primary_text_material_light = 0x7f060016;

  public static final int abc_search_url_text = 0x7f060017;

  public static final int abc_search_url_text_normal = 0x7f060018;

  public static final int abc_search_url_text_pressed = 0x7f060019;

  public static final int abc_search_url_text_selected = 0x7f06001a;

  public static final int abc_secondary_text_material_dark = 0x7f06001b;

  public static final int abc_secondary_text_material_light = 0x7f06001c;

  public static final int abc_tint_btn_checkable = 0x7f06001d;

  public static final int abc_tint_default = 0x7f06001e;

  public static final int abc_tint_edittext = 0x7f06001f;

  public static final int abc_tint_seek_thumb = 0x7f060020;

  public static final int abc_tint_spinner = 0x7f060021;

  public static final int abc_tint_switch_track = 0x7f060022;

  /**
   * The names ending in _dark and _light come in pairs whose values differ by one, as with
   * 0x7f060023 and 0x7f060024 here. That closeness follows only from the ordering of the names.
   * Code must still read each constant by name and must not derive the light identifier by adding
   * one to the dark one.
   */
  public static final int accent_material_dark = 0x7f060023;

  public static final int accent_material_light = 0x7f060024;

  /**
   * The value jumps from 0x7f060024 to 0x7f060026, skipping 0x7f060025. The numbers are not dense,
   * so no identifier may be computed from a neighbour or used as an array index.
   */
  public static final int androidx_core_ripple_material_light = 0x7f060026;

  public static final int androidx_core_secondary_text_default_material_light = 0x7f060027;

  public static final int background_color = 0x7f060028;

  public static final int background_floating_material_dark = 0x7f060029;

  public static final int background_floating_material_light = 0x7f06002a;

  public static final int background_material_dark = 0x7f06002b;

  public static final int background_material_light = 0x7f06002c;

  /**
   * The gap here is large: background_material_light is 0x7f06002c, and this field is 0x7f060054,
   * which is 40 higher (0x54 minus 0x2c is 0x28). Any loop or range check that assumes consecutive
   * values across this class would produce numbers that match no field here.
   */
  public static final int bright_foreground_disabled_material_dark = 0x7f060054;

  public static final int bright_foreground_disabled_material_light = 0x7f060055;

  public static final int bright_foreground_inverse_material_dark = 0x7f060056;

  public static final int bright_foreground_inverse_material_light = 0x7f060057;

  public static final int bright_foreground_material_dark = 0x7f060058;

  public static final int bright_foreground_material_light = 0x7f060059;

  public static final int button_material_dark = 0x7f06005e;

  public static final int button_material_light = 0x7f06005f;

  public static final int cardview_dark_background = 0x7f060065;

  public static final int cardview_light_background = 0x7f060066;

  public static final int cardview_shadow_end_color = 0x7f060067;

  public static final int cardview_shadow_start_color = 0x7f060068;

  public static final int color_fragment_background = 0x7f060098;

  /**
   * dark_10, dark_45 and dark_95 come out in numeric order only because each suffix has two
   * digits. With a one-digit suffix the order follows characters instead, as the white_* fields
   * near the end show.
   */
  public static final int dark_10 = 0x7f0600a4;

  public static final int dark_45 = 0x7f0600a5;

  public static final int dark_95 = 0x7f0600a6;

  public static final int design_bottom_navigation_shadow_color = 0x7f0600ab;

  public static final int design_default_color_primary = 0x7f0600c1;

  public static final int design_default_color_primary_dark = 0x7f0600c2;

  public static final int design_error = 0x7f0600c7;

  public static final int design_fab_shadow_end_color = 0x7f0600c8;

  public static final int design_fab_shadow_mid_color = 0x7f0600c9;

  public static final int design_fab_shadow_start_color = 0x7f0600ca;

  public static final int design_fab_stroke_end_inner_color = 0x7f0600cb;

  public static final int design_fab_stroke_end_outer_color = 0x7f0600cc;

  public static final int design_fab_stroke_top_inner_color = 0x7f0600cd;

  public static final int design_fab_stroke_top_outer_color = 0x7f0600ce;

  public static final int design_snackbar_background_color = 0x7f0600d0;

  public static final int dialog_bg = 0x7f0600d1;

  public static final int dim_foreground_disabled_material_dark = 0x7f0600d2;

  public static final int dim_foreground_disabled_material_light = 0x7f0600d3;

  public static final int dim_foreground_material_dark = 0x7f0600d4;

  public static final int dim_foreground_material_light = 0x7f0600d5;

  public static final int down_load_dot_color = 0x7f0600db;

  public static final int down_load_dot_color_dark = 0x7f0600dc;

  public static final int down_load_text_color = 0x7f0600dd;

  public static final int down_load_text_color_dark = 0x7f0600de;

  public static final int error_color_material_dark = 0x7f0600e1;

  public static final int error_color_material_light = 0x7f0600e2;

  public static final int fastscroller_overlay_textcolor = 0x7f0600f8;

  public static final int five_percent_alpha_color = 0x7f0600f9;

  public static final int foreground_material_dark = 0x7f0600fa;

  public static final int foreground_material_light = 0x7f0600fb;

  public static final int highlighted_text_material_dark = 0x7f060107;

  public static final int highlighted_text_material_light = 0x7f060108;

  public static final int list_hovered_background = 0x7f060110;

  public static final int material_blue_grey_800 = 0x7f060116;

  public static final int material_blue_grey_900 = 0x7f060117;

  public static final int material_blue_grey_950 = 0x7f060118;

  public static final int material_deep_teal_200 = 0x7f06011a;

  public static final int material_deep_teal_500 = 0x7f06011b;

  public static final int material_grey_100 = 0x7f06011c;

  public static final int material_grey_300 = 0x7f06011d;

  public static final int material_grey_50 = 0x7f06011e;

  public static final int material_grey_600 = 0x7f06011f;

  public static final int material_grey_800 = 0x7f060120;

  public static final int material_grey_850 = 0x7f060121;

  public static final int material_grey_900 = 0x7f060122;

  /**
   * The mc_ names come before mtrl_ and mz_ because the second letters compare as 'c' < 't' < 'z'.
   * Every mc_ value, from 0x7f060138 to 0x7f060192, is therefore below every mtrl_ and mz_ value.
   */
  public static final int mc_action_menu_view_normal = 0x7f060138;

  public static final int mc_action_menu_view_pressed = 0x7f060139;

  public static final int mc_action_menu_view_ripple = 0x7f06013a;

  public static final int mc_badge_text_shadow_color = 0x7f06013b;

  public static final int mc_btn_be_added_text_color = 0x7f06013c;

  public static final int mc_btn_normal_text_color = 0x7f06013d;

  public static final int mc_chooser_text_color_selected = 0x7f06013e;

  public static final int mc_chooser_text_color_unselected = 0x7f06013f;

  public static final int mc_chooser_text_color_unselected_disable = 0x7f060140;

  public static final int mc_cir_progress_button_blank = 0x7f060141;

  public static final int mc_cir_progress_button_blue = 0x7f060142;

  public static final int mc_cir_progress_button_green = 0x7f060143;

  public static final int mc_cir_progress_button_grey = 0x7f060144;

  public static final int mc_cir_progress_button_normal_text_color = 0x7f060145;

  public static final int mc_cir_progress_button_red = 0x7f060146;

  public static final int mc_cir_progress_button_white = 0x7f060147;

  public static final int mc_content_toast_text_color_error = 0x7f060148;

  public static final int mc_content_toast_text_color_normal = 0x7f060149;

  public static final int mc_custom_date_picker_divider_color = 0x7f06014a;

  public static final int mc_custom_date_picker_event_remind_color = 0x7f06014b;

  public static final int mc_custom_date_picker_gregorian_text_disabled = 0x7f06014c;

  public static final int mc_custom_date_picker_gregorian_text_normal = 0x7f06014d;

  public static final int mc_custom_date_picker_lunar_color = 0x7f06014e;

  public static final int mc_custom_date_picker_select_date_bg = 0x7f06014f;

  public static final int mc_custom_date_picker_selected_gregorian_color = 0x7f060150;

  public static final int mc_custom_date_picker_selected_lunar_color = 0x7f060151;

  public static final int mc_custom_date_picker_selected_tab_color = 0x7f060152;

  public static final int mc_custom_date_picker_unselected_color = 0x7f060153;

  public static final int mc_custom_date_picker_unselected_tab_color = 0x7f060154;

  public static final int mc_custom_date_picker_week_color = 0x7f060155;

  public static final int mc_default_theme_color = 0x7f060156;

  public static final int mc_drawerscaledrawable_default_color = 0x7f060157;

  public static final int mc_empty_view_color_dark = 0x7f060158;

  public static final int mc_empty_view_color_light = 0x7f060159;

  public static final int mc_empty_view_only_title_color = 0x7f06015a;

  public static final int mc_empty_view_toast_title_color = 0x7f06015b;

  public static final int mc_empty_view_toast_title_color_dark = 0x7f06015c;

  public static final int mc_enhance_seekbar_text_color_disable = 0x7f06015d;

  public static final int mc_enhance_seekbar_text_color_normal = 0x7f06015e;

  public static final int mc_fast_scroll_letter_color_five = 0x7f06015f;

  public static final int mc_fast_scroll_letter_color_four = 0x7f060160;

  public static final int mc_fast_scroll_letter_color_gray = 0x7f060161;

  public static final int mc_fast_scroll_letter_color_one = 0x7f060162;

  public static final int mc_fast_scroll_letter_color_seven = 0x7f060163;

  public static final int mc_fast_scroll_letter_color_six = 0x7f060164;

  public static final int mc_fast_scroll_letter_color_three = 0x7f060165;

  public static final int mc_fast_scroll_letter_color_two = 0x7f060166;

  public static final int mc_fastscroll_letter_active_text_color = 0x7f060167;

  public static final int mc_fastscroll_letter_background_color = 0x7f060168;

  public static final int mc_fastscroll_letter_overlay_text_color = 0x7f060169;

  public static final int mc_fastscroll_letter_text_color = 0x7f06016a;

  public static final int mc_fastscroll_navigation_letter_active_background_color = 0x7f06016b;

  public static final int mc_fastscroll_navigation_letter_normal_background_color = 0x7f06016c;

  public static final int mc_galleryflow_album_foreground = 0x7f06016d;

  public static final int mc_galleryflow_album_title_color = 0x7f06016e;

  public static final int mc_galleryflow_album_title_shadow_color = 0x7f06016f;

  public static final int mc_image_view_shadow = 0x7f060170;

  public static final int mc_label_text_view_default_background_color = 0x7f060171;

  public static final int mc_label_text_view_default_text_color = 0x7f060172;

  public static final int mc_loading_alert_bg_color = 0x7f060173;

  public static final int mc_loading_view_background_dark = 0x7f060174;

  public static final int mc_loading_view_background_light = 0x7f060175;

  public static final int mc_loading_view_text_dark = 0x7f060176;

  public static final int mc_loading_view_text_light = 0x7f060177;

  public static final int mc_native_date_picker_day_after_color = 0x7f060178;

  public static final int mc_native_date_picker_month_day_color = 0x7f060179;

  public static final int mc_native_date_picker_select_date_color = 0x7f06017a;

  public static final int mc_native_date_picker_show_lunar_color = 0x7f06017b;

  public static final int mc_pager_indicator_fill_color = 0x7f06017c;

  public static final int mc_pager_indicator_highlight_color = 0x7f06017d;

  public static final int mc_picker_selected_color = 0x7f06017e;

  public static final int mc_picker_text_color = 0x7f06017f;

  public static final int mc_picker_unselected_color = 0x7f060180;

  public static final int mc_picker_unselected_color_one = 0x7f060181;

  public static final int mc_picker_unselected_color_two = 0x7f060182;

  public static final int mc_pinned_group_header_bg = 0x7f060183;

  public static final int mc_pinned_group_text = 0x7f060184;

  public static final int mc_round_colorfulbg_color = 0x7f060185;

  public static final int mc_search_button_color = 0x7f060186;

  public static final int mc_search_edit_hint_textcolor = 0x7f060187;

  public static final int mc_search_edit_textcolor = 0x7f060188;

  public static final int mc_selection_button_text_color = 0x7f060189;

  public static final int mc_slide_notice_failure_begin_color = 0x7f06018a;

  public static final int mc_slide_notice_failure_end_color = 0x7f06018b;

  public static final int mc_slide_notice_success_begin_color = 0x7f06018c;

  public static final int mc_slide_notice_success_end_color = 0x7f06018d;

  public static final int mc_smartbar_background = 0x7f06018e;

  public static final int mc_smartbar_divider = 0x7f06018f;

  public static final int mc_text_color_black_alpha_40 = 0x7f060190;

  public static final int mc_tip_color = 0x7f060191;

  public static final int mc_titlebar_background = 0x7f060192;

  /**
   * Within the mtrl_ names the values skip 0x7f06019f between mtrl_btn_stroke_color_selector and
   * mtrl_btn_text_btn_ripple_color. This is another point where neighbouring fields are not one
   * apart.
   */
  public static final int mtrl_btn_bg_color_selector = 0x7f06019c;

  public static final int mtrl_btn_ripple_color = 0x7f06019d;

  public static final int mtrl_btn_stroke_color_selector = 0x7f06019e;

  public static final int mtrl_btn_text_btn_ripple_color = 0x7f0601a0;

  public static final int mtrl_btn_text_color_disabled = 0x7f0601a1;

  public static final int mtrl_btn_text_color_selector = 0x7f0601a2;

  public static final int mtrl_btn_transparent_bg_color = 0x7f0601a3;

  public static final int mtrl_chip_background_color = 0x7f0601a8;

  public static final int mtrl_chip_close_icon_tint = 0x7f0601a9;

  public static final int mtrl_chip_text_color = 0x7f0601ab;

  public static final int mtrl_fab_ripple_color = 0x7f0601b2;

  public static final int mtrl_scrim_color = 0x7f0601c3;

  public static final int mtrl_tabs_colored_ripple_color = 0x7f0601c4;

  public static final int mtrl_tabs_icon_color_selector = 0x7f0601c5;

  public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601c6;

  public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601c7;

  public static final int mtrl_tabs_ripple_color = 0x7f0601c8;

  public static final int mtrl_text_btn_text_color_selector = 0x7f0601c9;

  public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601ca;

  public static final int mtrl_textinput_disabled_color = 0x7f0601cb;

  public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601cc;

  public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601ce;

  /**
   * From here to mz_white_action_bar_textcolor_normal, all names share the mz_ prefix and their
   * values run from 0x7f0601cf to 0x7f060299. Being constant variables, these ints can serve as
   * case labels in a switch that dispatches on a colour identifier.
   */
  public static final int mz_action_bar_drop_down_view_background = 0x7f0601cf;

  public static final int mz_action_bar_right_text_color = 0x7f0601d0;

  public static final int mz_action_bar_scrollview_divider_default_color = 0x7f0601d1;

  public static final int mz_action_bar_search_text_color_hint = 0x7f0601d2;

  public static final int mz_action_bar_search_text_color_hint_white = 0x7f0601d3;

  public static final int mz_action_bar_search_text_color_white = 0x7f0601d4;

  public static final int mz_action_bar_subtitle_color = 0x7f0601d5;

  public static final int mz_action_bar_tab_indicator_default_color = 0x7f0601d6;

  public static final int mz_action_bar_title_color = 0x7f0601d7;

  public static final int mz_action_menu_textcolor = 0x7f0601d8;

  public static final int mz_action_menu_textcolor_blue = 0x7f0601d9;

  public static final int mz_action_menu_textcolor_disabled = 0x7f0601da;

  public static final int mz_action_menu_textcolor_normal = 0x7f0601db;

  public static final int mz_action_menu_textcolor_split_blue = 0x7f0601dc;

  public static final int mz_action_menu_with_icon_text = 0x7f0601dd;

  public static final int mz_actionbar_primary_text = 0x7f0601de;

  public static final int mz_actionbar_progress_primary = 0x7f0601df;

  public static final int mz_actionbar_text_primary_normal = 0x7f0601e0;

  public static final int mz_actionbar_text_primary_pressed = 0x7f0601e1;

  public static final int mz_alert_dialog_delete_button_color = 0x7f0601e2;

  public static final int mz_alert_dialog_edittext_highlighted_color = 0x7f0601e3;

  public static final int mz_alert_dialog_edittext_text_color = 0x7f0601e4;

  public static final int mz_alert_dialog_title_color_dark = 0x7f0601e5;

  public static final int mz_alert_showat_bottom_blue = 0x7f0601e6;

  public static final int mz_alert_showat_bottom_red = 0x7f0601e7;

  public static final int mz_appcompat_action_menu_textcolor = 0x7f0601e8;

  public static final int mz_appcompat_action_menu_textcolor_disabled = 0x7f0601e9;

  public static final int mz_appcompat_action_menu_textcolor_normal = 0x7f0601ea;

  public static final int mz_appcompat_alert_without_title_message_textcolor = 0x7f0601eb;

  public static final int mz_appcompat_split_action_menu_textcolor = 0x7f0601ec;

  public static final int mz_appcompat_split_action_menu_textcolor_disabled = 0x7f0601ed;

  public static final int mz_appcompat_split_action_menu_textcolor_normal = 0x7f0601ee;

  public static final int mz_appcompat_split_action_menu_with_icon_textcolor = 0x7f0601ef;

  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_disabled = 0x7f0601f0;

  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_normal = 0x7f0601f1;

  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_pressed = 0x7f0601f2;

  public static final int mz_appcompat_split_dark_action_menu_textcolor = 0x7f0601f3;

  public static final int mz_appcompat_split_dark_action_menu_textcolor_disabled = 0x7f0601f4;

  public static final int mz_appcompat_split_dark_action_menu_textcolor_normal = 0x7f0601f5;

  /**
   * The value jumps from 0x7f0601f7 here to 0x7f0601fb at mz_bright_foreground_disabled_light,
   * skipping three numbers. This is another gap between fields that sit next to each other by
   * name.
   */
  public static final int mz_background_dark = 0x7f0601f6;

  public static final int mz_background_light = 0x7f0601f7;

  public static final int mz_bright_foreground_disabled_light = 0x7f0601fb;

  public static final int mz_bright_foreground_light = 0x7f0601fc;

  public static final int mz_btn_dialog_alert_long_pressed = 0x7f0601fd;

  public static final int mz_btn_dialog_alert_pressed = 0x7f0601fe;

  public static final int mz_button_corner_color_blue = 0x7f0601ff;

  public static final int mz_button_corner_stroke_text_color_blue = 0x7f060200;

  public static final int mz_button_corner_stroke_text_color_default = 0x7f060201;

  public static final int mz_button_corner_text_color_default = 0x7f060202;

  public static final int mz_button_corner_text_color_light = 0x7f060203;

  public static final int mz_button_disable_color = 0x7f060204;

  public static final int mz_button_positive_text_default = 0x7f060205;

  public static final int mz_button_positive_text_default_dark = 0x7f060206;

  public static final int mz_button_text_color_blue = 0x7f060207;

  public static final int mz_button_text_color_default = 0x7f060208;

  public static final int mz_buttonbar_color = 0x7f060209;

  public static final int mz_cir_btn_color_disable = 0x7f06020a;

  public static final int mz_circle_progressbar_color_blue = 0x7f06020b;

  public static final int mz_circle_progressbar_color_white = 0x7f06020c;

  public static final int mz_circle_progressbar_rim_color_blue = 0x7f06020d;

  public static final int mz_circle_progressbar_rim_color_white = 0x7f06020e;

  public static final int mz_complete_toast_bg = 0x7f06020f;

  public static final int mz_dark_action_bar_tab_select_textcolor = 0x7f060210;

  public static final int mz_dark_action_bar_textcolor = 0x7f060211;

  public static final int mz_dark_action_bar_textcolor_disabled = 0x7f060212;

  public static final int mz_dark_action_bar_textcolor_normal = 0x7f060213;

  public static final int mz_dark_action_bar_title_textcolor = 0x7f060214;

  public static final int mz_dark_background_color_dark = 0x7f060215;

  public static final int mz_dark_background_divide_color = 0x7f060216;

  public static final int mz_dialog_alert_listitem_checked = 0x7f060217;

  public static final int mz_dialog_alert_listitem_pressed = 0x7f060218;

  public static final int mz_dialog_checked_text = 0x7f060219;

  public static final int mz_dim_foreground_disabled_light = 0x7f06021a;

  public static final int mz_dim_foreground_light = 0x7f06021b;

  public static final int mz_divider_line_block = 0x7f06021c;

  public static final int mz_edge_effect_color = 0x7f06021d;

  public static final int mz_edittext_preference_hint_text_color = 0x7f06021e;

  public static final int mz_enhance_seekbar_spot_color = 0x7f06021f;

  public static final int mz_enhance_seekbar_spot_color_disable = 0x7f060220;

  public static final int mz_enhance_seekbar_spot_color_normal = 0x7f060221;

  public static final int mz_enhance_seekbar_text_color = 0x7f060222;

  public static final int mz_foreground_hight_light = 0x7f060223;

  public static final int mz_highlight_text_background_color = 0x7f060224;

  public static final int mz_highlighted_text_dark = 0x7f060225;

  public static final int mz_highlighted_text_light = 0x7f060226;

  public static final int mz_highlighted_text_light_color_blue = 0x7f060227;

  public static final int mz_hint_foreground_light = 0x7f060228;

  public static final int mz_hint_text_color_light = 0x7f060229;

  public static final int mz_list_comment_right_text_color_grey = 0x7f06022a;

  public static final int mz_list_comment_right_text_color_red = 0x7f06022b;

  public static final int mz_list_item_background_dark_color = 0x7f06022c;

  public static final int mz_list_link_text_color = 0x7f06022d;

  public static final int mz_list_link_text_color_disabled = 0x7f06022e;

  public static final int mz_list_link_text_color_normal = 0x7f06022f;

  public static final int mz_list_text_color = 0x7f060230;

  public static final int mz_list_text_color_alpha_4 = 0x7f060231;

  public static final int mz_list_text_color_alpha_50 = 0x7f060232;

  public static final int mz_list_text_color_dark_alpha_20 = 0x7f060233;

  public static final int mz_list_text_color_dark_alpha_60 = 0x7f060234;

  public static final int mz_lite_popup_window_dim = 0x7f060235;

  public static final int mz_permission_dialog_item_summary_dark = 0x7f060236;

  public static final int mz_permission_dialog_item_title_dark = 0x7f060237;

  public static final int mz_picker_selected_color = 0x7f060238;

  public static final int mz_picker_text_color = 0x7f060239;

  public static final int mz_picker_unselected_color = 0x7f06023a;

  public static final int mz_popup_checked_text_color = 0x7f06023b;

  public static final int mz_popup_checked_text_color_blue = 0x7f06023c;

  public static final int mz_popup_checked_text_color_blue_dark = 0x7f06023d;

  public static final int mz_popup_item_normal = 0x7f06023e;

  public static final int mz_popup_item_selected = 0x7f06023f;

  public static final int mz_popup_text_light = 0x7f060240;

  public static final int mz_popup_text_light_dark = 0x7f060241;

  public static final int mz_popup_text_light_disabled = 0x7f060242;

  public static final int mz_popup_text_light_disabled_dark = 0x7f060243;

  public static final int mz_preference_category_text_color = 0x7f060244;

  public static final int mz_primary_text_light = 0x7f060245;

  public static final int mz_primary_text_light_no_pressed = 0x7f060246;

  public static final int mz_scrubber_track_color_blue = 0x7f060247;

  public static final int mz_search_button_boder_color = 0x7f060248;

  public static final int mz_search_button_color = 0x7f060249;

  public static final int mz_search_button_color_blue = 0x7f06024a;

  public static final int mz_search_button_pressed_color = 0x7f06024b;

  public static final int mz_search_button_text_color = 0x7f06024c;

  public static final int mz_search_edit_text_light = 0x7f06024d;

  public static final int mz_secondary_text_color_light = 0x7f06024e;

  public static final int mz_secondary_text_light = 0x7f06024f;

  public static final int mz_seekbar_background_color = 0x7f060250;

  public static final int mz_seekbar_background_color_disable = 0x7f060251;

  public static final int mz_seekbar_background_color_normal = 0x7f060252;

  public static final int mz_seekbar_progress_disable = 0x7f060253;

  public static final int mz_seekbar_thumb_color = 0x7f060254;

  public static final int mz_selection_button_text_color = 0x7f060255;

  public static final int mz_slidingmenu_background_light = 0x7f060256;

  public static final int mz_slidingmenu_item_activated = 0x7f060257;

  public static final int mz_snackbar_toast_action_bg = 0x7f060258;

  public static final int mz_staic_hint_text_color_light = 0x7f060259;

  public static final int mz_stretch_search_textview_textcolor = 0x7f06025a;

  public static final int mz_switch_thumb_dark_off_color = 0x7f06025b;

  public static final int mz_switch_thumb_dark_off_disable_color = 0x7f06025c;

  public static final int mz_switch_thumb_dark_off_enable_color = 0x7f06025d;

  public static final int mz_switch_thumb_dark_on_color = 0x7f06025e;

  public static final int mz_switch_thumb_dark_on_disable_color = 0x7f06025f;

  public static final int mz_switch_thumb_dark_on_enable_color = 0x7f060260;

  public static final int mz_switch_thumb_off_color = 0x7f060261;

  public static final int mz_switch_thumb_on_color = 0x7f060262;

  public static final int mz_switch_track_dark_off_color = 0x7f060263;

  public static final int mz_switch_track_dark_off_disabled_color = 0x7f060264;

  public static final int mz_switch_track_dark_off_enabled_color = 0x7f060265;

  public static final int mz_switch_track_dark_on_color = 0x7f060266;

  public static final int mz_switch_track_dark_on_disabled_color = 0x7f060267;

  public static final int mz_switch_track_dark_on_enabled_color = 0x7f060268;

  public static final int mz_switch_track_off_color = 0x7f060269;

  public static final int mz_switch_track_off_disabled_color = 0x7f06026a;

  public static final int mz_switch_track_off_enabled_color = 0x7f06026b;

  public static final int mz_switch_track_on_color = 0x7f06026c;

  public static final int mz_switch_track_on_disabled_color = 0x7f06026d;

  public static final int mz_switch_track_on_enabled_color = 0x7f06026e;

  public static final int mz_system_function = 0x7f06026f;

  public static final int mz_system_function_pressed = 0x7f060270;

  public static final int mz_system_waring = 0x7f060271;

  public static final int mz_system_waring_pressed = 0x7f060272;

  public static final int mz_system_waring_pressed_color = 0x7f060273;

  public static final int mz_tab_view_dot_color = 0x7f060274;

  public static final int mz_text_card_small_title = 0x7f060275;

  public static final int mz_text_disable = 0x7f060276;

  public static final int mz_text_input_error_color = 0x7f060277;

  public static final int mz_text_input_hint_color = 0x7f060278;

  public static final int mz_text_input_normal_color = 0x7f060279;

  public static final int mz_text_primary = 0x7f06027a;

  public static final int mz_text_primary_bold = 0x7f06027b;

  public static final int mz_text_primary_pressed = 0x7f06027c;

  public static final int mz_text_secondary = 0x7f06027d;

  public static final int mz_text_summary_title = 0x7f06027e;

  public static final int mz_text_tips_desc = 0x7f06027f;

  public static final int mz_text_view_color_black = 0x7f060280;

  public static final int mz_text_view_color_black_alpha_40 = 0x7f060281;

  public static final int mz_theme_color_blue = 0x7f060282;

  public static final int mz_theme_color_blue_button_pressed = 0x7f060283;

  public static final int mz_theme_color_blue_dark = 0x7f060284;

  public static final int mz_theme_color_blue_disabled = 0x7f060285;

  public static final int mz_theme_color_blue_more = 0x7f060286;

  public static final int mz_theme_color_blue_more_pressed = 0x7f060287;

  public static final int mz_theme_color_blue_pressed = 0x7f060288;

  public static final int mz_theme_color_blue_text_pressed = 0x7f060289;

  /**
   * mz_title_bar_tab_text_color_blue is 0x7f06028b, one step past the skipped 0x7f06028a. The
   * later mz_titlebar_* names come after mz_title_bar_* because '_' (0x5F) sorts below 'b' (0x62).
   */
  public static final int mz_title_bar_tab_text_color_blue = 0x7f06028b;

  public static final int mz_title_bar_tab_text_color_dark = 0x7f06028c;

  public static final int mz_titlebar_background_divide_color = 0x7f06028d;

  public static final int mz_titlebar_background_white = 0x7f06028e;

  public static final int mz_titlebar_tab_divide_color = 0x7f06028f;

  public static final int mz_toast_action_text_color = 0x7f060290;

  /**
   * mz_translucent and mz_transparent are separate identifiers (0x7f060291 and 0x7f060292). The
   * field named transparent further down is a third, distinct one (0x7f0602f9). They must not be
   * swapped on the assumption that similar names share a value.
   */
  public static final int mz_translucent = 0x7f060291;

  public static final int mz_transparent = 0x7f060292;

  public static final int mz_white_action_bar_textcolor = 0x7f060297;

  public static final int mz_white_action_bar_textcolor_disabled = 0x7f060298;

  public static final int mz_white_action_bar_textcolor_normal = 0x7f060299;

  /**
   * The value jumps from 0x7f060299 to 0x7f06029d, skipping three numbers between
   * mz_white_action_bar_textcolor_normal and navigation_bar_bg_light.
   */
  public static final int navigation_bar_bg_light = 0x7f06029d;

  public static final int notification_action_color_filter = 0x7f06029f;

  public static final int notification_icon_bg_color = 0x7f0602a0;

  public static final int preference_fallback_accent_color = 0x7f0602aa;

  public static final int primary_dark_material_dark = 0x7f0602ab;

  public static final int primary_dark_material_light = 0x7f0602ac;

  public static final int primary_material_dark = 0x7f0602ad;

  public static final int primary_material_light = 0x7f0602ae;

  public static final int primary_text_default_material_dark = 0x7f0602af;

  public static final int primary_text_default_material_light = 0x7f0602b0;

  public static final int primary_text_disabled_material_dark = 0x7f0602b1;

  public static final int primary_text_disabled_material_light = 0x7f0602b2;

  public static final int progress_color_black = 0x7f0602b3;

  public static final int progress_normal_color = 0x7f0602b8;

  public static final int progress_solid_color = 0x7f0602bb;

  public static final int ripple_material_dark = 0x7f0602c1;

  public static final int ripple_material_light = 0x7f0602c2;

  public static final int secondary_text_default_material_dark = 0x7f0602c6;

  public static final int secondary_text_default_material_light = 0x7f0602c7;

  public static final int secondary_text_disabled_material_dark = 0x7f0602c8;

  public static final int secondary_text_disabled_material_light = 0x7f0602c9;

  /**
   * The value jumps from 0x7f0602c9 at secondary_text_disabled_material_light to 0x7f0602dc here,
   * skipping 18 numbers (0xdc minus 0xc9 is 0x13, which leaves 18 unused values between them).
   */
  public static final int switch_thumb_disabled_material_dark = 0x7f0602dc;

  public static final int switch_thumb_disabled_material_light = 0x7f0602dd;

  public static final int switch_thumb_material_dark = 0x7f0602de;

  public static final int switch_thumb_material_light = 0x7f0602df;

  public static final int switch_thumb_normal_material_dark = 0x7f0602e0;

  public static final int switch_thumb_normal_material_light = 0x7f0602e1;

  /**
   * The three text_color_* fields follow the characters after the shared prefix: "body" < "gray" <
   * "title". Their values are 0x7f0602e5, 0x7f0602e6 and 0x7f0602ef.
   */
  public static final int text_color_body_white = 0x7f0602e5;

  public static final int text_color_gray = 0x7f0602e6;

  public static final int text_color_title_white = 0x7f0602ef;

  public static final int tooltip_background_dark = 0x7f0602f4;

  public static final int tooltip_background_light = 0x7f0602f5;

  public static final int transparent = 0x7f0602f9;

  public static final int white = 0x7f060309;

  public static final int white_10 = 0x7f06030a;

  public static final int white_45 = 0x7f06030b;

  /**
   * white_5 follows white_45 because, at the first differing character, '4' sorts below '5'. The
   * white_* values are therefore not in numeric order of their suffixes. After white_5
   * (0x7f06030c) the next value is 0x7f060310, skipping three numbers.
   */
  public static final int white_5 = 0x7f06030c;

  public static final int white_95 = 0x7f060310;

  /**
   * This is the largest value in the class, so any identifier above 0x7f06031c matches no field
   * here.
   */
  public static final int window_background = 0x7f06031c;

  /**
   * This is the only constructor, and it is private, so no instance of the class can ever be
   * created.
   */
  private R$color() {}
}
