/*
 * Declares named int identifiers for animator entries as compile-time constants, in a class that
 * cannot be instantiated.
 */
package com.meizu.sharewidget;

public final class R$animator {
    public static final int fragment_fade_enter = 2130837509;
    public static final int fragment_fade_exit = 2130837510;
    /**
     * Numbering jumps here from 2130837510 to 2130837517, and later from 2130837521 to 2130837535.
     * Each value is fixed per name and cannot be computed from its neighbours.
     */
    public static final int mc_anim_btn_checked_alpha_in = 2130837517;
    public static final int mc_anim_btn_checked_alpha_in2 = 2130837518;
    public static final int mc_anim_btn_checked_alpha_out = 2130837519;
    public static final int mc_anim_btn_checked_fade_in = 2130837520;
    public static final int mc_anim_btn_checked_fade_out = 2130837521;
    public static final int mz_search_fragment_close_enter_alpha = 2130837535;
    public static final int mz_search_fragment_close_exit_alpha = 2130837536;
    public static final int mz_search_fragment_open_enter_alpha = 2130837537;
    public static final int mz_search_fragment_open_exit_alpha = 2130837538;

    private R$animator() {
    }
}
