/*
 * Holds the int identifiers of transition resources, for passing to
 * TransitionInflater.inflateTransition(int).
 */
package com.meizu.wear.notification;

public final class R$transition {
        public static final int mc_search_enter_fade = 2132082688;
        public static final int mc_search_enter_scale = 2132082689;
        public static final int mc_search_exit_scale = 2132082690;

        private R$transition() {
        }
    }
