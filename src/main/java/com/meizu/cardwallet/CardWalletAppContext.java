/*
 * Exposes the Context held by CommGlobals through a static getter.
 */
package com.meizu.cardwallet;

import android.content.Context;

import com.meizu.mznfcpay.common.CommGlobals;

public class CardWalletAppContext {
    public static Context getContext() {
        return CommGlobals.getContext();
    }
}
