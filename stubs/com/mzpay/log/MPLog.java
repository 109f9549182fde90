// Stand-in for the maker's logging library (com.mzpay.log): writes each message to android.util.Log.
// Members are those the app calls; each takes an optional tag (a String or an object whose class
// names the tag), the message parts, and an optional Throwable.
package com.mzpay.log;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MPLog {
    static final String DEFAULT_TAG = "MeizuPay";
    /** Debug switches that the app reads (and DbgUtils sets); off as in a release build. */
    public static boolean debugEnabled;
    public static boolean isDebugEnabled;
    public static boolean loggingEnabled;
    public static boolean DEBUG;
    static Context sContext;
    static String sLogFileName;

    private MPLog() {
    }

    public static void setupContext(Context context, String logFileName) {
        sContext = context;
        sLogFileName = logFileName;
    }

    static void print(int priority, Object... args) {
        String tag = DEFAULT_TAG;
        int start = 0;
        if (args.length > 1) {
            Object first = args[0];
            tag = first instanceof String ? (String) first : first == null ? DEFAULT_TAG : first.getClass().getSimpleName();
            start = 1;
        }
        StringBuilder sb = new StringBuilder();
        Throwable tr = null;
        for (int i = start; i < args.length; i++) {
            Object a = args[i];
            if (a instanceof Throwable) {
                tr = (Throwable) a;
                continue;
            }
            if (sb.length() > 0) sb.append(' ');
            sb.append(a instanceof Object[] ? java.util.Arrays.toString((Object[]) a) : String.valueOf(a));
        }
        if (tr != null) sb.append('\n').append(Log.getStackTraceString(tr));
        Log.println(priority, tag, sb.toString());
    }

    public static void v(Object... a) { print(Log.VERBOSE, a); }
    public static void verbose(Object... a) { print(Log.VERBOSE, a); }
    public static void logVerboseTagged(Object... a) { print(Log.VERBOSE, a); }

    public static void d(Object... a) { print(Log.DEBUG, a); }
    public static void o(Object... a) { print(Log.DEBUG, a); }
    public static void r(Object... a) { print(Log.DEBUG, a); }
    public static void log(Object... a) { print(Log.DEBUG, a); }
    public static void logDebug(Object... a) { print(Log.DEBUG, a); }
    public static void logDebugRaw(Object... a) { print(Log.DEBUG, a); }
    public static void logDebugTagged(Object... a) { print(Log.DEBUG, a); }
    public static void logTaggedDebug(Object... a) { print(Log.DEBUG, a); }
    public static void debugMessage(Object... a) { print(Log.DEBUG, a); }
    public static void debugObject(Object... a) { print(Log.DEBUG, a); }
    public static void debugTagged(Object... a) { print(Log.DEBUG, a); }
    public static void taggedMessage(Object... a) { print(Log.DEBUG, a); }
    public static void logObject(Object... a) { print(Log.DEBUG, a); }
    public static void logUntagged(Object... a) { print(Log.DEBUG, a); }

    public static void i(Object... a) { print(Log.INFO, a); }
    public static void g(Object... a) { print(Log.INFO, a); }
    public static void info(Object... a) { print(Log.INFO, a); }
    public static void logInfo(Object... a) { print(Log.INFO, a); }
    public static void logInfoTagged(Object... a) { print(Log.INFO, a); }

    public static void w(Object... a) { print(Log.WARN, a); }
    public static void j(Object... a) { print(Log.WARN, a); }
    public static void warn(Object... a) { print(Log.WARN, a); }
    public static void logWarn(Object... a) { print(Log.WARN, a); }
    public static void logWarnTagged(Object... a) { print(Log.WARN, a); }

    public static void e(Object... a) { print(Log.ERROR, a); }
    public static void x(Object... a) { print(Log.ERROR, a); }
    public static void error(Object... a) { print(Log.ERROR, a); }
    public static void logError(Object... a) { print(Log.ERROR, a); }

    public static void logWithCallStack(Object... a) {
        Object[] all = java.util.Arrays.copyOf(a, a.length + 1);
        all[a.length] = new Throwable("call stack");
        print(Log.DEBUG, all);
    }

    /** Keeps the first and last four characters of a sensitive value. */
    public static String maskString(String s) {
        if (s == null || s.length() <= 8) return s == null ? null : "****";
        return s.substring(0, 4) + "****" + s.substring(s.length() - 4);
    }

    public static String prettyPrintJson(String json) {
        if (json == null) return null;
        try {
            String t = json.trim();
            return t.startsWith("[") ? new JSONArray(t).toString(2) : new JSONObject(t).toString(2);
        } catch (Exception e) {
            return json;
        }
    }
}
