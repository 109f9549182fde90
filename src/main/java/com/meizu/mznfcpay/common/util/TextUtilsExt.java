/*
 * Null-safe text checks built on Android's TextUtils.
 */
package com.meizu.mznfcpay.common.util;

import android.text.TextUtils;

public final class TextUtilsExt {
    private TextUtilsExt() {
    }

    /** Equal texts; two nulls are equal. */
    public static boolean equals(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static boolean isEqual(String a, String b) {
        return equals(a, b);
    }

    public static boolean isNumber(String s) {
        // Here \d matches only ASCII digits, so "12" passes while "-1", "1.5" and " 1" fail.
        return !TextUtils.isEmpty(s) && s.matches("\\d+");
    }

    /** Non-empty and not the text "null". */
    public static boolean isValid(String s) {
        // The check trims and ignores case, so " NULL " is invalid, while a whitespace-only text
        // passes.
        return !TextUtils.isEmpty(s) && !"null".equalsIgnoreCase(s.trim());
    }
}
