/*
 * Keeps three transition resource IDs, 0x7f150000 to 0x7f150002, as constants inlined into
 * callers.
 */
package com.meizu.wear.contactsync;

public final class R$transition {
    public static final int mc_search_enter_fade   = 0x7f150000;

    public static final int mc_search_enter_scale  = 0x7f150001;

    public static final int mc_search_exit_scale   = 0x7f150002;

    private R$transition() {
    }
}
