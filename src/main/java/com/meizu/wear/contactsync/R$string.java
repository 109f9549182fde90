/*
 * Maps string resource names to fixed int IDs for Android resource lookups, such as
 * Context.getString or Resources.getString, which take the ID and return the text for the current
 * configuration. Every field is a public static final int. All but app_name get a literal here,
 * which makes them compile-time constants that javac copies into each class that reads them, while
 * app_name is filled in by the static block at the end. The class keeps no other state, has no
 * methods and cannot be instantiated.
 */
package com.meizu.wear.contactsync;

/**
 * Final with only a private constructor, so entries are read as R$string.name and no subclass can
 * hide a field with a different value under the same name.
 */
public final class R$string {
    /**
     * All values here share the upper half 0x7f12 and differ only in the low 16 bits. They rise
     * from top to bottom but skip numbers, so no ID can be derived from a field's position or
     * neighbour and each must be read from its field. The abc_ run is unbroken: 0x7f120013 through
     * 0x7f12002d is 0x2d − 0x13 + 1 = 27 IDs, one per abc_ field.
     */
    public static final int abc_action_bar_home_description = 0x7f120013;

    public static final int abc_action_bar_up_description = 0x7f120014;

    /**
     * Because these literals are inlined into callers, changing a value here without recompiling
     * the classes that use it leaves them holding the old number. That number then resolves a
     * different resource, or makes getString throw Resources.NotFoundException when nothing has
     * that ID.
     */
    public static final int abc_action_menu_overflow_description = 0x7f120015;

    public static final int abc_action_mode_done = 0x7f120016;

    public static final int abc_activity_chooser_view_see_all = 0x7f120017;

    public static final int abc_activitychooserview_choose_application = 0x7f120018;

    public static final int abc_capital_off = 0x7f120019;

    public static final int abc_capital_on = 0x7f12001a;

    public static final int abc_menu_alt_shortcut_label = 0x7f12001b;

    public static final int abc_menu_ctrl_shortcut_label = 0x7f12001c;

    public static final int abc_menu_delete_shortcut_label = 0x7f12001d;

    public static final int abc_menu_enter_shortcut_label = 0x7f12001e;

    public static final int abc_menu_function_shortcut_label = 0x7f12001f;

    public static final int abc_menu_meta_shortcut_label = 0x7f120020;

    public static final int abc_menu_shift_shortcut_label = 0x7f120021;

    public static final int abc_menu_space_shortcut_label = 0x7f120022;

    public static final int abc_menu_sym_shortcut_label = 0x7f120023;

    public static final int abc_prepend_shortcut_label = 0x7f120024;

    public static final int abc_search_hint = 0x7f120025;

    public static final int abc_searchview_description_clear = 0x7f120026;

    public static final int abc_searchview_description_query = 0x7f120027;

    public static final int abc_searchview_description_search = 0x7f120028;

    public static final int abc_searchview_description_submit = 0x7f120029;

    public static final int abc_searchview_description_voice = 0x7f12002a;

    public static final int abc_shareactionprovider_share_with = 0x7f12002b;

    public static final int abc_shareactionprovider_share_with_application = 0x7f12002c;

    public static final int abc_toolbar_collapse_description = 0x7f12002d;

    /**
     * The next ID after the abc_ run is 0x7f120060, not 0x7f12002e, one of the skips that rule out
     * counting positions.
     */
    public static final int alwaysUse = 0x7f120060;

    public static final int androidx_startup = 0x7f120061;

    /**
     * Blank final: it gets no value here, and the compiler requires exactly one assignment before
     * class initialization ends, which the static block provides. Its ID, 0x7f120064, sits between
     * androidx_startup at 0x7f120061 and appbar_scrolling_view_behavior at 0x7f120065, which keeps
     * the ascending order. It is not a constant expression, so it cannot serve as a switch case
     * label, and reading it triggers initialization of R$string if that has not yet happened.
     */
    public static final int app_name;

    public static final int appbar_scrolling_view_behavior = 0x7f120065;

    public static final int bottom_sheet_behavior = 0x7f12008f;

    /**
     * Distinct from mc_cancel (0x7f12028a), mc_pm_dlg_cancel (0x7f1202d6) and mz_pm_dlg_cancel
     * (0x7f12039a). All are plain ints, so using one in place of another compiles and simply
     * resolves a different entry.
     */
    public static final int cancel = 0x7f1200b1;

