/*
 * Shows a preference row whose summary is never cut to a fixed number of lines and whose switch
 * widget is removed from the layout, applying both changes on every bind.
 */
package com.meizu.wear.watchsettings.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class SummaryPreference extends Preference {

    public SummaryPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public SummaryPreference(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
        // The base bind runs first, so these two changes are made on top of the views it has just
        // filled.
        super.onBindViewHolder(preferenceViewHolder);
        ((TextView) preferenceViewHolder.findViewById(android.R.id.summary)).setMaxLines(Integer.MAX_VALUE);
        // The switch takes no space in the row.
        preferenceViewHolder.findViewById(android.R.id.switch_widget).setVisibility(View.GONE);
    }
}
