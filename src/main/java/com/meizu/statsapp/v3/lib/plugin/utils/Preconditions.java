/*
 * Null check helper: checkNotNull hands back its argument unchanged, or throws
 * NullPointerException through Objects.requireNonNull.
 */
package com.meizu.statsapp.v3.lib.plugin.utils;

import java.util.Objects;

public final class Preconditions {

    private Preconditions() {}

    public static <T> T checkNotNull(T reference) {
        return Objects.requireNonNull(reference);
    }
}
