/*
 * Holds a table of named int identifiers as public static final fields on a final class whose only
 * constructor is private, so callers read the values statically and never build an instance. Most
 * fields carry their value in the declaration and are compile-time constants, which the Java
 * compiler copies into any class that reads them. Fourteen fields are blank finals that get their
 * values in the static initializer at the end, so callers read those at run time, and reading one
 * forces this class to initialize. Across the listing the values climb as the names sort by raw
 * character code, with gaps between neighbours.
 */
package com.meizu.imagepicker;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated. Every member meant for outside use is a static field, read as R$id.name with no
 * object.
 */
public final class R$id {
   /**
    * Compile-time constant: a static final int with a literal initializer is a constant variable,
    * so a class that reads it stores the number itself rather than a reference to this field.
    * Changing the value here has no effect on such a class until that class is compiled again.
    * Reading a constant like this also does not trigger initialization of R$id.
    */
   public static final int accessibility_action_clickable_span = 2131296272;
   /**
    * Starts a run of 32 fields, suffixes 0 through 31, whose values run without a gap from
    * 2131296273 to 2131296304, one number per name. The run is ordered by the text of the suffix,
    * not its numeric value, as the next entries show.
    */
   public static final int accessibility_custom_action_0 = 2131296273;
   public static final int accessibility_custom_action_1 = 2131296274;
   /**
    * Suffix 10 sits after suffix 1 and before suffix 2 because names compare character by
    * character: after the shared prefix, "10" starts with '1', which sorts below '2'. So _10 gets
    * 2131296275 while _2 gets 2131296285, ten higher, after the whole 10 to 19 block.
    */
   public static final int accessibility_custom_action_10 = 2131296275;
   public static final int accessibility_custom_action_11 = 2131296276;
   public static final int accessibility_custom_action_12 = 2131296277;
   public static final int accessibility_custom_action_13 = 2131296278;
   public static final int accessibility_custom_action_14 = 2131296279;
   public static final int accessibility_custom_action_15 = 2131296280;
   public static final int accessibility_custom_action_16 = 2131296281;
   public static final int accessibility_custom_action_17 = 2131296282;
   public static final int accessibility_custom_action_18 = 2131296283;
   public static final int accessibility_custom_action_19 = 2131296284;
   /**
    * Because suffix 2 follows the 10 to 19 block, the value for an index cannot be found by adding
    * the index to suffix 0. For index 2 that sum is 2131296273 + 2 = 2131296275, which is the
    * value of suffix 10, not suffix 2. Code that needs one of these by index has to name the
    * field.
    */
   public static final int accessibility_custom_action_2 = 2131296285;
   public static final int accessibility_custom_action_20 = 2131296286;
   public static final int accessibility_custom_action_21 = 2131296287;
   public static final int accessibility_custom_action_22 = 2131296288;
   public static final int accessibility_custom_action_23 = 2131296289;
   public static final int accessibility_custom_action_24 = 2131296290;
   public static final int accessibility_custom_action_25 = 2131296291;
   public static final int accessibility_custom_action_26 = 2131296292;
   public static final int accessibility_custom_action_27 = 2131296293;
   public static final int accessibility_custom_action_28 = 2131296294;
   public static final int accessibility_custom_action_29 = 2131296295;
   public static final int accessibility_custom_action_3 = 2131296296;
   public static final int accessibility_custom_action_30 = 2131296297;
   public static final int accessibility_custom_action_31 = 2131296298;
   public static final int accessibility_custom_action_4 = 2131296299;
   public static final int accessibility_custom_action_5 = 2131296300;
   public static final int accessibility_custom_action_6 = 2131296301;
   public static final int accessibility_custom_action_7 = 2131296302;
   public static final int accessibility_custom_action_8 = 2131296303;
   /**
    * Suffix 9 closes the run at 2131296304 because '9' is the highest digit. Suffixes 30 and 31
    * appear earlier, right after 3, for the same character-order reason.
    */
   public static final int accessibility_custom_action_9 = 2131296304;
   /**
    * The value jumps from 2131296304 to 2131296314, leaving ten numbers with no field in this
    * class. Neighbouring names are not always one apart, so no code should derive one field's
    * value from another's by adding or subtracting a step.
    */
   public static final int action_bar = 2131296314;
   public static final int action_bar_activity_content = 2131296315;
   public static final int action_bar_container = 2131296316;
   public static final int action_bar_root = 2131296317;
   public static final int action_bar_spinner = 2131296318;
   public static final int action_bar_subtitle = 2131296319;
   public static final int action_bar_title = 2131296320;
   public static final int action_container = 2131296321;
   public static final int action_context_bar = 2131296322;
   public static final int action_divider = 2131296324;
   public static final int action_image = 2131296325;
   public static final int action_menu_divider = 2131296326;
   public static final int action_menu_presenter = 2131296327;
   public static final int action_mode_bar = 2131296328;
   public static final int action_mode_bar_stub = 2131296329;
   public static final int action_mode_close_button = 2131296330;
   public static final int action_text = 2131296339;
   public static final int actions = 2131296340;
   public static final int activity_chooser_view_content = 2131296341;
   public static final int add = 2131296356;
   public static final int alertTitle = 2131296361;
   public static final int app_bar_layout = 2131296376;
   public static final int applyAnimTitle = 2131296380;
   public static final int applyAnimView = 2131296381;
   public static final int arrow = 2131296383;
   public static final int arrow_right = 2131296384;
   public static final int arrow_right_new_message_number = 2131296385;
   public static final int arrow_right_new_message_point = 2131296386;
   public static final int arrow_right_number_message = 2131296387;
   public static final int async = 2131296391;
   public static final int auto = 2131296395;
   /**
    * Blank final: it has no initializer here, so the static block below must assign it exactly
    * once, or the class does not compile. Its value, 2131296403, still falls between auto
    * (2131296395) and blocking (2131296418), so the sort order holds for the blank finals as well
    * as the constants.
    */
   public static final int background_view;
   public static final int blocking = 2131296418;
   public static final int blurArea = 2131296430;
   public static final int blurTitle = 2131296431;
   public static final int body = 2131296432;
   public static final int border_editContact = 2131296434;
   public static final int border_listContact = 2131296435;
   public static final int border_smallContact = 2131296436;
   public static final int border_smsContact = 2131296437;
   public static final int border_viewContact = 2131296438;
   public static final int borderless = 2131296439;
   public static final int bottom = 2131296440;
   public static final int bottom_action_menu_presenter = 2131296444;
   public static final int buttonBarPanel_vertical = 2131296484;
   public static final int buttonPanel = 2131296485;
   public static final int card_partition_divider = 2131296515;
   public static final int card_partition_right_pic = 2131296516;
   public static final int card_partition_right_text = 2131296517;
   public static final int card_partition_title_text = 2131296518;
   public static final int category_partition_text = 2131296533;
   public static final int category_partition_text1 = 2131296534;
   public static final int category_partition_text2 = 2131296535;
   public static final int center = 2131296536;
   public static final int check_box = 2131296551;
   public static final int checkbox = 2131296552;
   public static final int checked = 2131296554;
   public static final int chronometer = 2131296572;
   public static final int circle = 2131296573;
   public static final int circularbutton = 2131296577;
   public static final int circularbutton1 = 2131296578;
   public static final int comment_content_ratingstar = 2131296588;
   public static final int comment_content_text = 2131296589;
   public static final int comment_content_title = 2131296590;
   public static final int comment_content_wise_title = 2131296591;
   public static final int comment_imageview = 2131296592;
   public static final int comment_right_text = 2131296593;
   public static final int container = 2131296601;
   public static final int content = 2131296605;
   public static final int contentPanel = 2131296607;
   public static final int content_container = 2131296608;
   public static final int content_panel = 2131296610;
   public static final int content_view = 2131296613;
   public static final int coordinator = 2131296616;
   public static final int custom = 2131296621;
   public static final int customPanel = 2131296622;
   public static final int cycle = 2131296630;
   public static final int datePicker = 2131296635;
   public static final int day_status = 2131296640;
   public static final int day_time_picker = 2131296641;
   public static final int decor_content_parent = 2131296644;
   public static final int default_activity_button = 2131296645;
   public static final int descOne = 2131296652;
   public static final int descTwo = 2131296653;
   public static final int design_bottom_sheet = 2131296655;
   public static final int design_menu_item_action_area = 2131296656;
   public static final int design_menu_item_action_area_stub = 2131296657;
   public static final int design_menu_item_text = 2131296658;
   public static final int design_navigation_view = 2131296659;
   /**
    * Mixed case sorts by raw character code. dialogSpace1 (2131296664) comes before dialog_button
    * (2131296668) because the capital 'S', code 83, is below '_', code 95.
    */
   public static final int dialogSpace1 = 2131296664;
   public static final int dialogSpace2 = 2131296665;
   public static final int dialogSpace3 = 2131296666;
   public static final int dialogSpace4 = 2131296667;
   public static final int dialog_button = 2131296668;
   public static final int divider = 2131296678;
   public static final int edit_query = 2131296702;
   public static final int edittext_container = 2131296707;
   public static final int empty_image = 2131296713;
   public static final int empty_summary = 2131296716;
   public static final int empty_tips_panel = 2131296717;
   public static final int empty_title = 2131296718;
   public static final int end = 2131296720;
   public static final int expand_activities_button = 2131296871;
   public static final int expand_listview = 2131296872;
   public static final int expanded_menu = 2131296873;
   public static final int fill = 2131296883;
   public static final int filled = 2131296889;
   public static final int fixed = 2131296909;
   public static final int flymeDialogController = 2131296915;
   public static final int forever = 2131296920;
   /**
    * Blank final set to 2131296923 in the static block. That is exactly one below
    * fragment_container_view_tag on the next line, a compile-time constant. The two values are
    * adjacent, but callers bind them differently: this one is read from the field at run time,
    * while the next one is copied into the caller when it is compiled.
    */
   public static final int fragment_container;
   public static final int fragment_container_view_tag = 2131296924;
   public static final int ghost_view = 2131296928;
   public static final int glide_custom_view_target_tag = 2131296930;
   public static final int group_divider = 2131296936;
   public static final int group_header_title = 2131296937;
   public static final int group_header_wise_text = 2131296938;
   public static final int guide_bg_left = 2131296941;
   public static final int guide_bg_middle = 2131296942;
   public static final int guide_bg_right = 2131296943;
   public static final int guide_bg_vertical = 2131296944;
   public static final int guide_close = 2131296945;
   public static final int guide_content = 2131296946;
   public static final int guide_message = 2131296947;
   public static final int guide_parent = 2131296948;
   public static final int home = 2131296979;
   public static final int ic_callLog_callIn = 2131296987;
   public static final int ic_callLog_callOut = 2131296988;
   public static final int ic_callLog_missed = 2131296989;
   public static final int ic_callLog_record = 2131296990;
   public static final int ic_callLog_record_fail = 2131296991;
   public static final int ic_callLog_refused = 2131296992;
   public static final int ic_callLog_ringOnce = 2131296993;
   public static final int ic_callLog_voicemail = 2131296994;
   public static final int ic_sms_hasNotDelivered = 2131296995;
   public static final int ic_sms_hasUnRead = 2131296996;
   public static final int icon = 2131296997;
   public static final int icon_group = 2131297000;
   public static final int image = 2131297007;
   public static final int info = 2131297019;
   public static final int italic = 2131297044;
   public static final int item_touch_helper_previous_elevation = 2131297067;
   public static final int labeled = 2131297094;
   public static final int layout = 2131297106;
   public static final int left = 2131297110;
   public static final int line1 = 2131297117;
   public static final int line3 = 2131297118;
   public static final int listMode = 2131297124;
   public static final int list_item = 2131297125;
   public static final int list_item_split = 2131297126;
   public static final int list_partition_header_text1 = 2131297127;
   /**
    * live_button and live_view are blank finals. Their values, 2131297128 and 2131297129, lie
    * after list_partition_header_text1 (2131297127) and before loadingView (2131297138), so the
    * names stay in sorted position even though they are assigned in the static block.
    */
   public static final int live_button;
   public static final int live_view;
   public static final int loadingView = 2131297138;
   public static final int masked = 2131297161;
   public static final int mc_background_img = 2131297184;
   public static final int mc_chooser_text = 2131297185;
   /**
    * mc_column1Layout (2131297186) comes before mc_column_ampm (2131297189) because the digit '1',
    * code 49, sorts below '_'. The same rule puts mc_scroll1 (2131297216) ahead of mc_scroll_ampm
    * (2131297222) further down.
    */
   public static final int mc_column1Layout = 2131297186;
   public static final int mc_column2Layout = 2131297187;
   public static final int mc_column3Layout = 2131297188;
   public static final int mc_column_ampm = 2131297189;
   public static final int mc_column_day = 2131297190;
   public static final int mc_column_day_Layout = 2131297191;
   public static final int mc_column_hour = 2131297192;
   public static final int mc_column_hour_Layout = 2131297193;
   public static final int mc_column_min = 2131297194;
   public static final int mc_column_min_Layout = 2131297195;
   public static final int mc_column_month = 2131297196;
   public static final int mc_column_parent = 2131297197;
   public static final int mc_content_toast_bg = 2131297198;
   public static final int mc_content_toast_container = 2131297199;
   public static final int mc_content_toast_parent = 2131297200;
   public static final int mc_divider_bar1 = 2131297201;
   public static final int mc_divider_bar2 = 2131297202;
   public static final int mc_galleryflow_album_image = 2131297203;
   public static final int mc_galleryflow_album_title = 2131297204;
   public static final int mc_header_text1 = 2131297205;
   public static final int mc_header_text2 = 2131297206;
   public static final int mc_item_container = 2131297208;
   public static final int mc_leap = 2131297209;
   public static final int mc_list_category_partition_contact_text1 = 2131297210;
   public static final int mc_loading_view = 2131297211;
   public static final int mc_loading_view_text = 2131297212;
   public static final int mc_partition_header = 2131297213;
   public static final int mc_pinned_header = 2131297214;
   public static final int mc_pm_textView = 2131297215;
   public static final int mc_scroll1 = 2131297216;
   public static final int mc_scroll1_text = 2131297217;
   public static final int mc_scroll2 = 2131297218;
   public static final int mc_scroll2_text = 2131297219;
   public static final int mc_scroll3 = 2131297220;
   public static final int mc_scroll3_text = 2131297221;
   public static final int mc_scroll_ampm = 2131297222;
   public static final int mc_scroll_day = 2131297223;
   public static final int mc_scroll_day_text = 2131297224;
   public static final int mc_scroll_hour = 2131297225;
   public static final int mc_scroll_hour_text = 2131297226;
   public static final int mc_scroll_min = 2131297227;
   public static final int mc_scroll_min_text = 2131297228;
   public static final int mc_scroll_month = 2131297229;
   public static final int mc_scroll_month_leap = 2131297230;
   public static final int mc_scroll_month_text = 2131297231;
   public static final int mc_search_bar = 2131297232;
   public static final int mc_search_edit = 2131297233;
   public static final int mc_search_icon = 2131297234;
   public static final int mc_search_icon_input_clear = 2131297235;
   public static final int mc_search_layout = 2131297236;
   public static final int mc_search_layout_container = 2131297237;
   /**
    * mc_search_textView and mc_search_textview differ only in the case of one letter, yet they are
    * two separate fields with separate values, 2131297238 and 2131297239. The capital 'V' sorts
    * below 'v', so the camel-case name comes first. Using the wrong one of the pair compiles fine
    * but yields the other number.
    */
   public static final int mc_search_textView = 2131297238;
   public static final int mc_search_textview = 2131297239;
   public static final int mc_select_box = 2131297240;
   public static final int mc_stretch_search_layout = 2131297241;
   public static final int mc_stretch_search_layout_1 = 2131297242;
   public static final int mc_toast_separator = 2131297243;
   public static final int mc_tv_layout = 2131297244;
   public static final int mc_voice_icon = 2131297245;
   public static final int menu_image = 2131297250;
   public static final int menu_text = 2131297254;
   public static final int message = 2131297255;
   public static final int message_point = 2131297258;
   public static final int middle_to_left = 2131297260;
   public static final int mini = 2131297261;
   public static final int month_day_view = 2131297270;
   public static final int month_viewpager = 2131297278;
   public static final int mtrl_child_content_container = 2131297298;
   public static final int mtrl_internal_children_alpha_tag = 2131297299;
   public static final int multiply = 2131297311;
   public static final int mz_action_bar_dropdown = 2131297313;
   public static final int mz_action_bar_dropdown_stub = 2131297314;
   public static final int mz_action_bar_float_tab_collapse_btn = 2131297315;
   public static final int mz_action_bar_tab_scroll_view = 2131297316;
   public static final int mz_action_bottom_menu_view = 2131297317;
   public static final int mz_action_icon = 2131297318;
   public static final int mz_action_menu_view = 2131297319;
   public static final int mz_action_mode_menu_view = 2131297320;
   public static final int mz_action_multi_choice_close_item = 2131297321;
   public static final int mz_action_multi_choice_select_all_item = 2131297322;
   public static final int mz_action_overflow_button = 2131297323;
   public static final int mz_action_text = 2131297324;
   public static final int mz_badge_image_view = 2131297325;
   public static final int mz_badge_text_view = 2131297326;
   public static final int mz_cancel_icon = 2131297329;
   /**
    * The mz_ column, divider and scroll names repeat the mc_ names above under another prefix, and
    * each gets its own value. For example, mc_scroll1 is 2131297216 while mz_scroll1 is
    * 2131297365, so the two prefixes are never interchangeable.
    */
   public static final int mz_column1Layout = 2131297330;
   public static final int mz_column2Layout = 2131297331;
   public static final int mz_column3Layout = 2131297332;
   public static final int mz_column_parent = 2131297333;
   /**
    * Blank finals set in the static block to 2131297334 and 2131297335. They fill the gap between
    * mz_column_parent (2131297333) and mz_divider_bar1 (2131297336). Reading either from another
    * class first runs this class's static initializer if it has not run yet, so the field is never
    * seen before its assignment.
    */
   public static final int mz_control_title_bar_btn_cancel;
   public static final int mz_control_title_bar_btn_ok;
   public static final int mz_divider_bar1 = 2131297336;
   public static final int mz_divider_bar2 = 2131297337;
   public static final int mz_icon_input_clear = 2131297344;
   public static final int mz_input_clear_layout = 2131297345;
   public static final int mz_input_text = 2131297346;
   public static final int mz_list_backtop_container = 2131297347;
   public static final int mz_new_message_view = 2131297348;
   public static final int mz_password_btn = 2131297349;
   public static final int mz_password_input_option = 2131297350;
   public static final int mz_permission_dialog_checkbox = 2131297352;
   public static final int mz_permission_dialog_container = 2131297353;
   public static final int mz_permission_dialog_content_layout = 2131297354;
   public static final int mz_permission_dialog_item_summary = 2131297355;
   public static final int mz_permission_dialog_item_title = 2131297356;
   public static final int mz_permission_dialog_message = 2131297357;
   public static final int mz_permission_dialog_scroll_indicator_down = 2131297358;
   public static final int mz_permission_dialog_scroll_indicator_up = 2131297359;
   public static final int mz_permission_dialog_scroll_view = 2131297360;
   public static final int mz_permission_dialog_terms = 2131297361;
   public static final int mz_permission_dialog_title = 2131297362;
   public static final int mz_pm_textView = 2131297363;
   public static final int mz_preference_text_layout = 2131297364;
   public static final int mz_scroll1 = 2131297365;
   public static final int mz_scroll1_text = 2131297366;
   public static final int mz_scroll2 = 2131297367;
   public static final int mz_scroll2_text = 2131297368;
   public static final int mz_scroll3 = 2131297369;
   public static final int mz_scroll3_text = 2131297370;
   public static final int mz_search_icon = 2131297371;
   public static final int mz_select_box = 2131297373;
   public static final int mz_specific_permission_dialog_checkbox = 2131297374;
   public static final int mz_specific_permission_dialog_summary = 2131297375;
   public static final int mz_toolbar_nav_button = 2131297377;
   public static final int native_picker_root = 2131297390;
   public static final int navigation_header_container = 2131297409;
   public static final int nested_scrolling_layout = 2131297415;
   public static final int none = 2131297431;
   public static final int normal = 2131297432;
   public static final int not_checked = 2131297434;
   public static final int noticePanel = 2131297435;
   public static final int noticeView = 2131297436;
   public static final int noticeView_no_title_bar = 2131297437;
   public static final int notification_background = 2131297438;
   public static final int notification_main_column = 2131297439;
   public static final int notification_main_column_container = 2131297440;
   public static final int off = 2131297449;
   public static final int oldFlymeDialogController = 2131297451;
   public static final int on = 2131297452;
   public static final int outline = 2131297459;
   /**
    * Blank final with value 2131297467, placed between outline (2131297459) and parallax
    * (2131297470). Because it is not a constant variable, it cannot serve as a case label in a
    * switch statement, unlike the initialized fields around it. A switch on these numbers must use
    * if-else comparisons for this field and the other blank finals.
    */
   public static final int pager_content;
   public static final int parallax = 2131297470;
   public static final int parentPanel = 2131297475;
   public static final int parent_matrix = 2131297477;
   /**
    * Blank finals: photo gets 2131297496 and photo_pager gets 2131297499. Both fall between
    * parent_matrix (2131297477) and picker_holder (2131297501). The two numbers between them have
    * no field here.
    */
   public static final int photo;
   public static final int photo_pager;
   public static final int picker_holder = 2131297501;
   public static final int pin = 2131297502;
   public static final int praise = 2131297506;
   public static final int preference_text_layout = 2131297508;
   public static final int progress_circular = 2131297529;
   public static final int progress_horizontal = 2131297531;
   public static final int pull_icon = 2131297536;
   public static final int radio = 2131297537;
   /**
    * Blank final with value 2131297542. It lies between radio (2131297537) and repeat
    * (2131297555), matching its sorted position.
    */
   public static final int recycler;
   public static final int repeat = 2131297555;
   public static final int right = 2131297562;
   public static final int right_icon = 2131297568;
   public static final int right_side = 2131297569;
   public static final int right_to_left = 2131297570;
   public static final int right_to_left_tv = 2131297571;
   public static final int rootLayout = 2131297572;
   public static final int round_corner_progress = 2131297573;
   public static final int round_corner_progress_text = 2131297574;
   public static final int round_corner_promotion_status_price_text = 2131297575;
   public static final int save_non_transition_alpha = 2131297581;
   public static final int screen = 2131297589;
   public static final int scrollIndicatorDown = 2131297592;
   public static final int scrollIndicatorUp = 2131297593;
   public static final int scrollView = 2131297594;
   public static final int scrollable = 2131297595;
   public static final int search_badge = 2131297599;
   public static final int search_bar = 2131297600;
   public static final int search_button = 2131297601;
   public static final int search_close_btn = 2131297602;
   public static final int search_edit_frame = 2131297605;
   public static final int search_go_btn = 2131297606;
   public static final int search_mag_icon = 2131297607;
   public static final int search_plate = 2131297608;
   public static final int search_src_text = 2131297609;
   public static final int search_voice_btn = 2131297610;
   public static final int seekbar = 2131297613;
   public static final int select_dialog_listview = 2131297615;
   public static final int selected = 2131297616;
   public static final int shape_id = 2131297644;
   public static final int shortcut = 2131297661;
   public static final int showlunar = 2131297666;
   public static final int snackbar_action = 2131297729;
   public static final int snackbar_text = 2131297730;
   public static final int spacer = 2131297735;
   public static final int special_effects_controller_view_tag = 2131297737;
   public static final int split_action_bar = 2131297740;
   public static final int src_atop = 2131297745;
   public static final int src_in = 2131297746;
   public static final int src_over = 2131297747;
   public static final int start = 2131297754;
   public static final int stretch = 2131297784;
   public static final int submenuarrow = 2131297790;
   public static final int submit_area = 2131297792;
   public static final int supportDialogController = 2131297796;
   public static final int switch1 = 2131297799;
   public static final int switchWidget = 2131297800;
   public static final int switchshowlunar = 2131297801;
   /**
    * tabMode (2131297803) precedes tab_badge (2131297804) because the capital 'M', code 77, sorts
    * below '_', code 95. Underscore names therefore follow camel-case names that share their
    * prefix.
    */
   public static final int tabMode = 2131297803;
   public static final int tab_badge = 2131297804;
   public static final int tab_layout = 2131297805;
   public static final int tab_text = 2131297806;
   public static final int tag_accessibility_actions = 2131297807;
   public static final int tag_accessibility_clickable_spans = 2131297808;
   public static final int tag_accessibility_heading = 2131297809;
   public static final int tag_accessibility_pane_title = 2131297810;
   public static final int tag_on_apply_window_listener = 2131297811;
   public static final int tag_on_receive_content_listener = 2131297812;
   public static final int tag_on_receive_content_mime_types = 2131297813;
   public static final int tag_screen_reader_focusable = 2131297815;
   public static final int tag_state_description = 2131297816;
   public static final int tag_transition_group = 2131297817;
   public static final int tag_unhandled_key_event_manager = 2131297818;
   public static final int tag_unhandled_key_listeners = 2131297819;
   public static final int tag_window_insets_animation_callback = 2131297820;
   /**
    * Blank final with value 2131297822. It lies between tag_window_insets_animation_callback
    * (2131297820) and text (2131297827), so it keeps its alphabetical slot despite being assigned
    * in the static block.
    */
   public static final int temp_image;
   public static final int text = 2131297827;
   public static final int text1 = 2131297828;
   public static final int text2 = 2131297832;
   public static final int textSpacerNoButtons = 2131297836;
   public static final int textSpacerNoTitle = 2131297837;
   public static final int textinput_counter = 2131297858;
   public static final int textinput_error = 2131297859;
   public static final int textinput_helper_text = 2131297860;
   public static final int textlink = 2131297864;
   /**
    * Declared ahead of three, but three holds the lower value (2131297867), since 'r' sorts below
    * 'u'. thumbnail, thumbnail_check_box and thumbnail_container take the next three numbers,
    * 2131297868 to 2131297870. Here declaration order and value order disagree, so the order of
    * the lines is no guide to the numbers.
    */
   public static final int thumbnail;
   public static final int thumbnail_check_box;
   public static final int thumbnail_container;
   public static final int three = 2131297867;
   public static final int time = 2131297873;
   public static final int timePicker = 2131297874;
   public static final int time_preview = 2131297879;
   public static final int title = 2131297884;
   public static final int titleDivider = 2131297885;
   public static final int titleDividerNoCustom = 2131297886;
   public static final int title_bar = 2131297888;
   public static final int title_content_layout = 2131297891;
   public static final int title_indicator = 2131297895;
   public static final int title_layout = 2131297896;
   public static final int title_new_message_number = 2131297897;
   public static final int title_new_message_point = 2131297898;
   public static final int title_template = 2131297899;
   public static final int toast_complete = 2131297901;
   public static final int toast_text = 2131297902;
   public static final int top = 2131297905;
   public static final int topPanel = 2131297907;
   public static final int touch_outside = 2131297913;
   public static final int transition_current_scene = 2131297935;
   public static final int transition_layout_save = 2131297936;
   public static final int transition_position = 2131297937;
   public static final int transition_scene_layoutid_cache = 2131297938;
   public static final int transition_transform = 2131297939;
   public static final int two = 2131297978;
   public static final int unchecked = 2131297981;
   public static final int uniform = 2131297982;
   public static final int unlabeled = 2131297984;
   public static final int up = 2131297986;
   public static final int view_offset_helper = 2131298012;
   public static final int view_tree_lifecycle_owner = 2131298017;
   public static final int view_tree_saved_state_registry_owner = 2131298018;
   public static final int view_tree_view_model_store_owner = 2131298019;
   public static final int visible = 2131298020;
   public static final int visible_removing_fragment_view_tag = 2131298021;
   /**
    * Highest value in the table. The values run from 2131296272 on the first field to 2131298053
    * here, a spread of 1781. There are far fewer fields than that, which reflects the gaps noted
    * above.
    */
   public static final int wrap_content = 2131298053;

   // Assigned at class initialization, so these are not compile-time constants
   static {
      // Runs once, when the class is initialized, and assigns in textual order before any outside
      // code can read these fields. Each line assigns an int literal, so the block cannot fail.
      // Dropping a line leaves its blank final unassigned, and assigning a field twice is
      // rejected; either way the class does not compile.
      background_view = 2131296403;
      fragment_container = 2131296923;
      live_button = 2131297128;
      live_view = 2131297129;
      mz_control_title_bar_btn_cancel = 2131297334;
      mz_control_title_bar_btn_ok = 2131297335;
      pager_content = 2131297467;
      photo = 2131297496;
      photo_pager = 2131297499;
      recycler = 2131297542;
      temp_image = 2131297822;
      // The three thumbnail fields get consecutive values, 2131297868 through 2131297870, which
      // continue straight on from three's 2131297867.
      thumbnail = 2131297868;
      thumbnail_check_box = 2131297869;
      thumbnail_container = 2131297870;
   }

   /**
    * Private and empty, so no code outside this class can create an instance, and nothing in the
    * class calls it. The class exists only as a holder for its static fields.
    */
   private R$id() {
   }
}
