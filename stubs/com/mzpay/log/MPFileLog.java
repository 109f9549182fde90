// Stand-in for the maker's file logger (com.mzpay.log): writes each message to android.util.Log,
// as MPLog does.
package com.mzpay.log;

import android.util.Log;

public final class MPFileLog {
    private MPFileLog() {
    }

    public static void logArgs(Object... a) { MPLog.print(Log.INFO, a); }
    public static void logFormatted(Object... a) { MPLog.print(Log.INFO, a); }
    public static void logThrowable(Object... a) { MPLog.print(Log.WARN, a); }
}
