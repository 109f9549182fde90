/*
 * Maps each layout resource name in the app package to its integer identifier, so inflation code
 * can pass a constant instead of looking a layout up by name. Every value starts with 0x7f0c, and
 * the low 16 bits rise strictly down the file, so no two names share an identifier, though many
 * numbers in the range have no name here. Most fields carry a literal on the declaration. The
 * other 29 are declared blank and get their value once in the static block, which keeps those few
 * from being compile-time constants. Nothing changes after class initialization, and the private
 * constructor leaves no instance to hold state.
 */
package flyme.support.v7.appcompat;

public final class R$layout {

    /**
     * Lowest identifier in the file. From here to 0x7f0c001b the numbers run without a gap,
     * because each slot that no literal fills is taken by a blank final set in the static block.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0000;

    public static final int abc_action_bar_up_container = 0x7f0c0001;

    public static final int abc_action_menu_item_layout = 0x7f0c0002;

    public static final int abc_action_menu_layout = 0x7f0c0003;

    public static final int abc_action_mode_bar = 0x7f0c0004;

    /**
     * Declared without a value and set to 0x7f0c0005 in the static block, which fills the slot
     * between 0x7f0c0004 above and 0x7f0c0006 below. Because the value isn't on the declaration,
     * this is not a compile-time constant. javac won't copy the number into other classes, and the
     * field can't serve as a switch case label or an annotation value. Reading it first runs this
     * class's static initializer.
     */
    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view = 0x7f0c0006;

    public static final int abc_activity_chooser_view_list_item = 0x7f0c0007;

    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0008;

    public static final int abc_alert_dialog_material = 0x7f0c0009;

    public static final int abc_alert_dialog_title_material = 0x7f0c000a;

    public static final int abc_cascading_menu_item_layout = 0x7f0c000b;

    /**
     * Blank like the field above; the static block sets it to 0x7f0c000c, between 0x7f0c000b and
     * 0x7f0c000d, so the rising order holds across both kinds of field.
     */
    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout = 0x7f0c000d;

    /**
     * Gets 0x7f0c000e from the static block and carries the same limits on use as every other
     * blank final here.
     */
    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon = 0x7f0c000f;

    public static final int abc_list_menu_item_layout = 0x7f0c0010;

    /**
     * Gets 0x7f0c0011 from the static block, filling the one number between 0x7f0c0010 and
     * 0x7f0c0012.
     */
    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout = 0x7f0c0012;

    public static final int abc_popup_menu_item_layout = 0x7f0c0013;

    public static final int abc_screen_content_include = 0x7f0c0014;

    public static final int abc_screen_simple = 0x7f0c0015;

    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0016;

    public static final int abc_screen_toolbar = 0x7f0c0017;

    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0018;

    public static final int abc_search_view = 0x7f0c0019;

    public static final int abc_select_dialog_material = 0x7f0c001a;

    public static final int abc_tooltip = 0x7f0c001b;

    /**
     * Jumps from 0x7f0c001b above to 0x7f0c001d, and 0x7f0c001c has no name in this class. This is
     * the first gap, after which identifiers can't be reached by counting from a neighbour.
     */
    public static final int actionbar_layout = 0x7f0c001d;

    /**
     * Assigned 0x7f0c0032 in the static block, between 0x7f0c001d above and 0x7f0c0058 below; the
     * numbers between those have no name here.
     */
    public static final int activity_lite_popup;

    public static final int design_bottom_navigation_item = 0x7f0c0058;

    public static final int design_bottom_sheet_dialog = 0x7f0c0059;

    public static final int design_layout_snackbar = 0x7f0c005a;

    public static final int design_layout_snackbar_include = 0x7f0c005b;

    public static final int design_layout_tab_icon = 0x7f0c005c;

    public static final int design_layout_tab_text = 0x7f0c005d;

    public static final int design_menu_item_action_area = 0x7f0c005e;

    public static final int design_navigation_item = 0x7f0c005f;

    public static final int design_navigation_item_header = 0x7f0c0060;

    public static final int design_navigation_item_separator = 0x7f0c0061;

    public static final int design_navigation_item_subheader = 0x7f0c0062;

    public static final int design_navigation_menu = 0x7f0c0063;

    public static final int design_navigation_menu_item = 0x7f0c0064;

