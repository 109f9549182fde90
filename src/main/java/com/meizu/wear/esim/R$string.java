/*
 * Declares integer identifiers for the application's string resources, one public static final int
 * per named string, so that code can pick a string by field name instead of by a literal number.
 * There is no behaviour and no mutable state, only constants and a private constructor. The values
 * rise in the order the fields are declared, which also makes every value distinct. They are not
 * consecutive, though, so a caller has to name the field it wants rather than work one ID out from
 * another.
 */
package com.meizu.wear.esim;

/**
 * Final with only a private constructor, so it can be neither subclassed nor instantiated and
 * serves purely as a namespace for the constants below. Fields are read through the class name,
 * for example R$string.app_name, and there is no instance to create or share.
 */
public final class R$string {
    /**
     * Each field is a static final int set to a constant expression, so javac copies the number
     * into every class that reads it instead of loading the field at run time. If a value here
     * changes, classes compiled against the old value keep the old number until they are
     * recompiled too. Being compile-time constants, these fields can also serve directly as case
     * labels in a switch over a string ID.
     */
    public static final int abc_action_bar_home_description = 2131886099;
    public static final int abc_action_bar_up_description = 2131886100;
    public static final int abc_action_menu_overflow_description = 2131886101;
    public static final int abc_action_mode_done = 2131886102;
    public static final int abc_activity_chooser_view_see_all = 2131886103;
    public static final int abc_activitychooserview_choose_application = 2131886104;
    public static final int abc_capital_off = 2131886105;
    public static final int abc_capital_on = 2131886106;
    public static final int abc_menu_alt_shortcut_label = 2131886107;
    public static final int abc_menu_ctrl_shortcut_label = 2131886108;
    public static final int abc_menu_delete_shortcut_label = 2131886109;
    public static final int abc_menu_enter_shortcut_label = 2131886110;
    public static final int abc_menu_function_shortcut_label = 2131886111;
    public static final int abc_menu_meta_shortcut_label = 2131886112;
    public static final int abc_menu_shift_shortcut_label = 2131886113;
    public static final int abc_menu_space_shortcut_label = 2131886114;
    public static final int abc_menu_sym_shortcut_label = 2131886115;
    public static final int abc_prepend_shortcut_label = 2131886116;
    public static final int abc_search_hint = 2131886117;
    public static final int abc_searchview_description_clear = 2131886118;
    public static final int abc_searchview_description_query = 2131886119;
    public static final int abc_searchview_description_search = 2131886120;
    public static final int abc_searchview_description_submit = 2131886121;
    public static final int abc_searchview_description_voice = 2131886122;
    public static final int abc_shareactionprovider_share_with = 2131886123;
    public static final int abc_shareactionprovider_share_with_application = 2131886124;
    public static final int abc_toolbar_collapse_description = 2131886125;
    /**
     * The values are not consecutive, so one ID cannot be derived from another by arithmetic. For
     * example, abc_toolbar_collapse_description just above is 2131886125 and alwaysUse is
     * 2131886176, a difference of 51. Adding 1 to the earlier field would give a number that no
     * field in this class holds.
     */
    public static final int alwaysUse = 2131886176;
    public static final int androidx_startup = 2131886177;
    /**
     * app_name is 2131886180, while mc_app_name further down is 2131886729. The two share a suffix
     * but are separate identifiers, and swapping one for the other selects a different entry.
     */
    public static final int app_name = 2131886180;
    public static final int appbar_scrolling_view_behavior = 2131886181;
    public static final int bluetooth_tethering = 2131886219;
    public static final int bluetooth_tethering_reason = 2131886220;
    public static final int bluetooth_tethering_subtitle = 2131886221;
    public static final int bottom_sheet_behavior = 2131886223;
    public static final int bottomsheet_action_expand_halfway = 2131886224;
    /**
     * cancel, esim_cancel, mc_cancel, mc_pm_dlg_cancel and mz_pm_dlg_cancel all hold different
     * values (2131886257, 2131886460, 2131886730, 2131886806 and 2131887002). Code must pick the
     * exact field it means, because two fields with similar names still pick out different
     * entries.
     */
    public static final int cancel = 2131886257;
    public static final int character_counter_content_description = 2131886290;
    public static final int character_counter_overflowed_content_description = 2131886291;
    public static final int character_counter_pattern = 2131886292;
    public static final int chip_text = 2131886294;
    public static final int clear_text_end_icon_content_description = 2131886299;
    public static final int copy = 2131886322;
    public static final int date_time_set = 2131886345;
    public static final int default_sans_serif = 2131886352;
    public static final int enable_location_service = 2131886402;
    public static final int error_icon_content_description = 2131886449;
    public static final int error_server_comm_failure_mz = 2131886453;
    /**
     * The esim_ fields from esim_agree (2131886455) to esim_liji_kaitong (2131886479) go up by one
     * each step. The next field, esim_management_esim_network_disabled, is 2131886481, so the run
     * skips one value even though the names continue in order.
     */
    public static final int esim_agree = 2131886455;
    public static final int esim_battery_low = 2131886456;
    public static final int esim_bluetooth_disabled = 2131886457;
    public static final int esim_bluetooth_info = 2131886458;
    public static final int esim_bluetooth_info_note = 2131886459;
    public static final int esim_cancel = 2131886460;
    public static final int esim_common_questions = 2131886461;
    public static final int esim_disable_profile = 2131886462;
    public static final int esim_disable_profile_failed = 2131886463;
    public static final int esim_disable_profile_success = 2131886464;
    public static final int esim_disconnect_watch = 2131886465;
    public static final int esim_download_no_back = 2131886466;
    public static final int esim_downloading_info = 2131886467;
    public static final int esim_enable = 2131886468;
    public static final int esim_enable_failed = 2131886469;
    public static final int esim_enable_success = 2131886470;
    public static final int esim_enabling = 2131886471;
    public static final int esim_get_info_failed = 2131886472;
    public static final int esim_go_kaitong = 2131886473;
    public static final int esim_independent_number = 2131886474;
    public static final int esim_independent_number_info = 2131886475;
    public static final int esim_kaitong_diqu = 2131886476;
    public static final int esim_kaitong_watch = 2131886477;
    public static final int esim_kaitong_watch_info = 2131886478;
    public static final int esim_liji_kaitong = 2131886479;
    public static final int esim_management_esim_network_disabled = 2131886481;
    public static final int esim_management_esim_network_failed = 2131886482;
    public static final int esim_management_lpa_enter_esim_number = 2131886483;
    public static final int esim_management_lpa_esim_number = 2131886484;
    public static final int esim_management_lpa_esim_number_length = 2131886485;
    public static final int esim_management_lpa_phone_call = 2131886486;
    public static final int esim_management_lpa_phone_call_close_zhuanjie = 2131886487;
    public static final int esim_management_lpa_phone_call_close_zhuanjie_kjm = 2131886488;
    public static final int esim_management_lpa_phone_call_open_zhuanjie = 2131886489;
    public static final int esim_management_lpa_phone_call_open_zhuanjie_kjm = 2131886490;
    public static final int esim_management_lpa_remove_esim = 2131886491;
    public static final int esim_management_lpa_remove_esim_alert_info = 2131886492;
    public static final int esim_management_lpa_remove_esim_failed = 2131886493;
    public static final int esim_management_lpa_remove_esim_failed_no_connect = 2131886494;
    public static final int esim_management_lpa_remove_esim_info = 2131886495;
    public static final int esim_management_lpa_remove_esim_title = 2131886496;
    public static final int esim_mobile_cmcc_app = 2131886497;
    public static final int esim_mobile_heduohao = 2131886498;
    public static final int esim_mobile_offline_activation_yyt_esim_second = 2131886499;
    public static final int esim_network_retry_later = 2131886500;
    public static final int esim_no_network = 2131886501;
    public static final int esim_offline_activation = 2131886502;
    /**
     * esim_ok (2131886503) and the plain ok field (2131887131) are separate identifiers, so a
     * caller has to choose between them explicitly.
     */
    public static final int esim_ok = 2131886503;
    public static final int esim_online_activation = 2131886504;
    public static final int esim_open_system_setup = 2131886505;
    public static final int esim_operator = 2131886506;
    public static final int esim_operator_info_mobile_cmcc = 2131886507;
    public static final int esim_operator_info_mobile_heduohao = 2131886508;
    public static final int esim_operator_info_note = 2131886509;
    public static final int esim_operator_info_telecom = 2131886510;
    public static final int esim_operator_info_unicom = 2131886511;
    public static final int esim_operator_mobile = 2131886512;
    public static final int esim_operator_mobile_independent_number_area = 2131886513;
    public static final int esim_operator_mobile_yihaoshuang_area = 2131886514;
    public static final int esim_operator_support = 2131886515;
    public static final int esim_operator_telecom = 2131886516;
    public static final int esim_operator_telecom_independent_number_area = 2131886517;
    public static final int esim_operator_telecom_yihaoshuang_area = 2131886518;
    public static final int esim_operator_type_mobile = 2131886519;
    public static final int esim_operator_type_telecom = 2131886520;
    public static final int esim_operator_type_unicom = 2131886521;
    public static final int esim_operator_unicom = 2131886522;
    public static final int esim_operator_unicom_independent_number_area = 2131886523;
    public static final int esim_operator_unicom_yihaoshuang_area = 2131886524;
    public static final int esim_please_wait = 2131886525;
    public static final int esim_remove = 2131886526;
    public static final int esim_retry = 2131886527;
    public static final int esim_rpc_failed = 2131886528;
    public static final int esim_setup_network = 2131886529;
    public static final int esim_type = 2131886530;
    public static final int esim_type_one_number_two_devices = 2131886531;
    public static final int esim_type_one_two_info = 2131886532;
    public static final int esim_unicom_activation_next = 2131886533;
    public static final int esim_unicom_go_setting = 2131886534;
    public static final int esim_unicom_go_weixin = 2131886535;
    public static final int esim_unicom_mobile_app = 2131886536;
    public static final int esim_unicom_next = 2131886537;
    public static final int esim_unicom_offline_activation_qr_code_invalid = 2131886538;
    public static final int esim_unicom_offline_activation_scan_qr_code_esim = 2131886539;
    public static final int esim_unicom_offline_activation_scan_qr_code_esim_second = 2131886540;
    public static final int esim_unicom_offline_activation_start_scan_qr_code = 2131886541;
    public static final int esim_unicom_offline_activation_yyt_esim = 2131886542;
    public static final int esim_unicom_offline_activation_yyt_esim_second = 2131886543;
    public static final int esim_unicom_offline_yingyeting = 2131886544;
    public static final int esim_unicom_weixin = 2131886545;
    public static final int esim_unicom_weixin_download_esim = 2131886546;
    public static final int esim_unicom_weixin_download_failed = 2131886547;
    public static final int esim_unicom_weixin_download_profile_not_released = 2131886548;
    public static final int esim_unicom_weixin_downloading = 2131886549;
    public static final int esim_unicom_weixin_info1 = 2131886550;
    public static final int esim_unicom_weixin_info3 = 2131886551;
    public static final int esim_unicom_weixin_info_note = 2131886552;
    public static final int esim_unicom_weixin_subtitle1 = 2131886553;
    public static final int esim_unicom_weixin_subtitle3 = 2131886554;
    public static final int esim_yewu_leibie = 2131886555;
    /**
     * Between esim_yewu_leibie (2131886555) and expand_button_title (2131886575) the values jump
     * by 20. This is another case where nearby names do not mean nearby numbers.
     */
    public static final int expand_button_title = 2131886575;
    public static final int exposed_dropdown_menu_content_description = 2131886577;
    public static final int fab_transformation_scrim_behavior = 2131886578;
    public static final int fab_transformation_sheet_behavior = 2131886579;
    public static final int flyme_sans_serif_normal = 2131886608;
    public static final int go_to_settings = 2131886617;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886649;
    public static final int icon_content_description = 2131886663;
    public static final int item_is_selected = 2131886678;
    public static final int item_view_role_description = 2131886679;
    public static final int material_clock_display_divider = 2131886705;
    public static final int material_clock_toggle_content_description = 2131886706;
    public static final int material_hour_selection = 2131886707;
    public static final int material_hour_suffix = 2131886708;
    public static final int material_minute_selection = 2131886709;
    public static final int material_minute_suffix = 2131886710;
    public static final int material_motion_easing_accelerated = 2131886711;
    public static final int material_motion_easing_decelerated = 2131886712;
    public static final int material_motion_easing_emphasized = 2131886713;
    public static final int material_motion_easing_linear = 2131886714;
    public static final int material_motion_easing_standard = 2131886715;
    public static final int material_slider_range_end = 2131886716;
    public static final int material_slider_range_start = 2131886717;
    public static final int material_timepicker_am = 2131886718;
    public static final int material_timepicker_clock_mode_description = 2131886719;
    public static final int material_timepicker_hour = 2131886720;
    public static final int material_timepicker_minute = 2131886721;
    public static final int material_timepicker_pm = 2131886722;
    public static final int material_timepicker_select_time = 2131886723;
    public static final int material_timepicker_text_input_mode_description = 2131886724;
    /**
     * The mc_ block is one unbroken run. It starts at mc_action_settings = 2131886726 and ends at
     * mc_yes = 2131886854, and the 129 fields between go up by exactly one each. This holds only
     * inside the block; the next field after it, mlink_notification_title, is 2131886893.
     */
    public static final int mc_action_settings = 2131886726;
    /**
     * mc_allow (2131886727) and mz_allow (2131886952) differ only in prefix but hold different
     * values. The same is true of mc_alway_allow and mz_alway_allow, and of each mc_pm_ field and
     * its mz_pm_ counterpart. Changing a reference from one prefix to the other therefore selects
     * a different resource.
     */
    public static final int mc_allow = 2131886727;
    public static final int mc_alway_allow = 2131886728;
    public static final int mc_app_name = 2131886729;
    public static final int mc_cancel = 2131886730;
    public static final int mc_cancel_button_text = 2131886731;
    public static final int mc_cancel_collected_message = 2131886732;
    public static final int mc_cancel_praised_message = 2131886733;
    public static final int mc_change_num = 2131886734;
    public static final int mc_collected_message = 2131886735;
    public static final int mc_custom_date_time_days_after = 2131886736;
    public static final int mc_custom_date_time_days_before = 2131886737;
    public static final int mc_custom_date_time_gregorian = 2131886738;
    public static final int mc_custom_date_time_hide_lunar = 2131886739;
    public static final int mc_custom_date_time_lunar = 2131886740;
    public static final int mc_custom_date_time_one_day_after = 2131886741;
    public static final int mc_custom_date_time_one_day_before = 2131886742;
    public static final int mc_custom_date_time_show_gregorian = 2131886743;
    public static final int mc_custom_date_time_show_lunar = 2131886744;
    public static final int mc_custom_date_time_today = 2131886745;
    public static final int mc_date_time_day = 2131886746;
    public static final int mc_date_time_hour = 2131886747;
    public static final int mc_date_time_min = 2131886748;
    public static final int mc_date_time_month = 2131886749;
    public static final int mc_date_time_sec = 2131886750;
    public static final int mc_date_time_set = 2131886751;
    public static final int mc_date_time_year = 2131886752;
    public static final int mc_description_target_answer = 2131886753;
    public static final int mc_description_target_decline = 2131886754;
    public static final int mc_disable = 2131886755;
    public static final int mc_downloading_patch_prefix = 2131886756;
    public static final int mc_downloading_prefix = 2131886757;
    public static final int mc_enhanceseekbar = 2131886758;
    public static final int mc_every_day = 2131886759;
    public static final int mc_friday = 2131886760;
    /**
     * Field names are case-sensitive Java identifiers, so mc_go_Refreshing must be written with
     * its capital letter exactly as declared. It is a separate constant from mc_is_Refreshing,
     * which is 2131886764.
     */
    public static final int mc_go_Refreshing = 2131886761;
    public static final int mc_hello_world = 2131886762;
    public static final int mc_hour = 2131886763;
    public static final int mc_is_Refreshing = 2131886764;
    public static final int mc_last_refresh = 2131886765;
    public static final int mc_last_refresh_hour = 2131886766;
    public static final int mc_last_refresh_just_now = 2131886767;
    public static final int mc_last_refresh_minute = 2131886768;
    public static final int mc_last_refresh_second = 2131886769;
    public static final int mc_loading_animation_alert = 2131886770;
    public static final int mc_loading_view_text = 2131886771;
    public static final int mc_minute = 2131886772;
    public static final int mc_monday = 2131886773;
    public static final int mc_never = 2131886774;
    public static final int mc_pattern_a_hour_before = 2131886775;
    public static final int mc_pattern_a_minute_before = 2131886776;
    public static final int mc_pattern_hour_before = 2131886777;
    public static final int mc_pattern_hour_minute = 2131886778;
    public static final int mc_pattern_hour_minute_12 = 2131886779;
    public static final int mc_pattern_minute_before = 2131886780;
    public static final int mc_pattern_month_day = 2131886781;
    public static final int mc_pattern_month_day_hour_minute = 2131886782;
    public static final int mc_pattern_month_day_hour_minute_12 = 2131886783;
    public static final int mc_pattern_today = 2131886784;
    public static final int mc_pattern_week = 2131886785;
    public static final int mc_pattern_week_hour_minute = 2131886786;
    public static final int mc_pattern_week_hour_minute_12 = 2131886787;
    public static final int mc_pattern_week_month_day_hour_minute = 2131886788;
    public static final int mc_pattern_week_month_day_hour_minute_12 = 2131886789;
    public static final int mc_pattern_year_month = 2131886790;
    public static final int mc_pattern_year_month_day = 2131886791;
    public static final int mc_pattern_year_month_day_hour_minute = 2131886792;
    public static final int mc_pattern_year_month_day_hour_minute_12 = 2131886793;
    public static final int mc_pattern_yesterday = 2131886794;
    public static final int mc_permission_apply = 2131886795;
    public static final int mc_permission_message_content = 2131886796;
    public static final int mc_pm_allow_check_app = 2131886797;
    public static final int mc_pm_allow_dialog_push = 2131886798;
    public static final int mc_pm_bluetooth = 2131886799;
    public static final int mc_pm_call = 2131886800;
    public static final int mc_pm_call_log = 2131886801;
    public static final int mc_pm_camera = 2131886802;
    public static final int mc_pm_close = 2131886803;
    public static final int mc_pm_contacts = 2131886804;
    public static final int mc_pm_dialog_push = 2131886805;
    public static final int mc_pm_dlg_cancel = 2131886806;
    public static final int mc_pm_dlg_ok = 2131886807;
    public static final int mc_pm_location = 2131886808;
    public static final int mc_pm_network = 2131886809;
    public static final int mc_pm_nfc = 2131886810;
    public static final int mc_pm_not_allow_check_app = 2131886811;
    public static final int mc_pm_not_allow_dialog_push = 2131886812;
    public static final int mc_pm_online_intenert = 2131886813;
    public static final int mc_pm_open = 2131886814;
    public static final int mc_pm_r_mms = 2131886815;
    public static final int mc_pm_r_sms = 2131886816;
    public static final int mc_pm_recordaudio_local = 2131886817;
    public static final int mc_pm_recordaudio_phone = 2131886818;
    public static final int mc_pm_s_mms = 2131886819;
    public static final int mc_pm_s_sms = 2131886820;
    public static final int mc_pm_set_bluetooth_on = 2131886821;
    public static final int mc_pm_set_gprs_on = 2131886822;
    public static final int mc_pm_set_wifi_on = 2131886823;
    public static final int mc_pm_wlan = 2131886824;
    public static final int mc_praised_message = 2131886825;
    public static final int mc_pull_refresh = 2131886826;
    public static final int mc_reject = 2131886827;
    public static final int mc_saturday = 2131886828;
    public static final int mc_search = 2131886829;
    public static final int mc_search_button_text = 2131886830;
    public static final int mc_search_description = 2131886831;
    public static final int mc_search_icon = 2131886832;
    public static final int mc_search_icon_input_clear = 2131886833;
    public static final int mc_search_text = 2131886834;
    public static final int mc_search_view_container_transition_name = 2131886835;
    public static final int mc_search_view_share_element_name = 2131886836;
    public static final int mc_search_view_toolbar_transition_name = 2131886837;
    public static final int mc_second = 2131886838;
    public static final int mc_selectionbutton_all = 2131886839;
    public static final int mc_simple_pattern_month_day = 2131886840;
    public static final int mc_simple_pattern_year_month_day = 2131886841;
    public static final int mc_sunday = 2131886842;
    public static final int mc_thursday = 2131886843;
    public static final int mc_time_picker_dialog_title = 2131886844;
    public static final int mc_time_picker_leap = 2131886845;
    public static final int mc_tuesday = 2131886846;
    public static final int mc_updating_prefix = 2131886847;
    public static final int mc_value_checked = 2131886848;
    public static final int mc_value_not_checked = 2131886849;
    public static final int mc_voice_icon = 2131886850;
    public static final int mc_wednesday = 2131886851;
    public static final int mc_weekend = 2131886852;
    public static final int mc_working_day = 2131886853;
    public static final int mc_yes = 2131886854;
    public static final int mlink_notification_title = 2131886893;
    public static final int mlink_permission_desc = 2131886894;
    public static final int mlink_permission_label = 2131886895;
    public static final int more_item_label = 2131886908;
    public static final int mtrl_badge_numberless_content_description = 2131886910;
    public static final int mtrl_chip_close_icon_content_description = 2131886911;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131886912;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886913;
    public static final int mtrl_picker_a11y_next_month = 2131886914;
    public static final int mtrl_picker_a11y_prev_month = 2131886915;
    public static final int mtrl_picker_announce_current_selection = 2131886916;
    public static final int mtrl_picker_cancel = 2131886917;
    public static final int mtrl_picker_confirm = 2131886918;
    public static final int mtrl_picker_date_header_selected = 2131886919;
    public static final int mtrl_picker_date_header_title = 2131886920;
    public static final int mtrl_picker_date_header_unselected = 2131886921;
    public static final int mtrl_picker_day_of_week_column_header = 2131886922;
    public static final int mtrl_picker_invalid_format = 2131886923;
    public static final int mtrl_picker_invalid_format_example = 2131886924;
    public static final int mtrl_picker_invalid_format_use = 2131886925;
    public static final int mtrl_picker_invalid_range = 2131886926;
    public static final int mtrl_picker_navigate_to_year_description = 2131886927;
    public static final int mtrl_picker_out_of_range = 2131886928;
    public static final int mtrl_picker_range_header_only_end_selected = 2131886929;
    public static final int mtrl_picker_range_header_only_start_selected = 2131886930;
    public static final int mtrl_picker_range_header_selected = 2131886931;
    public static final int mtrl_picker_range_header_title = 2131886932;
    public static final int mtrl_picker_range_header_unselected = 2131886933;
    public static final int mtrl_picker_save = 2131886934;
    public static final int mtrl_picker_text_input_date_hint = 2131886935;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886936;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886937;
    public static final int mtrl_picker_text_input_day_abbr = 2131886938;
    public static final int mtrl_picker_text_input_month_abbr = 2131886939;
    public static final int mtrl_picker_text_input_year_abbr = 2131886940;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886941;
    public static final int mtrl_picker_toggle_to_day_selection = 2131886942;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886943;
    public static final int mtrl_picker_toggle_to_year_selection = 2131886944;
    /**
     * The mz_action_bar_multi_choice_ fields run from 2131886947 to 2131886950. The next field,
     * mz_allow, is 2131886952, so one value is skipped before the rest of the mz_ block.
     */
    public static final int mz_action_bar_multi_choice_cancel = 2131886947;
    public static final int mz_action_bar_multi_choice_select_all = 2131886948;
    public static final int mz_action_bar_multi_choice_select_all_cancel = 2131886949;
    public static final int mz_action_bar_multi_choice_title = 2131886950;
    public static final int mz_allow = 2131886952;
    public static final int mz_alway_allow = 2131886953;
    public static final int mz_appbar_scrolling_view_behavior = 2131886954;
    public static final int mz_bar_code_flash_tip = 2131886955;
    public static final int mz_bar_code_hint = 2131886956;
    public static final int mz_cam_mode_bar_code = 2131886957;
    public static final int mz_date_time_day = 2131886958;
    public static final int mz_date_time_hour = 2131886959;
    public static final int mz_date_time_min = 2131886960;
    public static final int mz_date_time_month = 2131886961;
    public static final int mz_date_time_sec = 2131886962;
    public static final int mz_date_time_year = 2131886963;
    public static final int mz_network_unavailable_hint = 2131886964;
    public static final int mz_permission_agree = 2131886965;
    public static final int mz_permission_allow = 2131886966;
    public static final int mz_permission_almost_deny = 2131886967;
    public static final int mz_permission_always_allow = 2131886968;
    public static final int mz_permission_apply = 2131886969;
    public static final int mz_permission_continue_allow = 2131886970;
    public static final int mz_permission_deny = 2131886971;
    public static final int mz_permission_disagree = 2131886972;
    public static final int mz_permission_i_know = 2131886973;
    public static final int mz_permission_inform = 2131886974;
    public static final int mz_permission_inform_f9 = 2131886975;
    public static final int mz_permission_inform_f9_no_internet = 2131886976;
    public static final int mz_permission_inform_f9_only_internet = 2131886977;
    public static final int mz_permission_inform_secondary_confirmation_summary = 2131886978;
    public static final int mz_permission_message_content = 2131886979;
    public static final int mz_permission_message_supplement = 2131886980;
    public static final int mz_permission_policy_description = 2131886981;
    public static final int mz_permission_policy_description_f9 = 2131886982;
    public static final int mz_permission_policy_description_noly_internet = 2131886983;
    public static final int mz_permission_policy_description_update = 2131886984;
    public static final int mz_permission_secondary_confirmation_title = 2131886985;
    public static final int mz_permission_title_supplement = 2131886986;
    public static final int mz_permission_title_terms = 2131886987;
    public static final int mz_permission_use_info = 2131886988;
    public static final int mz_permissiongroup_name_bluetooth = 2131886989;
    public static final int mz_permissiongroup_name_change_network = 2131886990;
    public static final int mz_permissiongroup_name_net = 2131886991;
    public static final int mz_permissiongroup_name_other = 2131886992;
    public static final int mz_pm_allow_check_app = 2131886993;
    public static final int mz_pm_allow_dialog_push = 2131886994;
    public static final int mz_pm_bluetooth = 2131886995;
    public static final int mz_pm_call = 2131886996;
    public static final int mz_pm_call_log = 2131886997;
    public static final int mz_pm_camera = 2131886998;
    public static final int mz_pm_close = 2131886999;
    public static final int mz_pm_contacts = 2131887000;
    public static final int mz_pm_dialog_push = 2131887001;
    public static final int mz_pm_dlg_cancel = 2131887002;
    public static final int mz_pm_dlg_ok = 2131887003;
    public static final int mz_pm_location = 2131887004;
    public static final int mz_pm_network = 2131887005;
    public static final int mz_pm_nfc = 2131887006;
    public static final int mz_pm_not_allow_check_app = 2131887007;
    public static final int mz_pm_not_allow_dialog_push = 2131887008;
    public static final int mz_pm_online_intenert = 2131887009;
    public static final int mz_pm_open = 2131887010;
    public static final int mz_pm_r_mms = 2131887011;
    public static final int mz_pm_r_sms = 2131887012;
    public static final int mz_pm_recordaudio_local = 2131887013;
    public static final int mz_pm_recordaudio_phone = 2131887014;
    public static final int mz_pm_s_mms = 2131887015;
    public static final int mz_pm_s_sms = 2131887016;
    public static final int mz_pm_set_bluetooth_on = 2131887017;
    public static final int mz_pm_set_gprs_on = 2131887018;
    public static final int mz_pm_set_wifi_on = 2131887019;
    public static final int mz_pm_wlan = 2131887020;
    public static final int mz_privacy_policy = 2131887021;
    /**
     * mz_reject is 2131887022 and the next field, mz_specific_permission_allow, is 2131887025, a
     * skip of two values inside the mz_ block. Code must not assume that the mz_ identifiers form
     * a single unbroken range.
     */
    public static final int mz_reject = 2131887022;
    public static final int mz_specific_permission_allow = 2131887025;
    public static final int mz_specific_permission_deny = 2131887026;
    public static final int mz_user_agreement = 2131887027;
    public static final int mz_wif_setting_dialog_message = 2131887028;
    public static final int mz_wif_setting_dialog_set = 2131887029;
    /**
     * After mz_wif_setting_dialog_set (2131887029) the next value is network_access_check at
     * 2131887079, a gap of 50. The three network_ fields then follow one after another, from
     * 2131887079 to 2131887081.
     */
    public static final int network_access_check = 2131887079;
    public static final int network_access_error = 2131887080;
    public static final int network_error = 2131887081;
    public static final int not_set = 2131887101;
    public static final int ok = 2131887131;
    public static final int password_toggle_content_description = 2131887161;
    public static final int path_password_eye = 2131887163;
    public static final int path_password_eye_mask_strike_through = 2131887164;
    public static final int path_password_eye_mask_visible = 2131887165;
    public static final int path_password_strike_through = 2131887166;
    public static final int preference_copied = 2131887215;
    public static final int remove_esim = 2131887268;
    public static final int request_basic_permision_failed = 2131887271;
    public static final int search_menu_title = 2131887294;
    public static final int status_bar_notification_info_overflow = 2131887429;
    public static final int summary_collapsed_preference_list = 2131887469;
    public static final int system_settings_permission = 2131887480;
    public static final int system_settings_permission_reason = 2131887481;
    public static final int text_input_hint_text = 2131887482;
    public static final int title_esim_activation_guide = 2131887495;
    public static final int title_esim_management = 2131887496;
    public static final int title_esim_select_operator = 2131887497;
    public static final int title_esim_unicom_activation_options = 2131887498;
    public static final int title_esim_unicom_weixin = 2131887499;
    public static final int title_esim_unicom_weixin_bluetooth = 2131887500;
    public static final int title_watch_internet_access = 2131887514;
    public static final int turn_on_blutooth_failed = 2131887550;
    public static final int unacceptable_char = 2131887552;
    public static final int v7_preference_off = 2131887570;
    public static final int v7_preference_on = 2131887571;
    /**
     * why_enable_location_service holds the largest value in the class, 2131887662. That is still
     * below Integer.MAX_VALUE (2147483647), so every field fits in an int without overflow. No
     * field is zero or negative.
     */
    public static final int why_enable_location_service = 2131887662;

    /**
     * Private and empty, so no code outside this class can create an instance. Since every member
     * is static, no instance would ever be needed.
     */
    private R$string() {
    }
}
