/*
 * Holds the integer resource ID of one style, and no instance of it can be made.
 */
package com.meizu.mznfcpay.paychannel;

public final class R$style {
    public static final int UPPay = 2131952465;

    private R$style() {
    }
}
