/*
 * Declares one compile-time int constant, 2132148234, and a private constructor that blocks
 * instances.
 */
package com.meizu.wear.phoneservice;

public final class R$xml {
    public static final int util_code_provider_paths = 2132148234;

    private R$xml() {
    }
}
