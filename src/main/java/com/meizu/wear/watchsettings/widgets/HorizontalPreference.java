/*
 * A preference row with its own horizontal layout. Its title text is read once from the
 * HorizontalPreference styled attributes during construction and is written into the layout's
 * title view on every bind.
 */
package com.meizu.wear.watchsettings.widgets;

import com.meizu.wear.watchsettings.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;


public class HorizontalPreference extends Preference {

    public String title;

    public HorizontalPreference(Context context) {
        this(context, null);
    }

    public HorizontalPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.HorizontalPreference);
        title = ta.getString(R.styleable.HorizontalPreference_title);
        // Recycling the typed array after reading returns it to the system for reuse.
        ta.recycle();
        initLayout();
    }

    public final void initLayout() {
        setLayoutResource(R.layout.horizontal_preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        // Expects the layout to hold a TextView with id title. It receives the field's value,
        // which is null when the attribute is absent, before the base class binding runs.
        TextView titleTextView = (TextView)holder.findViewById(R.id.title);
        titleTextView.setText(title);
        super.onBindViewHolder(holder);
    }
}
