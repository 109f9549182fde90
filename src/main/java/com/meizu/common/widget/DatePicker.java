package com.meizu.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Picks a date (year, month counted from 0, day); a lunar flag tells how the caller reads it. */
public class DatePicker extends android.widget.DatePicker {
    private boolean lunar;

    public DatePicker(Context context) {
        super(context);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the date and reports each change to the listener. */
    public void init(int year, int monthOfYear, int dayOfMonth, final OnDateChangedListener listener, boolean isLunar) {
        lunar = isLunar;
        super.init(year, monthOfYear, dayOfMonth, listener == null ? null : new android.widget.DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(android.widget.DatePicker view, int y, int m, int d) {
                listener.onDateChanged(DatePicker.this, y, m, d);
            }
        });
    }

    public boolean isLunar() {
        return lunar;
    }

    public interface OnDateChangedListener {
        /** The date changed to year, monthOfYear (from 0), dayOfMonth. */
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
