/*
 * Lets the user pick a start and end date by tapping two text fields, each opening a date picker
 * that spans ten years back from the current year and ends at today. A picked date goes through
 * updateDate, which fills in the other bound if it is still unset, writes both dates as yyyy-MM-dd
 * and notifies the listener. setDates and clearDates change the fields without notifying anyone.
 * The text views are found in onFinishInflate, and updateDate calls the listener without a null
 * check, so a listener has to be set before any date is chosen.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.common.widget.DatePicker;
import com.meizu.common.widget.DatePickerDialog;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.wear.meizupay.R;

import java.util.Calendar;
import java.util.Date;

public class TradeDateCustomView extends LinearLayout implements View.OnClickListener {
    public TextView beginDateView;
    public TextView endDateView;
    public Date endDate;
    /**
     * Receives both bounds after every updateDate call.
     */
    public OnCustomizedTimeChangeListener listener;
    public Date startDate;

    public interface OnCustomizedTimeChangeListener {
        void onTimeChanged(Date start, Date end);
    }

    public TradeDateCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Opens the picker on the stored date for the chosen bound, or on today when that bound is
     * unset.
     */
    public void showDatePicker(final boolean isStart) {
        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                // Calendar fields 1, 2 and 5 are YEAR, MONTH (zero-based, as the picker reports
                // it) and DAY_OF_MONTH; the time of day stays at the current time.
                calendar.set(1, year);
                calendar.set(2, month);
                calendar.set(5, dayOfMonth);
                TradeDateCustomView.this.updateDate(calendar.getTime(), isStart);
            }
        };
        Calendar calendar = Calendar.getInstance();
        if (this.startDate != null && isStart) {
            calendar.setTime(this.startDate);
        } else if (this.endDate != null && !isStart) {
            calendar.setTime(this.endDate);
        }
        Calendar current = Calendar.getInstance();
        DatePickerDialog pickerDialog = new DatePickerDialog(getContext(), 0, dateSetListener, calendar.get(1), calendar.get(2), calendar.get(5), false, false);
        pickerDialog.setCanceledOnTouchOutside(true);
        pickerDialog.setMaxYear(current.get(1));
        pickerDialog.setMinYear(current.get(1) - 10);
        // setMaxDate blocks any day after now, while the year range reaches ten years back.
        pickerDialog.getDatePicker().setMaxDate(current.getTimeInMillis());
        pickerDialog.show();
    }

    /**
     * Sets start and then end through updateDate, so the listener fires twice; on the first call
     * an unset end is filled from start and then overwritten by end.
     */
    public void setDateRange(Date start, Date end) {
        updateDate(start, true);
        updateDate(end, false);
    }

    /**
     * Example: with both bounds unset, choosing a start ten days ahead sets the end to that same
     * day, while a start in the past sets the end to today.
     */
    public final void updateDate(Date date, boolean isStart) {
        Date today = new Date();
        if (isStart) {
            this.startDate = date;
            if (this.endDate == null) {
                // missing end date defaults to the later of today and the start date
                this.endDate = today.compareTo(date) > 0 ? today : date;
            }
        } else {
            this.endDate = date;
            if (this.startDate == null) {
                // missing start date defaults to the earlier of today and the end date
                this.startDate = today.compareTo(date) < 0 ? today : date;
            }
        }
        this.beginDateView.setText(DateTimeUtils.formatDate(this.startDate, "yyyy-MM-dd"));
        this.endDateView.setText(DateTimeUtils.formatDate(this.endDate, "yyyy-MM-dd"));
        this.listener.onTimeChanged(this.startDate, this.endDate);
    }

    /**
     * Resets both bounds and shows the placeholder labels without notifying the listener.
     */
    public void clearDates() {
        this.endDate = null;
        this.startDate = null;
        this.beginDateView.setText(R.string.trades_filter_begin_date);
        this.endDateView.setText(R.string.trades_filter_end_date);
    }

    /**
     * Stores both dates as given, without defaults and without notifying the listener.
     */
    public void setDates(Date start, Date end) {
        this.startDate = start;
        this.endDate = end;
        this.beginDateView.setText(DateTimeUtils.formatDate(this.startDate, "yyyy-MM-dd"));
        this.endDateView.setText(DateTimeUtils.formatDate(this.endDate, "yyyy-MM-dd"));
    }

    public void setOnCustomizedTimeChangeListener(OnCustomizedTimeChangeListener listener) {
        this.listener = listener;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View clickedView) {
        int id = clickedView.getId();
        if (id == R.id.begin_date_view) {
            showDatePicker(true);
        } else if (id == R.id.end_date_view) {
            showDatePicker(false);
        }
    }

    @Override
    public void onFinishInflate() {
        // Child views exist only after inflation, so they are looked up and given click handlers
        // here.
        super.onFinishInflate();
        this.beginDateView = (TextView) findViewById(R.id.begin_date_view);
        this.beginDateView.setOnClickListener(this);
        this.endDateView = (TextView) findViewById(R.id.end_date_view);
        this.endDateView.setOnClickListener(this);
    }
}
