/*
 * Integer resource ID constants for strings, read by code that needs these resources.
 */
package com.meizu.mznfcpay.paychannel;

public final class R$string {
    public static final int APPID_WXPAY = 2131886080;
    public static final int APPID_WXPAY2 = 2131886081;
    public static final int app_name = 2131886180;

    private R$string() {
    }
}
