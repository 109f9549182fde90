/*
 * Holds a shared lock object and a timestamp formatter as static fields, next to a static
 * exception-logging entry point.
 */
package com.meizu.wear.contactsync.contact;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ExceptionCatchHandler {
    public static Object lock = new Object();
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd_HH-mm-ss_SSS", Locale.CHINA);

    public static void logException(String stringExtra, Exception exception) {
    }
}
