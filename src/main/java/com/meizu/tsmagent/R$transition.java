/*
 * Holds three transition resource IDs, numbered consecutively from 0x7f150000, as inlined
 * compile-time constants.
 */
package com.meizu.tsmagent;

public final class R$transition {
    public static final int mc_search_enter_fade = 0x7f150000;
    public static final int mc_search_enter_scale = 0x7f150001;
    public static final int mc_search_exit_scale = 0x7f150002;

    private R$transition() {
    }
}
