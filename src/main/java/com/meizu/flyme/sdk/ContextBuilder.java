package com.meizu.flyme.sdk;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;

/**
 * Builds a context for inflating views at the device's own density and font scale, whatever the
 * user set for display size and font size, keeping the theme of the context given.
 */
public class ContextBuilder {

    public static Context build(Context context, boolean keepDensity, boolean keepFontScale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        if (keepDensity) {
            config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
        }
        if (keepFontScale) {
            config.fontScale = 1.0f;
        }
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, context.getTheme());
        wrapper.applyOverrideConfiguration(config);
        return wrapper;
    }
}
