package com.meizu.wear.watchsettings.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;

import com.meizu.wear.watchsettings.R$layout;

public class DividerPreferenceCategory extends PreferenceCategory {

    public DividerPreferenceCategory(Context context) {
        this(context, null);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the one- and two-argument constructors pass the divider layout; the style-based
        // constructors keep their default layout.
        Q0(R$layout.preference_category_divider_layout);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
