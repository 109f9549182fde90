/*
 * Formats and parses dates with SimpleDateFormat under a fixed Chinese locale; the helpers without
 * a pattern all use DATE_TIME_PATTERN, and a null input gives null.
 */
package com.meizu.mznfcpay.common.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the pay screens and the card issuer write them; a text that fails to parse gives null. */
public final class DateTimeUtils {
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private DateTimeUtils() {
    }

    public static String formatDate(Date date, String pattern) {
        // A new format is built per call because SimpleDateFormat keeps internal state and must
        // not be shared across threads.
        return date == null ? null : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    public static String formatTimestamp(Timestamp timestamp) {
        // Timestamp is a Date, so it formats directly; anything finer than a second is dropped by
        // the pattern.
        return formatDate(timestamp, DATE_TIME_PATTERN);
    }

    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // Text after a match is ignored, and the default lenient parsing rolls values over, so
            // month 13 becomes the first month of the next year.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text) {
        return parseDate(text, DATE_TIME_PATTERN);
    }

    public static Date parseDateTime(String text) {
        return parseDate(text, DATE_TIME_PATTERN);
    }
}
