/*
 * getInstance returns null on every call, and the class holds no state.
 */
package com.meizu.mznfcpay.ui.view;

public final class RecentsConfiguration{

    public static RecentsConfiguration getInstance() {
        return null;
    }
}
