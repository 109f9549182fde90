/*
 * Lets the user pick a trade date range from preset month spans or from a custom date view, and
 * reports it to a listener. A preset runs from one day after the same date N months back up to
 * now; picking one highlights it, fills the custom view and reports the preset's label. A complete
 * custom range clears every preset highlight and is reported with a null label. selectDateRange
 * maps a saved range back onto a preset when it matches one, else onto the custom view. A listener
 * must be set before any selection, since each report calls it directly.
 */
package com.meizu.wear.meizupay.ui.trade;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.mznfcpay.MeizuPayApp;
import com.meizu.mznfcpay.common.util.DateTimeUtils;
import com.meizu.wear.meizupay.R;

import java.util.Calendar;
import java.util.Date;

public class TradesDateFilterView extends LinearLayout implements TradeDateCustomView.OnCustomizedTimeChangeListener {
    public TradeDateCustomView customView;
    public GridView monthsGrid;
    public TextView[] itemViews;
    /**
     * Presets in display order; index 0 is the default used by resetToDefault and by
     * selectDateRange's fallback.
     */
    public Months[] months = new Months[]{
            new Months(MeizuPayApp.string(R.string.trade_filter_time_months_1), 1),
            new Months(MeizuPayApp.string(R.string.trade_filter_time_months_3), 3),
            new Months(MeizuPayApp.string(R.string.trade_filter_time_months_6), 6),
            new Months(MeizuPayApp.string(R.string.trade_filter_time_months_12), 12),
    };
    /**
     * Last range reported, from either a preset or the custom view.
     */
    public Date startDate;
    public Date endDate;

    public TradesDateFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        customView = (TradeDateCustomView) findViewById(R.id.trade_date_custom_view);
        customView.setOnCustomizedTimeChangeListener(this);
        monthsGrid = (GridView) findViewById(R.id.months_picker);
        monthsGrid.setChoiceMode(AbsListView.CHOICE_MODE_NONE);
        monthsGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        monthsGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectMonth(position);
            }
        });
        itemViews = new TextView[months.length];
        for (int i = 0; i < months.length; i++) {
            // Each grid position keeps its own pre-inflated view, which getView returns regardless
            // of convertView.
            itemViews[i] = (TextView) inflate(getContext(), R.layout.horizontal_single_choice_textview, null);
        }
        BaseAdapter adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return months.length;
            }

            @Override
            public Object getItem(int position) {
                return months[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = itemViews[position];
                String label = months[position].label;
                tv.setText(label);
                return tv;
            }
        };
        monthsGrid.setAdapter(adapter);
    }

    @Override
    public void onTimeChanged(Date dateStart, Date dateEnd) {
        if (dateStart != null && dateEnd != null) {
            setMonthActivated(-1, false);
            this.startDate = dateStart;
            this.endDate = dateEnd;
            this.listener.onDateChanged(null, dateStart, dateEnd);
        }
    }

    /**
     * Accepts only an array of exactly two dates, start then end. Anything else, or two nulls,
     * falls back to the first preset; a range with one null end goes to the custom view as it is.
     */
    public void selectDateRange(Date... dateRange) {
        if (dateRange != null && dateRange.length == 2) {
            Date dateStart = dateRange[0];
            Date dateEnd = dateRange[1];
            if (dateStart != null && dateEnd != null) {
                String endDate = DateTimeUtils.formatDate(new Date(), "yyyy-MM-dd");
                // A range ending today may match one of the preset month spans.
                if (endDate.equals(DateTimeUtils.formatDate(dateEnd, "yyyy-MM-dd"))) {
                    int i = 0;
                    while (i < months.length) {
                        Calendar c = Calendar.getInstance();
                        // Calendar is lenient by default, so a negative month moves into the
                        // previous year and the added day rolls over month ends. Example: the
                        // 3-month preset matches a start on the day after today's date three
                        // months back.
                        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - months[i].monthCount);
                        c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
                        // Dates are compared as yyyy-MM-dd strings, so only the calendar day
                        // counts, not the time.
                        if (DateTimeUtils.formatDate(c.getTime(), "yyyy-MM-dd").equals(DateTimeUtils.formatDate(dateStart, "yyyy-MM-dd"))) {
                            selectMonth(i);
                            setMonthActivated(i, true);
                            return;
                        } else {
                            i++;
                        }
                    }
                }
            }
            // Reached when the end is not today or no preset start matched.
            if (!(dateStart == null && dateEnd == null)) {
                customView.setDateRange(dateStart, dateEnd);
                return;
            }
        }
        selectMonth(0);
        setMonthActivated(0, true);
    }

    /**
     * The end is the current instant, time of day included. The custom view is cleared, the
     * listener is told, and only then does the custom view get the new dates.
     */
    public final void selectMonth(int index) {
        setMonthActivated(index, true);
        customView.clearDates();
        Calendar c = Calendar.getInstance();
        endDate = c.getTime();
        c.set(Calendar.MONTH, c.get(Calendar.MONTH) - months[index].monthCount);
        c.set(Calendar.DATE, c.get(Calendar.DATE) + 1);
        startDate = c.getTime();
        this.listener.onDateChanged(months[index].label, this.startDate, this.endDate);
        customView.setDates(this.startDate, this.endDate);
    }

    public void resetToDefault() {
        selectMonth(0);
        setMonthActivated(0, true);
    }

    /**
     * Activates at most one item; every other item is turned off, and index -1 turns them all off.
     */
    public final void setMonthActivated(int index, boolean activated) {
        for (int i = 0; i < itemViews.length; i++) {
            if (i != index) {
                itemViews[i].setActivated(false);
            } else {
                itemViews[index].setActivated(activated);
            }
        }
    }

    public OnDateChangeListener listener;

    public void setOnDateChangeListener(OnDateChangeListener listener) {
        this.listener = listener;
    }

    public interface OnDateChangeListener {
        void onDateChanged(String dateLabel, Date startDate, Date endDate);
    }

    public static class Months {
        public String label;
        public int monthCount;

        public Months(String label, int monthCount) {
            this.label = label;
            this.monthCount = monthCount;
        }
    }
}
