/*
 * Forwards debug messages to MPLog only while Constants.D is true; otherwise they are discarded.
 */
package com.meizu.cardwallet.utils;

import com.meizu.cardwallet.Constants;
import com.mzpay.log.MPLog;

public class Logger {
    public static final void debug(String tag, String msg) {
        if (Constants.D) {
            MPLog.logTaggedDebug(tag, msg);
        }
    }
}