    public static final int character_counter_content_description = 0x7f1200d2;

    public static final int character_counter_pattern = 0x7f1200d4;

    public static final int connect = 0x7f1200e6;

    public static final int contactsync_app_name = 0x7f1200ef;

    public static final int copy = 0x7f1200f2;

    /**
     * Separate from mc_date_time_set at 0x7f12029f: the two names differ only by the mc_ prefix,
     * yet they point at different IDs.
     */
    public static final int date_time_set = 0x7f120109;

    public static final int default_sans_serif = 0x7f120110;

    public static final int delete_all_contact = 0x7f120113;

    public static final int dokit_mlink_name = 0x7f120131;

    public static final int dokit_mlink_watch = 0x7f120132;

    public static final int dokit_mock_sys_name = 0x7f120133;

    public static final int dokit_umap = 0x7f120134;

    public static final int dummy_content = 0x7f120136;

    public static final int enable_location_service = 0x7f120142;

    public static final int expand_button_title = 0x7f1201ef;

    public static final int fab_transformation_scrim_behavior = 0x7f1201f2;

    public static final int fab_transformation_sheet_behavior = 0x7f1201f3;

    public static final int flyme_sans_serif_normal = 0x7f120210;

    public static final int hide_bottom_view_on_scroll_behavior = 0x7f120239;

    public static final int item_is_selected = 0x7f120256;

    /**
     * The mc_ entries form one unbroken run, from mc_action_settings at 0x7f120286 through mc_yes
     * at 0x7f120306: 0x306 − 0x286 + 1 = 129 IDs for 129 fields.
     */
    public static final int mc_action_settings = 0x7f120286;

    public static final int mc_allow = 0x7f120287;

    public static final int mc_alway_allow = 0x7f120288;

    public static final int mc_app_name = 0x7f120289;

    public static final int mc_cancel = 0x7f12028a;

    public static final int mc_cancel_button_text = 0x7f12028b;

    public static final int mc_cancel_collected_message = 0x7f12028c;

    public static final int mc_cancel_praised_message = 0x7f12028d;

    public static final int mc_change_num = 0x7f12028e;

    public static final int mc_collected_message = 0x7f12028f;

    /**
     * The ten mc_custom_date_time_ fields take 0x7f120290 to 0x7f120299 in name order.
     */
    public static final int mc_custom_date_time_days_after = 0x7f120290;

    public static final int mc_custom_date_time_days_before = 0x7f120291;

    public static final int mc_custom_date_time_gregorian = 0x7f120292;

    public static final int mc_custom_date_time_hide_lunar = 0x7f120293;

    public static final int mc_custom_date_time_lunar = 0x7f120294;

    public static final int mc_custom_date_time_one_day_after = 0x7f120295;

    public static final int mc_custom_date_time_one_day_before = 0x7f120296;

    public static final int mc_custom_date_time_show_gregorian = 0x7f120297;

    public static final int mc_custom_date_time_show_lunar = 0x7f120298;

    public static final int mc_custom_date_time_today = 0x7f120299;

    /**
     * mc_date_time_ covers day, hour, min, month, sec, set and year at 0x7f12029a to 0x7f1202a0.
     * The mz_date_time_ group further down has the same names except set, with different IDs, so
     * swapping the prefix changes which entry is read.
     */
    public static final int mc_date_time_day = 0x7f12029a;

    public static final int mc_date_time_hour = 0x7f12029b;

    public static final int mc_date_time_min = 0x7f12029c;

    public static final int mc_date_time_month = 0x7f12029d;

    public static final int mc_date_time_sec = 0x7f12029e;

    public static final int mc_date_time_set = 0x7f12029f;

    public static final int mc_date_time_year = 0x7f1202a0;

    public static final int mc_description_target_answer = 0x7f1202a1;

    public static final int mc_description_target_decline = 0x7f1202a2;

    public static final int mc_disable = 0x7f1202a3;

    public static final int mc_downloading_patch_prefix = 0x7f1202a4;

    public static final int mc_downloading_prefix = 0x7f1202a5;

    public static final int mc_enhanceseekbar = 0x7f1202a6;

    public static final int mc_every_day = 0x7f1202a7;

