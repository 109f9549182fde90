/*
 * Maps a flat list of names to fixed int values so that other code can refer to each entry by a
 * Java identifier instead of a raw number. The class holds only static final int fields and a
 * private constructor, so nothing creates an instance and callers read each value directly as
 * R$drawable.name. Each field is set from a literal, which makes it a compile-time constant; javac
 * copies such values into every class that reads them, so a changed number reaches those classes
 * only after they are recompiled. Down the list, each value is larger than the one before, so no
 * two fields share a value.
 */
package com.meizu.common;

/**
 * Marked final, and its only constructor is private, so the class can be neither subclassed nor
 * instantiated from outside. The '$' is an ordinary identifier character in Java, so callers must
 * spell the class exactly as R$drawable. Renaming or removing any field below breaks every source
 * file that names it at compile time. Already compiled classes keep the inlined number and are not
 * flagged.
 */
public final class R$drawable {
   /**
    * The first and smallest value in the class. It and the next field differ by exactly 1
    * (2131230825 and 2131230826). Adjacency holds only where the listed numbers show it, so code
    * should not find one entry from another by adding or subtracting.
    */
   public static final int back_home_off = 2131230825;
   public static final int back_home_on = 2131230826;
   /**
    * The value jumps here from 2131230826 to 2131230925, a step of 99, so no field in this class
    * holds any of the 98 numbers in between. A lookup that walks IDs by incrementing would hit
    * none of the fields for those numbers.
    */
   public static final int fastscrollletter_listview_scrollbar_style = 2131230925;
   /**
    * The mc_ prefixed block starts here at 2131231037 and runs without a gap to 2131231124. That
    * is 88 fields for 88 consecutive numbers, so subtracting 2131231037 gives a position from 0 to
    * 87. For example, mc_badge_view at 2131231041 gives 4.
    */
   public static final int mc_action_menu_borderless_background = 2131231037;
   public static final int mc_action_menu_view_background = 2131231038;
   public static final int mc_action_menu_view_background_normal = 2131231039;
   public static final int mc_action_menu_view_background_pressed = 2131231040;
   public static final int mc_badge_view = 2131231041;
   public static final int mc_bg_week_switch_off = 2131231042;
   public static final int mc_bg_week_switch_off_disable = 2131231043;
   public static final int mc_bg_week_switch_on = 2131231044;
   public static final int mc_bg_week_switch_on_disable = 2131231045;
   public static final int mc_btn_corner_disable_pressed = 2131231046;
   public static final int mc_btn_list_default_alpha_normal = 2131231047;
   public static final int mc_btn_list_default_alpha_pressed = 2131231048;
   public static final int mc_btn_list_default_normal = 2131231049;
   public static final int mc_btn_list_default_pressed = 2131231050;
   public static final int mc_button_normal = 2131231051;
   public static final int mc_cir_pro_btn_background = 2131231052;
   /**
    * Fields that differ only in one word of their name, like the two collectingview entries here
    * (2131231053 and 2131231054), are still separate constants. Code that picks one of them at run
    * time must name each explicitly, because no value is computed from the shared part of the
    * name.
    */
   public static final int mc_collectingview_red_heart = 2131231053;
   public static final int mc_collectingview_white_heart = 2131231054;
   public static final int mc_common_thumb_praise = 2131231055;
   public static final int mc_common_thumb_unpraise = 2131231056;
   public static final int mc_contact_list_call = 2131231057;
   public static final int mc_contact_list_picture = 2131231058;
   public static final int mc_contact_list_picture_box = 2131231059;
   public static final int mc_contact_list_picture_call_pressed = 2131231060;
   public static final int mc_contact_list_picture_cover = 2131231061;
   public static final int mc_contact_list_picture_default = 2131231062;
   public static final int mc_contact_list_picture_pressed = 2131231063;
   public static final int mc_contact_list_picture_shadow = 2131231064;
   public static final int mc_contact_small_picture = 2131231065;
   /**
    * Because every value is a distinct compile-time constant, fields such as this error variant
    * (2131231066) and the normal one after it (2131231067) can appear together as case labels in a
    * single switch without a duplicate-label error.
    */
   public static final int mc_content_toast_bg_error = 2131231066;
   public static final int mc_content_toast_bg_normal = 2131231067;
   public static final int mc_custom_date_picker_dialog_divider = 2131231068;
   public static final int mc_custombutton_corner_pressed_color_background = 2131231069;
   public static final int mc_default_word_point = 2131231070;
   public static final int mc_expandable_preference_rotate_icon = 2131231071;
   public static final int mc_gesture_slider = 2131231072;
   public static final int mc_gradient_layout_circle_shadow = 2131231073;
   public static final int mc_gradient_layout_shadow = 2131231074;
   public static final int mc_header_icon_input_clear = 2131231075;
   public static final int mc_ic_in_call_touch_answer = 2131231076;
   public static final int mc_ic_in_call_touch_decline = 2131231077;
   public static final int mc_ic_letter_search_bg = 2131231078;
   public static final int mc_ic_letter_search_point = 2131231079;
   /**
    * The four password entries hold four consecutive values, 2131231080 through 2131231083. An ==
    * comparison against any one of them matches that entry alone, since no other field in the
    * class repeats a value.
    */
   public static final int mc_ic_password_invisible = 2131231080;
   public static final int mc_ic_password_invisible_dark = 2131231081;
   public static final int mc_ic_password_visible = 2131231082;
   public static final int mc_ic_password_visible_dark = 2131231083;
   public static final int mc_install_progress_bg_normal = 2131231084;
   public static final int mc_list_category_contact_partition_header_background = 2131231085;
   public static final int mc_loading_alert = 2131231086;
   public static final int mc_password_visible_selector = 2131231087;
   public static final int mc_pinned_header_background = 2131231088;
   public static final int mc_praiseview_thumb_praise = 2131231089;
   public static final int mc_praiseview_thumb_unpraise = 2131231090;
   /**
    * The big and small ratingbar entries sit next to each other at 2131231091 and 2131231092.
    * Adjacent values show only declaration order within this list and carry no size or ranking
    * information of their own.
    */
   public static final int mc_ratingbar_big_full_light = 2131231091;
   public static final int mc_ratingbar_small_full_light = 2131231092;
   public static final int mc_rect_button_normal = 2131231093;
   public static final int mc_round_button_normal = 2131231094;
   public static final int mc_scrubber_track_shadow_vertical = 2131231095;
   public static final int mc_scrubber_track_vertical = 2131231096;
   public static final int mc_slide_shadow_r = 2131231097;
   public static final int mc_slidingmenu_shadow = 2131231098;
   public static final int mc_spinner_normal_light = 2131231099;
   public static final int mc_spinner_normal_light_pressed = 2131231100;
   /**
    * Ten switch track fields follow, holding the consecutive values 2131231101 to 2131231110. A
    * caller choosing among them by theme or enabled state must make that choice itself, because
    * this class only stores the numbers.
    */
   public static final int mc_switch_anim_track = 2131231101;
   public static final int mc_switch_anim_track_dark = 2131231102;
   public static final int mc_switch_anim_track_sys_nightmode = 2131231103;
   public static final int mc_switch_track_dark_disable = 2131231104;
   public static final int mc_switch_track_dark_normal = 2131231105;
   public static final int mc_switch_track_disable = 2131231106;
   public static final int mc_switch_track_enable = 2131231107;
   public static final int mc_switch_track_normal = 2131231108;
   public static final int mc_switch_track_sys_nightmode_disable = 2131231109;
   public static final int mc_switch_track_sys_nightmode_normal = 2131231110;
   /**
    * The nine mc_sym_call_list fields hold 2131231111 to 2131231119 with no gaps. Since all are
    * constants, a switch over a stored int can map each one to a branch, and an unmatched value
    * falls to the default branch.
    */
   public static final int mc_sym_call_list_incoming = 2131231111;
   public static final int mc_sym_call_list_missed = 2131231112;
   public static final int mc_sym_call_list_outgoing = 2131231113;
   public static final int mc_sym_call_list_record = 2131231114;
   public static final int mc_sym_call_list_record_fail = 2131231115;
   public static final int mc_sym_call_list_reject = 2131231116;
   public static final int mc_sym_call_list_ringing = 2131231117;
   public static final int mc_sym_call_list_stranger = 2131231118;
   public static final int mc_sym_call_list_voicemail = 2131231119;
   public static final int mc_tip_ic_close = 2131231120;
   public static final int mc_toast_bg = 2131231121;
   public static final int mc_toast_complete = 2131231122;
   public static final int mc_toast_frame = 2131231123;
   /**
    * This is the last value in the mc_ block, 2131231124. The next field starts at 2131231169, so
    * the 44 numbers in between belong to no field in this class.
    */
   public static final int mc_viewpager_cover = 2131231124;
   /**
    * The mz_ prefixed block starts here at 2131231169 and ends at 2131231974. It has 319 fields
    * spread over 806 possible numbers, so it has gaps. Subtracting the first value does not give a
    * field's position in this block, unlike the mc_ block above.
    */
   public static final int mz_abc_zoom_background = 2131231169;
   public static final int mz_action_bar_tab_indicator_color_blue = 2131231170;
   public static final int mz_actionbar_progress_horizontal = 2131231171;
   public static final int mz_actionbar_progress_horizontal_color_blue = 2131231172;
   public static final int mz_activated_background = 2131231173;
   /**
    * The value steps from 2131231173 to 2131231178, leaving four numbers that no field here holds.
    * Code that stores these IDs, for example in saved state, should store the exact constant and
    * not an offset from a neighbour.
    */
   public static final int mz_alert_dialog_listview_item_bg_radius = 2131231178;
   public static final int mz_alertdialog_buttonbar_background = 2131231179;
   public static final int mz_anim_seekbar_hover_spot = 2131231180;
   public static final int mz_arrow_next_right = 2131231181;
   public static final int mz_arrow_next_right_disable = 2131231182;
   public static final int mz_arrow_next_right_normal = 2131231183;
   public static final int mz_arrow_next_right_normal_light = 2131231184;
   public static final int mz_arrow_next_right_warning = 2131231185;
   public static final int mz_background_dark = 2131231186;
   public static final int mz_background_light = 2131231187;
   /**
    * The value jumps from 2131231187 to 2131231193, a gap of five numbers. Each field still rises
    * above the previous one, so the class keeps its strictly ascending order.
    */
   public static final int mz_btn_background_transition_light = 2131231193;
   public static final int mz_btn_big_star = 2131231194;
   public static final int mz_btn_big_star_on = 2131231195;
   public static final int mz_btn_big_star_secondary = 2131231196;
   public static final int mz_btn_borderless_background = 2131231197;
   public static final int mz_btn_check_button_circle_off_disable = 2131231198;
   public static final int mz_btn_check_button_circle_off_normal = 2131231199;
   public static final int mz_btn_check_button_off_disable_arrow = 2131231200;
   public static final int mz_btn_check_button_off_disable_arrow_circle = 2131231201;
   public static final int mz_btn_check_button_off_disable_arrow_dark = 2131231202;
   public static final int mz_btn_check_button_off_normal_arrow = 2131231203;
   public static final int mz_btn_check_button_off_normal_arrow_circle = 2131231204;
   public static final int mz_btn_check_button_off_normal_arrow_dark = 2131231205;
   public static final int mz_btn_check_button_square_off = 2131231206;
   public static final int mz_btn_check_button_square_off_dark = 2131231207;
   public static final int mz_btn_check_button_square_off_disable = 2131231208;
   public static final int mz_btn_check_button_square_off_disable_dark = 2131231209;
   public static final int mz_btn_check_button_square_on_color_blue = 2131231210;
   public static final int mz_btn_check_button_square_on_disable_color_blue = 2131231211;
   public static final int mz_btn_check_buttonless_multiple_arrow_circle_color_blue = 2131231212;
   public static final int mz_btn_check_buttonless_multiple_arrow_color_blue = 2131231213;
   public static final int mz_btn_check_buttonless_multiple_arrow_color_blue_dark = 2131231214;
   public static final int mz_btn_check_buttonless_multiple_color_blue = 2131231215;
   public static final int mz_btn_check_buttonless_off_single = 2131231216;
   public static final int mz_btn_check_buttonless_on_disable_color_blue = 2131231217;
   public static final int mz_btn_check_buttonless_on_normal_color_blue = 2131231218;
   public static final int mz_btn_check_multiple_color_blue = 2131231219;
   public static final int mz_btn_check_single_color_blue = 2131231220;
   public static final int mz_btn_copy_divider = 2131231221;
   public static final int mz_btn_copy_left = 2131231222;
   public static final int mz_btn_copy_left_normal = 2131231223;
   public static final int mz_btn_copy_left_pressed = 2131231224;
   public static final int mz_btn_copy_middle = 2131231225;
   public static final int mz_btn_copy_middle_normal = 2131231226;
   public static final int mz_btn_copy_middle_pressed = 2131231227;
   public static final int mz_btn_copy_next_page = 2131231228;
   public static final int mz_btn_copy_prev_page = 2131231229;
   public static final int mz_btn_copy_right = 2131231230;
   public static final int mz_btn_copy_right_normal = 2131231231;
   public static final int mz_btn_copy_right_pressed = 2131231232;
   /**
    * This is 2131231233, and the next field is 2131231235. No field here holds 2131231234, so the
    * two names are not neighbours in value even though they are neighbours in the list.
    */
   public static final int mz_btn_corner_default_color_blue = 2131231233;
   public static final int mz_btn_corner_default_stroke_color_blue = 2131231235;
   public static final int mz_btn_corner_disable = 2131231236;
   public static final int mz_btn_corner_disable_stroke = 2131231237;
   public static final int mz_btn_corner_light_bg = 2131231238;
   public static final int mz_btn_corner_light_normal_color = 2131231239;
   public static final int mz_btn_corner_light_pressed_color = 2131231240;
   public static final int mz_btn_corner_normal_color = 2131231241;
   public static final int mz_btn_corner_normal_color_blue = 2131231242;
   public static final int mz_btn_corner_normal_stroke_color_blue = 2131231243;
   public static final int mz_btn_corner_pressed_color = 2131231244;
   public static final int mz_btn_corner_pressed_color_blue = 2131231245;
   public static final int mz_btn_corner_pressed_stroke_color_blue = 2131231246;
   /**
    * The three list_add fields, plus the attachment_delete and list_default groups after them,
    * each take consecutive values, 2131231247 through 2131231256. A group's members are distinct
    * constants, though, and none can be derived from another.
    */
   public static final int mz_btn_list_add = 2131231247;
   public static final int mz_btn_list_add_normal = 2131231248;
   public static final int mz_btn_list_add_pressed = 2131231249;
   public static final int mz_btn_list_attachment_delete = 2131231250;
   public static final int mz_btn_list_attachment_delete_normal = 2131231251;
   public static final int mz_btn_list_attachment_delete_pressed = 2131231252;
   public static final int mz_btn_list_default = 2131231253;
   public static final int mz_btn_list_default_disabled = 2131231254;
   public static final int mz_btn_list_default_normal = 2131231255;
   public static final int mz_btn_list_default_pressed = 2131231256;
   public static final int mz_btn_play_dark = 2131231257;
   public static final int mz_btn_play_light = 2131231258;
   public static final int mz_btn_small_star = 2131231259;
   public static final int mz_btn_small_star_on = 2131231260;
   public static final int mz_btn_small_star_secondary = 2131231261;
   public static final int mz_btn_textfield_delete = 2131231262;
   public static final int mz_btn_textfield_delete_dark = 2131231263;
   public static final int mz_btn_textfield_delete_normal = 2131231264;
   public static final int mz_btn_textfield_delete_normal_dark = 2131231265;
   public static final int mz_btn_textfield_delete_pressed = 2131231266;
   /**
    * After 2131231266, the value skips 2131231267 and resumes at 2131231268. A similar one-number
    * skip occurs between 2131231276 and 2131231278 a few fields below.
    */
   public static final int mz_card_bg_light = 2131231268;
   public static final int mz_card_bg_light_activated = 2131231269;
   public static final int mz_card_bg_light_normal = 2131231270;
   public static final int mz_card_bg_light_pressed = 2131231271;
   public static final int mz_card_bottom_shade_light = 2131231272;
   public static final int mz_card_full_shade_light = 2131231273;
   public static final int mz_card_list_divider_light = 2131231274;
   public static final int mz_card_list_divider_shade_light = 2131231275;
   public static final int mz_card_middle_shade_light = 2131231276;
   public static final int mz_card_new_bg_light_activated = 2131231278;
   public static final int mz_card_new_bg_light_pressed = 2131231279;
   public static final int mz_card_new_list_divider = 2131231280;
   public static final int mz_card_new_list_selector_background = 2131231281;
   public static final int mz_card_new_list_selector_background_transition = 2131231282;
   public static final int mz_card_top_shade_light = 2131231283;
   public static final int mz_checkbox_counter_color_blue = 2131231284;
   public static final int mz_checkbox_counter_disable_color_blue = 2131231285;
   public static final int mz_checkbox_counter_pressed_color_blue = 2131231286;
   /**
    * The value jumps from 2131231286 to 2131231297, so ten numbers fall between these two fields.
    * Code that keeps a sorted int array of these constants in declaration order stays sorted,
    * because ascending order survives the gap.
    */
   public static final int mz_complete_toast_bg = 2131231297;
   public static final int mz_contact_list_picture_box = 2131231301;
   public static final int mz_contact_list_picture_pressed = 2131231302;
   public static final int mz_content_btn_close_normal = 2131231304;
   public static final int mz_content_btn_spend_normal = 2131231305;
   public static final int mz_content_toast_aciton_text_bg = 2131231306;
   public static final int mz_content_toast_bg_normal_dark = 2131231307;
   public static final int mz_content_toast_bg_normal_light = 2131231308;
   public static final int mz_dialog_alert_anim_enter = 2131231309;
   public static final int mz_dialog_alert_anim_exit = 2131231310;
   public static final int mz_dialog_background_material = 2131231311;
   public static final int mz_dialog_background_material_bottom = 2131231312;
   public static final int mz_dialog_background_material_dark = 2131231313;
   public static final int mz_dialog_background_material_top = 2131231314;
   public static final int mz_dialog_background_show_at_bottom = 2131231315;
   public static final int mz_dialog_background_transparent = 2131231316;
   public static final int mz_dialog_button_panel_background_corner = 2131231317;
   /**
    * The value steps from 2131231317 to 2131231325. The seven numbers in between are held by no
    * field in this class.
    */
   public static final int mz_drawer_shadow_light = 2131231325;
   public static final int mz_edit_text_background_color_blue = 2131231326;
   public static final int mz_edit_text_background_dialog_blue = 2131231327;
   public static final int mz_edittext_new_normal = 2131231329;
   public static final int mz_edittext_new_selected_blue = 2131231330;
   public static final int mz_enhance_seekbar_ic_decrease = 2131231331;
   public static final int mz_enhance_seekbar_ic_decrease_disable = 2131231332;
   public static final int mz_enhance_seekbar_ic_decrease_normal = 2131231333;
   public static final int mz_enhance_seekbar_ic_increase = 2131231334;
   public static final int mz_enhance_seekbar_ic_increase_disable = 2131231335;
   public static final int mz_enhance_seekbar_ic_increase_normal = 2131231336;
   public static final int mz_fastscroll_thumb = 2131231337;
   public static final int mz_fastscroll_thumb_default = 2131231338;
   public static final int mz_fastscroll_thumb_pressed = 2131231339;
   public static final int mz_fastscroll_track_default = 2131231340;
   public static final int mz_fastscroller_color_blue = 2131231341;
   public static final int mz_fastscroller_letter = 2131231342;
   public static final int mz_guide_left_color_blue = 2131231344;
   public static final int mz_guide_middle_down_color_blue = 2131231345;
   public static final int mz_guide_middle_up_color_blue = 2131231346;
   public static final int mz_guide_right_color_blue = 2131231347;
   public static final int mz_ic_ab_back_dark = 2131231348;
   public static final int mz_ic_ab_back_indicator_close = 2131231349;
   public static final int mz_ic_ab_back_indicator_normal = 2131231350;
   public static final int mz_ic_ab_back_indicator_pressed = 2131231351;
   public static final int mz_ic_ab_back_light = 2131231352;
   public static final int mz_ic_ab_back_menu_dark = 2131231353;
   public static final int mz_ic_ab_back_menu_light = 2131231354;
   public static final int mz_ic_ab_back_top = 2131231355;
   public static final int mz_ic_ab_back_transparent = 2131231356;
   public static final int mz_ic_actionbar_highlight = 2131231357;
   /**
    * The value steps from 2131231357 to 2131231361. The field after this one jumps again to
    * 2131231379, so this entry stands alone between two gaps.
    */
   public static final int mz_ic_content_toast_warning = 2131231361;
   public static final int mz_ic_list_more = 2131231379;
   public static final int mz_ic_list_more_borderless = 2131231380;
   public static final int mz_ic_list_more_borderless_normal = 2131231381;
   public static final int mz_ic_list_more_borderless_pressed = 2131231382;
   public static final int mz_ic_list_more_down = 2131231383;
   public static final int mz_ic_list_more_normal = 2131231384;
   /**
    * The value jumps from 2131231384 to 2131231396, and the three list_preference fields then take
    * 2131231396 to 2131231398 in a row. The next field jumps again to 2131231411.
    */
   public static final int mz_ic_list_preference_disable = 2131231396;
   public static final int mz_ic_list_preference_normal = 2131231397;
   public static final int mz_ic_list_preference_pressed = 2131231398;
   public static final int mz_ic_popup_caution = 2131231411;
   public static final int mz_ic_sb_more = 2131231419;
   public static final int mz_ic_sb_more_light = 2131231420;
   /**
    * The value goes from 2131231420 to 2131231422, skipping one number. The field after it jumps
    * to 2131231425.
    */
   public static final int mz_ic_sb_more_normal = 2131231422;
   public static final int mz_ic_tab_pressed = 2131231425;
   public static final int mz_input_select_handle_color_blue = 2131231426;
   public static final int mz_input_select_handle_color_default = 2131231427;
   public static final int mz_item_background = 2131231428;
   public static final int mz_item_background_borderless = 2131231429;
   public static final int mz_item_background_borderless_dark = 2131231430;
   public static final int mz_item_background_dark = 2131231431;
   public static final int mz_item_image_background = 2131231432;
   public static final int mz_list_activated = 2131231433;
   public static final int mz_list_category_1_right_triangle = 2131231437;
   public static final int mz_list_divider_dark = 2131231440;
   public static final int mz_list_divider_light = 2131231441;
   public static final int mz_list_group_divider_light = 2131231443;
   public static final int mz_list_header_title_indicator = 2131231444;
   public static final int mz_list_history_background = 2131231445;
   public static final int mz_list_item_bg_light = 2131231447;
   public static final int mz_list_item_bg_light_activated = 2131231448;
   public static final int mz_list_new_item_bg_light_activated = 2131231449;
   public static final int mz_list_selector_background = 2131231450;
   public static final int mz_list_selector_background_dark = 2131231451;
   public static final int mz_list_selector_background_delete = 2131231452;
   public static final int mz_list_selector_background_filter = 2131231453;
   public static final int mz_list_selector_background_long_pressed = 2131231454;
   public static final int mz_list_selector_background_pressed = 2131231455;
   public static final int mz_list_selector_background_transition = 2131231456;
   public static final int mz_list_selector_disabled_holo_light = 2131231457;
   public static final int mz_loading_textview_icon_next_arrow = 2131231459;
   public static final int mz_loading_textview_icon_refresh = 2131231460;
   public static final int mz_menuitem_background = 2131231461;
   public static final int mz_new_list_line = 2131231463;
   /**
    * A gap of 16 numbers opens here, from 2131231463 to 2131231480. Within the popup fields that
    * follow there are smaller skips, from 2131231481 to 2131231484 and then to 2131231491.
    */
   public static final int mz_picker_box_selected = 2131231480;
   public static final int mz_popup_bg_light = 2131231481;
   public static final int mz_popup_divider_line = 2131231484;
   public static final int mz_popup_list_divider = 2131231491;
   public static final int mz_popup_list_divider_dark = 2131231492;
   public static final int mz_progress_bg = 2131231495;
   public static final int mz_progress_bg_notification = 2131231496;
   public static final int mz_progress_error = 2131231497;
   public static final int mz_progress_error_notification = 2131231498;
   public static final int mz_progress_horizontal_color_blue = 2131231499;
   public static final int mz_progress_horizontal_error = 2131231500;
   public static final int mz_progress_horizontal_error_notification = 2131231501;
   public static final int mz_progress_horizontal_notification = 2131231502;
   public static final int mz_progress_horizontal_stop = 2131231503;
   public static final int mz_progress_horizontal_stop_notification = 2131231504;
   /**
    * The value steps from 2131231504 to 2131231506, skipping one number. The progress fields then
    * continue one by one up to 2131231512.
    */
   public static final int mz_progress_large = 2131231506;
   public static final int mz_progress_medium = 2131231507;
   public static final int mz_progress_primary_color_blue = 2131231508;
   public static final int mz_progress_primary_notification = 2131231509;
   public static final int mz_progress_small = 2131231510;
   public static final int mz_progress_stop = 2131231511;
   public static final int mz_progress_stop_notification = 2131231512;
   /**
    * The value jumps from 2131231512 to 2131231528, so the 15 numbers in between belong to no
    * field. The following scrollbar field jumps again, to 2131231537.
    */
   public static final int mz_progressloading_success_color_blue = 2131231528;
   public static final int mz_scrollbar_handle_horizontal = 2131231537;
   public static final int mz_scrollbar_handle_vertical = 2131231538;
   public static final int mz_scrubber_control_aura_bg_color_blue = 2131231539;
   public static final int mz_scrubber_control_disable = 2131231540;
   public static final int mz_scrubber_control_disable_color_blue = 2131231541;
   public static final int mz_scrubber_control_disable_dark = 2131231542;
   public static final int mz_scrubber_control_normal = 2131231543;
   public static final int mz_scrubber_control_normal_color_blue = 2131231544;
   public static final int mz_scrubber_control_pressed = 2131231545;
   public static final int mz_scrubber_control_selector_dark = 2131231546;
   public static final int mz_scrubber_control_selector_white = 2131231547;
   public static final int mz_scrubber_control_white_disable = 2131231548;
   public static final int mz_scrubber_control_white_normal = 2131231549;
   public static final int mz_scrubber_control_white_pressed = 2131231550;
   public static final int mz_scrubber_primary_disable = 2131231551;
   public static final int mz_scrubber_primary_disable_color_blue = 2131231552;
   public static final int mz_scrubber_primary_disable_dark = 2131231553;
   public static final int mz_scrubber_primary_normal = 2131231554;
   public static final int mz_scrubber_primary_normal_color_blue = 2131231555;
   public static final int mz_scrubber_primary_vertical_color_blue = 2131231556;
   public static final int mz_scrubber_primary_vertical_disable_color_blue = 2131231557;
   public static final int mz_scrubber_primary_vertical_normal_color_blue = 2131231558;
   public static final int mz_scrubber_primary_white_disable = 2131231559;
   public static final int mz_scrubber_primary_white_normal = 2131231560;
   public static final int mz_scrubber_progress_vertical_light_color_blue = 2131231561;
   /**
    * The three scrubber_track fields take 2131231562 to 2131231564. The search fields after them
    * continue straight on from 2131231565, so this stretch has no gap.
    */
   public static final int mz_scrubber_track = 2131231562;
   public static final int mz_scrubber_track_disable = 2131231563;
   public static final int mz_scrubber_track_normal = 2131231564;
   public static final int mz_search_edittext_handle_left_color_blue = 2131231565;
   public static final int mz_search_edittext_handle_right_color_blue = 2131231566;
   public static final int mz_search_list_cancel_icon = 2131231567;
   public static final int mz_search_list_search_icon = 2131231568;
   public static final int mz_search_text_cursor_white = 2131231569;
   /**
    * The value steps from 2131231569 to 2131231573. The seekbar fields then run without a gap to
    * 2131231580.
    */
   public static final int mz_seekbar_background = 2131231573;
   public static final int mz_seekbar_progress = 2131231574;
   public static final int mz_seekbar_progress_spot_drawable = 2131231575;
   public static final int mz_seekbar_rectangle_progress = 2131231576;
   public static final int mz_seekbar_thumb = 2131231577;
   public static final int mz_seekbar_thumb_aura_bg = 2131231578;
   public static final int mz_seekbar_thumb_color_blue = 2131231579;
   public static final int mz_selection_button_background_color_blue = 2131231580;
   /**
    * The value jumps from 2131231580 to 2131231587. The next field jumps again, from here to
    * 2131231589.
    */
   public static final int mz_sidebar_pic_user = 2131231587;
   public static final int mz_slider_btn_hover_color_blue = 2131231589;
   public static final int mz_slidingmenu_item_activated_bg = 2131231590;
   public static final int mz_smartbar_background = 2131231591;
   public static final int mz_smartbar_background_dark = 2131231592;
   public static final int mz_spinner_background_light = 2131231594;
   public static final int mz_spinner_large = 2131231595;
   public static final int mz_spinner_medium = 2131231596;
   public static final int mz_spinner_normal_light = 2131231597;
   public static final int mz_spinner_pressed_light = 2131231598;
   public static final int mz_spinner_small = 2131231599;
   /**
    * A gap of 73 numbers precedes this field: the previous value is 2131231599 and this one is
    * 2131231673. Binary search over these values stays correct across such gaps, provided the
    * array keeps declaration order.
    */
   public static final int mz_step_seekbar_thumb = 2131231673;
   public static final int mz_tab_ic_back_dark = 2131231675;
   public static final int mz_tab_ic_back_light = 2131231676;
   public static final int mz_tab_indicator = 2131231680;
   public static final int mz_tab_selected = 2131231681;
   public static final int mz_tab_selected_color_blue = 2131231682;
   public static final int mz_text_cursor_dark = 2131231683;
   /**
    * The value steps from 2131231683 to 2131231685, and the next field jumps from here to
    * 2131231689. Pairs such as the left and right select handles still take neighbouring values,
    * 2131231689 to 2131231692.
    */
   public static final int mz_text_cursor_light_color_blue = 2131231685;
   public static final int mz_text_select_handle_left = 2131231689;
   public static final int mz_text_select_handle_left_color_blue = 2131231690;
   public static final int mz_text_select_handle_right = 2131231691;
   public static final int mz_text_select_handle_right_color_blue = 2131231692;
   public static final int mz_textfield_default = 2131231693;
   public static final int mz_textfield_default_color_blue = 2131231694;
   public static final int mz_textfield_nocursor = 2131231695;
   public static final int mz_titlebar_background_bottom_color_blue = 2131231696;
   public static final int mz_titlebar_background_bottom_dark = 2131231697;
   public static final int mz_titlebar_background_bottom_divide_color_blue = 2131231699;
   public static final int mz_titlebar_background_bottom_divide_dark = 2131231700;
   public static final int mz_titlebar_background_bottom_divide_white = 2131231702;
   public static final int mz_titlebar_background_bottom_white = 2131231704;
   /**
    * The value jumps from 2131231704 to 2131231715. This starts the three titlebar back fields,
    * 2131231715 to 2131231717.
    */
   public static final int mz_titlebar_ic_back_dark = 2131231715;
   public static final int mz_titlebar_ic_back_dark_normal = 2131231716;
   public static final int mz_titlebar_ic_back_light = 2131231717;
   /**
    * The value jumps by 113, from 2131231717 to 2131231830. The three titlebar more fields that
    * begin here take 2131231830 to 2131231832.
    */
   public static final int mz_titlebar_ic_more_dark = 2131231830;
   public static final int mz_titlebar_ic_more_dark_normal = 2131231831;
   public static final int mz_titlebar_ic_more_light = 2131231832;
   /**
    * The value jumps by 120, from 2131231832 to 2131231952. The twelve titlebar search layout
    * fields from here run without a gap to 2131231963.
    */
   public static final int mz_titlebar_search_layout_ic_delete_dark = 2131231952;
   public static final int mz_titlebar_search_layout_ic_delete_dark_normal = 2131231953;
   public static final int mz_titlebar_search_layout_ic_delete_light = 2131231954;
   public static final int mz_titlebar_search_layout_ic_delete_light_normal = 2131231955;
   public static final int mz_titlebar_search_layout_ic_search_dark = 2131231956;
   public static final int mz_titlebar_search_layout_ic_search_dark_normal = 2131231957;
   public static final int mz_titlebar_search_layout_ic_search_light = 2131231958;
   public static final int mz_titlebar_search_layout_ic_search_light_normal = 2131231959;
   public static final int mz_titlebar_search_layout_ic_voice_dark = 2131231960;
   public static final int mz_titlebar_search_layout_ic_voice_dark_normal = 2131231961;
   public static final int mz_titlebar_search_layout_ic_voice_light = 2131231962;
   public static final int mz_titlebar_search_layout_ic_voice_light_normal = 2131231963;
   /**
    * The value steps from 2131231963 to 2131231967. The vec_btn fields that follow start at
    * 2131231969, one further skip.
    */
   public static final int mz_topbar_dropdown_ic_arrow = 2131231967;
   public static final int mz_vec_btn_checked_false_normal_color_blue = 2131231969;
   public static final int mz_vec_btn_checked_false_to_true_color_blue = 2131231970;
   public static final int mz_vec_btn_checked_true_normal_color_blue = 2131231971;
   public static final int mz_vec_btn_checked_true_normal_disabled_color_blue = 2131231972;
   public static final int mz_vec_btn_checked_true_to_false_color_blue = 2131231973;
   /**
    * This is the last and largest value in the mz_ block, 2131231974. The next field starts at
    * 2131231983, leaving eight numbers that no field holds.
    */
   public static final int mz_white_action_bar_background = 2131231974;
   /**
    * The notification fields run from 2131231983 to 2131231995: twelve fields over thirteen
    * numbers. The single skipped number, 2131231991, lies between notification_icon_background and
    * notification_template_icon_bg.
    */
   public static final int notification_action_background = 2131231983;
   public static final int notification_bg = 2131231984;
   public static final int notification_bg_low = 2131231985;
   public static final int notification_bg_low_normal = 2131231986;
   public static final int notification_bg_low_pressed = 2131231987;
   public static final int notification_bg_normal = 2131231988;
   public static final int notification_bg_normal_pressed = 2131231989;
   public static final int notification_icon_background = 2131231990;
   public static final int notification_template_icon_bg = 2131231992;
   public static final int notification_template_icon_low_bg = 2131231993;
   public static final int notification_tile_bg = 2131231994;
   public static final int notify_panel_notification_icon_bg = 2131231995;
   /**
    * The value jumps from 2131231995 to 2131232016. The two fields here are the last in the class,
    * and reflesh_on at 2131232017 is its largest value. All values are positive and below
    * Integer.MAX_VALUE (2147483647), so they fit in an int without wrapping.
    */
   public static final int reflesh_off = 2131232016;
   public static final int reflesh_on = 2131232017;

   /**
    * This is the only constructor, and it is private with an empty body, so code outside the class
    * cannot call it. Every field is static, so no member needs an instance to be read.
    */
   private R$drawable() {
   }
}
