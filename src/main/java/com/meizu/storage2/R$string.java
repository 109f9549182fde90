/*
 * Exposes the app_name string resource id; the private constructor blocks instances.
 */
package com.meizu.storage2;

public final class R$string {
    public static final int app_name = 0x7f120064;

    private R$string() {
    }
}
