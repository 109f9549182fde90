/*
 * Two constants, ten apart, and a private constructor preventing instantiation.
 */
package com.meizu.wear.watch.watchface;

public final class R$xml {
    public static final int android_auto_file_paths = 2132148224;
    public static final int util_code_provider_paths = 2132148234;

    private R$xml() {
    }
}
