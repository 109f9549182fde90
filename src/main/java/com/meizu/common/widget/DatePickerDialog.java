/*
 * Dialog built on the flyme.support.v7 AlertDialog that hosts this package's DatePicker, started
 * at the given date with the given lunar flag. OK passes the picker's year, month (from 0) and day
 * to the callback; cancel only closes. setMinYear and setMaxYear turn a year into the first or
 * last second of that year in the default time zone and hand it to the picker as a bound.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

import flyme.support.v7.app.AlertDialog;

/** A dialog with a date picker, limited to a range of years; OK reports the picked date. */
public class DatePickerDialog extends AlertDialog {
    private final DatePicker datePicker;
    private final OnDateSetListener callBack;

    public DatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth, boolean isLunar, boolean showLunar) {
        super(context, theme);
        this.callBack = callBack;
        datePicker = new DatePicker(getContext());
        datePicker.init(year, monthOfYear, dayOfMonth, null, isLunar);
        setView(datePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (DatePickerDialog.this.callBack != null) {
                    // Focus is cleared so that any field still being edited settles before its
                    // values are read.
                    datePicker.clearFocus();
                    DatePickerDialog.this.callBack.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), null);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    /** The last year that can be picked. */
    public void setMaxYear(int year) {
        Calendar c = Calendar.getInstance();
        // For a year Y this is 23:59:59 on 31 December of Y, local time, so all of that last day
        // stays pickable.
        c.set(year, Calendar.DECEMBER, 31, 23, 59, 59);
        datePicker.setMaxDate(c.getTimeInMillis());
    }

    /** The first year that can be picked. */
    public void setMinYear(int year) {
        Calendar c = Calendar.getInstance();
        c.set(year, Calendar.JANUARY, 1, 0, 0, 0);
        datePicker.setMinDate(c.getTimeInMillis());
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
