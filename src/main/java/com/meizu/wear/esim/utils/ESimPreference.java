/*
 * Preference row whose title text is coloured with R.color.colorRed90 and whose switch widget,
 * when the bound layout has one, is hidden. The row then shows only its title and any other views
 * of its layout.
 */
package com.meizu.wear.esim.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.meizu.wear.esim.R;

public class ESimPreference extends Preference {

    public static final String TAG = ESimPreference.class.getSimpleName();
    public Context context;

    public ESimPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The layout must contain android.R.id.title, because the view is used here without a null
        // check.
        TextView title = (TextView) holder.findViewById(android.R.id.title);
        title.setTextColor(ContextCompat.getColor(context, R.color.colorRed90));
        SwitchCompat sw = (SwitchCompat) holder
                .findViewById(0x01020040); // android:id/switch_widget, hidden in the SDK
        // Layouts without that widget return null here.
        if (sw != null) {
            sw.setVisibility(View.GONE);
        }
    }

}
