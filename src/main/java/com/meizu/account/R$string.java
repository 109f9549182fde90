/*
 * Holds one public int constant per named string entry, so other code can pick an entry by name
 * instead of by number. The class has no behavior: it is final, its only constructor is private,
 * and every other member is a public static final int set to a literal. Each field is therefore a
 * constant variable in Java terms. Code that reads one gets the number built into its own class
 * file when it is compiled, and reading it neither loads nor initializes this class. Names and
 * numbers must stay paired exactly as listed, because callers built against an older number keep
 * that number until they are compiled again.
 */
package com.meizu.account;

/**
 * Acts only as a namespace for the int constants below. Being final stops subclassing, and the
 * private constructor stops instances. Because the fields are compile-time constants, they can be
 * used where Java demands constants, such as switch case labels and annotation values. A change to
 * any number here only reaches another class after that class is compiled again.
 */
public final class R$string {
    /**
     * Each field's value is fixed by its initializer, and nothing in this class changes it at run
     * time. In this listing the numbers climb as the names go down in alphabetical order, and some
     * neighbors skip values. For example, this block runs from 2131886099 to 2131886125, which is
     * 27 consecutive numbers for the 27 names through abc_toolbar_collapse_description. The next
     * number used is 2131886134, so 2131886126 through 2131886133 have no name here. Because of
     * such gaps, a constant can never be worked out from its position; always refer to it by name.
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
     * From here, names without a shared prefix sit among prefixed blocks in plain alphabetical
     * order. Each name is its own field with its own number, even when two names read alike. For
     * example, cancel is 2131886257, while mc_cancel is 2131886730 and mtrl_picker_cancel is
     * 2131886917, so the three can never be swapped for each other.
     */
    public static final int account_and_binding = 2131886134;
    public static final int action_forget_password = 2131886136;
    public static final int action_register = 2131886137;
    public static final int action_resend_vcode = 2131886138;
    public static final int action_sign_in = 2131886140;
    public static final int action_skip_login = 2131886141;
    public static final int alwaysUse = 2131886176;
    public static final int androidx_startup = 2131886177;
    public static final int app_name = 2131886180;
    public static final int appbar_scrolling_view_behavior = 2131886181;
    public static final int bind_phone = 2131886205;
    public static final int birth_select_decript = 2131886206;
    public static final int bottom_sheet_behavior = 2131886223;
    public static final int bottomsheet_action_expand_halfway = 2131886224;
    /**
     * Lookups match these identifiers character for character, so any rename here must be made at
     * every place that reads the field. Otherwise the code that still uses the old name fails to
     * compile, rather than picking another entry.
     */
    public static final int cancel = 2131886257;
    public static final int change_bound_phone = 2131886286;
    public static final int change_nickname = 2131886287;
    public static final int change_password = 2131886288;
    public static final int change_success = 2131886289;
    public static final int character_counter_content_description = 2131886290;
    public static final int character_counter_overflowed_content_description = 2131886291;
    public static final int character_counter_pattern = 2131886292;
    public static final int chip_text = 2131886294;
    public static final int clear_text_end_icon_content_description = 2131886299;
    public static final int close_smart_power_saving = 2131886300;
    public static final int close_smart_power_saving_descr = 2131886301;
    public static final int confirm_new_password = 2131886306;
    public static final int confirm_new_password_error = 2131886307;
    public static final int context_is_null = 2131886320;
    public static final int copy = 2131886322;
    public static final int countdown_get_vcode = 2131886335;
    /**
     * Not the same field as mc_date_time_set further down. Here the value is 2131886345, and
     * mc_date_time_set is 2131886751, so code that picks one of them gets only that entry.
     */
    public static final int date_time_set = 2131886345;
    public static final int default_sans_serif = 2131886352;
    public static final int dialog_title_logout = 2131886374;
    public static final int enable_location_service = 2131886402;
    public static final int error_icon_content_description = 2131886449;
    public static final int error_is_throwed = 2131886450;
    public static final int expand_button_title = 2131886575;
    public static final int exposed_dropdown_menu_content_description = 2131886577;
    public static final int fab_transformation_scrim_behavior = 2131886578;
    public static final int fab_transformation_sheet_behavior = 2131886579;
    public static final int famale = 2131886582;
    public static final int finish = 2131886598;
    public static final int flyme_sans_serif_normal = 2131886608;
    public static final int future_result_is_null = 2131886612;
    public static final int get_cancel = 2131886614;
    public static final int get_token_failed = 2131886615;
    public static final int get_vcode = 2131886616;
    public static final int height_weight_select = 2131886646;
    public static final int height_weight_select_decript = 2131886647;
    public static final int helper = 2131886648;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886649;
    public static final int icon_content_description = 2131886663;
    public static final int input_new_password = 2131886670;
    public static final int intent_handle = 2131886672;
    public static final int invalid_password = 2131886673;
    public static final int invalid_password_or_account_relogin = 2131886674;
    public static final int invalid_username = 2131886675;
    public static final int item_is_selected = 2131886678;
    public static final int item_view_role_description = 2131886679;
    public static final int login_failed = 2131886698;
    public static final int login_failed_no_certification = 2131886699;
    public static final int login_or_register_account = 2131886700;
    public static final int logout_fail = 2131886701;
    public static final int male = 2131886703;
    /**
     * This material_ block holds 20 consecutive numbers, from 2131886705 to 2131886724, one for
     * each name down to material_timepicker_text_input_mode_description. The mc_ block that
     * follows starts at 2131886726, leaving 2131886725 without a name here.
     */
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
     * The mc_ block runs without a gap from 2131886726 to 2131886854, which is 129 numbers for the
     * names through mc_yes. Several of its names have twins in the mz_ block further down, such as
     * mc_allow and mz_allow, or mc_date_time_day and mz_date_time_day. The twins are separate
     * fields with different numbers: mc_allow is 2131886727 and mz_allow is 2131886952. Code that
     * uses one twin never gets the other.
     */
    public static final int mc_action_settings = 2131886726;
    public static final int mc_allow = 2131886727;
    public static final int mc_alway_allow = 2131886728;
    public static final int mc_app_name = 2131886729;
    public static final int mc_cancel = 2131886730;
    public static final int mc_cancel_button_text = 2131886731;
    public static final int mc_cancel_collected_message = 2131886732;
    public static final int mc_cancel_praised_message = 2131886733;
    public static final int mc_change_num = 2131886734;
    public static final int mc_collected_message = 2131886735;
    /**
     * The ten mc_custom_date_time_ names take the consecutive numbers 2131886736 through
     * 2131886745. Within the group they are sorted by name, so days_after comes before days_before
     * and today comes last.
     */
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
    /**
     * Several mc_pattern_ names come in pairs that differ only by a trailing _12, such as
     * mc_pattern_hour_minute at 2131886778 and mc_pattern_hour_minute_12 at 2131886779. Each
     * member of a pair is its own field. Choosing between them is up to the code that reads them,
     * not this class. The whole mc_pattern_ run covers 2131886775 through 2131886794.
     */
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
    /**
     * The 28 mc_pm_ names take 2131886797 through 2131886824. The same 28 suffixes appear again
     * under mz_pm_, each one 196 higher. For example, mc_pm_call is 2131886800, and 2131886800 +
     * 196 = 2131886996 is mz_pm_call. That steady offset comes only from where the two blocks fall
     * in this sorted listing. Code must not compute one block's number from the other; it should
     * name the field it wants.
     */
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
    /**
     * Sorting puts the remaining mc_ names after the mc_pm_ group. That is why mc_praised_message
     * (2131886825) sits far from its counterpart mc_cancel_praised_message (2131886733), even
     * though the two names share most of their words.
     */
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
    public static final int more_item_label = 2131886908;
    /**
     * The mtrl_ block holds 35 consecutive numbers, from 2131886910 to 2131886944, ending at
     * mtrl_picker_toggle_to_year_selection. The only gap near it is just before it:
     * more_item_label is 2131886908, so 2131886909 has no name here.
     */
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
    public static final int multi_task_lock = 2131886945;
    public static final int multi_task_lock_descr = 2131886946;
    /**
     * The mz_ block is not continuous. After mz_action_bar_multi_choice_title at 2131886950, the
     * next number is 2131886952, and 2131886955 through 2131886957 are skipped before
     * mz_date_time_day. Code that walks over a range of these numbers would reach values with no
     * field here, so read each field by name.
     */
    public static final int mz_action_bar_multi_choice_cancel = 2131886947;
    public static final int mz_action_bar_multi_choice_select_all = 2131886948;
    public static final int mz_action_bar_multi_choice_select_all_cancel = 2131886949;
    public static final int mz_action_bar_multi_choice_title = 2131886950;
    public static final int mz_allow = 2131886952;
    public static final int mz_alway_allow = 2131886953;
    /**
     * Separate from appbar_scrolling_view_behavior above. This one is 2131886954 and the
     * unprefixed one is 2131886181, so each name picks out only its own entry.
     */
    public static final int mz_appbar_scrolling_view_behavior = 2131886954;
    public static final int mz_date_time_day = 2131886958;
    public static final int mz_date_time_hour = 2131886959;
    public static final int mz_date_time_min = 2131886960;
    public static final int mz_date_time_month = 2131886961;
    public static final int mz_date_time_sec = 2131886962;
    public static final int mz_date_time_year = 2131886963;
    public static final int mz_network_unavailable_hint = 2131886964;
    /**
     * The 24 mz_permission_ names use every number from 2131886965 to 2131886988. The
     * mz_permissiongroup_name_ names that follow continue at 2131886989, with no gap between the
     * two groups.
     */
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
    /**
     * This block matches the mc_pm_ block name for name, with each number 196 higher. For example,
     * mz_pm_dlg_ok is 2131887003, and mc_pm_dlg_ok is 2131886807. Past the last entry, mz_pm_wlan
     * at 2131887020, the listing goes on to mz_privacy_policy and mz_reject. It then skips
     * 2131887023 and 2131887024 before mz_specific_permission_allow.
     */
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
    public static final int mz_reject = 2131887022;
    public static final int mz_specific_permission_allow = 2131887025;
    public static final int mz_specific_permission_deny = 2131887026;
    public static final int mz_user_agreement = 2131887027;
    public static final int mz_wif_setting_dialog_message = 2131887028;
    public static final int mz_wif_setting_dialog_set = 2131887029;
    /**
     * After the mz_ names, the listing returns to unprefixed names, still in alphabetical order
     * and with growing gaps. For example, nav_app_bar_navigate_up_description is 2131887077, about
     * seventy past mz_wif_setting_dialog_set at 2131887029.
     */
    public static final int nav_app_bar_navigate_up_description = 2131887077;
    public static final int nav_app_bar_open_drawer_description = 2131887078;
    public static final int network_access_check = 2131887079;
    public static final int network_access_error = 2131887080;
    public static final int network_error = 2131887081;
    public static final int network_error_and_reload = 2131887082;
    public static final int next = 2131887084;
    public static final int nickname_format_inconsistency_tip = 2131887088;
    public static final int nickname_hint = 2131887089;
    public static final int nickname_out_of_length_tip = 2131887090;
    public static final int no_bind_phone_tips = 2131887092;
    public static final int not_set = 2131887101;
    public static final int ok = 2131887131;
    /**
     * Because the sort depends on case, names with capitals inside them are still placed by their
     * exact characters. For example, passwordHint (2131887159) comes before
     * password_toggle_content_description (2131887161), because uppercase H sorts before the
     * underscore. The field names must be used with this exact casing.
     */
    public static final int passwordHint = 2131887159;
    public static final int password_toggle_content_description = 2131887161;
    public static final int passwrod_format = 2131887162;
    public static final int path_password_eye = 2131887163;
    public static final int path_password_eye_mask_strike_through = 2131887164;
    public static final int path_password_eye_mask_visible = 2131887165;
    public static final int path_password_strike_through = 2131887166;
    public static final int permit_nitification_descr = 2131887183;
    public static final int permit_notificaiton = 2131887184;
    public static final int permit_selfboot = 2131887185;
    public static final int permit_selfboot_descr = 2131887186;
    public static final int phone_nunmber = 2131887193;
    public static final int preference_copied = 2131887215;
    public static final int prev = 2131887218;
    public static final int prompt_email = 2131887224;
    public static final int prompt_password = 2131887225;
    public static final int protect_setting = 2131887226;
    public static final int protect_setting_descr = 2131887227;
    public static final int request_basic_permision_failed = 2131887271;
    public static final int reset_password = 2131887273;
    public static final int scope_null_token = 2131887292;
    public static final int search_menu_title = 2131887294;
    public static final int select_sex = 2131887298;
    public static final int send_phone_failed = 2131887304;
    public static final int send_phone_prompt = 2131887305;
    public static final int server_error = 2131887309;
    public static final int setting = 2131887316;
    public static final int sex_select_decript = 2131887319;
    public static final int sex_select_female = 2131887320;
    public static final int sex_select_male = 2131887321;
    public static final int status_bar_notification_info_overflow = 2131887429;
    public static final int summary_authentication = 2131887468;
    public static final int summary_collapsed_preference_list = 2131887469;
    public static final int summary_not_authentication = 2131887470;
    public static final int summary_phone_type = 2131887471;
    public static final int sync_timeout = 2131887479;
    public static final int text_input_hint_text = 2131887482;
    /**
     * The title_ names share a prefix but are not consecutive: title_account_name is 2131887487
     * and title_age is 2131887490. Callers that need several titles must list each field rather
     * than step through numbers.
     */
    public static final int title_account_name = 2131887487;
    public static final int title_age = 2131887490;
    public static final int title_birth = 2131887491;
    public static final int title_height = 2131887504;
    public static final int title_nick_name = 2131887506;
    public static final int title_phone_type = 2131887507;
    public static final int title_profile = 2131887508;
    public static final int title_real_name = 2131887509;
    public static final int title_sex = 2131887510;
    public static final int title_user = 2131887513;
    public static final int title_weight = 2131887515;
    public static final int turn_on_blutooth_failed = 2131887550;
    public static final int uid_not_match = 2131887551;
    public static final int unacceptable_char = 2131887552;
    public static final int unkown_error = 2131887556;
    public static final int unsupport_operation = 2131887562;
    /**
     * Near the end, the numbers keep rising with the names, for example v7_preference_off at
     * 2131887570 and vcodeHint at 2131887572. The last field, why_enable_location_service, is
     * 2131887662, which is still well inside the positive int range.
     */
    public static final int v7_preference_off = 2131887570;
    public static final int v7_preference_on = 2131887571;
    public static final int vcodeHint = 2131887572;
    public static final int vcodeTitle = 2131887573;
    public static final int verify_email = 2131887574;
    public static final int verify_phone = 2131887577;
    public static final int vrify_pwd = 2131887583;
    public static final int welcome = 2131887646;
    public static final int why_enable_location_service = 2131887662;

    /**
     * Private and empty, so no code outside this class can create an instance. All the useful
     * content is the static constants, which are read through the class name.
     */
    private R$string() {
    }
}
