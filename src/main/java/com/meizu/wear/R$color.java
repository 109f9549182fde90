/*
 * Gives each named color entry a fixed int identifier, held in public static final fields that
 * code uses in place of a string name. The values form one unbroken run from 0x7f060000 to
 * 0x7f06031c, one value per field, in the same order as the field names, which follow
 * character-code order. No method reads or changes the fields. Each field is a compile-time
 * constant, so code that refers to one gets the literal value copied in when it is compiled. The
 * private constructor leaves the class with no instances and no state.
 */
package com.meizu.wear;

/**
 * A field here is a constant variable under the Java language rules, because it is static, final
 * and of a primitive type, and it is set from a literal. Reading R$color.black elsewhere therefore
 * neither loads nor initializes this class; the compiler writes 0x7f060033 straight into the
 * calling code. If a value here is changed, callers compiled earlier keep the old number until
 * they are compiled again. Declaring the class final stops subclasses from adding members under
 * the same name.
 */
public final class R$color
{

	/**
	 * First entry of the run. Its value 0x7f060000 is 2131099648 in decimal. In the Android
	 * resource ID layout, the top byte (0x7f) is the package, the next byte (0x06) is the resource
	 * type, and the low 16 bits are the entry index, which is 0 here. Each later field keeps the
	 * same upper half and adds one to the index.
	 */
	public static final int Blue_1 = 0x7f060000;
	/**
	 * Blue_10 sits between Blue_1 and Blue_2 because the names are ordered as text, not as
	 * numbers. Blue_1 is a prefix of Blue_10, so it comes first, and Blue_10 comes before Blue_2
	 * because the character '1' is lower than '2'. So Blue_2 gets 0x7f060002, not the 0x7f060001
	 * that numeric order would give it.
	 */
	public static final int Blue_10 = 0x7f060001;
	public static final int Blue_2 = 0x7f060002;
	public static final int Blue_3 = 0x7f060003;
	public static final int Blue_4 = 0x7f060004;
	public static final int Blue_5 = 0x7f060005;
	public static final int Blue_6 = 0x7f060006;
	public static final int Blue_7 = 0x7f060007;
	public static final int Blue_8 = 0x7f060008;
	/**
	 * Last of the ten capitalized Blue_ names, at index 9. All of them come before the lowercase
	 * names because the code of 'B' (0x42) is lower than that of 'a' (0x61). That is why the abc_
	 * entries begin at index 10 rather than 0.
	 */
	public static final int Blue_9 = 0x7f060009;
	/**
	 * First abc_ entry, at index 0x0a (10), giving 0x7f06000a. The abc_ names run to
	 * abc_tint_switch_track at 0x7f060022, which makes 25 consecutive identifiers. Where a name
	 * comes in _dark and _light forms, the two sit next to each other, with _dark first because
	 * 'd' is lower than 'l'.
	 */
	public static final int abc_background_cache_hint_selector_material_dark = 0x7f06000a;
	public static final int abc_background_cache_hint_selector_material_light = 0x7f06000b;
	public static final int abc_btn_colored_borderless_text_material = 0x7f06000c;
	public static final int abc_btn_colored_text_material = 0x7f06000d;
	public static final int abc_color_highlight_material = 0x7f06000e;
	public static final int abc_decor_view_status_guard = 0x7f06000f;
	public static final int abc_decor_view_status_guard_light = 0x7f060010;
	public static final int abc_hint_foreground_material_dark = 0x7f060011;
	public static final int abc_hint_foreground_material_light = 0x7f060012;
	public static final int abc_primary_text_disable_only_material_dark = 0x7f060013;
	public static final int abc_primary_text_disable_only_material_light = 0x7f060014;
	public static final int abc_primary_text_material_dark = 0x7f060015;
	public static final int abc_primary_text_material_light = 0x7f060016;
	/**
	 * abc_search_url_text comes directly before its _normal, _pressed and _selected forms because
	 * a shorter name that is a prefix of a longer one sorts first. This gives the four consecutive
	 * values 0x17 to 0x1a in the low half.
	 */
	public static final int abc_search_url_text = 0x7f060017;
	public static final int abc_search_url_text_normal = 0x7f060018;
	public static final int abc_search_url_text_pressed = 0x7f060019;
	public static final int abc_search_url_text_selected = 0x7f06001a;
	public static final int abc_secondary_text_material_dark = 0x7f06001b;
	public static final int abc_secondary_text_material_light = 0x7f06001c;
	public static final int abc_tint_btn_checkable = 0x7f06001d;
	public static final int abc_tint_default = 0x7f06001e;
	public static final int abc_tint_edittext = 0x7f06001f;
	public static final int abc_tint_seek_thumb = 0x7f060020;
	public static final int abc_tint_spinner = 0x7f060021;
	public static final int abc_tint_switch_track = 0x7f060022;
	/**
	 * accent_material_dark follows the abc_ group because at the second character 'c' is higher
	 * than 'b'. Its index is 0x23 (35).
	 */
	public static final int accent_material_dark = 0x7f060023;
	public static final int accent_material_light = 0x7f060024;
	/**
	 * Shows how to turn a value back into a position. Subtracting the base 0x7f060000 from
	 * 0x7f060025 leaves 0x25, which is 37, so altitude_color is the 38th field from the top. The
	 * same arithmetic places any raw number from this range against the list.
	 */
	public static final int altitude_color = 0x7f060025;
	public static final int androidx_core_ripple_material_light = 0x7f060026;
	public static final int androidx_core_secondary_text_default_material_light = 0x7f060027;
	public static final int background_color = 0x7f060028;
	public static final int background_floating_material_dark = 0x7f060029;
	public static final int background_floating_material_light = 0x7f06002a;
	public static final int background_material_dark = 0x7f06002b;
	public static final int background_material_light = 0x7f06002c;
	/**
	 * bank_card_number_dark and bank_card_number_light differ only in their last word. They are
	 * still two separate identifiers, 0x2d and 0x2e in the low half, and nothing here ties one to
	 * the other.
	 */
	public static final int bank_card_number_dark = 0x7f06002d;
	public static final int bank_card_number_light = 0x7f06002e;
	public static final int bg_default_card = 0x7f06002f;
	public static final int bg_default_card_status = 0x7f060030;
	public static final int bg_default_image = 0x7f060031;
	public static final int bg_flyme6_gray = 0x7f060032;
	/**
	 * black is 0x7f060033, colorBlack is 0x7f060074 and mz_text_view_color_black is 0x7f060280.
	 * The class gives each name its own identifier and records no link between them. Putting one
	 * name in place of another in a caller passes a different number, even though the names look
	 * alike.
	 */
	public static final int black = 0x7f060033;
	/**
	 * The black_10 to black_90 names and the black_alpha5 to black_alpha90 names are two separate
	 * sets. For example, black_45 (0x7f060037) and black_alpha45 (0x7f060040) are distinct
	 * identifiers, nine entries apart. Nothing in this class ties a numeric suffix to any value.
	 */
	public static final int black_10 = 0x7f060034;
	public static final int black_30 = 0x7f060035;
	public static final int black_40 = 0x7f060036;
	public static final int black_45 = 0x7f060037;
	public static final int black_60 = 0x7f060038;
	public static final int black_90 = 0x7f060039;
	public static final int black_alpha10 = 0x7f06003a;
	public static final int black_alpha15 = 0x7f06003b;
	public static final int black_alpha20 = 0x7f06003c;
	public static final int black_alpha25 = 0x7f06003d;
	public static final int black_alpha30 = 0x7f06003e;
	public static final int black_alpha40 = 0x7f06003f;
	public static final int black_alpha45 = 0x7f060040;
	/**
	 * black_alpha5 falls after black_alpha45 and before black_alpha50 because comparison stops at
	 * the first character that differs. Against "45" it loses on '4' being lower than '5', and
	 * against "50" it wins because "5" is a prefix of "50". Its index is 0x41 (65).
	 */
	public static final int black_alpha5 = 0x7f060041;
	public static final int black_alpha50 = 0x7f060042;
	public static final int black_alpha60 = 0x7f060043;
	public static final int black_alpha65 = 0x7f060044;
	public static final int black_alpha7 = 0x7f060045;
	public static final int black_alpha70 = 0x7f060046;
	public static final int black_alpha75 = 0x7f060047;
	public static final int black_alpha90 = 0x7f060048;
	public static final int black_fifteen_opaque = 0x7f060049;
	public static final int black_overlay = 0x7f06004a;
	public static final int black_text_color_10 = 0x7f06004b;
	public static final int black_text_color_30 = 0x7f06004c;
	/**
	 * Names for health readings, such as blood_oxygen_, breathe_, calorie_, heart_rate_, sleep_,
	 * step_ and stress_, are spread through the list by alphabet, not grouped by topic. Related
	 * colors therefore do not share a contiguous range. For example, blood_oxygen_main_color is
	 * 0x7f06004d while heart_rate_main_color is 0x7f060104.
	 */
	public static final int blood_oxygen_main_color = 0x7f06004d;
	public static final int blood_oxygen_negative_color = 0x7f06004e;
	public static final int blue = 0x7f06004f;
	public static final int blue_pressed = 0x7f060050;
	public static final int bottom_cancel_color = 0x7f060051;
	public static final int bottom_delete_color = 0x7f060052;
	public static final int breathe_main_color = 0x7f060053;
	public static final int bright_foreground_disabled_material_dark = 0x7f060054;
	public static final int bright_foreground_disabled_material_light = 0x7f060055;
	public static final int bright_foreground_inverse_material_dark = 0x7f060056;
	public static final int bright_foreground_inverse_material_light = 0x7f060057;
	public static final int bright_foreground_material_dark = 0x7f060058;
	public static final int bright_foreground_material_light = 0x7f060059;
	/**
	 * In the four bus_card_list_ fields, desc comes before title and disabled comes before
	 * enabled, both from plain character order. Their values are 0x5a to 0x5d in the low half.
	 */
	public static final int bus_card_list_desc_disabled = 0x7f06005a;
	public static final int bus_card_list_desc_enabled = 0x7f06005b;
	public static final int bus_card_list_title_disabled = 0x7f06005c;
	public static final int bus_card_list_title_enabled = 0x7f06005d;
	public static final int button_material_dark = 0x7f06005e;
	public static final int button_material_light = 0x7f06005f;
	public static final int button_text_color = 0x7f060060;
	/**
	 * In the calorie_ fields, end_bg, goal_line and main come in that order because 'e', 'g' and
	 * 'm' rise in character code. This matches the order of the same suffixes on
	 * exercise_duration_ and standing_activity_ further down.
	 */
	public static final int calorie_end_bg_color = 0x7f060061;
	public static final int calorie_goal_line_color = 0x7f060062;
	public static final int calorie_main_color = 0x7f060063;
	public static final int card_detail_divider = 0x7f060064;
	public static final int cardview_dark_background = 0x7f060065;
	public static final int cardview_light_background = 0x7f060066;
	public static final int cardview_shadow_end_color = 0x7f060067;
	public static final int cardview_shadow_start_color = 0x7f060068;
	/**
	 * The six chart_ fields run from no_data_color to y_label_color. The x and y label entries sit
	 * last and next to each other because 'x' and 'y' are higher than the other first letters
	 * used.
	 */
	public static final int chart_no_data_color = 0x7f060069;
	public static final int chart_no_data_text_color = 0x7f06006a;
	public static final int chart_subtitle_color = 0x7f06006b;
	public static final int chart_title_color = 0x7f06006c;
	public static final int chart_x_label_color = 0x7f06006d;
	public static final int chart_y_label_color = 0x7f06006e;
	/**
	 * checkBoxTextColor comes before checkbox_themeable_attribute_color because at the sixth
	 * character 'B' (0x42) is lower than 'b' (0x62). Mixed-case names are ordered by raw character
	 * code, not without regard to case.
	 */
	public static final int checkBoxTextColor = 0x7f06006f;
	public static final int checkbox_themeable_attribute_color = 0x7f060070;
	public static final int circle_color = 0x7f060071;
	public static final int clickable_tv_textcolor_selector = 0x7f060072;
	/**
	 * colorAccent opens a run of camel-case names that ends with colorWhite90, covering 0x7f060073
	 * to 0x7f060096, which is 36 entries. The run comes before color_actionbar_background because
	 * each name continues "color" with an uppercase letter, and uppercase letters (0x41 to 0x5A)
	 * are lower than '_' (0x5F).
	 */
	public static final int colorAccent = 0x7f060073;
	public static final int colorBlack = 0x7f060074;
	public static final int colorBlack04 = 0x7f060075;
	public static final int colorBlack06 = 0x7f060076;
	public static final int colorBlack08 = 0x7f060077;
	public static final int colorBlack10 = 0x7f060078;
	public static final int colorBlack25 = 0x7f060079;
	public static final int colorBlack30 = 0x7f06007a;
	public static final int colorBlack45 = 0x7f06007b;
	public static final int colorBlack80 = 0x7f06007c;
	public static final int colorBlack90 = 0x7f06007d;
	public static final int colorBlue = 0x7f06007e;
	/**
	 * colorBlue2194FF and colorBlue402194FF are ordered by their first differing character, where
	 * '2' is lower than '4', so they get 0x7f06007f and 0x7f060080. The characters in these names
	 * are only part of the identifier, and no code here reads them.
	 */
	public static final int colorBlue2194FF = 0x7f06007f;
	public static final int colorBlue402194FF = 0x7f060080;
	public static final int colorControlHighlight = 0x7f060081;
	public static final int colorDisabled = 0x7f060082;
	public static final int colorGreenWeChat = 0x7f060083;
	public static final int colorGrey = 0x7f060084;
	public static final int colorNight = 0x7f060085;
	public static final int colorPaleBlue = 0x7f060086;
	public static final int colorPaleBlue90 = 0x7f060087;
	public static final int colorPrimary = 0x7f060088;
	public static final int colorPrimaryDark = 0x7f060089;
	public static final int colorRed = 0x7f06008a;
	public static final int colorRed03 = 0x7f06008b;
	public static final int colorRed90 = 0x7f06008c;
	public static final int colorWhite = 0x7f06008d;
	public static final int colorWhite06 = 0x7f06008e;
	public static final int colorWhite08 = 0x7f06008f;
	public static final int colorWhite25 = 0x7f060090;
	public static final int colorWhite30 = 0x7f060091;
	public static final int colorWhite40 = 0x7f060092;
	public static final int colorWhite45 = 0x7f060093;
	public static final int colorWhite50 = 0x7f060094;
	public static final int colorWhite80 = 0x7f060095;
	public static final int colorWhite90 = 0x7f060096;
	/**
	 * First color_ name after the camel-case run. colorWhite90 comes before it because 'W' (0x57)
	 * is lower than '_' (0x5F). Its index is 0x97 (151).
	 */
	public static final int color_actionbar_background = 0x7f060097;
	public static final int color_fragment_background = 0x7f060098;
	/**
	 * Eight color_phone_type_ fields hold 0x7f060099 to 0x7f0600a0 in name order. This class has
	 * no code that maps a value to one of them; picking one is left to the caller.
	 */
	public static final int color_phone_type_huawei = 0x7f060099;
	public static final int color_phone_type_meizu = 0x7f06009a;
	public static final int color_phone_type_oneplus = 0x7f06009b;
	public static final int color_phone_type_oppo = 0x7f06009c;
	public static final int color_phone_type_other = 0x7f06009d;
	public static final int color_phone_type_samsung = 0x7f06009e;
	public static final int color_phone_type_vivo = 0x7f06009f;
	public static final int color_phone_type_xiaomi = 0x7f0600a0;
	public static final int color_usercard_background = 0x7f0600a1;
	public static final int color_usercard_stoke = 0x7f0600a2;
	public static final int content_bg_color_snow = 0x7f0600a3;
	/**
	 * dark_10, dark_45 and dark_95 come before dark_gray and dark_text. Digits (0x30 to 0x39) are
	 * lower than lowercase letters, so every number-suffixed dark_ name sorts ahead of the
	 * word-suffixed ones.
	 */
	public static final int dark_10 = 0x7f0600a4;
	public static final int dark_45 = 0x7f0600a5;
	public static final int dark_95 = 0x7f0600a6;
	public static final int dark_gray = 0x7f0600a7;
	public static final int dark_text = 0x7f0600a8;
	/**
	 * deep_sleep_color (0x7f0600a9) and sleep_deepsleep_color (0x7f0602cd) are separate fields,
	 * 548 positions apart. The same holds for light_sleep_color and sleep_lightsleep_color, for
	 * rapid_eye_movement_color and sleep_eyemovement_color, and for wide_awake_color and
	 * sleep_wideawake_color. The class does not link the two members of any of these pairs.
	 */
	public static final int deep_sleep_color = 0x7f0600a9;
	public static final int delete_btn_red = 0x7f0600aa;
	public static final int design_bottom_navigation_shadow_color = 0x7f0600ab;
	public static final int design_box_stroke_color = 0x7f0600ac;
	/**
	 * The design_dark_default_color_ fields come first because "dark" beats "default" on 'a' being
	 * lower than 'e'. They span 13 entries, 0x7f0600ad to 0x7f0600b9. The design_default_color_
	 * names that follow repeat the same 13 suffixes in the same order, so each one is exactly 13
	 * above its dark counterpart; for example, background is 0xad in the dark set and 0xba in the
	 * other.
	 */
	public static final int design_dark_default_color_background = 0x7f0600ad;
	public static final int design_dark_default_color_error = 0x7f0600ae;
	public static final int design_dark_default_color_on_background = 0x7f0600af;
	public static final int design_dark_default_color_on_error = 0x7f0600b0;
	public static final int design_dark_default_color_on_primary = 0x7f0600b1;
	public static final int design_dark_default_color_on_secondary = 0x7f0600b2;
	public static final int design_dark_default_color_on_surface = 0x7f0600b3;
	public static final int design_dark_default_color_primary = 0x7f0600b4;
	public static final int design_dark_default_color_primary_dark = 0x7f0600b5;
	public static final int design_dark_default_color_primary_variant = 0x7f0600b6;
	public static final int design_dark_default_color_secondary = 0x7f0600b7;
	public static final int design_dark_default_color_secondary_variant = 0x7f0600b8;
	public static final int design_dark_default_color_surface = 0x7f0600b9;
	/**
	 * design_default_color_primary_dark (0x7f0600c2) is a different field from
	 * design_dark_default_color_primary (0x7f0600b4), even though both names contain dark and
	 * primary. The order of words in the name decides which identifier a caller gets.
	 */
	public static final int design_default_color_background = 0x7f0600ba;
	public static final int design_default_color_error = 0x7f0600bb;
	public static final int design_default_color_on_background = 0x7f0600bc;
	public static final int design_default_color_on_error = 0x7f0600bd;
	public static final int design_default_color_on_primary = 0x7f0600be;
	public static final int design_default_color_on_secondary = 0x7f0600bf;
	public static final int design_default_color_on_surface = 0x7f0600c0;
	public static final int design_default_color_primary = 0x7f0600c1;
	public static final int design_default_color_primary_dark = 0x7f0600c2;
	public static final int design_default_color_primary_variant = 0x7f0600c3;
	public static final int design_default_color_secondary = 0x7f0600c4;
	public static final int design_default_color_secondary_variant = 0x7f0600c5;
	public static final int design_default_color_surface = 0x7f0600c6;
	/**
	 * design_error follows the design_default_ run because "design_e" sorts after "design_d". The
	 * design_fab_ fields after it put shadow before stroke. Within the shadow set the order is
	 * end, mid, start, and within the stroke set it is end before top, all by plain character
	 * order.
	 */
	public static final int design_error = 0x7f0600c7;
	public static final int design_fab_shadow_end_color = 0x7f0600c8;
	public static final int design_fab_shadow_mid_color = 0x7f0600c9;
	public static final int design_fab_shadow_start_color = 0x7f0600ca;
	public static final int design_fab_stroke_end_inner_color = 0x7f0600cb;
	public static final int design_fab_stroke_end_outer_color = 0x7f0600cc;
	public static final int design_fab_stroke_top_inner_color = 0x7f0600cd;
	public static final int design_fab_stroke_top_outer_color = 0x7f0600ce;
	public static final int design_icon_tint = 0x7f0600cf;
	public static final int design_snackbar_background_color = 0x7f0600d0;
	/**
	 * dialog_bg lands between design_snackbar_background_color and the dim_ fields because "de" is
	 * lower than "di" and "dia" is lower than "dim".
	 */
	public static final int dialog_bg = 0x7f0600d1;
	public static final int dim_foreground_disabled_material_dark = 0x7f0600d2;
	public static final int dim_foreground_disabled_material_light = 0x7f0600d3;
	public static final int dim_foreground_material_dark = 0x7f0600d4;
	public static final int dim_foreground_material_light = 0x7f0600d5;
	public static final int divider_background = 0x7f0600d6;
	public static final int divider_color = 0x7f0600d7;
	public static final int divider_gray_black = 0x7f0600d8;
	public static final int divider_gray_black_alpha4 = 0x7f0600d9;
	public static final int divider_gray_light = 0x7f0600da;
	/**
	 * Each down_load_ name appears in a plain form and a _dark form, and the plain form comes
	 * first as a prefix. For example, down_load_dot_color is 0xdb and down_load_dot_color_dark is
	 * 0xdc.
	 */
	public static final int down_load_dot_color = 0x7f0600db;
	public static final int down_load_dot_color_dark = 0x7f0600dc;
	public static final int down_load_text_color = 0x7f0600dd;
	public static final int down_load_text_color_dark = 0x7f0600de;
	/**
	 * entrance_card_label_text_color_black and entrance_card_label_text_color_light are adjacent,
	 * at 0xdf and 0xe0. The error_color_material_ pair follows because "ent" is lower than "err".
	 */
	public static final int entrance_card_label_text_color_black = 0x7f0600df;
	public static final int entrance_card_label_text_color_light = 0x7f0600e0;
	public static final int error_color_material_dark = 0x7f0600e1;
	public static final int error_color_material_light = 0x7f0600e2;
	/**
	 * The exercise_ fields run from 0x7f0600e3 to 0x7f0600f4, which is 18 entries. Where one
	 * activity name has both, start_progress directly follows end_progress because 'e' is lower
	 * than 's'. Where complete_percent is present, it comes before both.
	 */
	public static final int exercise_calories_end_progress_color = 0x7f0600e3;
	public static final int exercise_calories_start_progress_color = 0x7f0600e4;
	public static final int exercise_cycling_complete_percent_color = 0x7f0600e5;
	public static final int exercise_cycling_end_progress_color = 0x7f0600e6;
	public static final int exercise_cycling_start_progress_color = 0x7f0600e7;
	public static final int exercise_default_complete_percent_color = 0x7f0600e8;
	public static final int exercise_default_end_progress_color = 0x7f0600e9;
	public static final int exercise_default_start_progress_color = 0x7f0600ea;
	public static final int exercise_duration_end_bg_color = 0x7f0600eb;
	public static final int exercise_duration_goal_line_color = 0x7f0600ec;
	public static final int exercise_main_color = 0x7f0600ed;
	public static final int exercise_standing_end_progress_color = 0x7f0600ee;
	public static final int exercise_standing_start_progress_color = 0x7f0600ef;
	public static final int exercise_training_end_progress_color = 0x7f0600f0;
	public static final int exercise_training_start_progress_color = 0x7f0600f1;
	public static final int exercise_walking_complete_percent_color = 0x7f0600f2;
	public static final int exercise_walking_end_progress_color = 0x7f0600f3;
	public static final int exercise_walking_start_progress_color = 0x7f0600f4;
	public static final int failed_color = 0x7f0600f5;
	public static final int fake_shadow_end_color = 0x7f0600f6;
	public static final int fake_shadow_start_color = 0x7f0600f7;
	public static final int fastscroller_overlay_textcolor = 0x7f0600f8;
	/**
	 * five_percent_alpha_color, forty_five_percent_alpha_color, forty_percent_alpha_color and
	 * sixty_percent_alpha_color are not next to each other; each is placed by its full text.
	 * forty_five_ comes before forty_percent_ because 'f' is lower than 'p'.
	 */
	public static final int five_percent_alpha_color = 0x7f0600f9;
	public static final int foreground_material_dark = 0x7f0600fa;
	public static final int foreground_material_light = 0x7f0600fb;
	public static final int forty_five_percent_alpha_color = 0x7f0600fc;
	public static final int forty_percent_alpha_color = 0x7f0600fd;
	public static final int gallery_text_light_white_color = 0x7f0600fe;
	public static final int goal_text_color = 0x7f0600ff;
	public static final int gradient_progress_bar_shadow_begin = 0x7f060100;
	public static final int gradient_progress_bar_shadow_end = 0x7f060101;
	/**
	 * gray (0x7f060102), lightGray (0x7f06010d), dark_gray (0x7f0600a7), colorGrey (0x7f060084)
	 * and text_color_gray (0x7f0602e6) are five independent fields. Nothing here gives any two of
	 * them the same identifier.
	 */
	public static final int gray = 0x7f060102;
	public static final int health_background_color = 0x7f060103;
	public static final int heart_rate_main_color = 0x7f060104;
	public static final int heart_rate_recovery_color = 0x7f060105;
	public static final int help_label_background = 0x7f060106;
	public static final int highlighted_text_material_dark = 0x7f060107;
	public static final int highlighted_text_material_light = 0x7f060108;
	public static final int icon_color_blue = 0x7f060109;
	public static final int icon_color_gray = 0x7f06010a;
	public static final int icon_color_tomato = 0x7f06010b;
	public static final int input_tip_label_text_color = 0x7f06010c;
	/**
	 * lightGray sits before light_sleep_color because 'G' (0x47) is lower than '_' (0x5F). It
	 * comes after input_tip_label_text_color because 'l' is higher than 'i'.
	 */
	public static final int lightGray = 0x7f06010d;
	public static final int light_sleep_color = 0x7f06010e;
	public static final int linechart_gray_line = 0x7f06010f;
	public static final int list_hovered_background = 0x7f060110;
	public static final int list_sub_title = 0x7f060111;
	public static final int lnt_city_choose_item_selected_color = 0x7f060112;
	public static final int main_light_color = 0x7f060113;
	public static final int main_text_color = 0x7f060114;
	public static final int main_text_color_disable = 0x7f060115;
	/**
	 * The material_ fields span 0x7f060116 to 0x7f060137, which is 34 entries. material_grey_50
	 * falls after material_grey_300 and before material_grey_600 because only characters are
	 * compared, and '5' falls between '3' and '6'.
	 */
	public static final int material_blue_grey_800 = 0x7f060116;
	public static final int material_blue_grey_900 = 0x7f060117;
	public static final int material_blue_grey_950 = 0x7f060118;
	public static final int material_cursor_color = 0x7f060119;
	public static final int material_deep_teal_200 = 0x7f06011a;
	public static final int material_deep_teal_500 = 0x7f06011b;
	public static final int material_grey_100 = 0x7f06011c;
	public static final int material_grey_300 = 0x7f06011d;
	public static final int material_grey_50 = 0x7f06011e;
	public static final int material_grey_600 = 0x7f06011f;
	public static final int material_grey_800 = 0x7f060120;
	public static final int material_grey_850 = 0x7f060121;
	public static final int material_grey_900 = 0x7f060122;
	public static final int material_on_background_disabled = 0x7f060123;
	public static final int material_on_background_emphasis_high_type = 0x7f060124;
	public static final int material_on_background_emphasis_medium = 0x7f060125;
	public static final int material_on_primary_disabled = 0x7f060126;
	public static final int material_on_primary_emphasis_high_type = 0x7f060127;
	public static final int material_on_primary_emphasis_medium = 0x7f060128;
	public static final int material_on_surface_disabled = 0x7f060129;
	public static final int material_on_surface_emphasis_high_type = 0x7f06012a;
	public static final int material_on_surface_emphasis_medium = 0x7f06012b;
	public static final int material_on_surface_stroke = 0x7f06012c;
	public static final int material_slider_active_tick_marks_color = 0x7f06012d;
	public static final int material_slider_active_track_color = 0x7f06012e;
	public static final int material_slider_halo_color = 0x7f06012f;
	public static final int material_slider_inactive_tick_marks_color = 0x7f060130;
	public static final int material_slider_inactive_track_color = 0x7f060131;
	public static final int material_slider_thumb_color = 0x7f060132;
	public static final int material_timepicker_button_background = 0x7f060133;
	public static final int material_timepicker_button_stroke = 0x7f060134;
	public static final int material_timepicker_clock_text_color = 0x7f060135;
	public static final int material_timepicker_clockface = 0x7f060136;
	public static final int material_timepicker_modebutton_tint = 0x7f060137;
	/**
	 * The mc_ fields start here at 0x7f060138 and end with mc_titlebar_background at 0x7f060192,
	 * which is 91 entries. They come after material_ because "mc" beats "ma", and before media2_
	 * because "mc" is lower than "me".
	 */
	public static final int mc_action_menu_view_normal = 0x7f060138;
	public static final int mc_action_menu_view_pressed = 0x7f060139;
	public static final int mc_action_menu_view_ripple = 0x7f06013a;
	public static final int mc_badge_text_shadow_color = 0x7f06013b;
	public static final int mc_btn_be_added_text_color = 0x7f06013c;
	public static final int mc_btn_normal_text_color = 0x7f06013d;
	public static final int mc_chooser_text_color_selected = 0x7f06013e;
	public static final int mc_chooser_text_color_unselected = 0x7f06013f;
	public static final int mc_chooser_text_color_unselected_disable = 0x7f060140;
	public static final int mc_cir_progress_button_blank = 0x7f060141;
	public static final int mc_cir_progress_button_blue = 0x7f060142;
	public static final int mc_cir_progress_button_green = 0x7f060143;
	public static final int mc_cir_progress_button_grey = 0x7f060144;
	public static final int mc_cir_progress_button_normal_text_color = 0x7f060145;
	public static final int mc_cir_progress_button_red = 0x7f060146;
	public static final int mc_cir_progress_button_white = 0x7f060147;
	public static final int mc_content_toast_text_color_error = 0x7f060148;
	public static final int mc_content_toast_text_color_normal = 0x7f060149;
	/**
	 * Twelve mc_custom_date_picker_ fields hold 0x14a to 0x155 in the low half. unselected_color
	 * comes before unselected_tab_color because 'c' is lower than 't'.
	 */
	public static final int mc_custom_date_picker_divider_color = 0x7f06014a;
	public static final int mc_custom_date_picker_event_remind_color = 0x7f06014b;
	public static final int mc_custom_date_picker_gregorian_text_disabled = 0x7f06014c;
	public static final int mc_custom_date_picker_gregorian_text_normal = 0x7f06014d;
	public static final int mc_custom_date_picker_lunar_color = 0x7f06014e;
	public static final int mc_custom_date_picker_select_date_bg = 0x7f06014f;
	public static final int mc_custom_date_picker_selected_gregorian_color = 0x7f060150;
	public static final int mc_custom_date_picker_selected_lunar_color = 0x7f060151;
	public static final int mc_custom_date_picker_selected_tab_color = 0x7f060152;
	public static final int mc_custom_date_picker_unselected_color = 0x7f060153;
	public static final int mc_custom_date_picker_unselected_tab_color = 0x7f060154;
	public static final int mc_custom_date_picker_week_color = 0x7f060155;
	public static final int mc_default_theme_color = 0x7f060156;
	public static final int mc_drawerscaledrawable_default_color = 0x7f060157;
	public static final int mc_empty_view_color_dark = 0x7f060158;
	public static final int mc_empty_view_color_light = 0x7f060159;
	public static final int mc_empty_view_only_title_color = 0x7f06015a;
	public static final int mc_empty_view_toast_title_color = 0x7f06015b;
	public static final int mc_empty_view_toast_title_color_dark = 0x7f06015c;
	public static final int mc_enhance_seekbar_text_color_disable = 0x7f06015d;
	public static final int mc_enhance_seekbar_text_color_normal = 0x7f06015e;
	/**
	 * The mc_fast_scroll_letter_color_ names come before the mc_fastscroll_ names because at the
	 * eighth character '_' (0x5F) is lower than 's'. Within the first set the number words sort as
	 * text: five, four, gray, one, seven, six, three, two. Their identifiers 0x15f to 0x166
	 * therefore do not follow counting order.
	 */
	public static final int mc_fast_scroll_letter_color_five = 0x7f06015f;
	public static final int mc_fast_scroll_letter_color_four = 0x7f060160;
	public static final int mc_fast_scroll_letter_color_gray = 0x7f060161;
	public static final int mc_fast_scroll_letter_color_one = 0x7f060162;
	public static final int mc_fast_scroll_letter_color_seven = 0x7f060163;
	public static final int mc_fast_scroll_letter_color_six = 0x7f060164;
	public static final int mc_fast_scroll_letter_color_three = 0x7f060165;
	public static final int mc_fast_scroll_letter_color_two = 0x7f060166;
	public static final int mc_fastscroll_letter_active_text_color = 0x7f060167;
	public static final int mc_fastscroll_letter_background_color = 0x7f060168;
	public static final int mc_fastscroll_letter_overlay_text_color = 0x7f060169;
	public static final int mc_fastscroll_letter_text_color = 0x7f06016a;
	public static final int mc_fastscroll_navigation_letter_active_background_color = 0x7f06016b;
	public static final int mc_fastscroll_navigation_letter_normal_background_color = 0x7f06016c;
	public static final int mc_galleryflow_album_foreground = 0x7f06016d;
	public static final int mc_galleryflow_album_title_color = 0x7f06016e;
	public static final int mc_galleryflow_album_title_shadow_color = 0x7f06016f;
	public static final int mc_image_view_shadow = 0x7f060170;
	public static final int mc_label_text_view_default_background_color = 0x7f060171;
	public static final int mc_label_text_view_default_text_color = 0x7f060172;
	public static final int mc_loading_alert_bg_color = 0x7f060173;
	public static final int mc_loading_view_background_dark = 0x7f060174;
	public static final int mc_loading_view_background_light = 0x7f060175;
	public static final int mc_loading_view_text_dark = 0x7f060176;
	public static final int mc_loading_view_text_light = 0x7f060177;
	public static final int mc_native_date_picker_day_after_color = 0x7f060178;
	public static final int mc_native_date_picker_month_day_color = 0x7f060179;
	public static final int mc_native_date_picker_select_date_color = 0x7f06017a;
	public static final int mc_native_date_picker_show_lunar_color = 0x7f06017b;
	/**
	 * mc_pager_indicator_ comes before mc_picker_ because 'a' is lower than 'i'.
	 * mc_picker_unselected_color is followed by its _one and _two forms at 0x181 and 0x182, since
	 * the shorter prefix sorts first.
	 */
	public static final int mc_pager_indicator_fill_color = 0x7f06017c;
	public static final int mc_pager_indicator_highlight_color = 0x7f06017d;
	public static final int mc_picker_selected_color = 0x7f06017e;
	public static final int mc_picker_text_color = 0x7f06017f;
	public static final int mc_picker_unselected_color = 0x7f060180;
	public static final int mc_picker_unselected_color_one = 0x7f060181;
	public static final int mc_picker_unselected_color_two = 0x7f060182;
	public static final int mc_pinned_group_header_bg = 0x7f060183;
	public static final int mc_pinned_group_text = 0x7f060184;
	public static final int mc_round_colorfulbg_color = 0x7f060185;
	public static final int mc_search_button_color = 0x7f060186;
	public static final int mc_search_edit_hint_textcolor = 0x7f060187;
	public static final int mc_search_edit_textcolor = 0x7f060188;
	public static final int mc_selection_button_text_color = 0x7f060189;
	public static final int mc_slide_notice_failure_begin_color = 0x7f06018a;
	public static final int mc_slide_notice_failure_end_color = 0x7f06018b;
	public static final int mc_slide_notice_success_begin_color = 0x7f06018c;
	public static final int mc_slide_notice_success_end_color = 0x7f06018d;
	public static final int mc_smartbar_background = 0x7f06018e;
	public static final int mc_smartbar_divider = 0x7f06018f;
	public static final int mc_text_color_black_alpha_40 = 0x7f060190;
	public static final int mc_tip_color = 0x7f060191;
	public static final int mc_titlebar_background = 0x7f060192;
	/**
	 * Nine media2_widget_ fields hold 0x193 to 0x19b. Names that differ only by a trailing
	 * _opacity_70 or _gradient_ part are separate entries, as with black_opacity_70 and
	 * white_opacity_70.
	 */
	public static final int media2_widget_black_opacity_70 = 0x7f060193;
	public static final int media2_widget_bottom_bar_background = 0x7f060194;
	public static final int media2_widget_center_view_background = 0x7f060195;
	public static final int media2_widget_gray = 0x7f060196;
	public static final int media2_widget_music_view_default_background = 0x7f060197;
	public static final int media2_widget_title_bar_gradient_end = 0x7f060198;
	public static final int media2_widget_title_bar_gradient_start = 0x7f060199;
	public static final int media2_widget_white = 0x7f06019a;
	public static final int media2_widget_white_opacity_70 = 0x7f06019b;
	/**
	 * The mtrl_ fields start at 0x7f06019c and run to mtrl_textinput_hovered_box_stroke_color at
	 * 0x7f0601ce, which is 51 entries. The test_mtrl_calendar_ fields are placed under 't', not
	 * here, because the whole name decides position.
	 */
	public static final int mtrl_btn_bg_color_selector = 0x7f06019c;
	public static final int mtrl_btn_ripple_color = 0x7f06019d;
	public static final int mtrl_btn_stroke_color_selector = 0x7f06019e;
	public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06019f;
	public static final int mtrl_btn_text_btn_ripple_color = 0x7f0601a0;
	public static final int mtrl_btn_text_color_disabled = 0x7f0601a1;
	public static final int mtrl_btn_text_color_selector = 0x7f0601a2;
	public static final int mtrl_btn_transparent_bg_color = 0x7f0601a3;
	public static final int mtrl_calendar_item_stroke_color = 0x7f0601a4;
	public static final int mtrl_calendar_selected_range = 0x7f0601a5;
	public static final int mtrl_card_view_foreground = 0x7f0601a6;
	public static final int mtrl_card_view_ripple = 0x7f0601a7;
	public static final int mtrl_chip_background_color = 0x7f0601a8;
	public static final int mtrl_chip_close_icon_tint = 0x7f0601a9;
	public static final int mtrl_chip_surface_color = 0x7f0601aa;
	public static final int mtrl_chip_text_color = 0x7f0601ab;
	public static final int mtrl_choice_chip_background_color = 0x7f0601ac;
	public static final int mtrl_choice_chip_ripple_color = 0x7f0601ad;
	public static final int mtrl_choice_chip_text_color = 0x7f0601ae;
	public static final int mtrl_error = 0x7f0601af;
	public static final int mtrl_fab_bg_color_selector = 0x7f0601b0;
	public static final int mtrl_fab_icon_text_color_selector = 0x7f0601b1;
	public static final int mtrl_fab_ripple_color = 0x7f0601b2;
	public static final int mtrl_filled_background_color = 0x7f0601b3;
	public static final int mtrl_filled_icon_tint = 0x7f0601b4;
	public static final int mtrl_filled_stroke_color = 0x7f0601b5;
	public static final int mtrl_indicator_text_color = 0x7f0601b6;
	public static final int mtrl_navigation_bar_colored_item_tint = 0x7f0601b7;
	public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f0601b8;
	public static final int mtrl_navigation_bar_item_tint = 0x7f0601b9;
	public static final int mtrl_navigation_bar_ripple_color = 0x7f0601ba;
	public static final int mtrl_navigation_item_background_color = 0x7f0601bb;
	public static final int mtrl_navigation_item_icon_tint = 0x7f0601bc;
	public static final int mtrl_navigation_item_text_color = 0x7f0601bd;
	public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f0601be;
	public static final int mtrl_on_surface_ripple_color = 0x7f0601bf;
	public static final int mtrl_outlined_icon_tint = 0x7f0601c0;
	public static final int mtrl_outlined_stroke_color = 0x7f0601c1;
	public static final int mtrl_popupmenu_overlay_color = 0x7f0601c2;
	public static final int mtrl_scrim_color = 0x7f0601c3;
	public static final int mtrl_tabs_colored_ripple_color = 0x7f0601c4;
	public static final int mtrl_tabs_icon_color_selector = 0x7f0601c5;
	public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0601c6;
	public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0601c7;
	public static final int mtrl_tabs_ripple_color = 0x7f0601c8;
	public static final int mtrl_text_btn_text_color_selector = 0x7f0601c9;
	public static final int mtrl_textinput_default_box_stroke_color = 0x7f0601ca;
	public static final int mtrl_textinput_disabled_color = 0x7f0601cb;
	public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0601cc;
	public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0601cd;
	public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0601ce;
	/**
	 * The mz_ names make up 203 entries, from 0x7f0601cf to mz_white_action_bar_textcolor_normal
	 * at 0x7f060299. mz_action_bar_ names come before mz_action_menu_ names because 'b' is lower
	 * than 'm'. Both come before mz_actionbar_, because after "action" the '_' (0x5F) is lower
	 * than 'b'.
	 */
	public static final int mz_action_bar_drop_down_view_background = 0x7f0601cf;
	public static final int mz_action_bar_right_text_color = 0x7f0601d0;
	public static final int mz_action_bar_scrollview_divider_default_color = 0x7f0601d1;
	public static final int mz_action_bar_search_text_color_hint = 0x7f0601d2;
	public static final int mz_action_bar_search_text_color_hint_white = 0x7f0601d3;
	public static final int mz_action_bar_search_text_color_white = 0x7f0601d4;
	public static final int mz_action_bar_subtitle_color = 0x7f0601d5;
	public static final int mz_action_bar_tab_indicator_default_color = 0x7f0601d6;
	public static final int mz_action_bar_title_color = 0x7f0601d7;
	public static final int mz_action_menu_textcolor = 0x7f0601d8;
	public static final int mz_action_menu_textcolor_blue = 0x7f0601d9;
	public static final int mz_action_menu_textcolor_disabled = 0x7f0601da;
	public static final int mz_action_menu_textcolor_normal = 0x7f0601db;
	public static final int mz_action_menu_textcolor_split_blue = 0x7f0601dc;
	public static final int mz_action_menu_with_icon_text = 0x7f0601dd;
	public static final int mz_actionbar_primary_text = 0x7f0601de;
	public static final int mz_actionbar_progress_primary = 0x7f0601df;
	public static final int mz_actionbar_text_primary_normal = 0x7f0601e0;
	public static final int mz_actionbar_text_primary_pressed = 0x7f0601e1;
	public static final int mz_alert_dialog_delete_button_color = 0x7f0601e2;
	public static final int mz_alert_dialog_edittext_highlighted_color = 0x7f0601e3;
	public static final int mz_alert_dialog_edittext_text_color = 0x7f0601e4;
	public static final int mz_alert_dialog_title_color_dark = 0x7f0601e5;
	public static final int mz_alert_showat_bottom_blue = 0x7f0601e6;
	public static final int mz_alert_showat_bottom_red = 0x7f0601e7;
	/**
	 * Fourteen mz_appcompat_ fields hold 0x1e8 to 0x1f5. The split_ names group by the word after
	 * "split_", so action, dark and with-icon forms do not interleave.
	 */
	public static final int mz_appcompat_action_menu_textcolor = 0x7f0601e8;
	public static final int mz_appcompat_action_menu_textcolor_disabled = 0x7f0601e9;
	public static final int mz_appcompat_action_menu_textcolor_normal = 0x7f0601ea;
	public static final int mz_appcompat_alert_without_title_message_textcolor = 0x7f0601eb;
	public static final int mz_appcompat_split_action_menu_textcolor = 0x7f0601ec;
	public static final int mz_appcompat_split_action_menu_textcolor_disabled = 0x7f0601ed;
	public static final int mz_appcompat_split_action_menu_textcolor_normal = 0x7f0601ee;
	public static final int mz_appcompat_split_action_menu_with_icon_textcolor = 0x7f0601ef;
	public static final int mz_appcompat_split_action_menu_with_icon_textcolor_disabled = 0x7f0601f0;
	public static final int mz_appcompat_split_action_menu_with_icon_textcolor_normal = 0x7f0601f1;
	public static final int mz_appcompat_split_action_menu_with_icon_textcolor_pressed = 0x7f0601f2;
	public static final int mz_appcompat_split_dark_action_menu_textcolor = 0x7f0601f3;
	public static final int mz_appcompat_split_dark_action_menu_textcolor_disabled = 0x7f0601f4;
	public static final int mz_appcompat_split_dark_action_menu_textcolor_normal = 0x7f0601f5;
	public static final int mz_background_dark = 0x7f0601f6;
	public static final int mz_background_light = 0x7f0601f7;
	public static final int mz_banner_view_gradient_cover_color = 0x7f0601f8;
	public static final int mz_banner_view_holder_background_color = 0x7f0601f9;
	public static final int mz_barcode_hint_text_color = 0x7f0601fa;
	public static final int mz_bright_foreground_disabled_light = 0x7f0601fb;
	public static final int mz_bright_foreground_light = 0x7f0601fc;
	public static final int mz_btn_dialog_alert_long_pressed = 0x7f0601fd;
	public static final int mz_btn_dialog_alert_pressed = 0x7f0601fe;
	public static final int mz_button_corner_color_blue = 0x7f0601ff;
	public static final int mz_button_corner_stroke_text_color_blue = 0x7f060200;
	public static final int mz_button_corner_stroke_text_color_default = 0x7f060201;
	public static final int mz_button_corner_text_color_default = 0x7f060202;
	public static final int mz_button_corner_text_color_light = 0x7f060203;
	public static final int mz_button_disable_color = 0x7f060204;
	public static final int mz_button_positive_text_default = 0x7f060205;
	public static final int mz_button_positive_text_default_dark = 0x7f060206;
	public static final int mz_button_text_color_blue = 0x7f060207;
	public static final int mz_button_text_color_default = 0x7f060208;
	public static final int mz_buttonbar_color = 0x7f060209;
	public static final int mz_cir_btn_color_disable = 0x7f06020a;
	public static final int mz_circle_progressbar_color_blue = 0x7f06020b;
	public static final int mz_circle_progressbar_color_white = 0x7f06020c;
	public static final int mz_circle_progressbar_rim_color_blue = 0x7f06020d;
	public static final int mz_circle_progressbar_rim_color_white = 0x7f06020e;
	public static final int mz_complete_toast_bg = 0x7f06020f;
	public static final int mz_dark_action_bar_tab_select_textcolor = 0x7f060210;
	public static final int mz_dark_action_bar_textcolor = 0x7f060211;
	public static final int mz_dark_action_bar_textcolor_disabled = 0x7f060212;
	public static final int mz_dark_action_bar_textcolor_normal = 0x7f060213;
	public static final int mz_dark_action_bar_title_textcolor = 0x7f060214;
	public static final int mz_dark_background_color_dark = 0x7f060215;
	public static final int mz_dark_background_divide_color = 0x7f060216;
	public static final int mz_dialog_alert_listitem_checked = 0x7f060217;
	public static final int mz_dialog_alert_listitem_pressed = 0x7f060218;
	public static final int mz_dialog_checked_text = 0x7f060219;
	public static final int mz_dim_foreground_disabled_light = 0x7f06021a;
	public static final int mz_dim_foreground_light = 0x7f06021b;
	public static final int mz_divider_line_block = 0x7f06021c;
	public static final int mz_edge_effect_color = 0x7f06021d;
	public static final int mz_edittext_preference_hint_text_color = 0x7f06021e;
	public static final int mz_enhance_seekbar_spot_color = 0x7f06021f;
	public static final int mz_enhance_seekbar_spot_color_disable = 0x7f060220;
	public static final int mz_enhance_seekbar_spot_color_normal = 0x7f060221;
	public static final int mz_enhance_seekbar_text_color = 0x7f060222;
	public static final int mz_foreground_hight_light = 0x7f060223;
	public static final int mz_highlight_text_background_color = 0x7f060224;
	public static final int mz_highlighted_text_dark = 0x7f060225;
	public static final int mz_highlighted_text_light = 0x7f060226;
	public static final int mz_highlighted_text_light_color_blue = 0x7f060227;
	public static final int mz_hint_foreground_light = 0x7f060228;
	public static final int mz_hint_text_color_light = 0x7f060229;
	public static final int mz_list_comment_right_text_color_grey = 0x7f06022a;
	public static final int mz_list_comment_right_text_color_red = 0x7f06022b;
	public static final int mz_list_item_background_dark_color = 0x7f06022c;
	public static final int mz_list_link_text_color = 0x7f06022d;
	public static final int mz_list_link_text_color_disabled = 0x7f06022e;
	public static final int mz_list_link_text_color_normal = 0x7f06022f;
	public static final int mz_list_text_color = 0x7f060230;
	public static final int mz_list_text_color_alpha_4 = 0x7f060231;
	public static final int mz_list_text_color_alpha_50 = 0x7f060232;
	public static final int mz_list_text_color_dark_alpha_20 = 0x7f060233;
	public static final int mz_list_text_color_dark_alpha_60 = 0x7f060234;
	public static final int mz_lite_popup_window_dim = 0x7f060235;
	public static final int mz_permission_dialog_item_summary_dark = 0x7f060236;
	public static final int mz_permission_dialog_item_title_dark = 0x7f060237;
	public static final int mz_picker_selected_color = 0x7f060238;
	public static final int mz_picker_text_color = 0x7f060239;
	public static final int mz_picker_unselected_color = 0x7f06023a;
	public static final int mz_popup_checked_text_color = 0x7f06023b;
	public static final int mz_popup_checked_text_color_blue = 0x7f06023c;
	public static final int mz_popup_checked_text_color_blue_dark = 0x7f06023d;
	public static final int mz_popup_item_normal = 0x7f06023e;
	public static final int mz_popup_item_selected = 0x7f06023f;
	public static final int mz_popup_text_light = 0x7f060240;
	public static final int mz_popup_text_light_dark = 0x7f060241;
	public static final int mz_popup_text_light_disabled = 0x7f060242;
	public static final int mz_popup_text_light_disabled_dark = 0x7f060243;
	public static final int mz_preference_category_text_color = 0x7f060244;
	public static final int mz_primary_text_light = 0x7f060245;
	public static final int mz_primary_text_light_no_pressed = 0x7f060246;
	public static final int mz_scrubber_track_color_blue = 0x7f060247;
	public static final int mz_search_button_boder_color = 0x7f060248;
	public static final int mz_search_button_color = 0x7f060249;
	public static final int mz_search_button_color_blue = 0x7f06024a;
	public static final int mz_search_button_pressed_color = 0x7f06024b;
	public static final int mz_search_button_text_color = 0x7f06024c;
	public static final int mz_search_edit_text_light = 0x7f06024d;
	public static final int mz_secondary_text_color_light = 0x7f06024e;
	public static final int mz_secondary_text_light = 0x7f06024f;
	public static final int mz_seekbar_background_color = 0x7f060250;
	public static final int mz_seekbar_background_color_disable = 0x7f060251;
	public static final int mz_seekbar_background_color_normal = 0x7f060252;
	public static final int mz_seekbar_progress_disable = 0x7f060253;
	public static final int mz_seekbar_thumb_color = 0x7f060254;
	public static final int mz_selection_button_text_color = 0x7f060255;
	public static final int mz_slidingmenu_background_light = 0x7f060256;
	public static final int mz_slidingmenu_item_activated = 0x7f060257;
	public static final int mz_snackbar_toast_action_bg = 0x7f060258;
	public static final int mz_staic_hint_text_color_light = 0x7f060259;
	public static final int mz_stretch_search_textview_textcolor = 0x7f06025a;
	/**
	 * The 20 mz_switch_ fields put thumb before track and, within each, dark before off and on.
	 * The thumb names use _disable_ and _enable_, while the track names use _disabled_ and
	 * _enabled_. Each spelling is a separate identifier, and callers compile against the exact
	 * name.
	 */
	public static final int mz_switch_thumb_dark_off_color = 0x7f06025b;
	public static final int mz_switch_thumb_dark_off_disable_color = 0x7f06025c;
	public static final int mz_switch_thumb_dark_off_enable_color = 0x7f06025d;
	public static final int mz_switch_thumb_dark_on_color = 0x7f06025e;
	public static final int mz_switch_thumb_dark_on_disable_color = 0x7f06025f;
	public static final int mz_switch_thumb_dark_on_enable_color = 0x7f060260;
	public static final int mz_switch_thumb_off_color = 0x7f060261;
	public static final int mz_switch_thumb_on_color = 0x7f060262;
	public static final int mz_switch_track_dark_off_color = 0x7f060263;
	public static final int mz_switch_track_dark_off_disabled_color = 0x7f060264;
	public static final int mz_switch_track_dark_off_enabled_color = 0x7f060265;
	public static final int mz_switch_track_dark_on_color = 0x7f060266;
	public static final int mz_switch_track_dark_on_disabled_color = 0x7f060267;
	public static final int mz_switch_track_dark_on_enabled_color = 0x7f060268;
	public static final int mz_switch_track_off_color = 0x7f060269;
	public static final int mz_switch_track_off_disabled_color = 0x7f06026a;
	public static final int mz_switch_track_off_enabled_color = 0x7f06026b;
	public static final int mz_switch_track_on_color = 0x7f06026c;
	public static final int mz_switch_track_on_disabled_color = 0x7f06026d;
	public static final int mz_switch_track_on_enabled_color = 0x7f06026e;
	public static final int mz_system_function = 0x7f06026f;
	public static final int mz_system_function_pressed = 0x7f060270;
	public static final int mz_system_waring = 0x7f060271;
	public static final int mz_system_waring_pressed = 0x7f060272;
	public static final int mz_system_waring_pressed_color = 0x7f060273;
	public static final int mz_tab_view_dot_color = 0x7f060274;
	public static final int mz_text_card_small_title = 0x7f060275;
	public static final int mz_text_disable = 0x7f060276;
	public static final int mz_text_input_error_color = 0x7f060277;
	public static final int mz_text_input_hint_color = 0x7f060278;
	public static final int mz_text_input_normal_color = 0x7f060279;
	public static final int mz_text_primary = 0x7f06027a;
	public static final int mz_text_primary_bold = 0x7f06027b;
	public static final int mz_text_primary_pressed = 0x7f06027c;
	public static final int mz_text_secondary = 0x7f06027d;
	public static final int mz_text_summary_title = 0x7f06027e;
	public static final int mz_text_tips_desc = 0x7f06027f;
	public static final int mz_text_view_color_black = 0x7f060280;
	public static final int mz_text_view_color_black_alpha_40 = 0x7f060281;
	/**
	 * Eight mz_theme_color_blue fields follow the bare name at 0x282, with _button_pressed, _dark,
	 * _disabled, _more, _more_pressed, _pressed and _text_pressed at 0x283 to 0x289. _pressed
	 * comes after _more_pressed because 'p' is higher than 'm'.
	 */
	public static final int mz_theme_color_blue = 0x7f060282;
	public static final int mz_theme_color_blue_button_pressed = 0x7f060283;
	public static final int mz_theme_color_blue_dark = 0x7f060284;
	public static final int mz_theme_color_blue_disabled = 0x7f060285;
	public static final int mz_theme_color_blue_more = 0x7f060286;
	public static final int mz_theme_color_blue_more_pressed = 0x7f060287;
	public static final int mz_theme_color_blue_pressed = 0x7f060288;
	public static final int mz_theme_color_blue_text_pressed = 0x7f060289;
	public static final int mz_theme_color_grey_pressed = 0x7f06028a;
	public static final int mz_title_bar_tab_text_color_blue = 0x7f06028b;
	public static final int mz_title_bar_tab_text_color_dark = 0x7f06028c;
	public static final int mz_titlebar_background_divide_color = 0x7f06028d;
	public static final int mz_titlebar_background_white = 0x7f06028e;
	public static final int mz_titlebar_tab_divide_color = 0x7f06028f;
	public static final int mz_toast_action_text_color = 0x7f060290;
	public static final int mz_translucent = 0x7f060291;
	public static final int mz_transparent = 0x7f060292;
	/**
	 * Four mz_watch_theme_color_white_ fields, disabled, light, normal and pressed, hold 0x293 to
	 * 0x296 in character order.
	 */
	public static final int mz_watch_theme_color_white_disabled = 0x7f060293;
	public static final int mz_watch_theme_color_white_light = 0x7f060294;
	public static final int mz_watch_theme_color_white_normal = 0x7f060295;
	public static final int mz_watch_theme_color_white_pressed = 0x7f060296;
	public static final int mz_white_action_bar_textcolor = 0x7f060297;
	public static final int mz_white_action_bar_textcolor_disabled = 0x7f060298;
	public static final int mz_white_action_bar_textcolor_normal = 0x7f060299;
	/**
	 * The mzuc_ names follow all mz_ names because, at the third character, '_' (0x5F) is lower
	 * than 'u'. mzuc_dialog_msg_text_color is therefore 0x7f06029a, right after the last mz_
	 * entry.
	 */
	public static final int mzuc_dialog_msg_text_color = 0x7f06029a;
	public static final int mzuc_dialog_sub_title_text_color = 0x7f06029b;
	public static final int mzuc_progress_bar_color = 0x7f06029c;
	public static final int navigation_bar_bg_light = 0x7f06029d;
	public static final int navigation_bar_color = 0x7f06029e;
	public static final int notification_action_color_filter = 0x7f06029f;
	public static final int notification_icon_bg_color = 0x7f0602a0;
	public static final int notification_material_background_media_default_color = 0x7f0602a1;
	public static final int orange = 0x7f0602a2;
	public static final int orange_45 = 0x7f0602a3;
	public static final int pay_button_price_color = 0x7f0602a4;
	public static final int pay_button_price_label_color = 0x7f0602a5;
	public static final int pay_button_text_color = 0x7f0602a6;
	public static final int photo_pager_default_background = 0x7f0602a7;
	public static final int polyline_options_color = 0x7f0602a8;
	public static final int popup_menu_item_text_color = 0x7f0602a9;
	public static final int preference_fallback_accent_color = 0x7f0602aa;
	public static final int primary_dark_material_dark = 0x7f0602ab;
	public static final int primary_dark_material_light = 0x7f0602ac;
	public static final int primary_material_dark = 0x7f0602ad;
	public static final int primary_material_light = 0x7f0602ae;
	public static final int primary_text_default_material_dark = 0x7f0602af;
	public static final int primary_text_default_material_light = 0x7f0602b0;
	public static final int primary_text_disabled_material_dark = 0x7f0602b1;
	public static final int primary_text_disabled_material_light = 0x7f0602b2;
	/**
	 * In the progress_ fields, each ring name puts bg before fg. progress_normal_color falls
	 * between the mid and out ring entries because 'n' lies between 'm' and 'o'.
	 * progress_solid_color closes the set at 0x2bb.
	 */
	public static final int progress_color_black = 0x7f0602b3;
	public static final int progress_in_ring_bg = 0x7f0602b4;
	public static final int progress_in_ring_fg = 0x7f0602b5;
	public static final int progress_mid_ring_bg = 0x7f0602b6;
	public static final int progress_mid_ring_fg = 0x7f0602b7;
	public static final int progress_normal_color = 0x7f0602b8;
	public static final int progress_out_ring_bg = 0x7f0602b9;
	public static final int progress_out_ring_fg = 0x7f0602ba;
	public static final int progress_solid_color = 0x7f0602bb;
	public static final int ptr_down_load_dot = 0x7f0602bc;
	public static final int ptr_down_load_text_color = 0x7f0602bd;
	public static final int radiobutton_themeable_attribute_color = 0x7f0602be;
	public static final int rapid_eye_movement_color = 0x7f0602bf;
	public static final int red = 0x7f0602c0;
	public static final int ripple_material_dark = 0x7f0602c1;
	public static final int ripple_material_light = 0x7f0602c2;
	public static final int safe_keyboard_title_color = 0x7f0602c3;
	public static final int scan_bottom_color = 0x7f0602c4;
	public static final int scan_layer_color = 0x7f0602c5;
	public static final int secondary_text_default_material_dark = 0x7f0602c6;
	public static final int secondary_text_default_material_light = 0x7f0602c7;
	public static final int secondary_text_disabled_material_dark = 0x7f0602c8;
	public static final int secondary_text_disabled_material_light = 0x7f0602c9;
	public static final int shift_in_head_divider = 0x7f0602ca;
	public static final int sixty_percent_alpha_color = 0x7f0602cb;
	public static final int sleep_checked_background_color = 0x7f0602cc;
	public static final int sleep_deepsleep_color = 0x7f0602cd;
	public static final int sleep_eyemovement_color = 0x7f0602ce;
	public static final int sleep_lightsleep_color = 0x7f0602cf;
	/**
	 * sleep_main_color is 0x7f0602d0, with sleep_rhythm_bar and sleep_wideawake_color after it.
	 * The sleep_ names start at sleep_checked_background_color (0x2cc) and run through 0x2d2,
	 * seven entries.
	 */
	public static final int sleep_main_color = 0x7f0602d0;
	public static final int sleep_rhythm_bar = 0x7f0602d1;
	public static final int sleep_wideawake_color = 0x7f0602d2;
	public static final int speed_line_chart_color = 0x7f0602d3;
	public static final int standing_activity_goal_line_color = 0x7f0602d4;
	public static final int standing_activity_main_color = 0x7f0602d5;
	public static final int standing_activity_progress_bg_color = 0x7f0602d6;
	public static final int statusbar_color = 0x7f0602d7;
	public static final int step_main_color = 0x7f0602d8;
	public static final int steps_line_chart_color = 0x7f0602d9;
	public static final int stress_main_color = 0x7f0602da;
	/**
	 * subText_color follows stress_main_color because "su" beats "st". The capital T matters only
	 * when the name is compared with other names that start with "sub".
	 */
	public static final int subText_color = 0x7f0602db;
	public static final int switch_thumb_disabled_material_dark = 0x7f0602dc;
	public static final int switch_thumb_disabled_material_light = 0x7f0602dd;
	public static final int switch_thumb_material_dark = 0x7f0602de;
	public static final int switch_thumb_material_light = 0x7f0602df;
	public static final int switch_thumb_normal_material_dark = 0x7f0602e0;
	public static final int switch_thumb_normal_material_light = 0x7f0602e1;
	/**
	 * test_mtrl_calendar_day and test_mtrl_calendar_day_selected are ordinary public constants
	 * like the rest, at 0x2e2 and 0x2e3, and any code that can see this class can reach them.
	 */
	public static final int test_mtrl_calendar_day = 0x7f0602e2;
	public static final int test_mtrl_calendar_day_selected = 0x7f0602e3;
	public static final int text_color_blue = 0x7f0602e4;
	public static final int text_color_body_white = 0x7f0602e5;
	public static final int text_color_gray = 0x7f0602e6;
	public static final int text_color_group_head_black = 0x7f0602e7;
	public static final int text_color_group_head_light = 0x7f0602e8;
	public static final int text_color_normal_dark_press_white = 0x7f0602e9;
	public static final int text_color_primary = 0x7f0602ea;
	public static final int text_color_primary_black = 0x7f0602eb;
	public static final int text_color_primary_light = 0x7f0602ec;
	public static final int text_color_secondary_black = 0x7f0602ed;
	public static final int text_color_secondary_light = 0x7f0602ee;
	public static final int text_color_title_white = 0x7f0602ef;
	public static final int textview_disable_color = 0x7f0602f0;
	public static final int thumbnail_placeholder_color = 0x7f0602f1;
	public static final int tomato = 0x7f0602f2;
	public static final int tomato_highlight = 0x7f0602f3;
	public static final int tooltip_background_dark = 0x7f0602f4;
	public static final int tooltip_background_light = 0x7f0602f5;
	/**
	 * The three trade_ fields hold 0x2f6 to 0x2f8. bus_consume comes before bus_recharge because
	 * 'c' is lower than 'r', and both come before others_consume because 'b' is lower than 'o'.
	 */
	public static final int trade_bus_consume = 0x7f0602f6;
	public static final int trade_bus_recharge = 0x7f0602f7;
	public static final int trade_others_consume = 0x7f0602f8;
	/**
	 * transparent (0x7f0602f9), mz_transparent (0x7f060292) and mz_translucent (0x7f060291) are
	 * three distinct identifiers.
	 */
	public static final int transparent = 0x7f0602f9;
	public static final int verify_fingerprint_color = 0x7f0602fa;
	public static final int verify_fingerprint_color_gray = 0x7f0602fb;
	public static final int watch_device_connect_btn_text_color = 0x7f0602fc;
	public static final int watch_device_low_battery_text_color = 0x7f0602fd;
	public static final int watch_face_detail_btn_remove_text = 0x7f0602fe;
	public static final int watch_face_detail_btn_text_disable = 0x7f0602ff;
	public static final int watch_face_detail_btn_text_normal = 0x7f060300;
	public static final int watch_face_detail_btn_text_pressed = 0x7f060301;
	public static final int watch_face_detail_btn_text_remove_disable = 0x7f060302;
	public static final int watch_face_detail_btn_text_remove_normal = 0x7f060303;
	public static final int watch_face_detail_btn_text_remove_pressed = 0x7f060304;
	public static final int wearapp_dark_color = 0x7f060305;
	public static final int wf_button_fg_pressed = 0x7f060306;
	public static final int wf_button_text = 0x7f060307;
	public static final int wf_detail_action_btn_text = 0x7f060308;
	/**
	 * white is 0x7f060309. After it come white_10 to white_95, then the white_alpha names, then
	 * white_pure, 18 fields in all, each placed by its text rather than its numeric suffix.
	 */
	public static final int white = 0x7f060309;
	public static final int white_10 = 0x7f06030a;
	public static final int white_45 = 0x7f06030b;
	/**
	 * white_5 comes after white_45 and before white_50 by the same rule that places black_alpha5:
	 * '4' is lower than '5', and "5" is a prefix of "50".
	 */
	public static final int white_5 = 0x7f06030c;
	public static final int white_50 = 0x7f06030d;
	public static final int white_75 = 0x7f06030e;
	public static final int white_88 = 0x7f06030f;
	public static final int white_95 = 0x7f060310;
	public static final int white_alpha15 = 0x7f060311;
	public static final int white_alpha30 = 0x7f060312;
	public static final int white_alpha4 = 0x7f060313;
	public static final int white_alpha50 = 0x7f060314;
	public static final int white_alpha60 = 0x7f060315;
	public static final int white_alpha70 = 0x7f060316;
	public static final int white_alpha80 = 0x7f060317;
	public static final int white_alpha90 = 0x7f060318;
	public static final int white_alpha95 = 0x7f060319;
	/**
	 * white_pure sorts after white_alpha95 because 'p' is higher than 'a'. Its value is
	 * 0x7f06031a, two before the end of the run.
	 */
	public static final int white_pure = 0x7f06031a;
	public static final int wide_awake_color = 0x7f06031b;
	/**
	 * Last entry, at index 0x31c (796). The class therefore holds 797 constants, from 2131099648
	 * to 2131100444. All of them are positive because the top bit is clear, and none equals zero.
	 * A new field can keep the run unbroken and name-ordered without moving others only if its
	 * name sorts after window_background and it takes 0x7f06031d. Anywhere else, every later value
	 * would have to move up by one.
	 */
	public static final int window_background = 0x7f06031c;

	/**
	 * This is the only constructor and its body is empty. Because it is private, code outside the
	 * class cannot create an instance, and nothing inside calls it, so the static fields are the
	 * only way in.
	 */
	private R$color()
	{
	}
}
