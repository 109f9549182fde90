/*
 * Maps each color name to an int resource id, one public static final int per name. Android calls
 * such as ContextCompat.getColor(context, id) turn an id into the color itself. The int is an id,
 * not a color, so handing a constant straight to a method that expects ARGB paints with the id's
 * bits. There is no state, no method and no call order. The values rise strictly from one line to
 * the next, so no two names share an id. Every id also starts with 0x7f05.
 */
package com.meizu.wear.weather;

/**
 * The class is final and its only constructor is private, so it works purely as a namespace of
 * constants. Each field is a static final int set from a literal, which makes it a constant
 * variable in Java terms. Callers therefore copy the number in when they compile, so code that
 * reads an old copy of these values keeps the old ids until it is recompiled. Because they are
 * constant variables, the fields can also serve as case labels in a switch.
 */
public final class R$color {
  /**
   * Ids follow the names in plain string order, not in the order of meaning. Capitals sort before
   * lower case, so Blue_1 through Blue_9 come first in the file and take the lowest ids, starting
   * at 0x7f050000, ahead of every name that starts with a lower-case letter.
   */
  public static final int Blue_1=0x7f050000;
  /**
   * Blue_10 gets 0x7f050001, just after Blue_1, because "Blue_1" is a prefix of "Blue_10" and the
   * shorter string sorts first. Blue_10 therefore sorts before Blue_2 (0x7f050002), and Blue_9
   * ends up at 0x7f050009. The digit in a name can't be used to compute an id: Blue_1 plus 9 gives
   * Blue_9, but there is no offset that reaches Blue_10.
   */
  public static final int Blue_10=0x7f050001;
  public static final int Blue_2=0x7f050002;
  public static final int Blue_3=0x7f050003;
  public static final int Blue_4=0x7f050004;
  public static final int Blue_5=0x7f050005;
  public static final int Blue_6=0x7f050006;
  public static final int Blue_7=0x7f050007;
  public static final int Blue_8=0x7f050008;
  public static final int Blue_9=0x7f050009;
  /**
   * Names that differ only in a final _dark or _light take neighboring ids, dark first, because
   * "d" sorts before "l". Here that gives 0x7f05000a and 0x7f05000b. This neighboring order comes
   * from the names, so choosing between the two by adding one to an id would break as soon as
   * another name sorted between them.
   */
  public static final int abc_background_cache_hint_selector_material_dark=0x7f05000a;
  public static final int abc_background_cache_hint_selector_material_light=0x7f05000b;
  public static final int abc_btn_colored_borderless_text_material=0x7f05000c;
  public static final int abc_btn_colored_text_material=0x7f05000d;
  public static final int abc_color_highlight_material=0x7f05000e;
  public static final int abc_decor_view_status_guard=0x7f05000f;
  public static final int abc_decor_view_status_guard_light=0x7f050010;
  public static final int abc_hint_foreground_material_dark=0x7f050011;
  public static final int abc_hint_foreground_material_light=0x7f050012;
  public static final int abc_primary_text_disable_only_material_dark=0x7f050013;
  public static final int abc_primary_text_disable_only_material_light=0x7f050014;
  public static final int abc_primary_text_material_dark=0x7f050015;
  public static final int abc_primary_text_material_light=0x7f050016;
  /**
   * A plain name sorts ahead of the longer names built from it. abc_search_url_text is 0x7f050017,
   * and its _normal, _pressed and _selected forms follow at 0x7f050018 through 0x7f05001a. Each is
   * a separate entry with its own id. Nothing in this class links the base name to its variants.
   */
  public static final int abc_search_url_text=0x7f050017;
  public static final int abc_search_url_text_normal=0x7f050018;
  public static final int abc_search_url_text_pressed=0x7f050019;
  public static final int abc_search_url_text_selected=0x7f05001a;
  public static final int abc_secondary_text_material_dark=0x7f05001b;
  public static final int abc_secondary_text_material_light=0x7f05001c;
  public static final int abc_tint_btn_checkable=0x7f05001d;
  public static final int abc_tint_default=0x7f05001e;
  public static final int abc_tint_edittext=0x7f05001f;
  public static final int abc_tint_seek_thumb=0x7f050020;
  public static final int abc_tint_spinner=0x7f050021;
  public static final int abc_tint_switch_track=0x7f050022;
  public static final int accent_material_dark=0x7f050023;
  public static final int accent_material_light=0x7f050024;
  /**
   * The ids skip 0x7f050025: accent_material_light is 0x7f050024 and this entry is 0x7f050026. Ids
   * in this class are not contiguous, so looping from the first value to the last would reach
   * numbers that match none of these fields.
   */
  public static final int androidx_core_ripple_material_light=0x7f050026;
  public static final int androidx_core_secondary_text_default_material_light=0x7f050027;
  /**
   * background_color sorts ahead of background_floating_material_dark because the character after
   * "background_" is "c", which sorts before "f". That is why its id, 0x7f050028, is the lowest of
   * the five background names.
   */
  public static final int background_color=0x7f050028;
  public static final int background_floating_material_dark=0x7f050029;
  public static final int background_floating_material_light=0x7f05002a;
  public static final int background_material_dark=0x7f05002b;
  public static final int background_material_light=0x7f05002c;
  /**
   * The next id after background_material_light (0x7f05002c) is 0x7f050054, so 39 values are
   * skipped. Gaps like this are normal here. Code should refer to these colors by field name only
   * and never by position or by distance from a neighbor.
   */
  public static final int bright_foreground_disabled_material_dark=0x7f050054;
  public static final int bright_foreground_disabled_material_light=0x7f050055;
  public static final int bright_foreground_inverse_material_dark=0x7f050056;
  public static final int bright_foreground_inverse_material_light=0x7f050057;
  public static final int bright_foreground_material_dark=0x7f050058;
  public static final int bright_foreground_material_light=0x7f050059;
  public static final int button_material_dark=0x7f05005e;
  public static final int button_material_light=0x7f05005f;
  public static final int cardview_dark_background=0x7f050065;
  public static final int cardview_light_background=0x7f050066;
  public static final int cardview_shadow_end_color=0x7f050067;
  public static final int cardview_shadow_start_color=0x7f050068;
  public static final int color_fragment_background=0x7f050098;
  /**
   * dark_10, dark_45 and dark_95 all have two-digit suffixes, so string order and numeric order
   * agree, giving 0x7f0500a4, 0x7f0500a5 and 0x7f0500a6. That agreement only holds because the
   * suffixes are the same length; the white_ names near the end of the file show the case where
   * they differ.
   */
  public static final int dark_10=0x7f0500a4;
  public static final int dark_45=0x7f0500a5;
  public static final int dark_95=0x7f0500a6;
  public static final int design_bottom_navigation_shadow_color=0x7f0500ab;
  public static final int design_default_color_primary=0x7f0500c1;
  public static final int design_default_color_primary_dark=0x7f0500c2;
  public static final int design_error=0x7f0500c7;
  public static final int design_fab_shadow_end_color=0x7f0500c8;
  public static final int design_fab_shadow_mid_color=0x7f0500c9;
  public static final int design_fab_shadow_start_color=0x7f0500ca;
  public static final int design_fab_stroke_end_inner_color=0x7f0500cb;
  public static final int design_fab_stroke_end_outer_color=0x7f0500cc;
  public static final int design_fab_stroke_top_inner_color=0x7f0500cd;
  public static final int design_fab_stroke_top_outer_color=0x7f0500ce;
  public static final int design_snackbar_background_color=0x7f0500d0;
  public static final int dialog_bg=0x7f0500d1;
  public static final int dim_foreground_disabled_material_dark=0x7f0500d2;
  public static final int dim_foreground_disabled_material_light=0x7f0500d3;
  public static final int dim_foreground_material_dark=0x7f0500d4;
  public static final int dim_foreground_material_light=0x7f0500d5;
  /**
   * Here the dark variant comes after its base name, because down_load_dot_color is a prefix of
   * down_load_dot_color_dark. That gives 0x7f0500db and then 0x7f0500dc. Under the
   * _material_dark/_material_light pattern above, dark comes first, so the place of a dark variant
   * depends only on spelling.
   */
  public static final int down_load_dot_color=0x7f0500db;
  public static final int down_load_dot_color_dark=0x7f0500dc;
  public static final int down_load_text_color=0x7f0500dd;
  public static final int down_load_text_color_dark=0x7f0500de;
  public static final int error_color_material_dark=0x7f0500e1;
  public static final int error_color_material_light=0x7f0500e2;
  public static final int fastscroller_overlay_textcolor=0x7f0500f8;
  public static final int five_percent_alpha_color=0x7f0500f9;
  public static final int foreground_material_dark=0x7f0500fa;
  public static final int foreground_material_light=0x7f0500fb;
  public static final int highlighted_text_material_dark=0x7f050107;
  public static final int highlighted_text_material_light=0x7f050108;
  public static final int list_hovered_background=0x7f050110;
  public static final int material_blue_grey_800=0x7f050116;
  public static final int material_blue_grey_900=0x7f050117;
  public static final int material_blue_grey_950=0x7f050118;
  public static final int material_deep_teal_200=0x7f05011a;
  public static final int material_deep_teal_500=0x7f05011b;
  /**
   * The material_grey shade numbers are not in id order. grey_100 is 0x7f05011c, grey_300 is
   * 0x7f05011d, grey_50 is 0x7f05011e and grey_600 is 0x7f05011f. grey_50 lands after grey_300
   * because "5" sorts after "3", so a lighter-to-darker lookup has to list its fields by name
   * rather than sort them by id.
   */
  public static final int material_grey_100=0x7f05011c;
  public static final int material_grey_300=0x7f05011d;
  public static final int material_grey_50=0x7f05011e;
  public static final int material_grey_600=0x7f05011f;
  public static final int material_grey_800=0x7f050120;
  public static final int material_grey_850=0x7f050121;
  public static final int material_grey_900=0x7f050122;
  /**
   * The mc_ names take a run with no gaps, from 0x7f050138 here to 0x7f050192 at
   * mc_titlebar_background. Even inside an unbroken run, an id says nothing about the color's role
   * beyond its place in string order.
   */
  public static final int mc_action_menu_view_normal=0x7f050138;
  public static final int mc_action_menu_view_pressed=0x7f050139;
  public static final int mc_action_menu_view_ripple=0x7f05013a;
  public static final int mc_badge_text_shadow_color=0x7f05013b;
  public static final int mc_btn_be_added_text_color=0x7f05013c;
  public static final int mc_btn_normal_text_color=0x7f05013d;
  public static final int mc_chooser_text_color_selected=0x7f05013e;
  public static final int mc_chooser_text_color_unselected=0x7f05013f;
  public static final int mc_chooser_text_color_unselected_disable=0x7f050140;
  public static final int mc_cir_progress_button_blank=0x7f050141;
  public static final int mc_cir_progress_button_blue=0x7f050142;
  public static final int mc_cir_progress_button_green=0x7f050143;
  public static final int mc_cir_progress_button_grey=0x7f050144;
  public static final int mc_cir_progress_button_normal_text_color=0x7f050145;
  public static final int mc_cir_progress_button_red=0x7f050146;
  public static final int mc_cir_progress_button_white=0x7f050147;
  public static final int mc_content_toast_text_color_error=0x7f050148;
  public static final int mc_content_toast_text_color_normal=0x7f050149;
  public static final int mc_custom_date_picker_divider_color=0x7f05014a;
  public static final int mc_custom_date_picker_event_remind_color=0x7f05014b;
  public static final int mc_custom_date_picker_gregorian_text_disabled=0x7f05014c;
  public static final int mc_custom_date_picker_gregorian_text_normal=0x7f05014d;
  public static final int mc_custom_date_picker_lunar_color=0x7f05014e;
  public static final int mc_custom_date_picker_select_date_bg=0x7f05014f;
  public static final int mc_custom_date_picker_selected_gregorian_color=0x7f050150;
  public static final int mc_custom_date_picker_selected_lunar_color=0x7f050151;
  public static final int mc_custom_date_picker_selected_tab_color=0x7f050152;
  public static final int mc_custom_date_picker_unselected_color=0x7f050153;
  public static final int mc_custom_date_picker_unselected_tab_color=0x7f050154;
  public static final int mc_custom_date_picker_week_color=0x7f050155;
  public static final int mc_default_theme_color=0x7f050156;
  public static final int mc_drawerscaledrawable_default_color=0x7f050157;
  public static final int mc_empty_view_color_dark=0x7f050158;
  public static final int mc_empty_view_color_light=0x7f050159;
  public static final int mc_empty_view_only_title_color=0x7f05015a;
  public static final int mc_empty_view_toast_title_color=0x7f05015b;
  public static final int mc_empty_view_toast_title_color_dark=0x7f05015c;
  public static final int mc_enhance_seekbar_text_color_disable=0x7f05015d;
  public static final int mc_enhance_seekbar_text_color_normal=0x7f05015e;
  /**
   * The numbered fast-scroll letter colors come out in alphabetical order of the English word:
   * five (0x7f05015f), four, gray, one, seven, six, three, two (0x7f050166). Code that picks one
   * of these by a numeric index needs an explicit table from index to field; adding the index to
   * any of the ids would pick the wrong color.
   */
  public static final int mc_fast_scroll_letter_color_five=0x7f05015f;
  public static final int mc_fast_scroll_letter_color_four=0x7f050160;
  public static final int mc_fast_scroll_letter_color_gray=0x7f050161;
  public static final int mc_fast_scroll_letter_color_one=0x7f050162;
  public static final int mc_fast_scroll_letter_color_seven=0x7f050163;
  public static final int mc_fast_scroll_letter_color_six=0x7f050164;
  public static final int mc_fast_scroll_letter_color_three=0x7f050165;
  public static final int mc_fast_scroll_letter_color_two=0x7f050166;
  public static final int mc_fastscroll_letter_active_text_color=0x7f050167;
  public static final int mc_fastscroll_letter_background_color=0x7f050168;
  public static final int mc_fastscroll_letter_overlay_text_color=0x7f050169;
  public static final int mc_fastscroll_letter_text_color=0x7f05016a;
  public static final int mc_fastscroll_navigation_letter_active_background_color=0x7f05016b;
  public static final int mc_fastscroll_navigation_letter_normal_background_color=0x7f05016c;
  public static final int mc_galleryflow_album_foreground=0x7f05016d;
  public static final int mc_galleryflow_album_title_color=0x7f05016e;
  public static final int mc_galleryflow_album_title_shadow_color=0x7f05016f;
  public static final int mc_image_view_shadow=0x7f050170;
  public static final int mc_label_text_view_default_background_color=0x7f050171;
  public static final int mc_label_text_view_default_text_color=0x7f050172;
  public static final int mc_loading_alert_bg_color=0x7f050173;
  public static final int mc_loading_view_background_dark=0x7f050174;
  public static final int mc_loading_view_background_light=0x7f050175;
  public static final int mc_loading_view_text_dark=0x7f050176;
  public static final int mc_loading_view_text_light=0x7f050177;
  public static final int mc_native_date_picker_day_after_color=0x7f050178;
  public static final int mc_native_date_picker_month_day_color=0x7f050179;
  public static final int mc_native_date_picker_select_date_color=0x7f05017a;
  public static final int mc_native_date_picker_show_lunar_color=0x7f05017b;
  public static final int mc_pager_indicator_fill_color=0x7f05017c;
  public static final int mc_pager_indicator_highlight_color=0x7f05017d;
  public static final int mc_picker_selected_color=0x7f05017e;
  public static final int mc_picker_text_color=0x7f05017f;
  public static final int mc_picker_unselected_color=0x7f050180;
  public static final int mc_picker_unselected_color_one=0x7f050181;
  public static final int mc_picker_unselected_color_two=0x7f050182;
  public static final int mc_pinned_group_header_bg=0x7f050183;
  public static final int mc_pinned_group_text=0x7f050184;
  public static final int mc_round_colorfulbg_color=0x7f050185;
  public static final int mc_search_button_color=0x7f050186;
  public static final int mc_search_edit_hint_textcolor=0x7f050187;
  public static final int mc_search_edit_textcolor=0x7f050188;
  public static final int mc_selection_button_text_color=0x7f050189;
  public static final int mc_slide_notice_failure_begin_color=0x7f05018a;
  public static final int mc_slide_notice_failure_end_color=0x7f05018b;
  public static final int mc_slide_notice_success_begin_color=0x7f05018c;
  public static final int mc_slide_notice_success_end_color=0x7f05018d;
  public static final int mc_smartbar_background=0x7f05018e;
  public static final int mc_smartbar_divider=0x7f05018f;
  public static final int mc_text_color_black_alpha_40=0x7f050190;
  public static final int mc_tip_color=0x7f050191;
  public static final int mc_titlebar_background=0x7f050192;
  /**
   * The mtrl_ names skip ids inside their own run. mtrl_btn_stroke_color_selector is 0x7f05019e
   * and the next, mtrl_btn_text_btn_ripple_color, is 0x7f0501a0. The same happens at 0x7f0501aa
   * and 0x7f0501cd. A name in the same group does not imply a neighboring id.
   */
  public static final int mtrl_btn_bg_color_selector=0x7f05019c;
  public static final int mtrl_btn_ripple_color=0x7f05019d;
  public static final int mtrl_btn_stroke_color_selector=0x7f05019e;
  public static final int mtrl_btn_text_btn_ripple_color=0x7f0501a0;
  public static final int mtrl_btn_text_color_disabled=0x7f0501a1;
  public static final int mtrl_btn_text_color_selector=0x7f0501a2;
  public static final int mtrl_btn_transparent_bg_color=0x7f0501a3;
  public static final int mtrl_chip_background_color=0x7f0501a8;
  public static final int mtrl_chip_close_icon_tint=0x7f0501a9;
  public static final int mtrl_chip_text_color=0x7f0501ab;
  public static final int mtrl_fab_ripple_color=0x7f0501b2;
  public static final int mtrl_scrim_color=0x7f0501c3;
  public static final int mtrl_tabs_colored_ripple_color=0x7f0501c4;
  public static final int mtrl_tabs_icon_color_selector=0x7f0501c5;
  public static final int mtrl_tabs_icon_color_selector_colored=0x7f0501c6;
  public static final int mtrl_tabs_legacy_text_color_selector=0x7f0501c7;
  public static final int mtrl_tabs_ripple_color=0x7f0501c8;
  public static final int mtrl_text_btn_text_color_selector=0x7f0501c9;
  public static final int mtrl_textinput_default_box_stroke_color=0x7f0501ca;
  public static final int mtrl_textinput_disabled_color=0x7f0501cb;
  public static final int mtrl_textinput_filled_box_default_background_color=0x7f0501cc;
  public static final int mtrl_textinput_hovered_box_stroke_color=0x7f0501ce;
  /**
   * The mz_ names begin here at 0x7f0501cf and, apart from a few skipped values, run to 0x7f050299
   * at mz_white_action_bar_textcolor_normal. Their suffixes (_normal, _pressed, _disabled, _dark
   * and others) each pick a separate entry, so each state a caller uses needs its own constant.
   */
  public static final int mz_action_bar_drop_down_view_background=0x7f0501cf;
  public static final int mz_action_bar_right_text_color=0x7f0501d0;
  public static final int mz_action_bar_scrollview_divider_default_color=0x7f0501d1;
  public static final int mz_action_bar_search_text_color_hint=0x7f0501d2;
  public static final int mz_action_bar_search_text_color_hint_white=0x7f0501d3;
  public static final int mz_action_bar_search_text_color_white=0x7f0501d4;
  public static final int mz_action_bar_subtitle_color=0x7f0501d5;
  public static final int mz_action_bar_tab_indicator_default_color=0x7f0501d6;
  public static final int mz_action_bar_title_color=0x7f0501d7;
  public static final int mz_action_menu_textcolor=0x7f0501d8;
  public static final int mz_action_menu_textcolor_blue=0x7f0501d9;
  public static final int mz_action_menu_textcolor_disabled=0x7f0501da;
  public static final int mz_action_menu_textcolor_normal=0x7f0501db;
  public static final int mz_action_menu_textcolor_split_blue=0x7f0501dc;
  public static final int mz_action_menu_with_icon_text=0x7f0501dd;
  public static final int mz_actionbar_primary_text=0x7f0501de;
  public static final int mz_actionbar_progress_primary=0x7f0501df;
  public static final int mz_actionbar_text_primary_normal=0x7f0501e0;
  public static final int mz_actionbar_text_primary_pressed=0x7f0501e1;
  public static final int mz_alert_dialog_delete_button_color=0x7f0501e2;
  public static final int mz_alert_dialog_edittext_highlighted_color=0x7f0501e3;
  public static final int mz_alert_dialog_edittext_text_color=0x7f0501e4;
  public static final int mz_alert_dialog_title_color_dark=0x7f0501e5;
  public static final int mz_alert_showat_bottom_blue=0x7f0501e6;
  public static final int mz_alert_showat_bottom_red=0x7f0501e7;
  public static final int mz_appcompat_action_menu_textcolor=0x7f0501e8;
  public static final int mz_appcompat_action_menu_textcolor_disabled=0x7f0501e9;
  public static final int mz_appcompat_action_menu_textcolor_normal=0x7f0501ea;
  public static final int mz_appcompat_alert_without_title_message_textcolor=0x7f0501eb;
  public static final int mz_appcompat_split_action_menu_textcolor=0x7f0501ec;
  public static final int mz_appcompat_split_action_menu_textcolor_disabled=0x7f0501ed;
  public static final int mz_appcompat_split_action_menu_textcolor_normal=0x7f0501ee;
  public static final int mz_appcompat_split_action_menu_with_icon_textcolor=0x7f0501ef;
  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_disabled=0x7f0501f0;
  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_normal=0x7f0501f1;
  public static final int mz_appcompat_split_action_menu_with_icon_textcolor_pressed=0x7f0501f2;
  public static final int mz_appcompat_split_dark_action_menu_textcolor=0x7f0501f3;
  public static final int mz_appcompat_split_dark_action_menu_textcolor_disabled=0x7f0501f4;
  public static final int mz_appcompat_split_dark_action_menu_textcolor_normal=0x7f0501f5;
  /**
   * mz_background_dark and mz_background_light are 0x7f0501f6 and 0x7f0501f7. The next id is
   * 0x7f0501fb, so 0x7f0501f8 through 0x7f0501fa match no field in this class.
   */
  public static final int mz_background_dark=0x7f0501f6;
  public static final int mz_background_light=0x7f0501f7;
  public static final int mz_bright_foreground_disabled_light=0x7f0501fb;
  public static final int mz_bright_foreground_light=0x7f0501fc;
  public static final int mz_btn_dialog_alert_long_pressed=0x7f0501fd;
  public static final int mz_btn_dialog_alert_pressed=0x7f0501fe;
  public static final int mz_button_corner_color_blue=0x7f0501ff;
  public static final int mz_button_corner_stroke_text_color_blue=0x7f050200;
  public static final int mz_button_corner_stroke_text_color_default=0x7f050201;
  public static final int mz_button_corner_text_color_default=0x7f050202;
  public static final int mz_button_corner_text_color_light=0x7f050203;
  public static final int mz_button_disable_color=0x7f050204;
  public static final int mz_button_positive_text_default=0x7f050205;
  public static final int mz_button_positive_text_default_dark=0x7f050206;
  public static final int mz_button_text_color_blue=0x7f050207;
  public static final int mz_button_text_color_default=0x7f050208;
  public static final int mz_buttonbar_color=0x7f050209;
  public static final int mz_cir_btn_color_disable=0x7f05020a;
  public static final int mz_circle_progressbar_color_blue=0x7f05020b;
  public static final int mz_circle_progressbar_color_white=0x7f05020c;
  public static final int mz_circle_progressbar_rim_color_blue=0x7f05020d;
  public static final int mz_circle_progressbar_rim_color_white=0x7f05020e;
  public static final int mz_complete_toast_bg=0x7f05020f;
  public static final int mz_dark_action_bar_tab_select_textcolor=0x7f050210;
  public static final int mz_dark_action_bar_textcolor=0x7f050211;
  public static final int mz_dark_action_bar_textcolor_disabled=0x7f050212;
  public static final int mz_dark_action_bar_textcolor_normal=0x7f050213;
  public static final int mz_dark_action_bar_title_textcolor=0x7f050214;
  public static final int mz_dark_background_color_dark=0x7f050215;
  public static final int mz_dark_background_divide_color=0x7f050216;
  public static final int mz_dialog_alert_listitem_checked=0x7f050217;
  public static final int mz_dialog_alert_listitem_pressed=0x7f050218;
  public static final int mz_dialog_checked_text=0x7f050219;
  public static final int mz_dim_foreground_disabled_light=0x7f05021a;
  public static final int mz_dim_foreground_light=0x7f05021b;
  public static final int mz_divider_line_block=0x7f05021c;
  public static final int mz_edge_effect_color=0x7f05021d;
  public static final int mz_edittext_preference_hint_text_color=0x7f05021e;
  public static final int mz_enhance_seekbar_spot_color=0x7f05021f;
  public static final int mz_enhance_seekbar_spot_color_disable=0x7f050220;
  public static final int mz_enhance_seekbar_spot_color_normal=0x7f050221;
  public static final int mz_enhance_seekbar_text_color=0x7f050222;
  public static final int mz_foreground_hight_light=0x7f050223;
  public static final int mz_highlight_text_background_color=0x7f050224;
  public static final int mz_highlighted_text_dark=0x7f050225;
  public static final int mz_highlighted_text_light=0x7f050226;
  public static final int mz_highlighted_text_light_color_blue=0x7f050227;
  public static final int mz_hint_foreground_light=0x7f050228;
  public static final int mz_hint_text_color_light=0x7f050229;
  public static final int mz_list_comment_right_text_color_grey=0x7f05022a;
  public static final int mz_list_comment_right_text_color_red=0x7f05022b;
  public static final int mz_list_item_background_dark_color=0x7f05022c;
  public static final int mz_list_link_text_color=0x7f05022d;
  public static final int mz_list_link_text_color_disabled=0x7f05022e;
  public static final int mz_list_link_text_color_normal=0x7f05022f;
  public static final int mz_list_text_color=0x7f050230;
  public static final int mz_list_text_color_alpha_4=0x7f050231;
  public static final int mz_list_text_color_alpha_50=0x7f050232;
  public static final int mz_list_text_color_dark_alpha_20=0x7f050233;
  public static final int mz_list_text_color_dark_alpha_60=0x7f050234;
  public static final int mz_lite_popup_window_dim=0x7f050235;
  public static final int mz_permission_dialog_item_summary_dark=0x7f050236;
  public static final int mz_permission_dialog_item_title_dark=0x7f050237;
  public static final int mz_picker_selected_color=0x7f050238;
  public static final int mz_picker_text_color=0x7f050239;
  public static final int mz_picker_unselected_color=0x7f05023a;
  public static final int mz_popup_checked_text_color=0x7f05023b;
  public static final int mz_popup_checked_text_color_blue=0x7f05023c;
  public static final int mz_popup_checked_text_color_blue_dark=0x7f05023d;
  public static final int mz_popup_item_normal=0x7f05023e;
  public static final int mz_popup_item_selected=0x7f05023f;
  public static final int mz_popup_text_light=0x7f050240;
  public static final int mz_popup_text_light_dark=0x7f050241;
  public static final int mz_popup_text_light_disabled=0x7f050242;
  public static final int mz_popup_text_light_disabled_dark=0x7f050243;
  public static final int mz_preference_category_text_color=0x7f050244;
  public static final int mz_primary_text_light=0x7f050245;
  public static final int mz_primary_text_light_no_pressed=0x7f050246;
  public static final int mz_scrubber_track_color_blue=0x7f050247;
  public static final int mz_search_button_boder_color=0x7f050248;
  public static final int mz_search_button_color=0x7f050249;
  public static final int mz_search_button_color_blue=0x7f05024a;
  public static final int mz_search_button_pressed_color=0x7f05024b;
  public static final int mz_search_button_text_color=0x7f05024c;
  public static final int mz_search_edit_text_light=0x7f05024d;
  public static final int mz_secondary_text_color_light=0x7f05024e;
  public static final int mz_secondary_text_light=0x7f05024f;
  public static final int mz_seekbar_background_color=0x7f050250;
  public static final int mz_seekbar_background_color_disable=0x7f050251;
  public static final int mz_seekbar_background_color_normal=0x7f050252;
  public static final int mz_seekbar_progress_disable=0x7f050253;
  public static final int mz_seekbar_thumb_color=0x7f050254;
  public static final int mz_selection_button_text_color=0x7f050255;
  public static final int mz_slidingmenu_background_light=0x7f050256;
  public static final int mz_slidingmenu_item_activated=0x7f050257;
  public static final int mz_snackbar_toast_action_bg=0x7f050258;
  public static final int mz_staic_hint_text_color_light=0x7f050259;
  public static final int mz_stretch_search_textview_textcolor=0x7f05025a;
  /**
   * The switch thumb and track names add suffixes in layers: _dark, then _off or _on, then
   * _disable, _disabled, _enable or _enabled. Each combination is its own id, and the spellings
   * are not uniform: thumbs use _disable here while tracks use _disabled, so each name must be
   * copied exactly as it stands.
   */
  public static final int mz_switch_thumb_dark_off_color=0x7f05025b;
  public static final int mz_switch_thumb_dark_off_disable_color=0x7f05025c;
  public static final int mz_switch_thumb_dark_off_enable_color=0x7f05025d;
  public static final int mz_switch_thumb_dark_on_color=0x7f05025e;
  public static final int mz_switch_thumb_dark_on_disable_color=0x7f05025f;
  public static final int mz_switch_thumb_dark_on_enable_color=0x7f050260;
  public static final int mz_switch_thumb_off_color=0x7f050261;
  public static final int mz_switch_thumb_on_color=0x7f050262;
  public static final int mz_switch_track_dark_off_color=0x7f050263;
  public static final int mz_switch_track_dark_off_disabled_color=0x7f050264;
  public static final int mz_switch_track_dark_off_enabled_color=0x7f050265;
  public static final int mz_switch_track_dark_on_color=0x7f050266;
  public static final int mz_switch_track_dark_on_disabled_color=0x7f050267;
  public static final int mz_switch_track_dark_on_enabled_color=0x7f050268;
  public static final int mz_switch_track_off_color=0x7f050269;
  public static final int mz_switch_track_off_disabled_color=0x7f05026a;
  public static final int mz_switch_track_off_enabled_color=0x7f05026b;
  public static final int mz_switch_track_on_color=0x7f05026c;
  public static final int mz_switch_track_on_disabled_color=0x7f05026d;
  public static final int mz_switch_track_on_enabled_color=0x7f05026e;
  public static final int mz_system_function=0x7f05026f;
  public static final int mz_system_function_pressed=0x7f050270;
  public static final int mz_system_waring=0x7f050271;
  public static final int mz_system_waring_pressed=0x7f050272;
  public static final int mz_system_waring_pressed_color=0x7f050273;
  public static final int mz_tab_view_dot_color=0x7f050274;
  public static final int mz_text_card_small_title=0x7f050275;
  public static final int mz_text_disable=0x7f050276;
  public static final int mz_text_input_error_color=0x7f050277;
  public static final int mz_text_input_hint_color=0x7f050278;
  public static final int mz_text_input_normal_color=0x7f050279;
  public static final int mz_text_primary=0x7f05027a;
  public static final int mz_text_primary_bold=0x7f05027b;
  public static final int mz_text_primary_pressed=0x7f05027c;
  public static final int mz_text_secondary=0x7f05027d;
  public static final int mz_text_summary_title=0x7f05027e;
  public static final int mz_text_tips_desc=0x7f05027f;
  public static final int mz_text_view_color_black=0x7f050280;
  public static final int mz_text_view_color_black_alpha_40=0x7f050281;
  /**
   * mz_theme_color_blue is 0x7f050282, and its variants follow in string order up to
   * mz_theme_color_blue_text_pressed at 0x7f050289. The base name comes first because it is a
   * prefix of all the others.
   */
  public static final int mz_theme_color_blue=0x7f050282;
  public static final int mz_theme_color_blue_button_pressed=0x7f050283;
  public static final int mz_theme_color_blue_dark=0x7f050284;
  public static final int mz_theme_color_blue_disabled=0x7f050285;
  public static final int mz_theme_color_blue_more=0x7f050286;
  public static final int mz_theme_color_blue_more_pressed=0x7f050287;
  public static final int mz_theme_color_blue_pressed=0x7f050288;
  public static final int mz_theme_color_blue_text_pressed=0x7f050289;
  /**
   * The ids jump from 0x7f050289 to 0x7f05028b here, so 0x7f05028a is unused within this class.
   */
  public static final int mz_title_bar_tab_text_color_blue=0x7f05028b;
  public static final int mz_title_bar_tab_text_color_dark=0x7f05028c;
  public static final int mz_titlebar_background_divide_color=0x7f05028d;
  public static final int mz_titlebar_background_white=0x7f05028e;
  public static final int mz_titlebar_tab_divide_color=0x7f05028f;
  public static final int mz_toast_action_text_color=0x7f050290;
  /**
   * mz_translucent (0x7f050291), mz_transparent (0x7f050292) and the transparent field further
   * down (0x7f0502f9) are three different ids. Comparing them with == is false whatever colors
   * they resolve to, so checking whether two colors match means resolving both ids first.
   */
  public static final int mz_translucent=0x7f050291;
  public static final int mz_transparent=0x7f050292;
  public static final int mz_white_action_bar_textcolor=0x7f050297;
  public static final int mz_white_action_bar_textcolor_disabled=0x7f050298;
  public static final int mz_white_action_bar_textcolor_normal=0x7f050299;
  public static final int notification_action_color_filter=0x7f05029f;
  public static final int notification_icon_bg_color=0x7f0502a0;
  public static final int preference_fallback_accent_color=0x7f0502aa;
  public static final int primary_dark_material_dark=0x7f0502ab;
  public static final int primary_dark_material_light=0x7f0502ac;
  public static final int primary_material_dark=0x7f0502ad;
  public static final int primary_material_light=0x7f0502ae;
  public static final int primary_text_default_material_dark=0x7f0502af;
  public static final int primary_text_default_material_light=0x7f0502b0;
  public static final int primary_text_disabled_material_dark=0x7f0502b1;
  public static final int primary_text_disabled_material_light=0x7f0502b2;
  public static final int progress_color_black=0x7f0502b3;
  public static final int progress_normal_color=0x7f0502b8;
  public static final int progress_solid_color=0x7f0502bb;
  public static final int ripple_material_dark=0x7f0502c1;
  public static final int ripple_material_light=0x7f0502c2;
  public static final int secondary_text_default_material_dark=0x7f0502c6;
  public static final int secondary_text_default_material_light=0x7f0502c7;
  public static final int secondary_text_disabled_material_dark=0x7f0502c8;
  public static final int secondary_text_disabled_material_light=0x7f0502c9;
  public static final int switch_thumb_disabled_material_dark=0x7f0502dc;
  public static final int switch_thumb_disabled_material_light=0x7f0502dd;
  public static final int switch_thumb_material_dark=0x7f0502de;
  public static final int switch_thumb_material_light=0x7f0502df;
  public static final int switch_thumb_normal_material_dark=0x7f0502e0;
  public static final int switch_thumb_normal_material_light=0x7f0502e1;
  /**
   * text_color_body_white (0x7f0502e5) and text_color_gray (0x7f0502e6) are adjacent, but
   * text_color_title_white jumps to 0x7f0502ef, skipping eight values.
   */
  public static final int text_color_body_white=0x7f0502e5;
  public static final int text_color_gray=0x7f0502e6;
  public static final int text_color_title_white=0x7f0502ef;
  public static final int tooltip_background_dark=0x7f0502f4;
  public static final int tooltip_background_light=0x7f0502f5;
  public static final int transparent=0x7f0502f9;
  public static final int white=0x7f050309;
  /**
   * The white_ suffixes are not all the same length, so string order and numeric order part ways.
   * white_10 (0x7f05030a) sorts before white_45 (0x7f05030b), which sorts before white_5
   * (0x7f05030c), and only then comes white_95 at 0x7f050310. white_5 ends up after white_45
   * because "4" sorts before "5".
   */
  public static final int white_10=0x7f05030a;
  public static final int white_45=0x7f05030b;
  public static final int white_5=0x7f05030c;
  public static final int white_95=0x7f050310;
  /**
   * window_background holds the highest id in the class, 0x7f05031c. Since values rise line by
   * line, every other field here is smaller, and every id lies between 0x7f050000 and this one.
   */
  public static final int window_background=0x7f05031c;
  /**
   * The private constructor stops instances of this class from being created through new. All
   * fields are static, so an instance would serve no purpose.
   */
  private R$color() {}
}