    /**
     * Jumps from 0x7f0c0064 above to 0x7f0c00ff, and the next name sits at 0x7f0c0113.
     */
    public static final int loading_alert_dialog = 0x7f0c00ff;

    /**
     * The mc_ entries start at 0x7f0c0113 and run without a gap up to 0x7f0c014f at
     * mc_weekday_picker_item.
     */
    public static final int mc_action_menu_view = 0x7f0c0113;

    public static final int mc_anim_search_layout = 0x7f0c0114;

    public static final int mc_anim_search_layout_button = 0x7f0c0115;

    public static final int mc_anim_search_layout_container = 0x7f0c0116;

    public static final int mc_badge_view_image_item = 0x7f0c0117;

    public static final int mc_badge_view_point_view_item = 0x7f0c0118;

    public static final int mc_badge_view_text_item = 0x7f0c0119;

    public static final int mc_content_toast_layout = 0x7f0c011a;

    public static final int mc_content_toast_layout_light = 0x7f0c011b;

    public static final int mc_custom_date_picker = 0x7f0c011c;

    public static final int mc_custom_date_picker_dialog = 0x7f0c011d;

    public static final int mc_custom_picker_24hour = 0x7f0c011e;

    public static final int mc_date_picker = 0x7f0c011f;

    public static final int mc_date_picker_base = 0x7f0c0120;

    public static final int mc_date_picker_day_time_dialog = 0x7f0c0121;

    public static final int mc_date_picker_day_time_layout = 0x7f0c0122;

    public static final int mc_date_picker_dialog = 0x7f0c0123;

    public static final int mc_date_picker_native_dialog = 0x7f0c0124;

    public static final int mc_empty_view = 0x7f0c0125;

    public static final int mc_expandable_preference_layout = 0x7f0c0126;

    public static final int mc_expandable_preference_list_item = 0x7f0c0127;

    public static final int mc_foo_layout = 0x7f0c0128;

    public static final int mc_group_header = 0x7f0c0129;

    public static final int mc_group_list_item_layout = 0x7f0c012a;

    public static final int mc_guide_popup_window = 0x7f0c012b;

    public static final int mc_install_progress_bar_layout = 0x7f0c012c;

    public static final int mc_layout_password_input = 0x7f0c012d;

    public static final int mc_letter_overlay = 0x7f0c012e;

    public static final int mc_list_card_partition_header = 0x7f0c012f;

    public static final int mc_list_category_contact_partition_header = 0x7f0c0130;

    public static final int mc_list_category_partition_header = 0x7f0c0131;

    public static final int mc_list_comment_layout = 0x7f0c0132;

    public static final int mc_list_partition_header = 0x7f0c0133;

    public static final int mc_loading_dialog = 0x7f0c0134;

    public static final int mc_loading_view_layout = 0x7f0c0135;

    public static final int mc_loading_view_layout_dark = 0x7f0c0136;

    public static final int mc_move_search_layout = 0x7f0c0137;

    public static final int mc_move_search_layout_ext = 0x7f0c0138;

    public static final int mc_permission_dialog_view = 0x7f0c0139;

    public static final int mc_picker_column_1 = 0x7f0c013a;

    public static final int mc_picker_column_2 = 0x7f0c013b;

    public static final int mc_picker_column_3 = 0x7f0c013c;

    public static final int mc_pinned_group_header = 0x7f0c013d;

    public static final int mc_pinned_group_header_1 = 0x7f0c013e;

    public static final int mc_pinned_header_view = 0x7f0c013f;

    public static final int mc_preference_widget_switch = 0x7f0c0140;

    public static final int mc_search_layout = 0x7f0c0141;

    public static final int mc_search_layout_button = 0x7f0c0142;

    public static final int mc_search_layout_button_witch_back = 0x7f0c0143;

    public static final int mc_search_layout_container = 0x7f0c0144;

    public static final int mc_search_layout_with_back = 0x7f0c0145;

    public static final int mc_selection_button = 0x7f0c0146;

    public static final int mc_slide_notice_content = 0x7f0c0147;

    public static final int mc_stretch_search_layout = 0x7f0c0148;

    public static final int mc_stretch_search_layout_ext = 0x7f0c0149;

    public static final int mc_time_picker_column_12 = 0x7f0c014a;

