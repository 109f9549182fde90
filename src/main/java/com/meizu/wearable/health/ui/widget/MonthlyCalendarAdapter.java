/*
 * Supplies one MonthlyCalendarView page per month, from minCalendar's month through maxCalendar's
 * month. setDateRange fixes the page count. Page position p maps to month (min month + p) % 12 of
 * the year given by getMinYear, and getPositionOf does the reverse. instantiateItem builds a page,
 * gives it the selected day, the first and last selectable days and that month's fitness records,
 * and keeps a ViewHolder per live position in holders until destroyItem drops it. A selection,
 * whether from a day click or from setSelectedDate, updates only live pages; pages built later
 * read selectedDay.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 月视图数据适配器
 */
class MonthlyCalendarAdapter extends CalendarAdapter {
    // 最小日期实例
    public final Calendar minCalendar = Calendar.getInstance();
    // 最大日期实例
    public final Calendar maxCalendar = Calendar.getInstance();

    // 装在月视图对象
    public final SparseArray<ViewHolder> holders = new SparseArray<ViewHolder>();

    // 选中的日子
    public Calendar selectedDay = null;

    // 创建月视图的布局填充器
    public final LayoutInflater inflater;

    // 月视图关联的布局id
    public final int layoutResId;
    // 日历视图关联的布局id
    public final int calendarViewId;
    // 周起始日
    public int weekStart;

    /**
     * Matched by year and by the zero-based Calendar.MONTH value, so records must use that month
     * numbering.
     */
    public List<CalendarView.DayFitnessRecord> fitnessRecords = new ArrayList<>();

    // 日历监听接口
    public OnDaySelectedListener daySelectedListener;
    // 点击日期监听
    public final MonthlyCalendarView.OnDayClickListener dayClickListener =
            new MonthlyCalendarView.OnDayClickListener() {
                @Override
                public void onDayClick(MonthlyCalendarView view, Calendar day) {
                    if (day != null) {
                        setSelectedDate(day);
                    }
                }
            };
    // 一共多少月
    public int monthCount;

    public MonthlyCalendarAdapter(Context context, int layoutResId, int calendarViewId) {
        inflater = LayoutInflater.from(context);
        this.layoutResId = layoutResId;
        this.calendarViewId = calendarViewId;
    }

    /**
     * Stays 0 until setDateRange runs, so there are no pages before then.
     */
    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public int getMinYear(int index) {
        // Adds the page index to the min month and carries whole years; e.g. min month 10 and
        // index 3 give month 13, one year after the min year.
        final int month = minCalendar.get(Calendar.MONTH) + index;
        return minCalendar.get(Calendar.YEAR) + (month / 12);
    }

    @Override
    public int getFirstDayOfWeek() {
        return weekStart;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public void setFirstDayOfWeek(int weekStart) {
        this.weekStart = weekStart;

        final int count = holders.size();
        for (int i = 0; i < count; i++) {
            // Pages not yet built get the week start in instantiateItem.
            holders.valueAt(i).calendar.setWeekStart(weekStart);
        }
    }

    @Override
    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        daySelectedListener = listener;

        // A listener set after a selection is told about it at once.
        if (listener != null && selectedDay != null) {
            listener.onDaySelected(selectedDay);
        }
    }

    @Override
    public void setDateRange(Calendar minDate, Calendar maxDate) {
        // Only the times are copied, so later changes to the caller's Calendars do not move the
        // range.
        minCalendar.setTimeInMillis(minDate.getTimeInMillis());
        maxCalendar.setTimeInMillis(maxDate.getTimeInMillis());

        // Reset the pages to make sure we don't have extra views.
        final int diff = maxCalendar.get(Calendar.YEAR) - minCalendar.get(Calendar.YEAR);
        // Both end months count; e.g. from month 10 of one year to month 1 of the next gives 12 +
        // 1 - 10 + 1 = 4 pages.
        monthCount = diff * 12 + maxCalendar.get(Calendar.MONTH) - minCalendar.get(Calendar.MONTH) + 1;
        notifyDataSetChanged();
    }

    @Override
    public void setSelectedDate(Calendar day) {
        // 查找前一个选中的pos
        final int prevPosition = getPositionOf(selectedDay);
        // 找到当前选中的pos
        final int curPosition = getPositionOf(day);

        // The old page is cleared only if it differs; on the same page the new setSelectedDay
        // replaces the old highlight.
        if (prevPosition != curPosition && prevPosition >= 0) {
            final ViewHolder prevHolder = holders.get(prevPosition, null);
            if (prevHolder != null) {
                prevHolder.calendar.setSelectedDay(-1);
            }
        }

        if (curPosition >= 0) {
            // Null when the page is not live, e.g. out of range or not yet built; such a page
            // shows the selection from selectedDay when it is built.
            final ViewHolder holder = holders.get(curPosition, null);
            if (holder != null) {
                final int index = day.get(Calendar.DAY_OF_MONTH);
                holder.calendar.setSelectedDay(index);
            }
        }

        if (daySelectedListener != null) {
            daySelectedListener.onDaySelected(day);
        }

        selectedDay = day;
    }

