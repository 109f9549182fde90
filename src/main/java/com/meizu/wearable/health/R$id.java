/*
 * Holds named int constants and nothing else, so a caller can refer to a fixed number by name
 * instead of writing it out. There are no methods, no mutable state and no call order to keep. All
 * 1,161 values are positive and lie between 2131296256 and 2131298057. The fourteen all-uppercase
 * names take the lowest fourteen values, 2131296256 through 2131296269, and every other name sits
 * above them. The numbers are not contiguous, so no value should be computed from a neighbour's
 * value by arithmetic.
 */
package com.meizu.wearable.health;

/**
 * The class is final and each field is public static final int with a literal initializer, which
 * makes each one a Java constant variable. The compiler copies the number into any class that
 * reads it, and the name is allowed as a switch case label. Editing a value here therefore changes
 * nothing in already compiled callers until they are compiled again. Two constants holding the
 * same number could not both label cases of one switch.
 */
public final class R$id {
    /**
     * At 2131296270 this is the first value after the uppercase block, which ends with TOP_START
     * at 2131296269; from here the values rise in the order listed, with gaps.
     */
    public static final int about = 2131296270;
    /**
     * The extra spaces before the equals sign have no effect; the value is 2131296271, one above
     * about.
     */
    public static final int accelerate                 = 2131296271;
    /**
     * The next value, 2131296273, begins the accessibility_custom_action_ series directly after
     * this one.
     */
    public static final int accessibility_action_clickable_span = 2131296272;
    /**
     * The 32 names accessibility_custom_action_0 through _31 take the unbroken run 2131296273 to
     * 2131296304. They are ordered by the text of their suffixes rather than by number: _0, _1,
     * _10 … _19, _2, _20 and so on.
     */
    public static final int accessibility_custom_action_0 = 2131296273;
    public static final int accessibility_custom_action_1 = 2131296274;
    /**
     * Because of that text ordering, _10 is 2131296275, only two above _0, not ten.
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
     * Example: _2 is 2131296285, not 2131296275. _0 is 273 and _1 is 274, and the ten names _10 to
     * _19 fill 275 to 284, so _2 lands twelve above _0. Code that adds a suffix number to the _0
     * value would reach the wrong constant.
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
    /**
     * _3 is 2131296296, and _30 and _31 follow at 2131296297 and 2131296298 for the same reason;
     * _4 then comes at 2131296299.
     */
    public static final int accessibility_custom_action_3 = 2131296296;
    public static final int accessibility_custom_action_30 = 2131296297;
    public static final int accessibility_custom_action_31 = 2131296298;
    public static final int accessibility_custom_action_4 = 2131296299;
    public static final int accessibility_custom_action_5 = 2131296300;
    public static final int accessibility_custom_action_6 = 2131296301;
    public static final int accessibility_custom_action_7 = 2131296302;
    public static final int accessibility_custom_action_8 = 2131296303;
    /**
     * _9 at 2131296304 closes the run: 304 − 273 + 1 = 32 values for the 32 suffixes 0 to 31, with
     * no gap.
     */
    public static final int accessibility_custom_action_9 = 2131296304;
    public static final int account_icon = 2131296305;
    /**
     * account_icon is 2131296305 and this is 2131296309, so the three numbers 2131296306 to
     * 2131296308 have no name in this class.
     */
    public static final int actionDown = 2131296309;
    public static final int actionDownUp = 2131296310;
    /**
     * actionUp at 2131296312 skips 2131296311. actionDown, actionDownUp and actionUp are distinct
     * names with distinct values, so a caller must use the exact spelling.
     */
    public static final int actionUp = 2131296312;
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
    /**
     * action_text at 2131296339 is nine above action_mode_close_button at 2131296330, so the eight
     * numbers in between have no constant here.
     */
    public static final int action_text = 2131296339;
    public static final int actions = 2131296340;
    public static final int activity_chooser_view_content = 2131296341;
    public static final int activity_home = 2131296342;
    public static final int activity_share_transparent_area = 2131296343;
    public static final int activity_share_widget = 2131296344;
    /**
     * add at 2131296356 follows activity_share_widget at 2131296344, leaving eleven numbers,
     * 2131296345 to 2131296355, unnamed.
     */
    public static final int add = 2131296356;
    public static final int alertTitle = 2131296361;
    public static final int aligned = 2131296363;
    public static final int all = 2131296365;
    public static final int allStates = 2131296366;
    /**
     * ALT, at 2131296256, is the lowest value in the class even though it is declared among the
     * a-names. Where a constant is declared has no effect on its value.
     */
    public static final int ALT = 2131296256;
    public static final int always = 2131296368;
    public static final int anim_text = 2131296371;
    public static final int animateToEnd = 2131296372;
    public static final int animateToStart = 2131296373;
    public static final int antiClockwise = 2131296374;
    public static final int anticipate = 2131296375;
    public static final int app_bar_layout = 2131296376;
    /**
     * app_bar_layout (2131296376) and appbarlayout (2131296379) differ only by underscores and
     * hold different numbers, so they are not interchangeable.
     */
    public static final int appbarlayout = 2131296379;
    public static final int applyAnimTitle = 2131296380;
    public static final int applyAnimView = 2131296381;
    public static final int arc = 2131296382;
    public static final int arrow = 2131296383;
    public static final int arrow_right = 2131296384;
    public static final int arrow_right_new_message_number = 2131296385;
    public static final int arrow_right_new_message_point = 2131296386;
    public static final int arrow_right_number_message = 2131296387;
    public static final int asConfigured = 2131296389;
    public static final int async = 2131296391;
    public static final int auto = 2131296395;
    public static final int autoComplete = 2131296396;
    public static final int autoCompleteToEnd = 2131296397;
    public static final int autoCompleteToStart = 2131296398;
    public static final int barChart = 2131296408;
    public static final int barrier = 2131296409;
    public static final int baseline = 2131296410;
    public static final int beginning = 2131296415;
    public static final int bestChoice = 2131296416;
    public static final int blocking = 2131296418;
    public static final int blood_oxygen_about_layout = 2131296419;
    public static final int blood_oxygen_chart = 2131296420;
    public static final int blood_oxygen_content_card_layout = 2131296421;
    public static final int blood_oxygen_content_range_card = 2131296422;
    public static final int blood_oxygen_content_sleep_card = 2131296423;
    public static final int blood_oxygen_date = 2131296424;
    public static final int blood_oxygen_range = 2131296425;
    public static final int bloodoxygen_max_value = 2131296426;
    public static final int bloodoxygen_min_value = 2131296427;
    public static final int bloodoxygen_value_line = 2131296428;
    public static final int bloodoxygen_value_unit = 2131296429;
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
    public static final int bottom_button_view = 2131296452;
    public static final int bottom_frame = 2131296453;
    /**
     * BOTTOM_END (2131296257) and BOTTOM_START (2131296258) are the second and third members of
     * the uppercase block, far below bottom at 2131296440.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    public static final int bounce = 2131296454;
    public static final int breathe_chart = 2131296459;
    public static final int breathe_date = 2131296460;
    public static final int breathe_duration = 2131296461;
    public static final int bt_pan_subtitle = 2131296462;
    public static final int bt_pan_title = 2131296463;
    public static final int bt_switch = 2131296464;
    public static final int buttonBarPanel_vertical = 2131296484;
    public static final int buttonPanel = 2131296485;
    public static final int calendar_view = 2131296487;
    public static final int callMeasure = 2131296488;
    public static final int calorie = 2131296489;
    public static final int calorie_consumption_content_chart = 2131296490;
    public static final int calorie_consumption_content_date = 2131296491;
    public static final int calorie_consumption_content_duration = 2131296492;
    public static final int calorie_consumption_content_type_detail = 2131296493;
    public static final int calorie_linearlayout = 2131296494;
    public static final int calories_circle = 2131296495;
    public static final int camera_preview = 2131296496;
    public static final int cancel = 2131296497;
    public static final int cancel_button = 2131296499;
    public static final int card_layout = 2131296510;
    public static final int card_partition_divider = 2131296515;
    public static final int card_partition_right_pic = 2131296516;
    public static final int card_partition_right_text = 2131296517;
    public static final int card_partition_title_text = 2131296518;
    public static final int card_status_img = 2131296520;
    public static final int card_status_layout = 2131296521;
    public static final int carryVelocity = 2131296532;
    public static final int category_partition_text = 2131296533;
    public static final int category_partition_text1 = 2131296534;
    public static final int category_partition_text2 = 2131296535;
    public static final int center = 2131296536;
    public static final int center_content = 2131296539;
    public static final int center_horizontal = 2131296541;
    public static final int center_vertical = 2131296543;
    public static final int chain = 2131296546;
    public static final int chain2 = 2131296547;
    /**
     * check_box (2131296551) and checkbox (2131296552) are separate constants one value apart;
     * Java treats them as unrelated names.
     */
    public static final int check_box = 2131296551;
    public static final int checkbox = 2131296552;
    public static final int checkbox_view = 2131296553;
    public static final int checked = 2131296554;
    public static final int chip = 2131296555;
    public static final int chip1 = 2131296556;
    public static final int chip2 = 2131296557;
    public static final int chip3 = 2131296558;
    public static final int chip_group = 2131296559;
    /**
     * The twelve chooser_ names, from chooser_btn_cancel to chooser_title, take the consecutive
     * values 2131296560 to 2131296571.
     */
    public static final int chooser_btn_cancel = 2131296560;
    public static final int chooser_btn_placeholder = 2131296561;
    public static final int chooser_check_box = 2131296562;
    public static final int chooser_header_container = 2131296563;
    public static final int chooser_list = 2131296564;
    public static final int chooser_nested_scrolling_layout = 2131296565;
    public static final int chooser_scrollIndicatorDown = 2131296566;
    public static final int chooser_scrollIndicatorDownContainer = 2131296567;
    public static final int chooser_scrollIndicatorUp = 2131296568;
    public static final int chooser_scrollIndicatorUpContainer = 2131296569;
    public static final int chooser_sub_title = 2131296570;
    public static final int chooser_title = 2131296571;
    public static final int chronometer = 2131296572;
    public static final int circle = 2131296573;
    public static final int circle_center = 2131296575;
    public static final int circle_viewgroup = 2131296576;
    public static final int circularbutton = 2131296577;
    public static final int circularbutton1 = 2131296578;
    public static final int clear_text = 2131296579;
    public static final int clip_horizontal = 2131296580;
    public static final int clip_vertical = 2131296581;
    public static final int clockwise = 2131296582;
    public static final int closest = 2131296584;
    public static final int collapseActionView = 2131296585;
    public static final int collapsingLayout = 2131296586;
    public static final int colorBlockBarChart = 2131296587;
    public static final int comment_content_ratingstar = 2131296588;
    public static final int comment_content_text = 2131296589;
    public static final int comment_content_title = 2131296590;
    public static final int comment_content_wise_title = 2131296591;
    public static final int comment_imageview = 2131296592;
    public static final int comment_right_text = 2131296593;
    public static final int compatible = 2131296594;
    public static final int confirm_button = 2131296595;
    public static final int constraint = 2131296598;
    public static final int constraintLayout = 2131296599;
    public static final int container = 2131296601;
    public static final int content = 2131296605;
    public static final int contentPanel = 2131296607;
    public static final int content_container = 2131296608;
    public static final int content_panel = 2131296610;
    public static final int content_view = 2131296613;
    public static final int contiguous = 2131296614;
    public static final int continuousVelocity = 2131296615;
    /**
     * coordinator (2131296616) and coordinator_layout (2131296617) are adjacent but distinct, so
     * the suffix decides which number a caller gets.
     */
    public static final int coordinator = 2131296616;
    public static final int coordinator_layout = 2131296617;
    public static final int cos = 2131296618;
    public static final int counterclockwise = 2131296619;
    /**
     * CTRL is 2131296259, the fourth member of the uppercase block.
     */
    public static final int CTRL = 2131296259;
    public static final int currentState = 2131296620;
    public static final int custom = 2131296621;
    public static final int customPanel = 2131296622;
    /**
     * The custom_dialog_ names hold 2131296623 to 2131296626, and the two custom_progress_dialog_
     * names continue straight on at 2131296627 and 2131296628.
     */
    public static final int custom_dialog_cancel_btn = 2131296623;
    public static final int custom_dialog_info_tv = 2131296624;
    public static final int custom_dialog_ok_btn = 2131296625;
    public static final int custom_dialog_title_tv = 2131296626;
    public static final int custom_progress_dialog_info_tv = 2131296627;
    public static final int custom_progress_dialog_progress_bar = 2131296628;
    public static final int cut = 2131296629;
    public static final int cycle = 2131296630;
    public static final int cycling = 2131296631;
    public static final int daily_avtive_list = 2131296632;
    public static final int daily_fitness_details_container = 2131296633;
    public static final int daily_fitness_progress = 2131296634;
    public static final int datePicker = 2131296635;
    public static final int date_picker_actions = 2131296636;
    public static final int day_bloodoxygen_lineChart = 2131296639;
    public static final int day_status = 2131296640;
    public static final int day_time_picker = 2131296641;
    public static final int decelerate = 2131296642;
    public static final int decelerateAndComplete = 2131296643;
    public static final int decor_content_parent = 2131296644;
    public static final int default_activity_button = 2131296645;
    public static final int delete = 2131296647;
    public static final int deltaRelative = 2131296649;
    public static final int descOne = 2131296652;
    public static final int descTwo = 2131296653;
    public static final int design_bottom_sheet = 2131296655;
    public static final int design_menu_item_action_area = 2131296656;
    public static final int design_menu_item_action_area_stub = 2131296657;
    public static final int design_menu_item_text = 2131296658;
    public static final int design_navigation_view = 2131296659;
    /**
     * dialogSpace1 to dialogSpace4 hold the consecutive values 2131296664 to 2131296667. Here,
     * unlike some other numbered names in this class, the suffix does match the offset from
     * dialogSpace1.
     */
    public static final int dialogSpace1 = 2131296664;
    public static final int dialogSpace2 = 2131296665;
    public static final int dialogSpace3 = 2131296666;
    public static final int dialogSpace4 = 2131296667;
    public static final int dialog_button = 2131296668;
    public static final int disableHome = 2131296671;
    public static final int disjoint = 2131296676;
    public static final int distance = 2131296677;
    public static final int divider = 2131296678;
    public static final int divider_layout = 2131296681;
    public static final int divider_line = 2131296682;
    public static final int divider_title = 2131296683;
    /**
     * The nine drag names, from dragAnticlockwise to dragUp, fill 2131296685 to 2131296693 without
     * a gap.
     */
    public static final int dragAnticlockwise = 2131296685;
    public static final int dragClockwise = 2131296686;
    public static final int dragDown = 2131296687;
    public static final int dragEnd = 2131296688;
    public static final int dragImg = 2131296689;
    public static final int dragLeft = 2131296690;
    public static final int dragRight = 2131296691;
    public static final int dragStart = 2131296692;
    public static final int dragUp = 2131296693;
    public static final int dropdown_menu = 2131296694;
    public static final int easeIn = 2131296695;
    public static final int easeInOut = 2131296696;
    public static final int easeOut = 2131296697;
    public static final int east = 2131296698;
    public static final int edit_button = 2131296700;
    public static final int edit_query = 2131296702;
    public static final int edittext_container = 2131296707;
    public static final int elastic = 2131296709;
    public static final int empty = 2131296711;
    public static final int empty_image = 2131296713;
    public static final int empty_img = 2131296714;
    public static final int empty_summary = 2131296716;
    public static final int empty_tips_panel = 2131296717;
    public static final int empty_title = 2131296718;
    public static final int end = 2131296720;
    public static final int endToStart = 2131296721;
    /**
     * From esim_activation_fl at 2131296732 to esim_weixin_kaitong_type_tv at 2131296861, the 130
     * esim_ names take 130 consecutive values with no gap (861 − 732 + 1 = 130).
     */
    public static final int esim_activation_fl = 2131296732;
    public static final int esim_activation_guide_cl_fragment = 2131296733;
    public static final int esim_activation_guide_sv = 2131296734;
    public static final int esim_activation_guide_sv_cl = 2131296735;
    public static final int esim_bluetooth_fl = 2131296736;
    public static final int esim_bluetooth_img = 2131296737;
    public static final int esim_bluetooth_info_tv = 2131296738;
    /**
     * Worked check on that run: esim_bluetooth_next_btn is declared seven places after
     * esim_activation_fl and is 2131296739, seven above 2131296732.
     */
    public static final int esim_bluetooth_next_btn = 2131296739;
    public static final int esim_bluetooth_open_settings_btn = 2131296740;
    public static final int esim_download_btn = 2131296741;
    public static final int esim_download_fl = 2131296742;
    public static final int esim_download_img = 2131296743;
    public static final int esim_download_info_tv = 2131296744;
    public static final int esim_download_type_tv = 2131296745;
    public static final int esim_faq_cl = 2131296746;
    public static final int esim_faq_question_detail_sv = 2131296747;
    public static final int esim_faq_question_list_fragment = 2131296748;
    public static final int esim_faq_question_list_ll = 2131296749;
    public static final int esim_faq_question_list_sv = 2131296750;
    public static final int esim_faq_type_cl = 2131296751;
    public static final int esim_faq_type_line = 2131296752;
    public static final int esim_faq_type_tv = 2131296753;
    public static final int esim_go_kaitong_btn = 2131296754;
    public static final int esim_icon_img = 2131296755;
    public static final int esim_independent_number_cl = 2131296756;
    public static final int esim_independent_number_tv = 2131296757;
    public static final int esim_kaitong_diqu_line = 2131296758;
    public static final int esim_kaitong_diqu_tv = 2131296759;
    public static final int esim_kaitong_watch_info_tv = 2131296760;
    public static final int esim_kaitong_watch_tv = 2131296761;
    public static final int esim_liji_kaitong_btn = 2131296762;
    public static final int esim_management_activate_sv = 2131296763;
    public static final int esim_management_activate_sv_cl = 2131296764;
    public static final int esim_management_cl = 2131296765;
    public static final int esim_management_container = 2131296766;
    public static final int esim_management_load_cl = 2131296767;
    public static final int esim_management_load_progress_bar = 2131296768;
    public static final int esim_management_question_item = 2131296769;
    public static final int esim_mobile_activation_cl_fragment = 2131296770;
    public static final int esim_mobile_activation_offline_line = 2131296771;
    public static final int esim_mobile_activation_offline_tv = 2131296772;
    public static final int esim_mobile_activation_online_line = 2131296773;
    public static final int esim_mobile_activation_online_tv = 2131296774;
    public static final int esim_mobile_heduohao_cl = 2131296775;
    public static final int esim_mobile_offline_yingyeting_cl = 2131296776;
    public static final int esim_mobile_offline_yingyeting_tv = 2131296777;
    public static final int esim_network_offline_cl = 2131296778;
    public static final int esim_network_offline_icon_img = 2131296779;
    public static final int esim_network_offline_info_tv = 2131296780;
    public static final int esim_network_offline_retry_btn = 2131296781;
    public static final int esim_no_network_cl = 2131296782;
    public static final int esim_no_network_icon_img = 2131296783;
    public static final int esim_no_network_info_tv = 2131296784;
    public static final int esim_no_network_setup_btn = 2131296785;
    public static final int esim_number_input_et = 2131296786;
    public static final int esim_offline_activation_yyt_second_tv = 2131296787;
    public static final int esim_one_number_two_devices_cl = 2131296788;
    /**
     * Halfway through the run, this name is 2131296789, the 58th value counted from 2131296732
     * (789 − 732 + 1 = 58).
     */
    public static final int esim_one_number_two_devices_tv = 2131296789;
    public static final int esim_operator_container = 2131296790;
    public static final int esim_operator_img = 2131296791;
    public static final int esim_operator_info_note_tv = 2131296792;
    public static final int esim_operator_info_tv = 2131296793;
    public static final int esim_operator_item_cl = 2131296794;
    public static final int esim_operator_item_independent_number_area_tv = 2131296795;
    public static final int esim_operator_item_independent_number_tv = 2131296796;
    public static final int esim_operator_item_name_tv = 2131296797;
    public static final int esim_operator_item_one_more_number_area_tv = 2131296798;
    public static final int esim_operator_item_one_more_number_tv = 2131296799;
    public static final int esim_operator_item_yewu_table = 2131296800;
    public static final int esim_operator_mobile_bg_cl = 2131296801;
    public static final int esim_operator_mobile_cl = 2131296802;
    public static final int esim_operator_mobile_name = 2131296803;
    public static final int esim_operator_support_cl = 2131296804;
    public static final int esim_operator_support_ll = 2131296805;
    public static final int esim_operator_telecom_bg_cl = 2131296806;
    public static final int esim_operator_telecom_cl = 2131296807;
    public static final int esim_operator_telecom_name = 2131296808;
    public static final int esim_operator_type_tv = 2131296809;
    public static final int esim_operator_unicom_bg_cl = 2131296810;
    public static final int esim_operator_unicom_cl = 2131296811;
    public static final int esim_operator_unicom_name = 2131296812;
    public static final int esim_question_detail_cl = 2131296813;
    public static final int esim_question_detail_container = 2131296814;
    public static final int esim_question_detail_text_content = 2131296815;
    public static final int esim_question_detail_text_fragment = 2131296816;
    public static final int esim_question_detail_url_fragment = 2131296817;
    public static final int esim_select_operator_cl = 2131296818;
    public static final int esim_select_operator_cl_fragment = 2131296819;
    public static final int esim_support_item_loading_progress_bar = 2131296820;
    public static final int esim_support_item_table = 2131296821;
    public static final int esim_support_sv = 2131296822;
    public static final int esim_support_sv_cl = 2131296823;
    public static final int esim_support_title_area_tv = 2131296824;
    public static final int esim_support_title_leibie_tv = 2131296825;
    public static final int esim_support_title_operator_tv = 2131296826;
    public static final int esim_support_title_table_cl = 2131296827;
    public static final int esim_support_title_table_row = 2131296828;
    public static final int esim_type_line = 2131296829;
    public static final int esim_type_tv = 2131296830;
    public static final int esim_unicom_activation_cl_fragment = 2131296831;
    public static final int esim_unicom_activation_offline_line = 2131296832;
    public static final int esim_unicom_activation_offline_tv = 2131296833;
    public static final int esim_unicom_activation_online_line = 2131296834;
    public static final int esim_unicom_activation_online_tv = 2131296835;
    public static final int esim_unicom_mobile_app_cl = 2131296836;
    public static final int esim_unicom_offline_activation_guide_cl_fragment = 2131296837;
    public static final int esim_unicom_offline_activation_scan_qr_code_cl = 2131296838;
    public static final int esim_unicom_offline_activation_scan_qr_code_tv = 2131296839;
    public static final int esim_unicom_offline_activation_yyt_cl = 2131296840;
    public static final int esim_unicom_offline_activation_yyt_tv = 2131296841;
    public static final int esim_unicom_offline_scan_qr_code_btn = 2131296842;
    public static final int esim_unicom_offline_yingyeting_cl = 2131296843;
    public static final int esim_unicom_offline_yingyeting_tv = 2131296844;
    public static final int esim_unicom_weixin_cl = 2131296845;
    public static final int esim_weixin_bluetooth_cl_fragment = 2131296846;
    public static final int esim_weixin_bluetooth_sv = 2131296847;
    public static final int esim_weixin_bluetooth_sv_cl = 2131296848;
    public static final int esim_weixin_download_esim_cl_fragment = 2131296849;
    public static final int esim_weixin_download_esim_sv = 2131296850;
    public static final int esim_weixin_download_esim_sv_cl = 2131296851;
    public static final int esim_weixin_fl = 2131296852;
    public static final int esim_weixin_kaitong_cl_fragment = 2131296853;
    public static final int esim_weixin_kaitong_img = 2131296854;
    public static final int esim_weixin_kaitong_info_note_tv = 2131296855;
    public static final int esim_weixin_kaitong_info_tv = 2131296856;
    public static final int esim_weixin_kaitong_next_btn = 2131296857;
    public static final int esim_weixin_kaitong_open_btn = 2131296858;
    public static final int esim_weixin_kaitong_sv = 2131296859;
    public static final int esim_weixin_kaitong_sv_cl = 2131296860;
    /**
     * This ends the esim_ run at 2131296861. The next name, exercise_duration_circle, is
     * 2131296864, leaving two numbers between them unnamed.
     */
    public static final int esim_weixin_kaitong_type_tv = 2131296861;
    public static final int exercise_duration_circle = 2131296864;
    public static final int exercise_duration_content_chart = 2131296865;
    public static final int exercise_duration_content_date = 2131296866;
    public static final int exercise_duration_content_duration = 2131296867;
    public static final int exercise_duration_content_type_detail = 2131296868;
    public static final int exercise_number = 2131296869;
    public static final int expand_activities_button = 2131296871;
    public static final int expand_listview = 2131296872;
    public static final int expanded_menu = 2131296873;
    public static final int fade = 2131296875;
    public static final int fastscroller_letterbar = 2131296877;
    public static final int fastscroller_letterbar_layout = 2131296878;
    public static final int fastscroller_overlay = 2131296879;
    public static final int fill = 2131296883;
    public static final int fillCenter = 2131296884;
    public static final int fillEnd = 2131296885;
    public static final int fillStart = 2131296886;
    public static final int fill_horizontal = 2131296887;
    public static final int fill_vertical = 2131296888;
    public static final int filled = 2131296889;
    public static final int filter_card_content = 2131296891;
    public static final int filter_card_layout = 2131296892;
    public static final int filter_card_title = 2131296893;
    public static final int filter_time = 2131296894;
    public static final int finish = 2131296895;
    public static final int fitCenter = 2131296897;
    public static final int fitEnd = 2131296898;
    public static final int fitStart = 2131296899;
    public static final int fitness_daily_layout = 2131296906;
    public static final int fitness_icon = 2131296907;
    public static final int fitness_time = 2131296908;
    public static final int fixed = 2131296909;
    public static final int fl_container = 2131296910;
    public static final int flip = 2131296913;
    public static final int floating = 2131296914;
    public static final int flymeDialogController = 2131296915;
    public static final int flyme_divider = 2131296916;
    public static final int focus_view = 2131296919;
    public static final int forever = 2131296920;
    public static final int forget_pwd = 2131296922;
    public static final int fragment_container = 2131296923;
    public static final int fragment_container_view_tag = 2131296924;
    public static final int frost = 2131296925;
    /**
     * FUNCTION is 2131296260, the fifth member of the uppercase block.
     */
    public static final int FUNCTION = 2131296260;
    public static final int ghost_view = 2131296928;
    public static final int ghost_view_holder = 2131296929;
    public static final int glide_custom_view_target_tag = 2131296930;
    public static final int gone = 2131296931;
    public static final int gridview_container = 2131296935;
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
    public static final int guideline = 2131296949;
    public static final int header_title = 2131296954;
    public static final int health_card_view_container = 2131296956;
    public static final int health_fragment_container = 2131296957;
    public static final int health_sleep_container = 2131296958;
    public static final int health_step_container = 2131296959;
    /**
     * The 14 heart_rate_ names here take 2131296960 to 2131296973 in the order listed, with no
     * gap.
     */
    public static final int heart_rate_about_layout = 2131296960;
    public static final int heart_rate_content_breathe_card = 2131296961;
    public static final int heart_rate_content_card_layout = 2131296962;
    public static final int heart_rate_content_chart = 2131296963;
    public static final int heart_rate_content_date = 2131296964;
    public static final int heart_rate_content_high_heart_rate_card = 2131296965;
    public static final int heart_rate_content_low_heart_rate_card = 2131296966;
    public static final int heart_rate_content_range_card = 2131296967;
    public static final int heart_rate_content_rest_card = 2131296968;
    public static final int heart_rate_content_sleep_card = 2131296969;
    public static final int heart_rate_content_train_card = 2131296970;
    public static final int heart_rate_content_value = 2131296971;
    public static final int heart_rate_content_variation_card = 2131296972;
    public static final int heart_rate_content_walk_card = 2131296973;
    public static final int home = 2131296979;
    public static final int homeAsUp = 2131296980;
    public static final int honorRequest = 2131296981;
    public static final int horizontal_only = 2131296983;
    public static final int hours_time = 2131296984;
    public static final int hours_time_unit = 2131296985;
    public static final int hours_view = 2131296986;
    /**
     * The eight ic_callLog_ names hold 2131296987 to 2131296994, and the two ic_sms_ names follow
     * at 2131296995 and 2131296996.
     */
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
    public static final int icon_frame = 2131296999;
    public static final int icon_group = 2131297000;
    public static final int icon_image = 2131297001;
    public static final int ifRoom = 2131297004;
    public static final int ignore = 2131297005;
    public static final int ignoreRequest = 2131297006;
    public static final int image = 2131297007;
    public static final int immediateStop = 2131297014;
    public static final int included = 2131297015;
    public static final int indicator_view = 2131297018;
    public static final int info = 2131297019;
    public static final int info_icon = 2131297020;
    public static final int inputTips = 2131297021;
    public static final int inputTips2 = 2131297022;
    public static final int interrupt_view = 2131297038;
    public static final int invisible = 2131297039;
    public static final int inward = 2131297043;
    public static final int italic = 2131297044;
    public static final int item1 = 2131297046;
    public static final int item2 = 2131297047;
    public static final int item3 = 2131297048;
    public static final int item4 = 2131297049;
    public static final int item_app_icon = 2131297052;
    public static final int item_app_name = 2131297053;
    public static final int item_bt_pan = 2131297055;
    public static final int item_container = 2131297059;
    public static final int item_image = 2131297060;
    public static final int item_name = 2131297063;
    public static final int item_touch_helper_previous_elevation = 2131297067;
    public static final int iv_exit = 2131297087;
    public static final int jumpToEnd = 2131297090;
    public static final int jumpToStart = 2131297091;
    public static final int keyPad = 2131297092;
    public static final int keypadRoot = 2131297093;
    public static final int labeled = 2131297094;
    /**
     * The 11 last_night_ names fill 2131297095 to 2131297105 without a gap.
     */
    public static final int last_night_chart = 2131297095;
    public static final int last_night_duration_1 = 2131297096;
    public static final int last_night_duration_2 = 2131297097;
    public static final int last_night_duration_3 = 2131297098;
    public static final int last_night_duration_4 = 2131297099;
    public static final int last_night_duration_layout_1 = 2131297100;
    public static final int last_night_duration_layout_2 = 2131297101;
    public static final int last_night_end_time = 2131297102;
    public static final int last_night_quality = 2131297103;
    public static final int last_night_start_time = 2131297104;
    public static final int last_night_total_duration = 2131297105;
    public static final int layout = 2131297106;
    public static final int layout_menu = 2131297108;
    public static final int left = 2131297110;
    public static final int leftToRight = 2131297112;
    public static final int left_button = 2131297114;
    /**
     * line1 is 2131297117 and line3 is 2131297118, adjacent values despite the suffixes differing
     * by two, so a suffix says nothing about its number.
     */
    public static final int line1 = 2131297117;
    public static final int line3 = 2131297118;
    /**
     * lineChart (2131297119) and line_chart (2131297120) differ only in spelling style and are
     * separate constants.
     */
    public static final int lineChart = 2131297119;
    public static final int line_chart = 2131297120;
    public static final int line_chart_title = 2131297121;
    public static final int linear = 2131297122;
    public static final int listMode = 2131297124;
    public static final int list_item = 2131297125;
    public static final int list_item_split = 2131297126;
    public static final int list_partition_header_text1 = 2131297127;
    public static final int loadingView = 2131297138;
    public static final int main_share_page = 2131297156;
    public static final int mapview_container = 2131297160;
    public static final int masked = 2131297161;
    public static final int match_constraint = 2131297162;
    public static final int match_parent = 2131297163;
    /**
     * The 19 material_ names take 2131297164 to 2131297182 consecutively.
     */
    public static final int material_clock_display = 2131297164;
    public static final int material_clock_face = 2131297165;
    public static final int material_clock_hand = 2131297166;
    public static final int material_clock_period_am_button = 2131297167;
    public static final int material_clock_period_pm_button = 2131297168;
    public static final int material_clock_period_toggle = 2131297169;
    public static final int material_hour_text_input = 2131297170;
    public static final int material_hour_tv = 2131297171;
    public static final int material_label = 2131297172;
    public static final int material_minute_text_input = 2131297173;
    public static final int material_minute_tv = 2131297174;
    public static final int material_textinput_timepicker = 2131297175;
    public static final int material_timepicker_cancel_button = 2131297176;
    public static final int material_timepicker_container = 2131297177;
    public static final int material_timepicker_edit_text = 2131297178;
    public static final int material_timepicker_mode_button = 2131297179;
    public static final int material_timepicker_ok_button = 2131297180;
    public static final int material_timepicker_view = 2131297181;
    public static final int material_value_index = 2131297182;
    /**
     * The mc_ names run from 2131297184 to 2131297245. That is 61 names over 62 values, because
     * one number is skipped further down.
     */
    public static final int mc_background_img = 2131297184;
    public static final int mc_chooser_text = 2131297185;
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
    /**
     * mc_item_container is 2131297208, so 2131297207, just after mc_header_text2 at 2131297206, is
     * the one number in the mc_ range with no name.
     */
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
     * mc_search_textView (2131297238) and mc_search_textview (2131297239) differ only in the case
     * of one letter. Java identifiers are case-sensitive, so both exist side by side with
     * different values.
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
    /**
     * META is 2131296261, the sixth member of the uppercase block.
     */
    public static final int META = 2131296261;
    public static final int middle = 2131297259;
    public static final int middle_to_left = 2131297260;
    public static final int mini = 2131297261;
    public static final int minutes_time = 2131297265;
    public static final int minutes_time_unit = 2131297266;
    public static final int minutes_view = 2131297267;
    public static final int month_day_view = 2131297270;
    public static final int month_grid = 2131297271;
    public static final int month_navigation_bar = 2131297272;
    public static final int month_navigation_fragment_toggle = 2131297273;
    public static final int month_navigation_next = 2131297274;
    public static final int month_navigation_previous = 2131297275;
    public static final int month_title = 2131297276;
    public static final int month_view = 2131297277;
    public static final int month_viewpager = 2131297278;
    public static final int monthly_calerdar_pager = 2131297279;
    public static final int monthly_fitness_pager = 2131297280;
    public static final int motion_base = 2131297282;
    public static final int mountaineer = 2131297283;
    /**
     * The 23 mtrl_ names hold 2131297288 to 2131297310 without a gap.
     */
    public static final int mtrl_anchor_parent = 2131297288;
    public static final int mtrl_calendar_day_selector_frame = 2131297289;
    public static final int mtrl_calendar_days_of_week = 2131297290;
    public static final int mtrl_calendar_frame = 2131297291;
    public static final int mtrl_calendar_main_pane = 2131297292;
    public static final int mtrl_calendar_months = 2131297293;
    public static final int mtrl_calendar_selection_frame = 2131297294;
    public static final int mtrl_calendar_text_input_frame = 2131297295;
    public static final int mtrl_calendar_year_selector_frame = 2131297296;
    public static final int mtrl_card_checked_layer_id = 2131297297;
    public static final int mtrl_child_content_container = 2131297298;
    public static final int mtrl_internal_children_alpha_tag = 2131297299;
    public static final int mtrl_motion_snapshot_view = 2131297300;
    public static final int mtrl_picker_fullscreen = 2131297301;
    public static final int mtrl_picker_header = 2131297302;
    public static final int mtrl_picker_header_selection_text = 2131297303;
    public static final int mtrl_picker_header_title_and_selection = 2131297304;
    public static final int mtrl_picker_header_toggle = 2131297305;
    public static final int mtrl_picker_text_input_date = 2131297306;
    public static final int mtrl_picker_text_input_range_end = 2131297307;
    public static final int mtrl_picker_text_input_range_start = 2131297308;
    public static final int mtrl_picker_title_text = 2131297309;
    public static final int mtrl_view_tag_bottom_padding = 2131297310;
    public static final int multiply = 2131297311;
    /**
     * The mz names begin here at 2131297312 and end with mz_toolbar_nav_button at 2131297377. That
     * is 65 names over 66 values.
     */
    public static final int mzRecyclerview = 2131297312;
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
    public static final int mz_banner_view_gradient_bg = 2131297327;
    public static final int mz_banner_view_gradient_bg_parent = 2131297328;
    public static final int mz_cancel_icon = 2131297329;
    public static final int mz_column1Layout = 2131297330;
    public static final int mz_column2Layout = 2131297331;
    public static final int mz_column3Layout = 2131297332;
    public static final int mz_column_parent = 2131297333;
    public static final int mz_control_title_bar_btn_cancel = 2131297334;
    public static final int mz_control_title_bar_btn_ok = 2131297335;
    public static final int mz_divider_bar1 = 2131297336;
    public static final int mz_divider_bar2 = 2131297337;
    public static final int mz_f8_banner_itemview_container = 2131297338;
    public static final int mz_f8_banner_itemview_overlayer = 2131297339;
    public static final int mz_f8_banner_itemview_overlayout = 2131297340;
    public static final int mz_f8_banner_itemview_primary_element = 2131297341;
    public static final int mz_f8_banner_itemview_primary_element_container = 2131297342;
    public static final int mz_f8_banner_itemview_shadow_view = 2131297343;
    public static final int mz_icon_input_clear = 2131297344;
    public static final int mz_input_clear_layout = 2131297345;
    public static final int mz_input_text = 2131297346;
    public static final int mz_list_backtop_container = 2131297347;
    public static final int mz_new_message_view = 2131297348;
    public static final int mz_password_btn = 2131297349;
    public static final int mz_password_input_option = 2131297350;
    /**
     * This is 2131297352, and mz_password_input_option just before it is 2131297350, so 2131297351
     * is the one number in the mz range with no name.
     */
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
    public static final int mz_secondary_confirmation_dialog_summary = 2131297372;
    public static final int mz_select_box = 2131297373;
    public static final int mz_specific_permission_dialog_checkbox = 2131297374;
    public static final int mz_specific_permission_dialog_summary = 2131297375;
    public static final int mz_text_input_edit = 2131297376;
    public static final int mz_toolbar_nav_button = 2131297377;
    /**
     * name is 2131297378 and the nap_item_ names start at 2131297380, so 2131297379 has no name
     * here.
     */
    public static final int name = 2131297378;
    /**
     * The ten nap_item_ names fill 2131297380 to 2131297389 consecutively.
     */
    public static final int nap_item_chart = 2131297380;
    public static final int nap_item_duration_1 = 2131297381;
    public static final int nap_item_duration_2 = 2131297382;
    public static final int nap_item_duration_3 = 2131297383;
    public static final int nap_item_duration_4 = 2131297384;
    public static final int nap_item_duration_layout_1 = 2131297385;
    public static final int nap_item_duration_layout_2 = 2131297386;
    public static final int nap_item_end_time = 2131297387;
    public static final int nap_item_start_time = 2131297388;
    public static final int nap_item_total_duration = 2131297389;
    public static final int native_picker_root = 2131297390;
    /**
     * nav_device_fragment to nav_home_graph hold 2131297392 to 2131297397. nav_watchface_fragment
     * then jumps to 2131297403, so the five numbers between have no name.
     */
    public static final int nav_device_fragment = 2131297392;
    public static final int nav_device_graph = 2131297393;
    public static final int nav_fitness_fragment = 2131297394;
    public static final int nav_fitness_graph = 2131297395;
    public static final int nav_health_fragment = 2131297396;
    public static final int nav_home_graph = 2131297397;
    public static final int nav_watchface_fragment = 2131297403;
    public static final int navigation_bar_item_icon_view = 2131297405;
    public static final int navigation_bar_item_labels_group = 2131297406;
    public static final int navigation_bar_item_large_label_view = 2131297407;
    public static final int navigation_bar_item_small_label_view = 2131297408;
    public static final int navigation_header_container = 2131297409;
    public static final int nested_scrolling_layout = 2131297415;
    public static final int nested_scrollview = 2131297416;
    public static final int never = 2131297418;
    public static final int neverCompleteToEnd = 2131297419;
    public static final int neverCompleteToStart = 2131297420;
    public static final int night_sleep_title = 2131297428;
    public static final int noState = 2131297430;
    /**
     * NO_DEBUG is 2131296262, the seventh member of the uppercase block.
     */
    public static final int NO_DEBUG = 2131296262;
    public static final int none = 2131297431;
    public static final int normal = 2131297432;
    public static final int north = 2131297433;
    public static final int not_checked = 2131297434;
    public static final int noticePanel = 2131297435;
    public static final int noticeView = 2131297436;
    public static final int noticeView_no_title_bar = 2131297437;
    public static final int notification_background = 2131297438;
    public static final int notification_main_column = 2131297439;
    public static final int notification_main_column_container = 2131297440;
    public static final int off = 2131297449;
    public static final int ok = 2131297450;
    public static final int oldFlymeDialogController = 2131297451;
    public static final int on = 2131297452;
    public static final int outline = 2131297459;
    public static final int outward = 2131297460;
    public static final int overScrollLayout = 2131297461;
    public static final int overshoot = 2131297464;
    public static final int packed = 2131297466;
    public static final int parallax = 2131297470;
    public static final int parallel_space_list = 2131297471;
    public static final int parallel_space_share = 2131297472;
    public static final int parallel_space_share_title = 2131297473;
    /**
     * parent, parentPanel, parentRelative, parent_matrix and parent_relative hold 2131297474 to
     * 2131297478. parentRelative and parent_relative are two values apart despite near-identical
     * names.
     */
    public static final int parent = 2131297474;
    public static final int parentPanel = 2131297475;
    public static final int parentRelative = 2131297476;
    public static final int parent_matrix = 2131297477;
    public static final int parent_relative = 2131297478;
    public static final int password = 2131297479;
    public static final int password_edit = 2131297480;
    public static final int password_toggle = 2131297481;
    public static final int password_view = 2131297482;
    public static final int path = 2131297483;
    public static final int pathRelative = 2131297484;
    public static final int percent = 2131297488;
    public static final int performance = 2131297489;
    public static final int periods_radio_group = 2131297490;
    public static final int picker_holder = 2131297501;
    public static final int pin = 2131297502;
    public static final int point_view = 2131297503;
    public static final int position = 2131297504;
    public static final int postLayout = 2131297505;
    public static final int praise = 2131297506;
    public static final int preference_text_layout = 2131297508;
    public static final int pressAnimLayout = 2131297509;
    public static final int pressAnimLayout1 = 2131297510;
    public static final int pressAnimLayout2 = 2131297511;
    public static final int preview_layer = 2131297514;
    public static final int progress_circular = 2131297529;
    public static final int progress_horizontal = 2131297531;
    public static final int ptrWithListView = 2131297535;
    public static final int pull_icon = 2131297536;
    public static final int radio = 2131297537;
    public static final int rectangles = 2131297541;
    /**
     * recycler_view (2131297544), recyclerview (2131297545) and recyclerview_nap (2131297546) are
     * three distinct constants, so the exact spelling selects the number.
     */
    public static final int recycler_view = 2131297544;
    public static final int recyclerview = 2131297545;
    public static final int recyclerview_nap = 2131297546;
    public static final int remove_esim_checkbox = 2131297553;
    public static final int remove_esim_textview = 2131297554;
    public static final int repeat = 2131297555;
    public static final int reverseSawtooth = 2131297560;
    /**
     * right is 2131297562, rightToLeft 2131297564 and right_to_left 2131297570. The two
     * right-to-left spellings are six values apart and not interchangeable.
     */
    public static final int right = 2131297562;
    public static final int rightToLeft = 2131297564;
    public static final int right_button = 2131297566;
    public static final int right_icon = 2131297568;
    public static final int right_side = 2131297569;
    public static final int right_to_left = 2131297570;
    public static final int right_to_left_tv = 2131297571;
    public static final int rootLayout = 2131297572;
    public static final int round_corner_progress = 2131297573;
    public static final int round_corner_progress_text = 2131297574;
    public static final int round_corner_promotion_status_price_text = 2131297575;
    public static final int rounded = 2131297576;
    public static final int row_index_key = 2131297577;
    public static final int run = 2131297580;
    public static final int save_non_transition_alpha = 2131297581;
    public static final int save_overlay_view = 2131297582;
    public static final int sawtooth = 2131297583;
    public static final int scale = 2131297584;
    public static final int score_unit = 2131297587;
    public static final int score_value = 2131297588;
    public static final int screen = 2131297589;
    public static final int scrollIndicatorDown = 2131297592;
    public static final int scrollIndicatorUp = 2131297593;
    /**
     * scrollView is 2131297594 while scrollview further down is 2131297598. They differ only in
     * the case of one letter, which Java treats as different names.
     */
    public static final int scrollView = 2131297594;
    public static final int scrollable = 2131297595;
    public static final int scrollingTabContainer = 2131297597;
    public static final int scrollview = 2131297598;
    public static final int search_badge = 2131297599;
    public static final int search_bar = 2131297600;
    public static final int search_button = 2131297601;
    public static final int search_close_btn = 2131297602;
    public static final int search_condition = 2131297603;
    public static final int search_condition_img = 2131297604;
    public static final int search_edit_frame = 2131297605;
    public static final int search_go_btn = 2131297606;
    public static final int search_mag_icon = 2131297607;
    public static final int search_plate = 2131297608;
    public static final int search_src_text = 2131297609;
    public static final int search_voice_btn = 2131297610;
    public static final int second_title_view = 2131297611;
    public static final int seekbar = 2131297613;
    public static final int seekbar_value = 2131297614;
    public static final int select_dialog_listview = 2131297615;
    public static final int selected = 2131297616;
    public static final int selection_type = 2131297617;
    public static final int shape_id = 2131297644;
    public static final int share = 2131297645;
    public static final int share_layout = 2131297646;
    public static final int share_layout_main = 2131297647;
    public static final int share_layout_parent = 2131297648;
    public static final int share_summary = 2131297649;
    public static final int share_title = 2131297650;
    public static final int share_view_checkbox = 2131297651;
    public static final int share_view_container = 2131297652;
    public static final int share_view_header = 2131297653;
    public static final int share_view_indicator = 2131297654;
    public static final int share_view_pager = 2131297655;
    public static final int share_view_summary = 2131297656;
    public static final int share_view_title = 2131297657;
    public static final int share_viewpager = 2131297658;
    /**
     * SHIFT, 2131296263, is declared between share_viewpager (2131297658) and sharedValueSet
     * (2131297659), whose values are consecutive. Its own value belongs to the uppercase block.
     */
    public static final int SHIFT = 2131296263;
    public static final int sharedValueSet = 2131297659;
    public static final int sharedValueUnset = 2131297660;
    public static final int shortcut = 2131297661;
    public static final int showCustom = 2131297662;
    public static final int showHome = 2131297663;
    public static final int showTitle = 2131297664;
    /**
     * SHOW_ALL (2131296264), SHOW_PATH (2131296265) and SHOW_PROGRESS (2131296266) are unrelated
     * in value to showCustom, showHome and showTitle (2131297662 to 2131297664).
     */
    public static final int SHOW_ALL = 2131296264;
    public static final int show_more = 2131297665;
    public static final int SHOW_PATH = 2131296265;
    public static final int SHOW_PROGRESS = 2131296266;
    public static final int showlunar = 2131297666;
    public static final int sin = 2131297667;
    public static final int skipped = 2131297671;
    /**
     * The sleep_ names run from 2131297672 to sleep_title_summary at 2131297725. That is 53 names
     * over 54 values, with one number skipped.
     */
    public static final int sleep_about_layout = 2131297672;
    public static final int sleep_content_awake_duration_card = 2131297673;
    public static final int sleep_content_card_layout = 2131297674;
    public static final int sleep_content_chart = 2131297675;
    public static final int sleep_content_date = 2131297676;
    public static final int sleep_content_deep_duration_card = 2131297677;
    public static final int sleep_content_deepsleeptime_card = 2131297678;
    public static final int sleep_content_endtime_card = 2131297679;
    public static final int sleep_content_fall_asleep_card = 2131297680;
    public static final int sleep_content_light_duration_card = 2131297681;
    public static final int sleep_content_lightsleeptime_card = 2131297682;
    public static final int sleep_content_quality_card = 2131297683;
    public static final int sleep_content_rem_duration_card = 2131297684;
    public static final int sleep_content_remsleeptime_card = 2131297685;
    public static final int sleep_content_starttime_card = 2131297686;
    public static final int sleep_content_total_duration_card = 2131297687;
    public static final int sleep_content_totaltime_card = 2131297688;
    public static final int sleep_content_value = 2131297689;
    public static final int sleep_content_wake_up_card = 2131297690;
    public static final int sleep_content_wideawaketime_card = 2131297691;
    public static final int sleep_day_blood_oxygen_abnormal = 2131297692;
    public static final int sleep_day_blood_oxygen_chart = 2131297693;
    public static final int sleep_day_blood_oxygen_range = 2131297694;
    public static final int sleep_day_blood_oxygen_view = 2131297695;
    public static final int sleep_day_date = 2131297696;
    public static final int sleep_day_heart_rate_abnormal = 2131297697;
    public static final int sleep_day_heart_rate_chart = 2131297698;
    public static final int sleep_day_heart_rate_range = 2131297699;
    public static final int sleep_day_heart_rate_view = 2131297700;
    public static final int sleep_day_last_night_view = 2131297701;
    public static final int sleep_day_nap_recycler_view = 2131297702;
    public static final int sleep_day_nap_view = 2131297703;
    public static final int sleep_day_rhythm_view = 2131297704;
    public static final int sleep_day_scroll_view = 2131297705;
    /**
     * sleep_end_time is 2131297706 and sleep_quality_summary is 2131297708, so 2131297707 is the
     * unnamed number in the sleep_ range.
     */
    public static final int sleep_end_time = 2131297706;
    public static final int sleep_quality_summary = 2131297708;
    public static final int sleep_quality_title = 2131297709;
    /**
     * The five sleep_rhythm_last_one_period_ names hold 2131297710 to 2131297714, and the five
     * last_one_to_two_period_ names hold 2131297715 to 2131297719. The two groups share most of
     * their spelling, so mind the exact middle part.
     */
    public static final int sleep_rhythm_last_one_period_period = 2131297710;
    public static final int sleep_rhythm_last_one_period_sleep_duration = 2131297711;
    public static final int sleep_rhythm_last_one_period_sleep_end_time = 2131297712;
    public static final int sleep_rhythm_last_one_period_sleep_period_layout = 2131297713;
    public static final int sleep_rhythm_last_one_period_sleep_start_time = 2131297714;
    public static final int sleep_rhythm_last_one_to_two_period_period = 2131297715;
    public static final int sleep_rhythm_last_one_to_two_period_sleep_duration = 2131297716;
    public static final int sleep_rhythm_last_one_to_two_period_sleep_end_time = 2131297717;
    public static final int sleep_rhythm_last_one_to_two_period_sleep_period_layout = 2131297718;
    public static final int sleep_rhythm_last_one_to_two_period_sleep_start_time = 2131297719;
    public static final int sleep_rhythm_summary_tips = 2131297720;
    public static final int sleep_rhythm_title_tips = 2131297721;
    public static final int sleep_rhythm_view = 2131297722;
    public static final int sleep_start_time = 2131297723;
    public static final int sleep_title = 2131297724;
    public static final int sleep_title_summary = 2131297725;
    public static final int slide = 2131297726;
    public static final int snackbar_action = 2131297729;
    public static final int snackbar_text = 2131297730;
    public static final int south = 2131297734;
    public static final int spacer = 2131297735;
    public static final int special = 2131297736;
    public static final int special_effects_controller_view_tag = 2131297737;
    public static final int spinner = 2131297738;
    public static final int spline = 2131297739;
    public static final int split_action_bar = 2131297740;
    public static final int spread = 2131297741;
    public static final int spread_inside = 2131297742;
    public static final int spring = 2131297743;
    public static final int square = 2131297744;
    public static final int src_atop = 2131297745;
    public static final int src_in = 2131297746;
    public static final int src_over = 2131297747;
    public static final int standard = 2131297748;
    /**
     * The five standing_ names take 2131297749 to 2131297753 in order.
     */
    public static final int standing_activity_circle = 2131297749;
    public static final int standing_activity_content_chart = 2131297750;
    public static final int standing_activity_content_info = 2131297751;
    public static final int standing_activity_content_time = 2131297752;
    public static final int standing_number = 2131297753;
    public static final int start = 2131297754;
    public static final int startHorizontal = 2131297755;
    public static final int startToEnd = 2131297756;
    public static final int startVertical = 2131297757;
    public static final int staticLayout = 2131297761;
    public static final int staticPostLayout = 2131297762;
    /**
     * The step_count names fill 2131297770 to 2131297774, and stop follows at 2131297775.
     */
    public static final int step_count = 2131297770;
    public static final int step_count_content_chart = 2131297771;
    public static final int step_count_content_info = 2131297772;
    public static final int step_count_content_recyclerview = 2131297773;
    public static final int step_count_content_time = 2131297774;
    public static final int stop = 2131297775;
    /**
     * The six stress_ names take 2131297778 to 2131297783 without a gap.
     */
    public static final int stress_about_layout = 2131297778;
    public static final int stress_average = 2131297779;
    public static final int stress_average_card = 2131297780;
    public static final int stress_chart = 2131297781;
    public static final int stress_date = 2131297782;
    public static final int stress_range_card = 2131297783;
    public static final int stretch = 2131297784;
    public static final int subfix_textview = 2131297789;
    public static final int submenuarrow = 2131297790;
    public static final int submit_area = 2131297792;
    public static final int summary = 2131297794;
    public static final int summary_value = 2131297795;
    public static final int supportDialogController = 2131297796;
    public static final int switch1 = 2131297799;
    public static final int switchWidget = 2131297800;
    public static final int switchshowlunar = 2131297801;
    /**
     * SYM is 2131296267, the twelfth member of the uppercase block.
     */
    public static final int SYM = 2131296267;
    public static final int tabMode = 2131297803;
    public static final int tab_badge = 2131297804;
    public static final int tab_layout = 2131297805;
    public static final int tab_text = 2131297806;
    /**
     * The 13 tag_ names span 2131297807 to 2131297820, which is 14 values.
     */
    public static final int tag_accessibility_actions = 2131297807;
    public static final int tag_accessibility_clickable_spans = 2131297808;
    public static final int tag_accessibility_heading = 2131297809;
    public static final int tag_accessibility_pane_title = 2131297810;
    public static final int tag_on_apply_window_listener = 2131297811;
    public static final int tag_on_receive_content_listener = 2131297812;
    public static final int tag_on_receive_content_mime_types = 2131297813;
    /**
     * This is 2131297815 while tag_on_receive_content_mime_types is 2131297813, so 2131297814 is
     * the number in the tag_ range with no name.
     */
    public static final int tag_screen_reader_focusable = 2131297815;
    public static final int tag_state_description = 2131297816;
    public static final int tag_transition_group = 2131297817;
    public static final int tag_unhandled_key_event_manager = 2131297818;
    public static final int tag_unhandled_key_listeners = 2131297819;
    public static final int tag_window_insets_animation_callback = 2131297820;
    public static final int temp = 2131297821;
    public static final int test_checkbox_android_button_tint = 2131297823;
    public static final int test_checkbox_app_button_tint = 2131297824;
    public static final int test_radiobutton_android_button_tint = 2131297825;
    public static final int test_radiobutton_app_button_tint = 2131297826;
    /**
     * text is 2131297827 and text1 is 2131297828, but text2 is 2131297832, four above text1, so
     * these numbered names are not a base plus an offset either.
     */
    public static final int text = 2131297827;
    public static final int text1 = 2131297828;
    public static final int text2 = 2131297832;
    public static final int textPad = 2131297835;
    public static final int textSpacerNoButtons = 2131297836;
    public static final int textSpacerNoTitle = 2131297837;
    public static final int text_button = 2131297841;
    public static final int text_daily_active = 2131297842;
    public static final int text_input_end_icon = 2131297847;
    public static final int text_input_error_icon = 2131297848;
    public static final int text_input_layout = 2131297849;
    public static final int text_input_start_icon = 2131297850;
    public static final int textinput_counter = 2131297858;
    public static final int textinput_error = 2131297859;
    public static final int textinput_helper_text = 2131297860;
    public static final int textinput_placeholder = 2131297861;
    public static final int textinput_prefix_text = 2131297862;
    public static final int textinput_suffix_text = 2131297863;
    public static final int textlink = 2131297864;
    public static final int texture_view = 2131297866;
    public static final int three = 2131297867;
    public static final int time = 2131297873;
    public static final int timePicker = 2131297874;
    public static final int time_card_layout = 2131297875;
    public static final int time_preview = 2131297879;
    public static final int title = 2131297884;
    public static final int titleDivider = 2131297885;
    public static final int titleDividerNoCustom = 2131297886;
    public static final int title_bar = 2131297888;
    public static final int title_content_layout = 2131297891;
    public static final int title_device_constraint = 2131297892;
    public static final int title_indicator = 2131297895;
    public static final int title_layout = 2131297896;
    public static final int title_new_message_number = 2131297897;
    public static final int title_new_message_point = 2131297898;
    public static final int title_template = 2131297899;
    public static final int toast_complete = 2131297901;
    public static final int toast_text = 2131297902;
    public static final int top = 2131297905;
    public static final int topDisplayGroup = 2131297906;
    public static final int topPanel = 2131297907;
    /**
     * TOP_END (2131296268) and TOP_START (2131296269) close the uppercase block. Its 14 names fill
     * 2131296256 to 2131296269 exactly: 269 − 256 + 1 = 14.
     */
    public static final int TOP_END = 2131296268;
    public static final int TOP_START = 2131296269;
    public static final int total_calorie = 2131297909;
    public static final int total_distance = 2131297910;
    public static final int total_time = 2131297911;
    public static final int total_value = 2131297912;
    public static final int touch_outside = 2131297913;
    /**
     * The five transition_ names hold 2131297935 to 2131297939 consecutively.
     */
    public static final int transition_current_scene = 2131297935;
    public static final int transition_layout_save = 2131297936;
    public static final int transition_position = 2131297937;
    public static final int transition_scene_layoutid_cache = 2131297938;
    public static final int transition_transform = 2131297939;
    public static final int triangle = 2131297940;
    public static final int tv_barcode_flash = 2131297942;
    public static final int two = 2131297978;
    public static final int unchecked = 2131297981;
    public static final int uniform = 2131297982;
    public static final int unit = 2131297983;
    public static final int unlabeled = 2131297984;
    public static final int unpair_description_tv = 2131297985;
    public static final int up = 2131297986;
    public static final int useLogo = 2131297987;
    public static final int user_name = 2131297997;
    public static final int value = 2131298003;
    public static final int value_unit = 2131298004;
    public static final int vertical_only = 2131298011;
    public static final int view_offset_helper = 2131298012;
    /**
     * view_pager is 2131298013 and view_pager2 is 2131298014, one apart; the trailing digit is
     * part of the name, not an offset.
     */
    public static final int view_pager = 2131298013;
    public static final int view_pager2 = 2131298014;
    public static final int view_transition = 2131298016;
    /**
     * The three view_tree_ names hold 2131298017 to 2131298019 in order.
     */
    public static final int view_tree_lifecycle_owner = 2131298017;
    public static final int view_tree_saved_state_registry_owner = 2131298018;
    public static final int view_tree_view_model_store_owner = 2131298019;
    public static final int visible = 2131298020;
    public static final int visible_removing_fragment_view_tag = 2131298021;
    public static final int walk = 2131298024;
    public static final int web_view = 2131298039;
    public static final int week_view = 2131298041;
    public static final int weekly_calerdar_pager = 2131298042;
    public static final int weekly_fitness_pager = 2131298043;
    public static final int weekly_label = 2131298044;
    public static final int west = 2131298047;
    public static final int withText = 2131298050;
    public static final int withinBounds = 2131298051;
    public static final int wrap = 2131298052;
    public static final int wrap_content = 2131298053;
    public static final int wrap_content_constrained = 2131298054;
    public static final int x_left = 2131298055;
    public static final int x_right = 2131298056;
    /**
     * At 2131298057 this is the highest value in the class. 2131298057 − 2131296256 = 1801, so the
     * values span 1,802 numbers and at least 641 of them have no name here. It is also 16,185,590
     * below Integer.MAX_VALUE (2147483647), so each value fits a Java int.
     */
    public static final int zero_corner_chip = 2131298057;

    /**
     * The private constructor stops any other class from calling new on this one, and declaring it
     * means the compiler adds no public default constructor. Each member is static, so an instance
     * would carry nothing.
     */
    private R$id() {}
}
