/*
 * Maps Android layout resource names to int identifiers, so code can refer to layout XML files by
 * constant, for example when inflating views. The class holds only public static final int fields
 * and a private constructor, so it only holds constants and is never instantiated. Each field is a
 * compile-time constant, so Java copies its value into every class that reads it, and a changed
 * value takes effect only after those classes are recompiled too. Values rise with the
 * alphabetical order of the names but leave gaps.
 */
package com.meizu.sharewidget;

public final class R$layout {
    /**
     * Ids are not contiguous: actionbar_layout 2131492893 and app_common_layout 2131492938 differ
     * by 45, so no id can be derived from another by adding an offset; refer to the named
     * constant.
     */
    public static final int actionbar_layout = 2131492893;
    public static final int app_common_layout = 2131492938;
    public static final int item_chooser_target = 2131493094;
    public static final int item_share_view_pager = 2131493099;
    public static final int layout_recycler_fastscroller = 2131493108;
    public static final int loading_alert_dialog = 2131493119;
    /**
     * mc_action_menu_view 2131493139 begins the mc_ family after entries such as
     * loading_alert_dialog 2131493119, again with values between them that no constant here uses.
     */
    public static final int mc_action_menu_view = 2131493139;
    public static final int mc_anim_search_layout = 2131493140;
    public static final int mc_anim_search_layout_button = 2131493141;
    public static final int mc_anim_search_layout_container = 2131493142;
    /**
     * The three badge view item layouts hold consecutive values 2131493143, 2131493144 and
     * 2131493145, but that adjacency comes only from their alphabetical neighbourhood and code
     * should not rely on it.
     */
    public static final int mc_badge_view_image_item = 2131493143;
    public static final int mc_badge_view_point_view_item = 2131493144;
    public static final int mc_badge_view_text_item = 2131493145;
    public static final int mc_content_toast_layout = 2131493146;
    /**
     * A value is skipped here: mc_content_toast_layout is 2131493146 and mc_custom_date_picker is
     * 2131493148, so 2131493147 matches no constant in this class.
     */
    public static final int mc_custom_date_picker = 2131493148;
    public static final int mc_custom_date_picker_dialog = 2131493149;
    public static final int mc_custom_picker_24hour = 2131493150;
    public static final int mc_date_picker = 2131493151;
    public static final int mc_date_picker_base = 2131493152;
    public static final int mc_date_picker_day_time_dialog = 2131493153;
    public static final int mc_date_picker_day_time_layout = 2131493154;
    public static final int mc_date_picker_dialog = 2131493155;
    public static final int mc_date_picker_native_dialog = 2131493156;
    public static final int mc_empty_view = 2131493157;
    public static final int mc_expandable_preference_layout = 2131493158;
    public static final int mc_expandable_preference_list_item = 2131493159;
    public static final int mc_foo_layout = 2131493160;
    public static final int mc_group_header = 2131493161;
    public static final int mc_group_list_item_layout = 2131493162;
    public static final int mc_guide_popup_window = 2131493163;
    public static final int mc_install_progress_bar_layout = 2131493164;
    public static final int mc_layout_password_input = 2131493165;
    public static final int mc_letter_overlay = 2131493166;
    public static final int mc_list_card_partition_header = 2131493167;
    public static final int mc_list_category_contact_partition_header = 2131493168;
    public static final int mc_list_category_partition_header = 2131493169;
    public static final int mc_list_comment_layout = 2131493170;
    public static final int mc_list_partition_header = 2131493171;
    public static final int mc_loading_dialog = 2131493172;
    public static final int mc_loading_view_layout = 2131493173;
    public static final int mc_loading_view_layout_dark = 2131493174;
    public static final int mc_move_search_layout = 2131493175;
    public static final int mc_move_search_layout_ext = 2131493176;
    public static final int mc_permission_dialog_view = 2131493177;
    /**
     * The numbered picker column layouts sit at 2131493178, 2131493179 and 2131493180, with names
     * and values in the same order, but choosing a column layout by computing mc_picker_column_1
     * plus a count would break if a layout were added or removed between them.
     */
    public static final int mc_picker_column_1 = 2131493178;
    public static final int mc_picker_column_2 = 2131493179;
    public static final int mc_picker_column_3 = 2131493180;
    public static final int mc_pinned_group_header = 2131493181;
    public static final int mc_pinned_group_header_1 = 2131493182;
    public static final int mc_pinned_header_view = 2131493183;
    public static final int mc_preference_widget_switch = 2131493184;
    public static final int mc_search_layout = 2131493185;
    public static final int mc_search_layout_button = 2131493186;
    public static final int mc_search_layout_button_witch_back = 2131493187;
    public static final int mc_search_layout_container = 2131493188;
    public static final int mc_search_layout_with_back = 2131493189;
    public static final int mc_selection_button = 2131493190;
    public static final int mc_slide_notice_content = 2131493191;
    public static final int mc_stretch_search_layout = 2131493192;
    public static final int mc_stretch_search_layout_ext = 2131493193;
    /**
     * The two time picker column layouts are separate constants, 2131493194 and 2131493195; code
     * choosing between them must pick the field by name rather than by index.
     */
    public static final int mc_time_picker_column_12 = 2131493194;
    public static final int mc_time_picker_column_24 = 2131493195;
    public static final int mc_time_picker_dialog = 2131493196;
    public static final int mc_toast_layout = 2131493197;
    public static final int mc_tv_search_layout_container = 2131493198;
    public static final int mc_weekday_picker_item = 2131493199;
    /**
     * The mz_ group starts after a jump from mc_weekday_picker_item 2131493199 to
     * mz_activity_chooser 2131493261, a gap of 62, so the mc_ and mz_ families do not form one
     * unbroken range.
     */
    public static final int mz_activity_chooser = 2131493261;
    public static final int mz_apply_list_item_big_icon_with_summary_description = 2131493265;
    public static final int mz_apply_list_item_medium_icon_with_summary = 2131493266;
    public static final int mz_apply_list_item_small_icon_normal = 2131493267;
    public static final int mz_apply_list_item_small_icon_with_summary = 2131493268;
    public static final int mz_banner_view_gradient_background = 2131493269;
    public static final int mz_basics_list_item_double_line_large = 2131493270;
    public static final int mz_basics_list_item_double_line_large_title = 2131493271;
    public static final int mz_basics_list_item_double_line_normal = 2131493272;
    public static final int mz_basics_list_item_multi_line_normal = 2131493273;
    public static final int mz_basics_list_item_single_line_arrow = 2131493274;
    public static final int mz_basics_list_item_single_line_arrow_and_check_box = 2131493275;
    public static final int mz_basics_list_item_single_line_arrow_with_highlight_text_message = 2131493276;
    public static final int mz_basics_list_item_single_line_arrow_with_new_message_number = 2131493277;
    public static final int mz_basics_list_item_single_line_arrow_with_new_message_point = 2131493278;
    public static final int mz_basics_list_item_single_line_arrow_with_number_message = 2131493279;
    public static final int mz_basics_list_item_single_line_arrow_with_text_message = 2131493280;
    public static final int mz_basics_list_item_single_line_button = 2131493281;
    public static final int mz_basics_list_item_single_line_check_box = 2131493282;
    public static final int mz_basics_list_item_single_line_check_box_error = 2131493283;
    public static final int mz_basics_list_item_single_line_checktext = 2131493284;
    public static final int mz_basics_list_item_single_line_circular_progress_button = 2131493285;
    public static final int mz_basics_list_item_single_line_large = 2131493286;
    public static final int mz_basics_list_item_single_line_normal = 2131493287;
    public static final int mz_basics_list_item_single_line_normal_new_message_number = 2131493288;
    public static final int mz_basics_list_item_single_line_normal_new_message_point = 2131493289;
    public static final int mz_basics_list_item_single_line_switch = 2131493290;
    public static final int mz_basics_list_item_single_line_text_link = 2131493291;
    public static final int mz_basics_list_item_single_line_triangle = 2131493292;
    public static final int mz_card_category_header = 2131493293;
    /**
     * mz_date_picker is 2131493296 while mc_date_picker is 2131493151; the two are distinct ids
     * and cannot stand in for each other.
     */
    public static final int mz_date_picker = 2131493296;
    public static final int mz_f8_banner_itemview = 2131493298;
    public static final int mz_group_category_header_icon = 2131493300;
    public static final int mz_group_category_header_normal = 2131493301;
    public static final int mz_group_category_header_normal_bold = 2131493302;
    public static final int mz_group_category_header_normal_large = 2131493303;
    public static final int mz_group_category_header_operative = 2131493304;
    public static final int mz_group_category_header_summary = 2131493305;
    public static final int mz_header_image_list_item_normal = 2131493306;
    public static final int mz_header_image_list_item_with_summary = 2131493307;
    public static final int mz_header_image_list_item_with_summary_large = 2131493308;
    public static final int mz_long_text_toast_layout = 2131493311;
    /**
     * mz_picker_column_2 and mz_picker_column_3 have no mz_picker_column_1 beside them; the only
     * column_1 layout in this class is mc_picker_column_1.
     */
    public static final int mz_picker_column_2 = 2131493317;
    public static final int mz_picker_column_3 = 2131493318;
    /**
     * The mz_preference family runs from 2131493320 to 2131493329 without a gap, ten constants in
     * a row.
     */
    public static final int mz_preference = 2131493320;
    public static final int mz_preference_category = 2131493321;
    public static final int mz_preference_category_no_title = 2131493322;
    public static final int mz_preference_checkbox = 2131493323;
    public static final int mz_preference_dialog = 2131493324;
    public static final int mz_preference_edittext = 2131493325;
    public static final int mz_preference_edittext_singleline = 2131493326;
    public static final int mz_preference_seekbar = 2131493327;
    public static final int mz_preference_singleline = 2131493328;
    public static final int mz_preference_widget_checkbox = 2131493329;
    public static final int mz_progress_dialog = 2131493330;
    public static final int mz_right_arrow = 2131493331;
    public static final int mz_search_list_item_normal = 2131493334;
    public static final int mz_select_dialog_item = 2131493337;
    public static final int mz_select_dialog_multichoice = 2131493339;
    public static final int mz_select_dialog_singlechoice = 2131493340;
    public static final int mz_select_popup_singlechoice = 2131493341;
    public static final int mz_simple_dropdown_hint = 2131493342;
    public static final int mz_time_picker_dialog = 2131493346;
    /**
     * notification_action 2131493350 and notification_action_tombstone 2131493351 are adjacent,
     * then the ids jump to 2131493363 for notification_template_custom_big.
     */
    public static final int notification_action = 2131493350;
    public static final int notification_action_tombstone = 2131493351;
    public static final int notification_template_custom_big = 2131493363;
    public static final int notification_template_icon_group = 2131493364;
    public static final int notification_template_part_chronometer = 2131493368;
    public static final int notification_template_part_time = 2131493369;
    public static final int parallel_space_share_item = 2131493375;
    /**
     * The share_ layouts 2131493405, 2131493406 and 2131493407 are the last three ids in the class
     * and are contiguous.
     */
    public static final int share_grid_fragment = 2131493405;
    public static final int share_grid_item = 2131493406;
    public static final int share_view = 2131493407;

    /**
     * Private so the constant holder cannot be instantiated; with the class also final, there is
     * no instance or subclass, and all access goes through the static fields.
     */
    private R$layout() {
    }
}