    public static final int mc_friday = 0x7f1202a8;

    public static final int mc_go_Refreshing = 0x7f1202a9;

    public static final int mc_hello_world = 0x7f1202aa;

    public static final int mc_hour = 0x7f1202ab;

    public static final int mc_is_Refreshing = 0x7f1202ac;

    public static final int mc_last_refresh = 0x7f1202ad;

    public static final int mc_last_refresh_hour = 0x7f1202ae;

    public static final int mc_last_refresh_just_now = 0x7f1202af;

    public static final int mc_last_refresh_minute = 0x7f1202b0;

    public static final int mc_last_refresh_second = 0x7f1202b1;

    public static final int mc_loading_animation_alert = 0x7f1202b2;

    public static final int mc_loading_view_text = 0x7f1202b3;

    public static final int mc_minute = 0x7f1202b4;

    public static final int mc_monday = 0x7f1202b5;

    public static final int mc_never = 0x7f1202b6;

    /**
     * The 20 mc_pattern_ fields run unbroken from 0x7f1202b7 to 0x7f1202ca. Each of the five _12
     * fields sits one above its counterpart without the suffix, for example mc_pattern_hour_minute
     * at 0x7f1202ba and mc_pattern_hour_minute_12 at 0x7f1202bb.
     */
    public static final int mc_pattern_a_hour_before = 0x7f1202b7;

    public static final int mc_pattern_a_minute_before = 0x7f1202b8;

    public static final int mc_pattern_hour_before = 0x7f1202b9;

    public static final int mc_pattern_hour_minute = 0x7f1202ba;

    public static final int mc_pattern_hour_minute_12 = 0x7f1202bb;

    public static final int mc_pattern_minute_before = 0x7f1202bc;

    public static final int mc_pattern_month_day = 0x7f1202bd;

    public static final int mc_pattern_month_day_hour_minute = 0x7f1202be;

    public static final int mc_pattern_month_day_hour_minute_12 = 0x7f1202bf;

    public static final int mc_pattern_today = 0x7f1202c0;

    public static final int mc_pattern_week = 0x7f1202c1;

    public static final int mc_pattern_week_hour_minute = 0x7f1202c2;

    public static final int mc_pattern_week_hour_minute_12 = 0x7f1202c3;

    public static final int mc_pattern_week_month_day_hour_minute = 0x7f1202c4;

    public static final int mc_pattern_week_month_day_hour_minute_12 = 0x7f1202c5;

    public static final int mc_pattern_year_month = 0x7f1202c6;

    public static final int mc_pattern_year_month_day = 0x7f1202c7;

    public static final int mc_pattern_year_month_day_hour_minute = 0x7f1202c8;

    public static final int mc_pattern_year_month_day_hour_minute_12 = 0x7f1202c9;

    public static final int mc_pattern_yesterday = 0x7f1202ca;

    public static final int mc_permission_apply = 0x7f1202cb;

    public static final int mc_permission_message_content = 0x7f1202cc;

    /**
     * The 28 mc_pm_ fields fill 0x7f1202cd to 0x7f1202e8 without a gap, and the mz_pm_ block below
     * repeats the same 28 suffixes in the same order at 0x7f120391 to 0x7f1203ac. Within these two
     * blocks, each mz_pm_ ID is therefore the mc_pm_ ID plus 0xC4: mc_pm_call 0x7f1202d0 + 0xC4 =
     * 0x7f120394, the value of mz_pm_call.
     */
    public static final int mc_pm_allow_check_app = 0x7f1202cd;

    public static final int mc_pm_allow_dialog_push = 0x7f1202ce;

    public static final int mc_pm_bluetooth = 0x7f1202cf;

    public static final int mc_pm_call = 0x7f1202d0;

    public static final int mc_pm_call_log = 0x7f1202d1;

    public static final int mc_pm_camera = 0x7f1202d2;

    public static final int mc_pm_close = 0x7f1202d3;

    public static final int mc_pm_contacts = 0x7f1202d4;

    public static final int mc_pm_dialog_push = 0x7f1202d5;

    public static final int mc_pm_dlg_cancel = 0x7f1202d6;

    public static final int mc_pm_dlg_ok = 0x7f1202d7;

    public static final int mc_pm_location = 0x7f1202d8;

