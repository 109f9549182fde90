/*
 * Converts an error-code string into an int, with fixed negative codes when the text is not a
 * number.
 */
package com.meizu.cardwallet.utils;

import android.util.Log;

public class UpayUtils {

    /**
     * Surrounding whitespace is trimmed, so " 12 " gives 12. Non-numeric text gives -1000001, and
     * null gives -1000002.
     */
    public static int parseErrorCode(String errorCodeStr) {
        int res = -1000002;
        try {
            res = Integer.parseInt(errorCodeStr.trim());
        } catch (NumberFormatException e) {
            Log.e("UpayUtils", "parseInt failed, errorCode = " + errorCodeStr);
            res = -1000001;
        } catch (NullPointerException e) {
            // a null error code keeps the default result
        }
        return res;
    }


}