    public static final int mc_time_picker_column_24 = 0x7f0c014b;

    public static final int mc_time_picker_dialog = 0x7f0c014c;

    public static final int mc_toast_layout = 0x7f0c014d;

    public static final int mc_tv_search_layout_container = 0x7f0c014e;

    public static final int mc_weekday_picker_item = 0x7f0c014f;

    /**
     * Jumps from 0x7f0c014f to 0x7f0c0174.
     */
    public static final int mtrl_layout_snackbar = 0x7f0c0174;

    public static final int mtrl_layout_snackbar_include = 0x7f0c0175;

    /**
     * First of the mz_abc_ blank finals. The static block gives it 0x7f0c0181, one below the
     * literal 0x7f0c0182 on the next field, so mixing literal and static-block values still yields
     * one rising run.
     */
    public static final int mz_abc_action_menu_layout;

    public static final int mz_abc_action_mode_bar = 0x7f0c0182;

    /**
     * This field and the next three get 0x7f0c0183 through 0x7f0c0186 from the static block, in
     * declaration order.
     */
    public static final int mz_abc_screen_simple;

    public static final int mz_abc_screen_simple_overlay_action_mode;

    public static final int mz_abc_screen_toolbar;

    public static final int mz_abc_screen_toolbar_full_screen;

    public static final int mz_action_bar_drop_down_view = 0x7f0c0187;

    /**
     * These three take 0x7f0c0188 to 0x7f0c018a from the static block, right after the literal
     * 0x7f0c0187 above.
     */
    public static final int mz_action_bar_title_item;

    public static final int mz_action_menu_item_layout;

    public static final int mz_action_menu_item_split_layout;

    public static final int mz_action_multi_choice_mode_close_item = 0x7f0c018b;

    public static final int mz_action_multi_choice_mode_select_all_item = 0x7f0c018c;

    /**
     * Gets 0x7f0c018e from the static block. 0x7f0c018d, between 0x7f0c018c above and this field,
     * has no name here.
     */
    public static final int mz_alert_dialog_appcompat;

    public static final int mz_alert_dialog_button_bar = 0x7f0c018f;

    public static final int mz_alert_dialog_button_vertical = 0x7f0c0190;

    public static final int mz_apply_list_item_big_icon_with_summary_description = 0x7f0c0191;

    public static final int mz_apply_list_item_medium_icon_with_summary = 0x7f0c0192;

    public static final int mz_apply_list_item_small_icon_normal = 0x7f0c0193;

    public static final int mz_apply_list_item_small_icon_with_summary = 0x7f0c0194;

    /**
     * Starts at 0x7f0c0196, skipping 0x7f0c0195 after 0x7f0c0194 above.
     */
    public static final int mz_basics_list_item_double_line_large = 0x7f0c0196;

    public static final int mz_basics_list_item_double_line_large_title = 0x7f0c0197;

    public static final int mz_basics_list_item_double_line_normal = 0x7f0c0198;

    public static final int mz_basics_list_item_multi_line_normal = 0x7f0c0199;

    public static final int mz_basics_list_item_single_line_arrow = 0x7f0c019a;

    public static final int mz_basics_list_item_single_line_arrow_and_check_box = 0x7f0c019b;

    public static final int mz_basics_list_item_single_line_arrow_with_highlight_text_message = 0x7f0c019c;

    public static final int mz_basics_list_item_single_line_arrow_with_new_message_number = 0x7f0c019d;

    public static final int mz_basics_list_item_single_line_arrow_with_new_message_point = 0x7f0c019e;

    public static final int mz_basics_list_item_single_line_arrow_with_number_message = 0x7f0c019f;

    public static final int mz_basics_list_item_single_line_arrow_with_text_message = 0x7f0c01a0;

    public static final int mz_basics_list_item_single_line_button = 0x7f0c01a1;

    public static final int mz_basics_list_item_single_line_check_box = 0x7f0c01a2;

    public static final int mz_basics_list_item_single_line_check_box_error = 0x7f0c01a3;

    public static final int mz_basics_list_item_single_line_checktext = 0x7f0c01a4;

    public static final int mz_basics_list_item_single_line_circular_progress_button = 0x7f0c01a5;

    public static final int mz_basics_list_item_single_line_large = 0x7f0c01a6;

