/*
 * Holds the int identifiers of animator resources, one constant per resource name, in the same
 * inlined static final form as the animation table beside it.
 */
package flyme.support.v4.viewpager;

public final class R$animator {
    public static final int fragment_fade_enter = 0x7f020005;
    public static final int fragment_fade_exit = 0x7f020006;
    public static final int mc_anim_btn_checked_alpha_in = 0x7f02000d;
    public static final int mc_anim_btn_checked_alpha_in2 = 0x7f02000e;
    public static final int mc_anim_btn_checked_alpha_out = 0x7f02000f;
    public static final int mc_anim_btn_checked_fade_in = 0x7f020010;
    public static final int mc_anim_btn_checked_fade_out = 0x7f020011;
    public static final int mz_search_fragment_close_enter_alpha = 0x7f02001f;
    public static final int mz_search_fragment_close_exit_alpha = 0x7f020020;
    public static final int mz_search_fragment_open_enter_alpha = 0x7f020021;
    public static final int mz_search_fragment_open_exit_alpha = 0x7f020022;

    /**
     * Private so that no instance can be made; only the static fields are meant to be read.
     */
    private R$animator() {
    }
}