    public static final int mc_pm_network = 0x7f1202d9;

    public static final int mc_pm_nfc = 0x7f1202da;

    public static final int mc_pm_not_allow_check_app = 0x7f1202db;

    public static final int mc_pm_not_allow_dialog_push = 0x7f1202dc;

    public static final int mc_pm_online_intenert = 0x7f1202dd;

    public static final int mc_pm_open = 0x7f1202de;

    public static final int mc_pm_r_mms = 0x7f1202df;

    public static final int mc_pm_r_sms = 0x7f1202e0;

    public static final int mc_pm_recordaudio_local = 0x7f1202e1;

    public static final int mc_pm_recordaudio_phone = 0x7f1202e2;

    public static final int mc_pm_s_mms = 0x7f1202e3;

    public static final int mc_pm_s_sms = 0x7f1202e4;

    public static final int mc_pm_set_bluetooth_on = 0x7f1202e5;

    public static final int mc_pm_set_gprs_on = 0x7f1202e6;

    public static final int mc_pm_set_wifi_on = 0x7f1202e7;

    public static final int mc_pm_wlan = 0x7f1202e8;

    public static final int mc_praised_message = 0x7f1202e9;

    public static final int mc_pull_refresh = 0x7f1202ea;

    public static final int mc_reject = 0x7f1202eb;

    public static final int mc_saturday = 0x7f1202ec;

    public static final int mc_search = 0x7f1202ed;

    public static final int mc_search_button_text = 0x7f1202ee;

    public static final int mc_search_description = 0x7f1202ef;

    public static final int mc_search_icon = 0x7f1202f0;

    public static final int mc_search_icon_input_clear = 0x7f1202f1;

    public static final int mc_search_text = 0x7f1202f2;

    public static final int mc_search_view_container_transition_name = 0x7f1202f3;

    public static final int mc_search_view_share_element_name = 0x7f1202f4;

    public static final int mc_search_view_toolbar_transition_name = 0x7f1202f5;

    public static final int mc_second = 0x7f1202f6;

    public static final int mc_selectionbutton_all = 0x7f1202f7;

    /**
     * The mc_simple_pattern_ pair at 0x7f1202f8 and 0x7f1202f9 is separate from
     * mc_pattern_month_day (0x7f1202bd) and mc_pattern_year_month_day (0x7f1202c7).
     */
    public static final int mc_simple_pattern_month_day = 0x7f1202f8;

    public static final int mc_simple_pattern_year_month_day = 0x7f1202f9;

    public static final int mc_sunday = 0x7f1202fa;

    public static final int mc_thursday = 0x7f1202fb;

    public static final int mc_time_picker_dialog_title = 0x7f1202fc;

    public static final int mc_time_picker_leap = 0x7f1202fd;

    public static final int mc_tuesday = 0x7f1202fe;

    public static final int mc_updating_prefix = 0x7f1202ff;

    public static final int mc_value_checked = 0x7f120300;

    public static final int mc_value_not_checked = 0x7f120301;

    public static final int mc_voice_icon = 0x7f120302;

    public static final int mc_wednesday = 0x7f120303;

    public static final int mc_weekend = 0x7f120304;

    public static final int mc_working_day = 0x7f120305;

    public static final int mc_yes = 0x7f120306;

    /**
     * After mc_yes at 0x7f120306 the IDs jump to 0x7f12032d, and the three mlink_ fields are
     * consecutive.
     */
    public static final int mlink_notification_title = 0x7f12032d;

    public static final int mlink_permission_desc = 0x7f12032e;

    public static final int mlink_permission_label = 0x7f12032f;

    public static final int more_item_label = 0x7f12033c;

    public static final int mtrl_chip_close_icon_content_description = 0x7f12033f;

    /**
     * Unlike the mc_ run, the mz_ fields do not form one unbroken range. Starting at 0x7f120363,
     * no field here takes 0x7f120367, 0x7f12036b to 0x7f12036d, or 0x7f1203af and 0x7f1203b0.
     */
    public static final int mz_action_bar_multi_choice_cancel = 0x7f120363;

    public static final int mz_action_bar_multi_choice_select_all = 0x7f120364;

    public static final int mz_action_bar_multi_choice_select_all_cancel = 0x7f120365;

