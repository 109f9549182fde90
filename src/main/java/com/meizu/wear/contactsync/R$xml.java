/*
 * Keeps one xml resource ID, 0x7f16000a, as a compile-time constant.
 */
package com.meizu.wear.contactsync;

public final class R$xml {
    public static final int util_code_provider_paths = 0x7f16000a;

    private R$xml() {
    }
}
