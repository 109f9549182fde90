package com.meizu.textinputlayout;

import android.content.Context;
import android.util.TypedValue;

import com.meizu.common.R;

/** Reads colours from the theme. */
class ResourceUtils {
    private ResourceUtils() {
    }

    /** The theme's accent colour, or 0 when the theme has none. */
    static int getThemeColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return 0;
    }
}