    public static final int mz_action_bar_multi_choice_title = 0x7f120366;

    /**
     * mz_allow (0x7f120368) and mz_alway_allow (0x7f120369) parallel mc_allow (0x7f120287) and
     * mc_alway_allow (0x7f120288). Here the offset is 0xE1, not the 0xC4 of the _pm_ blocks, so no
     * single offset converts mc_ IDs into mz_ IDs.
     */
    public static final int mz_allow = 0x7f120368;

    public static final int mz_alway_allow = 0x7f120369;

    public static final int mz_appbar_scrolling_view_behavior = 0x7f12036a;

    public static final int mz_date_time_day = 0x7f12036e;

    public static final int mz_date_time_hour = 0x7f12036f;

    public static final int mz_date_time_min = 0x7f120370;

    public static final int mz_date_time_month = 0x7f120371;

    public static final int mz_date_time_sec = 0x7f120372;

    public static final int mz_date_time_year = 0x7f120373;

    public static final int mz_network_unavailable_hint = 0x7f120374;

    /**
     * The 24 mz_permission_ fields occupy 0x7f120375 through 0x7f12038c with no gap, ending just
     * before the four mz_permissiongroup_name_ fields at 0x7f12038d to 0x7f120390.
     */
    public static final int mz_permission_agree = 0x7f120375;

    public static final int mz_permission_allow = 0x7f120376;

    public static final int mz_permission_almost_deny = 0x7f120377;

    public static final int mz_permission_always_allow = 0x7f120378;

    public static final int mz_permission_apply = 0x7f120379;

    public static final int mz_permission_continue_allow = 0x7f12037a;

    public static final int mz_permission_deny = 0x7f12037b;

    public static final int mz_permission_disagree = 0x7f12037c;

    public static final int mz_permission_i_know = 0x7f12037d;

    public static final int mz_permission_inform = 0x7f12037e;

    public static final int mz_permission_inform_f9 = 0x7f12037f;

    public static final int mz_permission_inform_f9_no_internet = 0x7f120380;

    public static final int mz_permission_inform_f9_only_internet = 0x7f120381;

    public static final int mz_permission_inform_secondary_confirmation_summary = 0x7f120382;

    public static final int mz_permission_message_content = 0x7f120383;

    public static final int mz_permission_message_supplement = 0x7f120384;

    public static final int mz_permission_policy_description = 0x7f120385;

    public static final int mz_permission_policy_description_f9 = 0x7f120386;

    public static final int mz_permission_policy_description_noly_internet = 0x7f120387;

    public static final int mz_permission_policy_description_update = 0x7f120388;

    public static final int mz_permission_secondary_confirmation_title = 0x7f120389;

    public static final int mz_permission_title_supplement = 0x7f12038a;

    public static final int mz_permission_title_terms = 0x7f12038b;

    public static final int mz_permission_use_info = 0x7f12038c;

    public static final int mz_permissiongroup_name_bluetooth = 0x7f12038d;

    public static final int mz_permissiongroup_name_change_network = 0x7f12038e;

    public static final int mz_permissiongroup_name_net = 0x7f12038f;

    public static final int mz_permissiongroup_name_other = 0x7f120390;

    public static final int mz_pm_allow_check_app = 0x7f120391;

    public static final int mz_pm_allow_dialog_push = 0x7f120392;

    public static final int mz_pm_bluetooth = 0x7f120393;

    public static final int mz_pm_call = 0x7f120394;

    public static final int mz_pm_call_log = 0x7f120395;

    public static final int mz_pm_camera = 0x7f120396;

    public static final int mz_pm_close = 0x7f120397;

    public static final int mz_pm_contacts = 0x7f120398;

    public static final int mz_pm_dialog_push = 0x7f120399;

    public static final int mz_pm_dlg_cancel = 0x7f12039a;

    public static final int mz_pm_dlg_ok = 0x7f12039b;

    public static final int mz_pm_location = 0x7f12039c;

    public static final int mz_pm_network = 0x7f12039d;

    public static final int mz_pm_nfc = 0x7f12039e;

    public static final int mz_pm_not_allow_check_app = 0x7f12039f;

    public static final int mz_pm_not_allow_dialog_push = 0x7f1203a0;

    public static final int mz_pm_online_intenert = 0x7f1203a1;

