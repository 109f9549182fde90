/*
 * Holds the integer IDs that the Android resource system assigns to drawable resources, so Java
 * code in this package can name each drawable by a compile-time constant instead of a file name. A
 * caller hands one of these IDs to a lookup such as Resources.getDrawable or
 * ContextCompat.getDrawable, which returns the drawable for the current configuration. Every
 * member is a static final int, so nothing here holds changing state and no call order is needed.
 * Each value packs a package byte, a type byte and an entry index into one int.
 */
package flyme.support.v4.viewpager;

/**
 * Declared final with a private constructor at the end, so it can be neither subclassed nor
 * instantiated and acts only as a namespace for the constants below. Because each field is a
 * constant int set from a literal, javac copies the value into every class that reads it, so a
 * changed value reaches a caller only after that caller is recompiled.
 */
public final class R$drawable {
  /**
   * The value 0x7f080069 splits into package byte 0x7f, type byte 0x08 and entry index 0x0069,
   * which is 105 in decimal. Every field in this class shares the same upper sixteen bits 0x7f08,
   * so an int whose top half differs cannot name one of these drawables.
   */
  public static final int back_home_off = 0x7f080069;
  /**
   * The off and on variants sit in adjacent slots, 0x69 and 0x6a, but they are separate resources.
   * Code that toggles state must pass the matching field rather than adding 1 to the other one,
   * since adjacency is not a rule this table keeps.
   */
  public static final int back_home_on = 0x7f08006a;
  /**
   * From 0x7f08006a on the line above to 0x7f0800cd here the entry index jumps by 0x63, that is
   * 99. The index therefore says nothing about how many drawables this class lists or where a name
   * falls among them.
   */
  public static final int fastscrollletter_listview_scrollbar_style = 0x7f0800cd;
  /**
   * Names beginning with mc_ run from 0x7f08013d up to 0x7f080194, in the same alphabetical order
   * as the names. When such a table is regenerated, adding a name can shift every later value,
   * which is why callers should read the field and never keep a copied literal.
   */
  public static final int mc_action_menu_borderless_background = 0x7f08013d;
  public static final int mc_action_menu_view_background = 0x7f08013e;
  /**
   * The normal and pressed states have their own IDs, 0x7f08013f and 0x7f080140. A widget that
   * swaps backgrounds on touch needs both constants, and the shared name prefix is the only link
   * between them here.
   */
  public static final int mc_action_menu_view_background_normal = 0x7f08013f;
  public static final int mc_action_menu_view_background_pressed = 0x7f080140;
  public static final int mc_badge_view = 0x7f080141;
  /**
   * The four week-switch entries span 0x142 to 0x145 and cover off and on, each with a disabled
   * variant. No logic here chooses among them, so whoever sets the drawable must map its own
   * checked and enabled flags onto one of these four IDs.
   */
  public static final int mc_bg_week_switch_off = 0x7f080142;
  public static final int mc_bg_week_switch_off_disable = 0x7f080143;
  public static final int mc_bg_week_switch_on = 0x7f080144;
  public static final int mc_bg_week_switch_on_disable = 0x7f080145;
  public static final int mc_btn_corner_disable_pressed = 0x7f080146;
  public static final int mc_btn_list_default_alpha_normal = 0x7f080147;
  public static final int mc_btn_list_default_alpha_pressed = 0x7f080148;
  public static final int mc_btn_list_default_normal = 0x7f080149;
  public static final int mc_btn_list_default_pressed = 0x7f08014a;
  public static final int mc_button_normal = 0x7f08014b;
  public static final int mc_cir_pro_btn_background = 0x7f08014c;
  /**
   * The red and white heart entries at 0x14d and 0x14e, like the praise and unpraise thumbs at
   * 0x14f and 0x150, form two-state pairs. Toggling means swapping the ID passed to the view, and
   * the table does not record which one is the default.
   */
  public static final int mc_collectingview_red_heart = 0x7f08014d;
  public static final int mc_collectingview_white_heart = 0x7f08014e;
  public static final int mc_common_thumb_praise = 0x7f08014f;
  public static final int mc_common_thumb_unpraise = 0x7f080150;
  /**
   * The mc_contact_list_ group fills 0x151 through 0x158, eight IDs in a row. Each is its own
   * drawable, so stacking the picture, box, cover and shadow is work the caller does with these
   * constants.
   */
  public static final int mc_contact_list_call = 0x7f080151;
  public static final int mc_contact_list_picture = 0x7f080152;
  public static final int mc_contact_list_picture_box = 0x7f080153;
  public static final int mc_contact_list_picture_call_pressed = 0x7f080154;
  public static final int mc_contact_list_picture_cover = 0x7f080155;
  public static final int mc_contact_list_picture_default = 0x7f080156;
  public static final int mc_contact_list_picture_pressed = 0x7f080157;
  public static final int mc_contact_list_picture_shadow = 0x7f080158;
  public static final int mc_contact_small_picture = 0x7f080159;
  public static final int mc_content_toast_bg_error = 0x7f08015a;
  public static final int mc_content_toast_bg_normal = 0x7f08015b;
  public static final int mc_custom_date_picker_dialog_divider = 0x7f08015c;
  public static final int mc_custombutton_corner_pressed_color_background = 0x7f08015d;
  public static final int mc_default_word_point = 0x7f08015e;
  public static final int mc_expandable_preference_rotate_icon = 0x7f08015f;
  public static final int mc_gesture_slider = 0x7f080160;
  public static final int mc_gradient_layout_circle_shadow = 0x7f080161;
  public static final int mc_gradient_layout_shadow = 0x7f080162;
  public static final int mc_header_icon_input_clear = 0x7f080163;
  public static final int mc_ic_in_call_touch_answer = 0x7f080164;
  public static final int mc_ic_in_call_touch_decline = 0x7f080165;
  public static final int mc_ic_letter_search_bg = 0x7f080166;
  public static final int mc_ic_letter_search_point = 0x7f080167;
  /**
   * The light and dark forms are separate entries, 0x7f080168 through 0x7f08016b. Nothing here
   * picks a variant by theme, so the caller chooses the ID that matches its current background.
   */
  public static final int mc_ic_password_invisible = 0x7f080168;
  public static final int mc_ic_password_invisible_dark = 0x7f080169;
  public static final int mc_ic_password_visible = 0x7f08016a;
  public static final int mc_ic_password_visible_dark = 0x7f08016b;
  public static final int mc_install_progress_bg_normal = 0x7f08016c;
  public static final int mc_list_category_contact_partition_header_background = 0x7f08016d;
  public static final int mc_loading_alert = 0x7f08016e;
  public static final int mc_password_visible_selector = 0x7f08016f;
  public static final int mc_pinned_header_background = 0x7f080170;
  public static final int mc_praiseview_thumb_praise = 0x7f080171;
  public static final int mc_praiseview_thumb_unpraise = 0x7f080172;
  public static final int mc_ratingbar_big_full_light = 0x7f080173;
  public static final int mc_ratingbar_small_full_light = 0x7f080174;
  public static final int mc_rect_button_normal = 0x7f080175;
  public static final int mc_round_button_normal = 0x7f080176;
  public static final int mc_scrubber_track_shadow_vertical = 0x7f080177;
  public static final int mc_scrubber_track_vertical = 0x7f080178;
  public static final int mc_slide_shadow_r = 0x7f080179;
  public static final int mc_slidingmenu_shadow = 0x7f08017a;
  public static final int mc_spinner_normal_light = 0x7f08017b;
  public static final int mc_spinner_normal_light_pressed = 0x7f08017c;
  /**
   * Switch track entries come in plain, dark and sys_nightmode variants between 0x17d and 0x186.
   * No field in this class selects between them, so night-mode handling has to happen wherever the
   * ID is chosen.
   */
  public static final int mc_switch_anim_track = 0x7f08017d;
  public static final int mc_switch_anim_track_dark = 0x7f08017e;
  public static final int mc_switch_anim_track_sys_nightmode = 0x7f08017f;
  public static final int mc_switch_track_dark_disable = 0x7f080180;
  public static final int mc_switch_track_dark_normal = 0x7f080181;
  public static final int mc_switch_track_disable = 0x7f080182;
  /**
   * The index moves from 0x182 on the line above to 0x184 here, skipping 0x183, so the IDs are not
   * contiguous. Code must not step from one ID to the next by adding 1, and must not loop over a
   * numeric range to visit every entry.
   */
  public static final int mc_switch_track_normal = 0x7f080184;
  public static final int mc_switch_track_sys_nightmode_disable = 0x7f080185;
  public static final int mc_switch_track_sys_nightmode_normal = 0x7f080186;
  /**
   * The nine mc_sym_call_list_ entries occupy 0x187 through 0x18f, nine consecutive indexes. A
   * caller mapping a call type to an icon should switch over its own values onto these fields,
   * because the order here follows the names only.
   */
  public static final int mc_sym_call_list_incoming = 0x7f080187;
  public static final int mc_sym_call_list_missed = 0x7f080188;
  public static final int mc_sym_call_list_outgoing = 0x7f080189;
  public static final int mc_sym_call_list_record = 0x7f08018a;
  public static final int mc_sym_call_list_record_fail = 0x7f08018b;
  public static final int mc_sym_call_list_reject = 0x7f08018c;
  public static final int mc_sym_call_list_ringing = 0x7f08018d;
  public static final int mc_sym_call_list_stranger = 0x7f08018e;
  public static final int mc_sym_call_list_voicemail = 0x7f08018f;
  public static final int mc_tip_ic_close = 0x7f080190;
  public static final int mc_toast_bg = 0x7f080191;
  public static final int mc_toast_complete = 0x7f080192;
  public static final int mc_viewpager_cover = 0x7f080194;
  /**
   * The mz_ names begin here at index 0x1c1, which is 449 in decimal, and run to 0x4e6 on the
   * mz_white_action_bar_background line. Like the mc_ block they are ordered by name, so related
   * icons sit near each other only when their names share a prefix.
   */
  public static final int mz_abc_zoom_background = 0x7f0801c1;
  public static final int mz_action_bar_tab_indicator_color_blue = 0x7f0801c2;
  public static final int mz_actionbar_progress_horizontal = 0x7f0801c3;
  public static final int mz_actionbar_progress_horizontal_color_blue = 0x7f0801c4;
  public static final int mz_activated_background = 0x7f0801c5;
  public static final int mz_alertdialog_buttonbar_background = 0x7f0801cb;
  public static final int mz_arrow_next_right = 0x7f0801cd;
  public static final int mz_arrow_next_right_disable = 0x7f0801ce;
  public static final int mz_arrow_next_right_normal = 0x7f0801cf;
  public static final int mz_arrow_next_right_normal_light = 0x7f0801d0;
  public static final int mz_arrow_next_right_warning = 0x7f0801d1;
  public static final int mz_background_dark = 0x7f0801d2;
  public static final int mz_background_light = 0x7f0801d3;
  public static final int mz_banner_item_overlayer = 0x7f0801d4;
  public static final int mz_banner_item_shadows = 0x7f0801d5;
  public static final int mz_btn_background_transition_light = 0x7f0801d9;
  public static final int mz_btn_big_star = 0x7f0801da;
  public static final int mz_btn_big_star_on = 0x7f0801db;
  public static final int mz_btn_big_star_secondary = 0x7f0801dc;
  public static final int mz_btn_borderless_background = 0x7f0801dd;
  public static final int mz_btn_check_button_circle_off_disable = 0x7f0801de;
  public static final int mz_btn_check_button_circle_off_normal = 0x7f0801df;
  public static final int mz_btn_check_button_off_disable_arrow = 0x7f0801e0;
  public static final int mz_btn_check_button_off_disable_arrow_circle = 0x7f0801e1;
  public static final int mz_btn_check_button_off_disable_arrow_dark = 0x7f0801e2;
  public static final int mz_btn_check_button_off_normal_arrow = 0x7f0801e3;
  public static final int mz_btn_check_button_off_normal_arrow_circle = 0x7f0801e4;
  public static final int mz_btn_check_button_off_normal_arrow_dark = 0x7f0801e5;
  public static final int mz_btn_check_button_square_off = 0x7f0801e6;
  public static final int mz_btn_check_button_square_off_dark = 0x7f0801e7;
  public static final int mz_btn_check_button_square_off_disable = 0x7f0801e8;
  public static final int mz_btn_check_button_square_off_disable_dark = 0x7f0801e9;
  public static final int mz_btn_check_button_square_on_color_blue = 0x7f0801ea;
  public static final int mz_btn_check_button_square_on_disable_color_blue = 0x7f0801eb;
  public static final int mz_btn_check_buttonless_multiple_arrow_circle_color_blue = 0x7f0801ec;
  public static final int mz_btn_check_buttonless_multiple_arrow_color_blue = 0x7f0801ed;
  public static final int mz_btn_check_buttonless_multiple_arrow_color_blue_dark = 0x7f0801ee;
  public static final int mz_btn_check_buttonless_multiple_color_blue = 0x7f0801ef;
  public static final int mz_btn_check_buttonless_off_single = 0x7f0801f0;
  public static final int mz_btn_check_buttonless_on_disable_color_blue = 0x7f0801f1;
  public static final int mz_btn_check_buttonless_on_normal_color_blue = 0x7f0801f2;
  public static final int mz_btn_check_multiple_color_blue = 0x7f0801f3;
  public static final int mz_btn_check_single_color_blue = 0x7f0801f4;
  public static final int mz_btn_copy_divider = 0x7f0801f5;
  /**
   * The copy-button entries come in left, middle and right positions, each with plain, normal and
   * pressed forms. Left spans 0x1f6 to 0x1f8, middle 0x1f9 to 0x1fb and right 0x1fe to 0x200,
   * three IDs per position.
   */
  public static final int mz_btn_copy_left = 0x7f0801f6;
  public static final int mz_btn_copy_left_normal = 0x7f0801f7;
  public static final int mz_btn_copy_left_pressed = 0x7f0801f8;
  public static final int mz_btn_copy_middle = 0x7f0801f9;
  public static final int mz_btn_copy_middle_normal = 0x7f0801fa;
  public static final int mz_btn_copy_middle_pressed = 0x7f0801fb;
  public static final int mz_btn_copy_next_page = 0x7f0801fc;
  public static final int mz_btn_copy_prev_page = 0x7f0801fd;
  public static final int mz_btn_copy_right = 0x7f0801fe;
  public static final int mz_btn_copy_right_normal = 0x7f0801ff;
  public static final int mz_btn_copy_right_pressed = 0x7f080200;
  public static final int mz_btn_corner_default_color_blue = 0x7f080201;
  /**
   * The value steps from 0x201 on the line above to 0x203 here, another gap. Any lookup table
   * keyed by these IDs has to be sparse, such as a map or a switch, rather than an array indexed
   * by entry number.
   */
  public static final int mz_btn_corner_default_stroke_color_blue = 0x7f080203;
  public static final int mz_btn_corner_disable = 0x7f080204;
  public static final int mz_btn_corner_disable_stroke = 0x7f080205;
  public static final int mz_btn_corner_light_bg = 0x7f080206;
  public static final int mz_btn_corner_light_normal_color = 0x7f080207;
  public static final int mz_btn_corner_light_pressed_color = 0x7f080208;
  /**
   * mz_btn_corner_normal_color at 0x209 and mz_btn_corner_normal_color_blue at 0x20a are distinct
   * IDs. Changing the tint therefore means passing a different constant, not altering a value
   * inside the one already in use.
   */
  public static final int mz_btn_corner_normal_color = 0x7f080209;
  public static final int mz_btn_corner_normal_color_blue = 0x7f08020a;
  public static final int mz_btn_corner_normal_stroke_color_blue = 0x7f08020b;
  public static final int mz_btn_corner_pressed_color = 0x7f08020c;
  public static final int mz_btn_corner_pressed_color_blue = 0x7f08020d;
  public static final int mz_btn_corner_pressed_stroke_color_blue = 0x7f08020e;
  public static final int mz_btn_list_add = 0x7f08020f;
  public static final int mz_btn_list_add_normal = 0x7f080210;
  public static final int mz_btn_list_add_pressed = 0x7f080211;
  public static final int mz_btn_list_attachment_delete = 0x7f080212;
  public static final int mz_btn_list_attachment_delete_normal = 0x7f080213;
  public static final int mz_btn_list_attachment_delete_pressed = 0x7f080214;
  public static final int mz_btn_list_default = 0x7f080215;
  public static final int mz_btn_list_default_disabled = 0x7f080216;
  public static final int mz_btn_list_default_normal = 0x7f080217;
  public static final int mz_btn_list_default_pressed = 0x7f080218;
  public static final int mz_btn_play_dark = 0x7f080219;
  public static final int mz_btn_play_light = 0x7f08021a;
  public static final int mz_btn_small_star = 0x7f08021b;
  public static final int mz_btn_small_star_on = 0x7f08021c;
  public static final int mz_btn_small_star_secondary = 0x7f08021d;
  public static final int mz_btn_textfield_delete = 0x7f08021e;
  public static final int mz_btn_textfield_delete_dark = 0x7f08021f;
  public static final int mz_btn_textfield_delete_normal = 0x7f080220;
  public static final int mz_btn_textfield_delete_normal_dark = 0x7f080221;
  public static final int mz_btn_textfield_delete_pressed = 0x7f080222;
  /**
   * Card background entries start at 0x224 with a base name, then _activated, _normal and _pressed
   * at 0x225 to 0x227. The base name is a resource of its own, separate from the three suffixed
   * forms.
   */
  public static final int mz_card_bg_light = 0x7f080224;
  public static final int mz_card_bg_light_activated = 0x7f080225;
  public static final int mz_card_bg_light_normal = 0x7f080226;
  public static final int mz_card_bg_light_pressed = 0x7f080227;
  public static final int mz_card_bottom_shade_light = 0x7f080228;
  public static final int mz_card_full_shade_light = 0x7f080229;
  public static final int mz_card_list_divider_light = 0x7f08022a;
  public static final int mz_card_list_divider_shade_light = 0x7f08022b;
  public static final int mz_card_middle_shade_light = 0x7f08022c;
  public static final int mz_card_new_bg_light_activated = 0x7f08022e;
  public static final int mz_card_new_bg_light_pressed = 0x7f08022f;
  public static final int mz_card_new_list_divider = 0x7f080230;
  public static final int mz_card_new_list_selector_background = 0x7f080231;
  public static final int mz_card_new_list_selector_background_transition = 0x7f080232;
  public static final int mz_card_top_shade_light = 0x7f080233;
  public static final int mz_checkbox_counter_color_blue = 0x7f080234;
  public static final int mz_checkbox_counter_disable_color_blue = 0x7f080235;
  public static final int mz_checkbox_counter_pressed_color_blue = 0x7f080236;
  /**
   * The index leaps from 0x236 to 0x245 between consecutive fields, a difference of 15. Leaps like
   * this are frequent in this table, so the number of fields says nothing about the span of IDs.
   */
  public static final int mz_contact_list_picture_box = 0x7f080245;
  public static final int mz_contact_list_picture_pressed = 0x7f080246;
  public static final int mz_content_btn_close_normal = 0x7f080248;
  public static final int mz_content_btn_spend_normal = 0x7f080249;
  public static final int mz_content_toast_aciton_text_bg = 0x7f08024a;
  public static final int mz_content_toast_bg_normal_dark = 0x7f08024b;
  public static final int mz_content_toast_bg_normal_light = 0x7f08024c;
  public static final int mz_dialog_alert_anim_enter = 0x7f08024d;
  public static final int mz_dialog_alert_anim_exit = 0x7f08024e;
  public static final int mz_dialog_background_material = 0x7f08024f;
  public static final int mz_dialog_background_material_bottom = 0x7f080250;
  public static final int mz_dialog_background_material_dark = 0x7f080251;
  public static final int mz_dialog_background_material_top = 0x7f080252;
  public static final int mz_dialog_background_show_at_bottom = 0x7f080253;
  public static final int mz_dialog_background_transparent = 0x7f080254;
  public static final int mz_dialog_button_panel_background_corner = 0x7f080255;
  public static final int mz_drawer_shadow_light = 0x7f08025d;
  public static final int mz_edit_text_background_color_blue = 0x7f08025e;
  public static final int mz_edit_text_background_dialog_blue = 0x7f08025f;
  public static final int mz_edittext_new_normal = 0x7f080261;
  public static final int mz_edittext_new_selected_blue = 0x7f080262;
  public static final int mz_enhance_seekbar_ic_decrease = 0x7f080263;
  public static final int mz_enhance_seekbar_ic_increase = 0x7f080266;
  public static final int mz_fastscroll_thumb = 0x7f080269;
  public static final int mz_fastscroll_thumb_default = 0x7f08026a;
  public static final int mz_fastscroll_thumb_pressed = 0x7f08026b;
  public static final int mz_fastscroll_track_default = 0x7f08026c;
  public static final int mz_fastscroller_color_blue = 0x7f08026d;
  public static final int mz_fastscroller_letter = 0x7f08026e;
  public static final int mz_gradient_background = 0x7f08026f;
  public static final int mz_guide_left_color_blue = 0x7f080270;
  public static final int mz_guide_middle_down_color_blue = 0x7f080271;
  public static final int mz_guide_middle_up_color_blue = 0x7f080272;
  public static final int mz_guide_right_color_blue = 0x7f080273;
  public static final int mz_ic_ab_back_dark = 0x7f080274;
  public static final int mz_ic_ab_back_indicator_close = 0x7f080275;
  public static final int mz_ic_ab_back_indicator_normal = 0x7f080276;
  public static final int mz_ic_ab_back_indicator_pressed = 0x7f080277;
  public static final int mz_ic_ab_back_light = 0x7f080278;
  public static final int mz_ic_ab_back_menu_dark = 0x7f080279;
  public static final int mz_ic_ab_back_menu_light = 0x7f08027a;
  public static final int mz_ic_ab_back_top = 0x7f08027b;
  public static final int mz_ic_ab_back_transparent = 0x7f08027c;
  public static final int mz_ic_actionbar_highlight = 0x7f08027d;
  public static final int mz_ic_content_toast_warning = 0x7f080281;
  /**
   * mz_ic_list_more and its borderless, down and normal variants fill 0x293 to 0x298 without gaps.
   * The borderless pair at 0x295 and 0x296 splits normal from pressed in the same way as the other
   * button entries.
   */
  public static final int mz_ic_list_more = 0x7f080293;
  public static final int mz_ic_list_more_borderless = 0x7f080294;
  public static final int mz_ic_list_more_borderless_normal = 0x7f080295;
  public static final int mz_ic_list_more_borderless_pressed = 0x7f080296;
  public static final int mz_ic_list_more_down = 0x7f080297;
  public static final int mz_ic_list_more_normal = 0x7f080298;
  public static final int mz_ic_list_preference_disable = 0x7f0802a4;
  public static final int mz_ic_list_preference_normal = 0x7f0802a5;
  public static final int mz_ic_list_preference_pressed = 0x7f0802a6;
  public static final int mz_ic_popup_caution = 0x7f0802b3;
  public static final int mz_ic_sb_more = 0x7f0802bb;
  public static final int mz_ic_sb_more_light = 0x7f0802bc;
  public static final int mz_ic_sb_more_normal = 0x7f0802be;
  public static final int mz_ic_tab_pressed = 0x7f0802c1;
  public static final int mz_input_select_handle_color_blue = 0x7f0802c2;
  public static final int mz_input_select_handle_color_default = 0x7f0802c3;
  public static final int mz_item_background = 0x7f0802c4;
  public static final int mz_item_background_borderless = 0x7f0802c5;
  public static final int mz_item_background_borderless_dark = 0x7f0802c6;
  public static final int mz_item_background_dark = 0x7f0802c7;
  public static final int mz_item_image_background = 0x7f0802c8;
  public static final int mz_list_activated = 0x7f0802c9;
  public static final int mz_list_category_1_right_triangle = 0x7f0802cd;
  public static final int mz_list_divider_dark = 0x7f0802d0;
  public static final int mz_list_divider_light = 0x7f0802d1;
  public static final int mz_list_group_divider_light = 0x7f0802d3;
  public static final int mz_list_header_title_indicator = 0x7f0802d4;
  public static final int mz_list_history_background = 0x7f0802d5;
  public static final int mz_list_item_bg_light = 0x7f0802d7;
  public static final int mz_list_item_bg_light_activated = 0x7f0802d8;
  public static final int mz_list_new_item_bg_light_activated = 0x7f0802d9;
  /**
   * Seven mz_list_selector_background names run consecutively from 0x2da to 0x2e0, one per suffix.
   * They are separate resources, so a list that changes mode must set the matching constant
   * itself.
   */
  public static final int mz_list_selector_background = 0x7f0802da;
  public static final int mz_list_selector_background_dark = 0x7f0802db;
  public static final int mz_list_selector_background_delete = 0x7f0802dc;
  public static final int mz_list_selector_background_filter = 0x7f0802dd;
  public static final int mz_list_selector_background_long_pressed = 0x7f0802de;
  public static final int mz_list_selector_background_pressed = 0x7f0802df;
  public static final int mz_list_selector_background_transition = 0x7f0802e0;
  public static final int mz_list_selector_disabled_holo_light = 0x7f0802e1;
  public static final int mz_loading_textview_icon_next_arrow = 0x7f0802e3;
  public static final int mz_loading_textview_icon_refresh = 0x7f0802e4;
  public static final int mz_menuitem_background = 0x7f0802e5;
  public static final int mz_new_list_line = 0x7f0802e7;
  public static final int mz_picker_box_selected = 0x7f0802f8;
  public static final int mz_popup_bg_light = 0x7f0802f9;
  public static final int mz_popup_divider_line = 0x7f0802fc;
  public static final int mz_popup_list_divider = 0x7f080303;
  public static final int mz_popup_list_divider_dark = 0x7f080304;
  /**
   * Progress drawables come in pairs that differ only by a _notification suffix, for example 0x307
   * and 0x308. The two IDs are adjacent because their names sort next to each other, not because
   * the table enforces any pairing.
   */
  public static final int mz_progress_bg = 0x7f080307;
  public static final int mz_progress_bg_notification = 0x7f080308;
  public static final int mz_progress_error = 0x7f080309;
  public static final int mz_progress_error_notification = 0x7f08030a;
  public static final int mz_progress_horizontal_color_blue = 0x7f08030b;
  public static final int mz_progress_horizontal_error = 0x7f08030c;
  public static final int mz_progress_horizontal_error_notification = 0x7f08030d;
  public static final int mz_progress_horizontal_notification = 0x7f08030e;
  public static final int mz_progress_horizontal_stop = 0x7f08030f;
  public static final int mz_progress_horizontal_stop_notification = 0x7f080310;
  public static final int mz_progress_large = 0x7f080312;
  public static final int mz_progress_medium = 0x7f080313;
  public static final int mz_progress_primary_color_blue = 0x7f080314;
  public static final int mz_progress_primary_notification = 0x7f080315;
  public static final int mz_progress_small = 0x7f080316;
  public static final int mz_progress_stop = 0x7f080317;
  public static final int mz_progress_stop_notification = 0x7f080318;
  public static final int mz_progressloading_success_color_blue = 0x7f080328;
  public static final int mz_scrollbar_handle_horizontal = 0x7f080331;
  public static final int mz_scrollbar_handle_vertical = 0x7f080332;
  /**
   * The scrubber entries form the longest unbroken run in this class, from 0x333 to 0x34c, 26 IDs.
   * The control, primary and track names sort into three sub-runs, and the dark, white and
   * color_blue suffixes mark sibling resources rather than parameters.
   */
  public static final int mz_scrubber_control_aura_bg_color_blue = 0x7f080333;
  public static final int mz_scrubber_control_disable = 0x7f080334;
  public static final int mz_scrubber_control_disable_color_blue = 0x7f080335;
  public static final int mz_scrubber_control_disable_dark = 0x7f080336;
  public static final int mz_scrubber_control_normal = 0x7f080337;
  public static final int mz_scrubber_control_normal_color_blue = 0x7f080338;
  public static final int mz_scrubber_control_pressed = 0x7f080339;
  public static final int mz_scrubber_control_selector_dark = 0x7f08033a;
  public static final int mz_scrubber_control_selector_white = 0x7f08033b;
  public static final int mz_scrubber_control_white_disable = 0x7f08033c;
  public static final int mz_scrubber_control_white_normal = 0x7f08033d;
  public static final int mz_scrubber_control_white_pressed = 0x7f08033e;
  public static final int mz_scrubber_primary_disable = 0x7f08033f;
  public static final int mz_scrubber_primary_disable_color_blue = 0x7f080340;
  public static final int mz_scrubber_primary_disable_dark = 0x7f080341;
  public static final int mz_scrubber_primary_normal = 0x7f080342;
  public static final int mz_scrubber_primary_normal_color_blue = 0x7f080343;
  public static final int mz_scrubber_primary_vertical_color_blue = 0x7f080344;
  public static final int mz_scrubber_primary_vertical_disable_color_blue = 0x7f080345;
  public static final int mz_scrubber_primary_vertical_normal_color_blue = 0x7f080346;
  public static final int mz_scrubber_primary_white_disable = 0x7f080347;
  public static final int mz_scrubber_primary_white_normal = 0x7f080348;
  public static final int mz_scrubber_progress_vertical_light_color_blue = 0x7f080349;
  public static final int mz_scrubber_track = 0x7f08034a;
  public static final int mz_scrubber_track_disable = 0x7f08034b;
  public static final int mz_scrubber_track_normal = 0x7f08034c;
  public static final int mz_search_edittext_handle_left_color_blue = 0x7f08034d;
  public static final int mz_search_edittext_handle_right_color_blue = 0x7f08034e;
  public static final int mz_search_list_cancel_icon = 0x7f08034f;
  public static final int mz_search_list_search_icon = 0x7f080350;
  public static final int mz_search_text_cursor_white = 0x7f080351;
  public static final int mz_selection_button_background_color_blue = 0x7f08035c;
  public static final int mz_sidebar_pic_user = 0x7f080363;
  public static final int mz_slider_btn_hover_color_blue = 0x7f080365;
  public static final int mz_slidingmenu_item_activated_bg = 0x7f080366;
  public static final int mz_smartbar_background = 0x7f080367;
  public static final int mz_smartbar_background_dark = 0x7f080368;
  public static final int mz_spinner_background_light = 0x7f08036a;
  public static final int mz_spinner_large = 0x7f08036b;
  public static final int mz_spinner_medium = 0x7f08036c;
  public static final int mz_spinner_normal_light = 0x7f08036d;
  public static final int mz_spinner_pressed_light = 0x7f08036e;
  public static final int mz_spinner_small = 0x7f08036f;
  /**
   * The index jumps from 0x36f to 0x3bb, a gap of 76. The tab and text-cursor names that follow
   * still keep alphabetical order.
   */
  public static final int mz_tab_ic_back_dark = 0x7f0803bb;
  public static final int mz_tab_ic_back_light = 0x7f0803bc;
  public static final int mz_tab_indicator = 0x7f0803c0;
  public static final int mz_tab_selected = 0x7f0803c1;
  public static final int mz_tab_selected_color_blue = 0x7f0803c2;
  public static final int mz_text_cursor_dark = 0x7f0803c3;
  public static final int mz_text_cursor_light_color_blue = 0x7f0803c5;
  public static final int mz_text_select_handle_left = 0x7f0803c9;
  public static final int mz_text_select_handle_left_color_blue = 0x7f0803ca;
  public static final int mz_text_select_handle_right = 0x7f0803cb;
  public static final int mz_text_select_handle_right_color_blue = 0x7f0803cc;
  public static final int mz_textfield_default = 0x7f0803cd;
  public static final int mz_textfield_default_color_blue = 0x7f0803ce;
  public static final int mz_textfield_nocursor = 0x7f0803cf;
  public static final int mz_titlebar_background_bottom_color_blue = 0x7f0803d0;
  public static final int mz_titlebar_background_bottom_dark = 0x7f0803d1;
  public static final int mz_titlebar_background_bottom_divide_color_blue = 0x7f0803d3;
  public static final int mz_titlebar_background_bottom_divide_dark = 0x7f0803d4;
  public static final int mz_titlebar_background_bottom_divide_gradient_bg_cover = 0x7f0803d5;
  public static final int mz_titlebar_background_bottom_divide_white = 0x7f0803d6;
  public static final int mz_titlebar_background_bottom_gradient_bg_cover = 0x7f0803d7;
  public static final int mz_titlebar_background_bottom_white = 0x7f0803d8;
  public static final int mz_titlebar_ic_back_dark = 0x7f0803e3;
  public static final int mz_titlebar_ic_back_dark_normal = 0x7f0803e4;
  public static final int mz_titlebar_ic_back_light = 0x7f0803e5;
  /**
   * From 0x3e5 the value leaps to 0x456, 113 positions on. Each titlebar back and more icon has
   * dark, dark_normal and light forms, so a caller picks one of three IDs by both theme and state.
   */
  public static final int mz_titlebar_ic_more_dark = 0x7f080456;
  public static final int mz_titlebar_ic_more_dark_normal = 0x7f080457;
  public static final int mz_titlebar_ic_more_light = 0x7f080458;
  /**
   * The search-layout icons come in delete, search and voice groups of four: dark, dark_normal,
   * light and light_normal. Together they fill 0x4d0 through 0x4db, twelve consecutive IDs.
   */
  public static final int mz_titlebar_search_layout_ic_delete_dark = 0x7f0804d0;
  public static final int mz_titlebar_search_layout_ic_delete_dark_normal = 0x7f0804d1;
  public static final int mz_titlebar_search_layout_ic_delete_light = 0x7f0804d2;
  public static final int mz_titlebar_search_layout_ic_delete_light_normal = 0x7f0804d3;
  public static final int mz_titlebar_search_layout_ic_search_dark = 0x7f0804d4;
  public static final int mz_titlebar_search_layout_ic_search_dark_normal = 0x7f0804d5;
  public static final int mz_titlebar_search_layout_ic_search_light = 0x7f0804d6;
  public static final int mz_titlebar_search_layout_ic_search_light_normal = 0x7f0804d7;
  public static final int mz_titlebar_search_layout_ic_voice_dark = 0x7f0804d8;
  public static final int mz_titlebar_search_layout_ic_voice_dark_normal = 0x7f0804d9;
  public static final int mz_titlebar_search_layout_ic_voice_light = 0x7f0804da;
  public static final int mz_titlebar_search_layout_ic_voice_light_normal = 0x7f0804db;
  public static final int mz_topbar_dropdown_ic_arrow = 0x7f0804df;
  /**
   * The mz_vec_btn_checked_ names cover steady states and two transitions, false_to_true at 0x4e2
   * and true_to_false at 0x4e5. The int alone carries no hint of what kind of drawable a resource
   * holds, so the caller has to know how to use the one it loads.
   */
  public static final int mz_vec_btn_checked_false_normal_color_blue = 0x7f0804e1;
  public static final int mz_vec_btn_checked_false_to_true_color_blue = 0x7f0804e2;
  public static final int mz_vec_btn_checked_true_normal_color_blue = 0x7f0804e3;
  public static final int mz_vec_btn_checked_true_normal_disabled_color_blue = 0x7f0804e4;
  public static final int mz_vec_btn_checked_true_to_false_color_blue = 0x7f0804e5;
  public static final int mz_white_action_bar_background = 0x7f0804e6;
  /**
   * The notification_ entries have no mc_ or mz_ prefix and lie between 0x4ef and 0x4fb, with
   * 0x4f7 skipped between the icon_background and template_icon_bg lines. They share the same
   * 0x7f08 upper half as the rest and are looked up the same way.
   */
  public static final int notification_action_background = 0x7f0804ef;
  public static final int notification_bg = 0x7f0804f0;
  public static final int notification_bg_low = 0x7f0804f1;
  public static final int notification_bg_low_normal = 0x7f0804f2;
  public static final int notification_bg_low_pressed = 0x7f0804f3;
  public static final int notification_bg_normal = 0x7f0804f4;
  public static final int notification_bg_normal_pressed = 0x7f0804f5;
  public static final int notification_icon_background = 0x7f0804f6;
  public static final int notification_template_icon_bg = 0x7f0804f8;
  public static final int notification_template_icon_low_bg = 0x7f0804f9;
  public static final int notification_tile_bg = 0x7f0804fa;
  public static final int notify_panel_notification_icon_bg = 0x7f0804fb;
  /**
   * reflesh_off and reflesh_on close the list at 0x510 and 0x511. The latter is the highest index
   * here, 1297 in decimal, and the largest value this class can hand to a caller.
   */
  public static final int reflesh_off = 0x7f080510;
  public static final int reflesh_on = 0x7f080511;

  /**
   * The private constructor stops code outside the class from creating an instance. Every use goes
   * through the static fields, and the body is empty because there is no state to set.
   */
  private R$drawable() {
  }
}
