/*
 * Lists int IDs for animator resources under type byte 0x02 with the same 0x7f package prefix,
 * which callers hand to Android APIs that inflate property animators or state-list animators. Like
 * the anim ID class, it is stateless and read-only.
 */
package com.meizu.mznfcpay.zxinglib;

public final class R$animator {
	public static final int design_appbar_state_list_animator = 0x7f020000;
	public static final int design_fab_hide_motion_spec = 0x7f020001;
	public static final int design_fab_show_motion_spec = 0x7f020002;
	public static final int fragment_fade_enter = 0x7f020005;
	public static final int fragment_fade_exit = 0x7f020006;
	public static final int mc_anim_btn_checked_alpha_in = 0x7f02000d;
	public static final int mc_anim_btn_checked_alpha_in2 = 0x7f02000e;
	public static final int mc_anim_btn_checked_alpha_out = 0x7f02000f;
	public static final int mc_anim_btn_checked_fade_in = 0x7f020010;
	public static final int mc_anim_btn_checked_fade_out = 0x7f020011;
	public static final int mtrl_btn_state_list_anim = 0x7f020012;
	public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020013;
	public static final int mtrl_chip_state_list_anim = 0x7f020015;
	public static final int mtrl_fab_hide_motion_spec = 0x7f02001b;
	public static final int mtrl_fab_show_motion_spec = 0x7f02001c;
	public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001d;
	public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f02001e;
	public static final int mz_search_fragment_close_enter_alpha = 0x7f02001f;
	public static final int mz_search_fragment_close_exit_alpha = 0x7f020020;
	public static final int mz_search_fragment_open_enter_alpha = 0x7f020021;
	public static final int mz_search_fragment_open_exit_alpha = 0x7f020022;

	/**
	 * Blocking construction keeps the class a holder of constants only. Because the fields are
	 * inlined at compile time, callers must be recompiled if an ID changes.
	 */
	private R$animator() {
	}
}
