/*
 * Holds one int resource id constant, app_name; the private constructor blocks instantiation.
 */
package com.meizu.mznfcpay.db;

public final class R$string {
    public static final int app_name = 2131886180;

    private R$string() {
    }
}