    public static final int mz_pm_open = 0x7f1203a2;

    public static final int mz_pm_r_mms = 0x7f1203a3;

    public static final int mz_pm_r_sms = 0x7f1203a4;

    public static final int mz_pm_recordaudio_local = 0x7f1203a5;

    public static final int mz_pm_recordaudio_phone = 0x7f1203a6;

    public static final int mz_pm_s_mms = 0x7f1203a7;

    public static final int mz_pm_s_sms = 0x7f1203a8;

    public static final int mz_pm_set_bluetooth_on = 0x7f1203a9;

    public static final int mz_pm_set_gprs_on = 0x7f1203aa;

    public static final int mz_pm_set_wifi_on = 0x7f1203ab;

    public static final int mz_pm_wlan = 0x7f1203ac;

    public static final int mz_privacy_policy = 0x7f1203ad;

    public static final int mz_reject = 0x7f1203ae;

    public static final int mz_specific_permission_allow = 0x7f1203b1;

    public static final int mz_specific_permission_deny = 0x7f1203b2;

    public static final int mz_user_agreement = 0x7f1203b3;

    public static final int mz_wif_setting_dialog_message = 0x7f1203b4;

    public static final int mz_wif_setting_dialog_set = 0x7f1203b5;

    /**
     * The three network_ fields are consecutive, at 0x7f1203e7 to 0x7f1203e9.
     * mz_network_unavailable_hint at 0x7f120374 is a separate entry.
     */
    public static final int network_access_check = 0x7f1203e7;

    public static final int network_access_error = 0x7f1203e8;

    public static final int network_error = 0x7f1203e9;

    public static final int not_set = 0x7f1203fd;

    public static final int ok = 0x7f12041b;

    public static final int pairing_first = 0x7f120434;

    public static final int password_toggle_content_description = 0x7f120439;

    /**
     * The four path_password_ fields take 0x7f12043b to 0x7f12043e, apart from
     * password_toggle_content_description at 0x7f120439.
     */
    public static final int path_password_eye = 0x7f12043b;

    public static final int path_password_eye_mask_strike_through = 0x7f12043c;

    public static final int path_password_eye_mask_visible = 0x7f12043d;

    public static final int path_password_strike_through = 0x7f12043e;

    public static final int preference_copied = 0x7f12046f;

    public static final int request_basic_permision_failed = 0x7f1204a7;

    public static final int search_menu_title = 0x7f1204be;

    public static final int send = 0x7f1204c7;

    /**
     * The start_ and stop_ button IDs are not paired by a fixed offset. start_pan_button
     * 0x7f120542 and stop_pan_button 0x7f120550 differ by 0xE, while start_wifi_button 0x7f120544
     * and stop_wifi_button 0x7f120551 differ by 0xD.
     */
    public static final int start_client_button = 0x7f120541;

    public static final int start_pan_button = 0x7f120542;

    public static final int start_wifi_button = 0x7f120544;

    public static final int status_bar_notification_info_overflow = 0x7f120545;

    public static final int stop_pan_button = 0x7f120550;

    public static final int stop_wifi_button = 0x7f120551;

    public static final int summary_collapsed_preference_list = 0x7f12056d;

    public static final int sync_all_contact = 0x7f120576;

    public static final int text_input_hint_text = 0x7f12057a;

    public static final int title_activity_m_link_tool_kit = 0x7f120580;

    public static final int title_activity_mock_sys_env = 0x7f120581;

    public static final int turn_on_blutooth_failed = 0x7f1205be;

    public static final int unacceptable_char = 0x7f1205c0;

    public static final int v7_preference_off = 0x7f1205d2;

    public static final int v7_preference_on = 0x7f1205d3;

    /**
     * This is the highest ID in the class, 0x7f12062e, well apart from enable_location_service at
     * 0x7f120142.
     */
    public static final int why_enable_location_service = 0x7f12062e;

    // Assigned at class init, so the value is not inlined as a compile-time constant.
    static {
        // Runs once, during class initialization, before app_name can be read through the class.
        // Callers fetch this field each time, so editing the number reaches them without
        // rebuilding them, which does not hold for the literal fields above.
        app_name = 0x7f120064;
    }

    /**
     * Private and empty so that no instance is ever made: the class only holds static IDs.
     */
    private R$string() {
    }
}
