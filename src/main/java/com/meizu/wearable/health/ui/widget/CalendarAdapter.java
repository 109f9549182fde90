/*
 * Gives a pager adapter for calendar pages a set of default answers for subclasses to replace:
 * lookups report nothing (false, 0 or null), the page count is 2, the minimum year is 1970, every
 * position maps to the current time and the first day of the week is the locale's. Every setter
 * ignores its argument, so getFirstDayOfWeek does not reflect setFirstDayOfWeek. PagerAdapter's
 * abstract methods are not implemented, so the class stays abstract.
 */
package com.meizu.wearable.health.ui.widget;

import android.graphics.Rect;
import android.icu.util.Calendar;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

abstract class CalendarAdapter extends PagerAdapter {
    public CalendarAdapter() {
    }

    public boolean getDayBounds(Calendar day, Rect outBounds) {
        return false;
    }

    public int getItemHeight(int position) {
        return 0;
    }

    public int getPageCount() {
        return 2;
    }

    public View getItemView(int position) {
        return null;
    }

    public int getMinYear(int position) {
        return 1970;
    }

    public Calendar getDateForPosition(int position) {
        return Calendar.getInstance();
    }

    public void setFitnessRecords(List<CalendarView.DayFitnessRecord> fitnessRecords) {
    }

    public interface OnDaySelectedListener {
        void onDaySelected(Calendar day);
    }

    public void setDateRange(Calendar minDate, Calendar maxDate) {

    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
    }

    public int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {

    }

    public void setSelectedDate(Calendar day) {

    }
}
