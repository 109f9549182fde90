/*
 * Maps Android string resource names to int identifiers, so code can load localized text by
 * constant through calls such as Context.getString. Only public static final int fields and a
 * private constructor appear, so the class just holds constants and cannot be instantiated. Each
 * field is a compile-time constant inlined into any class that reads it, so changed values need
 * those classes rebuilt as well. Values increase with the alphabetical order of names but are not
 * contiguous.
 */
package com.meizu.sharewidget;

public final class R$string {
    /**
     * action_settings 2131886139 and alwaysUse 2131886176 differ by 37, so ids cannot be derived
     * from one another; use the named field.
     */
    public static final int action_settings = 2131886139;
    public static final int alwaysUse = 2131886176;
    public static final int app_name = 2131886180;
    public static final int date_time_set = 2131886345;
    public static final int default_sans_serif = 2131886352;
    public static final int file_selected_number = 2131886592;
    public static final int flyme_sans_serif_normal = 2131886608;
    public static final int item_is_selected = 2131886678;
    /**
     * mc_action_settings 2131886726 is a different id from action_settings 2131886139; the prefix
     * matters, and picking the wrong field yields a different resource.
     */
    public static final int mc_action_settings = 2131886726;
    public static final int mc_allow = 2131886727;
    public static final int mc_alway_allow = 2131886728;
    /**
     * mc_app_name 2131886729 and app_name 2131886180 are likewise separate ids.
     */
    public static final int mc_app_name = 2131886729;
    public static final int mc_cancel = 2131886730;
    public static final int mc_cancel_button_text = 2131886731;
    public static final int mc_cancel_collected_message = 2131886732;
    public static final int mc_cancel_praised_message = 2131886733;
    public static final int mc_change_num = 2131886734;
    public static final int mc_collected_message = 2131886735;
    /**
     * The mc_custom_date_time_ strings run contiguously from 2131886736 to 2131886745, ten
     * constants ordered by name rather than by meaning, so days_after comes before days_before and
     * today comes last.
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
    /**
     * The mc_date_time_ unit strings are alphabetical, in the order day, hour, min, month, sec,
     * set, year, so a loop over ids from 2131886746 would not yield the units in time order.
     */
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
    /**
     * Weekday names are spread out by alphabetical order: mc_friday 2131886760, mc_monday
     * 2131886773, mc_saturday 2131886828, mc_sunday 2131886842 and so on; code needing week order
     * must list the fields explicitly.
     */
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
     * The mc_pattern_ strings occupy 2131886775 through 2131886794 without a gap, twenty
     * constants, and each name ending in _12 directly follows its counterpart, as with
     * mc_pattern_hour_minute 2131886778 then mc_pattern_hour_minute_12 2131886779.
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
     * The mc_pm_ strings run from 2131886797 to 2131886824, twenty-eight consecutive ids in
     * alphabetical order of their suffixes.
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
    public static final int mc_praised_message = 2131886825;
    public static final int mc_pull_refresh = 2131886826;
    public static final int mc_reject = 2131886827;
    public static final int mc_saturday = 2131886828;
    public static final int mc_search = 2131886829;
    public static final int mc_search_button_text = 2131886830;
    /**
     * A value is skipped: mc_search_button_text is 2131886830 and mc_search_icon is 2131886832, so
     * 2131886831 matches no constant in this class.
     */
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
     * The mz_date_time_ strings 2131886958 to 2131886963 are a separate set from the mc_date_time_
     * ones; the two families have different ids even where the suffixes match.
     */
    public static final int mz_date_time_day = 2131886958;
    public static final int mz_date_time_hour = 2131886959;
    public static final int mz_date_time_min = 2131886960;
    public static final int mz_date_time_month = 2131886961;
    public static final int mz_date_time_sec = 2131886962;
    public static final int mz_date_time_year = 2131886963;
    public static final int mz_network_unavailable_hint = 2131886964;
    /**
     * mz_share_view_checkbox_text and mz_share_view_title are adjacent, 2131887023 and 2131887024.
     */
    public static final int mz_share_view_checkbox_text = 2131887023;
    public static final int mz_share_view_title = 2131887024;
    public static final int mz_wif_setting_dialog_message = 2131887028;
    public static final int mz_wif_setting_dialog_set = 2131887029;
    /**
     * status_bar_notification_info_overflow 2131887429 lies far from both neighbours, 2131887029
     * before it and 2131887637 after it.
     */
    public static final int status_bar_notification_info_overflow = 2131887429;
    /**
     * wechat_friends, wechat_pengyouquan and wechat_shoucang are consecutive at 2131887637 to
     * 2131887639, and weibo_app 2131887645 holds the largest id in the class.
     */
    public static final int wechat_friends = 2131887637;
    public static final int wechat_pengyouquan = 2131887638;
    public static final int wechat_shoucang = 2131887639;
    public static final int weibo_app = 2131887645;

    /**
     * Private so the class is never instantiated; its fields are reached only statically.
     */
    private R$string() {
    }
}
