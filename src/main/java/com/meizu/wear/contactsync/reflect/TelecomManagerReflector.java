package com.meizu.wear.contactsync.reflect;

import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.lang.reflect.Method;

/**
 * Answers and ends the ringing or current call through the system's call managers. The methods
 * are reached by name, since older releases hide them; any failure is thrown to the caller.
 */
public class TelecomManagerReflector {

    public static void acceptRingingCall(TelecomManager telecomManager) throws Exception {
        call(telecomManager, "acceptRingingCall");
    }

    /** Before API 28 the ringing call is answered through TelephonyManager. */
    public static void acceptRingingCallLegacy(TelephonyManager telephonyManager) throws Exception {
        call(telephonyManager, "answerRingingCall");
    }

    public static void endCall(TelecomManager telecomManager) throws Exception {
        call(telecomManager, "endCall");
    }

    /** Before API 26 the call is ended through TelephonyManager. */
    public static void endCallLegacy(TelephonyManager telephonyManager) throws Exception {
        call(telephonyManager, "endCall");
    }

    private static Object call(Object target, String name) throws Exception {
        Method method = target.getClass().getMethod(name);
        method.setAccessible(true);
        return method.invoke(target);
    }
}
