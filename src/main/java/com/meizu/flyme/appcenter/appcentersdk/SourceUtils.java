/*
 * Maps a source string to a numeric id: "search_360" gives 360, and null, empty or any other
 * string gives -1.
 */
package com.meizu.flyme.appcenter.appcentersdk;

import android.text.TextUtils;

public class SourceUtils {

    public static int getSourceId(String source) {
        if (TextUtils.isEmpty(source)) {
            return -1;
        }

        switch (source) {
            case "search_360":
                return 360;
            default:
                return -1;
        }
    }
}
