/*
 * Sizes each character of its text by kind: digits, '-', '.' and ':' get valueTextSize, and every
 * other character gets unitTextSize, both in dp. The two sizes are read from XML as plain
 * integers, defaulting to 25 and 11. Each constructor sets the text again after reading them,
 * because the superclass constructor already applied the XML text while both fields were still 0.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.meizu.wearable.health.R;

public class ValueUnitTextView extends AppCompatTextView {

    public int valueTextSize;
    public int unitTextSize;

    public ValueUnitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ValueUnitTextView);
        valueTextSize = ta.getInt(R.styleable.ValueUnitTextView_valueTextSize, 25);
        unitTextSize = ta.getInt(R.styleable.ValueUnitTextView_unitTextSize, 11);
        ta.recycle();
        setText(getText().toString());
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // For example, "72bpm" gives "7" and "2" at 25dp and "b", "p" and "m" at 11dp. Null is
        // passed on unstyled.
        if (text != null) {
            SpannableString spannableString = new SpannableString(text);
            for (int i = 0; i < text.length(); i += 1) {
                AbsoluteSizeSpan ass;
                if (Character.isDigit(text.charAt(i)) || text.charAt(i) == '-' || text.charAt(i) =='.' || text.charAt(i) == ':') {
                    ass = new AbsoluteSizeSpan(valueTextSize, true);
                } else {
                    ass = new AbsoluteSizeSpan(unitTextSize, true);
                }
                // EXCLUSIVE_EXCLUSIVE with the range i to i + 1 keeps each span on exactly one
                // character.
                spannableString.setSpan(ass, i, i + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            super.setText(spannableString, type);
        } else {
            super.setText(null, type);
        }
    }

    public ValueUnitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ValueUnitTextView);
        valueTextSize = ta.getInt(R.styleable.ValueUnitTextView_valueTextSize, 25);
        unitTextSize = ta.getInt(R.styleable.ValueUnitTextView_unitTextSize, 11);
        ta.recycle();
        setText(getText().toString());
    }

}
