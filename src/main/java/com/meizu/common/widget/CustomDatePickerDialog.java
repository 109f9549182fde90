/*
 * Platform AlertDialog holding this package's DatePicker, started at the given date with no change
 * listener and the lunar flag off. The positive button reads the picker's current year, month
 * (from 0) and day and passes them to the callback, if one was given. The negative button only
 * closes the dialog.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.content.DialogInterface;

/** A dialog with a date picker; OK reports the picked date to the listener. */
public class CustomDatePickerDialog extends android.app.AlertDialog {
    private final DatePicker datePicker;
    private final OnDateSetListener callBack;

    public CustomDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // Theme 0 makes the dialog resolve its default alert dialog theme.
        this(context, 0, callBack, year, monthOfYear, dayOfMonth);
    }

    public CustomDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        super(context, theme);
        this.callBack = callBack;
        datePicker = new DatePicker(getContext());
        datePicker.init(year, monthOfYear, dayOfMonth, null, false);
        setView(datePicker);
        setButton(DialogInterface.BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (CustomDatePickerDialog.this.callBack != null) {
                    // Focus is cleared first so that a field still being edited gives up focus
                    // before the values are read.
                    datePicker.clearFocus();
                    CustomDatePickerDialog.this.callBack.onDateSet(datePicker, datePicker.getYear(),
                            datePicker.getMonth(), datePicker.getDayOfMonth());
                }
            }
        });
        // A null listener means the cancel button just dismisses the dialog.
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }
}