    /**
     * Counts months from minCalendar; e.g. min month 10 and month 1 of the next year give 3.
     * Returns -1 for null, and may be negative or past the last page for days outside the range.
     */
    public final int getPositionOf(Calendar day) {
        if (day == null) {
            return -1;
        }

        final int curYear = day.get(Calendar.YEAR);
        final int minYear = minCalendar.get(Calendar.YEAR);
        final int curMonth = day.get(Calendar.MONTH);
        final int minMonth = minCalendar.get(Calendar.MONTH);

        return (curYear - minYear) * 12 + (curMonth - minMonth);
    }

    @Override
    public int getItemHeight(int position) {
        final int monthOffset = minCalendar.get(Calendar.MONTH);
        final int newPos = position + monthOffset;
        // Month index 0 to 11 for the page; position 3 with min month 10 gives 1.
        return newPos % 12;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final ViewHolder holder = (ViewHolder) object;
        container.removeView(holder.container);
        // Later lookups for this position find no holder and skip the page.
        holders.remove(position);
    }

    @Override
    public int getItemPosition(Object object) {
        final ViewHolder holder = (ViewHolder) object;
        return holder.position;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final View view = inflater.inflate(layoutResId, container, false);
        final MonthlyCalendarView monthView = (MonthlyCalendarView) view.findViewById(calendarViewId);
        monthView.setOnDayClickListener(dayClickListener);
        monthView.setTag(position);

        final int m = getItemHeight(position);
        final int y = getMinYear(position);
        final int d;
        // The selected day is passed only when it falls in this page's month; otherwise -1.
        if (selectedDay != null && selectedDay.get(Calendar.MONTH) == m
                && selectedDay.get(Calendar.YEAR) == y) {
            d = selectedDay.get(Calendar.DAY_OF_MONTH);
        } else {
            d = -1;
        }

        final int minD;
        // The first page starts at the min day and the others at 1; likewise the last page ends at
        // the max day and the others pass 31.
        if ((minCalendar.get(Calendar.MONTH) == m) && (minCalendar.get(Calendar.YEAR) == y)) {
            minD = minCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            minD = 1;
        }

        final int maxD;
        if ((maxCalendar.get(Calendar.MONTH) == m) && (maxCalendar.get(Calendar.YEAR) == y)) {
            maxD = maxCalendar.get(Calendar.DAY_OF_MONTH);
        } else {
            maxD = 31;
        }

        monthView.setDate(d, m, y, weekStart, minD, maxD);

        //设置方形健身记录
        Map<String, CalendarView.DayFitnessRecord> dayFitnessRecordMap = new HashMap<>();
        // Keyed by day of month as a string; two records for the same day keep the later one.
        for (CalendarView.DayFitnessRecord record : fitnessRecords) {
            if (record.getYear() == y && record.getMonth() == m) {
                dayFitnessRecordMap.put(String.valueOf(record.getDay()), record);
            }
        }
        if (dayFitnessRecordMap.size() > 0) {
            monthView.setDayRecords(dayFitnessRecordMap);
        }

        final ViewHolder holder = new ViewHolder(position, view, monthView);

        // The holder is also the page's key object, and isViewFromObject matches it back to its
        // container.
        holders.put(position, holder);

        container.addView(view);

        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        final ViewHolder holder = (ViewHolder) object;
        return view == holder.container;
    }

    @Override
    public boolean getDayBounds(Calendar day, Rect outBounds) {
        // Returns false when the day's page is not live.
        final int position = getPositionOf(day);
        final ViewHolder holder = holders.get(position, null);
        if (holder == null) {
            return false;
        }

        final int dayOfMonth = day.get(Calendar.DAY_OF_MONTH);

        return holder.calendar.getDayBounds(dayOfMonth, outBounds);
    }

    @Override
    public View getItemView(int position) {
        // Returns the month view rather than the inflated container, and null for pages out of
        // range or not live.
        if (position < monthCount) {
            final ViewHolder holder = holders.get(position, null);
            if (holder != null) {
                return holder.calendar;
            }
        }

        return null;
    }

    public static class ViewHolder {
        public final int position;
        public final View container;
        public final MonthlyCalendarView calendar;

        public ViewHolder(int position, View container, MonthlyCalendarView calendar) {
            this.position = position;
            this.container = container;
            this.calendar = calendar;
        }
    }

    @Override
    public void setFitnessRecords(List<CalendarView.DayFitnessRecord> records) {
        // Replaces the records already held; pages already created are not updated.
        fitnessRecords.clear();
        fitnessRecords.addAll(records);
    }
}
