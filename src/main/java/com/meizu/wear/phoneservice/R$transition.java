/*
 * Declares three compile-time int constants with the consecutive values 2132082688 to 2132082690;
 * the class cannot be instantiated.
 */
package com.meizu.wear.phoneservice;

public final class R$transition {
    public static final int mc_search_enter_fade = 2132082688;
    public static final int mc_search_enter_scale = 2132082689;
    public static final int mc_search_exit_scale = 2132082690;

    private R$transition() {
    }
}
