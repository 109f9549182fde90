package com.meizu.mznfcpay.widget;

import android.content.Context;

import com.meizu.common.widget.DatePickerDialog;

import java.util.Calendar;

public final class DateTimePickerUtils {
    private DateTimePickerUtils() {
    }

    /**
     * Shows a date picker on today's date for a date up to the given number of years back; with
     * untilToday no later date can be picked.
     */
    public static DatePickerDialog showDatePicker(Context context, int years, boolean untilToday,
                                                  DatePickerDialog.OnDateSetListener listener) {
        Calendar now = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(context, 0, listener, now.get(Calendar.YEAR),
                now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), false, false);
        Calendar first = Calendar.getInstance();
        first.set(now.get(Calendar.YEAR) - years, Calendar.JANUARY, 1, 0, 0, 0);
        dialog.getDatePicker().setMinDate(first.getTimeInMillis());
        if (untilToday) {
            dialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        }
        dialog.show();
        return dialog;
    }
}
