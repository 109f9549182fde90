/*
 * Holds one int identifier for app_name; the private constructor blocks instantiation.
 */
package com.meizu.mznfcpay.common;

public final class R$string {
    public static final int app_name = 2131886180;

    private R$string() {
    }
}
