/*
 * Routes the remote module's logs into MPLog under the single tag RemoteManager. logThrowable
 * writes the throwable's toString followed by one stack frame per line, preceded by the message on
 * its own line when the message is non-empty.
 */
package com.meizu.wear.meizupay.remote;

import android.text.TextUtils;

import com.mzpay.log.MPLog;

public class LogProxy {

    public static void logThrowable(String msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder(throwable.toString());
        sb.append("\n");
        StackTraceElement[] trace = throwable.getStackTrace();
        for (StackTraceElement e : trace) {
            sb.append(e.toString());
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(msg)) {
            MPLog.logInfoTagged("RemoteManager", msg + "\n" + sb.toString());
        } else {
            MPLog.logInfoTagged("RemoteManager", sb.toString());
        }
    }

    public static void log(String msg) {
        MPLog.logInfoTagged("RemoteManager", msg);
    }

    public static void logException(Throwable throwable) {
        // A null message takes the no-prefix branch, because TextUtils.isEmpty treats null as
        // empty.
        logThrowable(null, throwable);
    }
}
