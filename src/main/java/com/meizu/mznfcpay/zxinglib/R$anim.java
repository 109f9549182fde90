/*
 * Holds int identifiers for animation resources, each a compile-time constant that code passes to
 * Android APIs that load an animation or set an activity or fragment transition. The class has no
 * state and no methods, so callers only read its static fields. Every value shares the high bytes
 * 0x7f01, which follows the Android resource ID layout of a package byte, then a type byte, then a
 * 16-bit entry index.
 */
package com.meizu.mznfcpay.zxinglib;

public final class R$anim {
	/**
	 * These fields are static final ints set from literals, so Java copies their values into
	 * calling classes at compile time. If a value here changes and the callers are not recompiled,
	 * their bytecode keeps the old number.
	 */
	public static final int abc_fade_in = 0x7f010000;
	public static final int abc_fade_out = 0x7f010001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
	public static final int abc_popup_enter = 0x7f010003;
	public static final int abc_popup_exit = 0x7f010004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
	public static final int abc_slide_in_bottom = 0x7f010006;
	public static final int abc_slide_in_top = 0x7f010007;
	public static final int abc_slide_out_bottom = 0x7f010008;
	public static final int abc_slide_out_top = 0x7f010009;
	public static final int abc_tooltip_enter = 0x7f01000a;
	public static final int abc_tooltip_exit = 0x7f01000b;
	/**
	 * Entry indices jump from 0x0b to 0x1a here, and they skip again further down. The IDs are not
	 * contiguous, so never work out one ID by adding an offset to another.
	 */
	public static final int design_bottom_sheet_slide_in = 0x7f01001a;
	public static final int design_bottom_sheet_slide_out = 0x7f01001b;
	public static final int design_snackbar_in = 0x7f01001c;
	public static final int design_snackbar_out = 0x7f01001d;
	/**
	 * These eight activity transitions come in enter/exit pairs at adjacent IDs, with the enter
	 * half on the even index, for example 0x24 and 0x25.
	 */
	public static final int mz_activity_extra_to_next_close_enter = 0x7f010024;
	public static final int mz_activity_extra_to_next_close_exit = 0x7f010025;
	public static final int mz_activity_extra_to_next_open_enter = 0x7f010026;
	public static final int mz_activity_extra_to_next_open_exit = 0x7f010027;
	public static final int mz_activity_to_next_close_enter = 0x7f010028;
	public static final int mz_activity_to_next_close_exit = 0x7f010029;
	public static final int mz_activity_to_next_open_enter = 0x7f01002a;
	public static final int mz_activity_to_next_open_exit = 0x7f01002b;
	public static final int mz_dialog_alert_anim_enter = 0x7f01002c;
	public static final int mz_dialog_alert_anim_exit = 0x7f01002d;
	public static final int mz_dialog_alert_anim_translate_enter = 0x7f01002e;
	public static final int mz_dialog_alert_anim_translate_exit = 0x7f01002f;
	public static final int mz_edit_new_close_enter = 0x7f010030;
	public static final int mz_edit_new_close_exit = 0x7f010031;
	public static final int mz_edit_new_open_enter = 0x7f010032;
	public static final int mz_edit_new_open_exit = 0x7f010033;
	public static final int mz_overflow_popup_enter = 0x7f010034;
	public static final int mz_overflow_popup_enter_split = 0x7f010035;
	public static final int mz_overflow_popup_exit = 0x7f010036;
	public static final int mz_overflow_popup_exit_split = 0x7f010037;
	public static final int mz_search_activity_close_enter_alpha = 0x7f010038;
	public static final int mz_search_activity_close_exit_alpha = 0x7f010039;
	public static final int mz_search_activity_open_enter_alpha = 0x7f01003a;
	public static final int mz_search_activity_open_exit_alpha = 0x7f01003b;
	public static final int mz_search_app_close_enter = 0x7f01003c;
	public static final int mz_search_app_close_exit = 0x7f01003d;
	public static final int mz_search_app_open_enter = 0x7f01003e;
	public static final int mz_search_app_open_exit = 0x7f01003f;
	public static final int mz_slide_in_from_bottom = 0x7f010042;
	public static final int mz_slide_out_from_bottom = 0x7f010043;
	public static final int mz_snackbar_enter_anim = 0x7f010044;
	public static final int mz_snackbar_exit_anim = 0x7f010045;
	public static final int mz_support_fragment_close_enter = 0x7f010046;
	public static final int mz_support_fragment_close_exit = 0x7f010047;
	public static final int mz_support_fragment_open_enter = 0x7f010048;
	public static final int mz_support_fragment_open_exit = 0x7f010049;
	public static final int wallpaper_intra_close_enter = 0x7f010058;
	public static final int wallpaper_intra_close_exit = 0x7f010059;
	public static final int wallpaper_intra_open_enter = 0x7f01005a;
	public static final int wallpaper_intra_open_exit = 0x7f01005b;

	/**
	 * The private constructor and the final modifier together prevent instantiation and
	 * subclassing, so the class serves only as a namespace of constants.
	 */
	private R$anim() {
	}
}