    public static final int mz_basics_list_item_single_line_normal = 0x7f0c01a7;

    public static final int mz_basics_list_item_single_line_normal_new_message_number = 0x7f0c01a8;

    public static final int mz_basics_list_item_single_line_normal_new_message_point = 0x7f0c01a9;

    public static final int mz_basics_list_item_single_line_switch = 0x7f0c01aa;

    public static final int mz_basics_list_item_single_line_text_link = 0x7f0c01ab;

    public static final int mz_basics_list_item_single_line_triangle = 0x7f0c01ac;

    public static final int mz_card_category_header = 0x7f0c01ad;

    /**
     * This field and the next get 0x7f0c01ae and 0x7f0c01af from the static block.
     */
    public static final int mz_control_title_bar_negative_item;

    public static final int mz_control_title_bar_positive_item;

    public static final int mz_date_picker = 0x7f0c01b0;

    /**
     * Gets 0x7f0c01b1 from the static block. The next literal is 0x7f0c01b3, which leaves
     * 0x7f0c01b2 without a name.
     */
    public static final int mz_expanded_menu_layout;

    public static final int mz_float_tab_collapse_button = 0x7f0c01b3;

    public static final int mz_group_category_header_icon = 0x7f0c01b4;

    public static final int mz_group_category_header_normal = 0x7f0c01b5;

    public static final int mz_group_category_header_normal_bold = 0x7f0c01b6;

    public static final int mz_group_category_header_normal_large = 0x7f0c01b7;

    public static final int mz_group_category_header_operative = 0x7f0c01b8;

    public static final int mz_group_category_header_summary = 0x7f0c01b9;

    public static final int mz_header_image_list_item_normal = 0x7f0c01ba;

    public static final int mz_header_image_list_item_with_summary = 0x7f0c01bb;

    public static final int mz_header_image_list_item_with_summary_large = 0x7f0c01bc;

    public static final int mz_list_menu_item_icon;

    public static final int mz_list_menu_item_layout;

    public static final int mz_long_text_toast_layout = 0x7f0c01bf;

    /**
     * Starts a run of four blank finals that the static block sets to 0x7f0c01c0 through
     * 0x7f0c01c3. The literal 0x7f0c01c4 follows the run.
     */
    public static final int mz_nested_scroll_toolbar;

    public static final int mz_permission_dialog;

    public static final int mz_permission_dialog_item;

    public static final int mz_permission_dialog_simple;

    public static final int mz_permission_dialog_view = 0x7f0c01c4;

    public static final int mz_picker_column_2 = 0x7f0c01c5;

    public static final int mz_picker_column_3 = 0x7f0c01c6;

    public static final int mz_popup_menu_item_layout;

    public static final int mz_preference = 0x7f0c01c8;

    public static final int mz_preference_category = 0x7f0c01c9;

    public static final int mz_preference_category_no_title = 0x7f0c01ca;

    public static final int mz_preference_checkbox = 0x7f0c01cb;

    public static final int mz_preference_dialog = 0x7f0c01cc;

    public static final int mz_preference_edittext = 0x7f0c01cd;

    public static final int mz_preference_edittext_singleline = 0x7f0c01ce;

    public static final int mz_preference_seekbar = 0x7f0c01cf;

    public static final int mz_preference_singleline = 0x7f0c01d0;

    public static final int mz_preference_widget_checkbox = 0x7f0c01d1;

    public static final int mz_progress_dialog = 0x7f0c01d2;

    public static final int mz_right_arrow = 0x7f0c01d3;

    public static final int mz_screen_content_include = 0x7f0c01d4;

    public static final int mz_screen_fits_bottom_content_include = 0x7f0c01d5;

    public static final int mz_search_list_item_normal = 0x7f0c01d6;

    public static final int mz_secondary_confirmation_permission_dialog = 0x7f0c01d7;

    public static final int mz_select_dialog_appcompat = 0x7f0c01d8;

    public static final int mz_select_dialog_item = 0x7f0c01d9;

    public static final int mz_select_dialog_item_centre = 0x7f0c01da;

    /**
     * This field and the next get 0x7f0c01db and 0x7f0c01dc from the static block, between the
     * literals 0x7f0c01da and 0x7f0c01dd.
     */
    public static final int mz_select_dialog_multichoice;

