/*
 * A preference category that uses a divider layout. Only the one- and two-argument constructors
 * set that layout, because the one-argument form chains to the two-argument one. The three- and
 * four-argument forms keep the base category layout.
 */
package com.meizu.wear.watchsettings.widgets;

import com.meizu.wear.watchsettings.R;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceCategory;


public class DividerPreferenceCategory extends PreferenceCategory {

    public DividerPreferenceCategory(Context context) {
        this(context, null);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.preference_category_divider_layout);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DividerPreferenceCategory(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
