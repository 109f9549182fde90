/*
 * Accepts only names of two or more characters, all within the range U+4E00 to U+9FA5.
 */
package com.meizu.wear.meizupay.ui.entrance.auth;

import android.text.TextUtils;

public class NameChecker {

    public static boolean isValidName(String txt) {
        if (TextUtils.isEmpty(txt)) {
            return false;
        }

        if (txt.length() < 2) {
            return false;
        }

        return txt.matches("^[\u4e00-\u9fa5]+$");
    }
}