    public static final int mz_select_dialog_singlechoice;

    public static final int mz_select_popup_singlechoice = 0x7f0c01dd;

    public static final int mz_simple_dropdown_hint = 0x7f0c01de;

    public static final int mz_specific_permission_dialog = 0x7f0c01df;

    /**
     * Gets 0x7f0c01e0 from the static block. The following literal is 0x7f0c01e2, so 0x7f0c01e1
     * has no name here.
     */
    public static final int mz_tab_bar_badge_layout;

    public static final int mz_time_picker_dialog = 0x7f0c01e2;

    public static final int mz_title_bar_badge_layout;

    public static final int mz_title_bar_badge_layout_full_screen;

    public static final int mz_unused_for_compatibility = 0x7f0c01e5;

    public static final int notification_action = 0x7f0c01e6;

    public static final int notification_action_tombstone = 0x7f0c01e7;

    /**
     * Jumps from 0x7f0c01e7 above to 0x7f0c01f3. Two fields later the numbers skip again, from
     * 0x7f0c01f4 to 0x7f0c01f8.
     */
    public static final int notification_template_custom_big = 0x7f0c01f3;

    public static final int notification_template_icon_group = 0x7f0c01f4;

    public static final int notification_template_part_chronometer = 0x7f0c01f8;

    public static final int notification_template_part_time = 0x7f0c01f9;

    /**
     * Jumps from 0x7f0c01f9 to 0x7f0c0219.
     */
    public static final int select_dialog_item_material = 0x7f0c0219;

    public static final int select_dialog_multichoice_material = 0x7f0c021a;

    public static final int select_dialog_singlechoice_material = 0x7f0c021b;

    /**
     * Highest identifier in the file, after a skip from 0x7f0c021b.
     */
    public static final int support_simple_spinner_dropdown_item = 0x7f0c0221;

    static {
        // Runs once when the class is initialized and gives each blank final its single required
        // value. Java rejects a static final that is left unassigned or assigned twice, so every
        // line here must stay paired with exactly one blank declaration above. No assignment reads
        // another field, so the order of these lines has no effect. Fields with a literal on the
        // declaration are constants inlined at compile time, and they can be read without running
        // this block.
        abc_action_mode_close_item_material = 0x7f0c0005;
        abc_dialog_title_material = 0x7f0c000c;
        abc_list_menu_item_checkbox = 0x7f0c000e;
        abc_list_menu_item_radio = 0x7f0c0011;
        activity_lite_popup = 0x7f0c0032;
        mz_abc_action_menu_layout = 0x7f0c0181;
        mz_abc_screen_simple = 0x7f0c0183;
        mz_abc_screen_simple_overlay_action_mode = 0x7f0c0184;
        mz_abc_screen_toolbar = 0x7f0c0185;
        mz_abc_screen_toolbar_full_screen = 0x7f0c0186;
        mz_action_bar_title_item = 0x7f0c0188;
        mz_action_menu_item_layout = 0x7f0c0189;
        mz_action_menu_item_split_layout = 0x7f0c018a;
        mz_alert_dialog_appcompat = 0x7f0c018e;
        mz_control_title_bar_negative_item = 0x7f0c01ae;
        mz_control_title_bar_positive_item = 0x7f0c01af;
        mz_expanded_menu_layout = 0x7f0c01b1;
        mz_list_menu_item_icon = 0x7f0c01bd;
        mz_list_menu_item_layout = 0x7f0c01be;
        mz_nested_scroll_toolbar = 0x7f0c01c0;
        mz_permission_dialog = 0x7f0c01c1;
        mz_permission_dialog_item = 0x7f0c01c2;
        mz_permission_dialog_simple = 0x7f0c01c3;
        mz_popup_menu_item_layout = 0x7f0c01c7;
        mz_select_dialog_multichoice = 0x7f0c01db;
        mz_select_dialog_singlechoice = 0x7f0c01dc;
        mz_tab_bar_badge_layout = 0x7f0c01e0;
        mz_title_bar_badge_layout = 0x7f0c01e3;
        mz_title_bar_badge_layout_full_screen = 0x7f0c01e4;
    }

    /**
     * Private and empty, so no instance is ever made; everything is read statically through the
     * class name.
     */
    private R$layout() {
    }
}
