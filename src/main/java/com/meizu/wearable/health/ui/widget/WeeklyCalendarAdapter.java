/*
 * Pager adapter that presents one page per week between a minimum and a maximum date. setDateRange
 * fixes the range and page count. getDateForPosition maps a page index to the first day of its
 * week. instantiateItem inflates a page and gives its WeeklyCalendarView that week, the selected
 * day and the fitness records inside those seven days. It also keeps a ViewHolder in holders,
 * keyed by position, until destroyItem. Day clicks flow through dayClickListener into
 * setSelectedDate. setSelectedDate updates the highlight on live pages, notifies the listener and
 * remembers the day, so pages built later and listeners set later see the selection.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.icu.util.Calendar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class WeeklyCalendarAdapter extends CalendarAdapter {
  public final LayoutInflater inflater;
  public final int itemLayoutId;
  public final int calendarViewId;

  /**
   * Range bounds copied by millis, so the caller's Calendar objects are not kept.
   */
  public final Calendar startCalendar = Calendar.getInstance();
  public final Calendar endCalendar = Calendar.getInstance();

  /**
   * Holds only pages currently instantiated, so selection and first-day changes reach live pages
   * only.
   */
  public final SparseArray<ViewHolder> holders = new SparseArray<ViewHolder>();

  /**
   * Compared with Calendar.DAY_OF_WEEK values in getDayOffset, so it uses the same 1 to 7 scale.
   * It is 0 until set.
   */
  public int firstDayOfWeek;

  public int weekCount;

  // Most recently selected date.
  public Calendar selectedDay = null;
  public List<CalendarView.DayFitnessRecord> fitnessRecords = new ArrayList<>();

  /**
   * Date click listeners.
   */
  public final WeeklyCalendarView.OnDayClickListener dayClickListener = new WeeklyCalendarView.OnDayClickListener() {
    @Override
    public void onDayClick(WeeklyCalendarView view, Calendar day) {
      // Null clicks are ignored.
      if (day != null) {
        setSelectedDate(day);
      }
    }
  };

  public CalendarAdapter.OnDaySelectedListener daySelectedListener;

  /**
   * Creates a new adapter for calendars.
   *
   * @param context            The parent's context.
   * @param itemLayoutId       The layout ID for pages, which must contain a
   *                           {@link WeeklyCalendarView}.
   * @param calendarViewId     The ID of the {@link WeeklyCalendarView} within
   *                           the layout.
   */
  public WeeklyCalendarAdapter( Context context,
      int itemLayoutId,  int calendarViewId) {
    inflater = LayoutInflater.from(context);
    this.itemLayoutId = itemLayoutId;
    this.calendarViewId = calendarViewId;
  }

  @Override
  public void setFirstDayOfWeek(int firstDayOfWeek) {
    this.firstDayOfWeek = firstDayOfWeek;

    final int count = holders.size();
    for (int i = 0; i < count; i++) {
      final ViewHolder holder = holders.valueAt(i);
      holder.calendarView.setFirstDayOfWeek(firstDayOfWeek);
    }
  }

  @Override
  public void setOnDaySelectedListener(
      CalendarAdapter.OnDaySelectedListener listener) {
    daySelectedListener = listener;

    // Replays the current selection to the new listener immediately.
    if (listener != null && selectedDay != null) {
      listener.onDaySelected( selectedDay);
    }
  }

  @Override
  public void setDateRange(Calendar minDate, Calendar maxDate) {
    startCalendar.setTimeInMillis(minDate.getTimeInMillis());
    endCalendar.setTimeInMillis(maxDate.getTimeInMillis());

    // If min and max fall in the same week, this gives 0 + 1 = 1 page. If max is before min,
    // weeksBetween returns -1 and the count becomes 0.
    weekCount = weeksBetween(startCalendar, endCalendar) + 1;

    notifyDataSetChanged();
  }

  // 关键，设置选中哪个日期
  @Override
  public  void setSelectedDate(Calendar day) {
    // An index is -1 when nothing is selected or the day is before the range start. The old page
    // is cleared only when the week changes.
    final int oldWeekIndex = getWeekIndex(selectedDay);
    final int newWeekIndex = getWeekIndex(day);

    if (oldWeekIndex != newWeekIndex && oldWeekIndex >= 0) {
      final ViewHolder oldHolder = holders.get(oldWeekIndex, null);
      if (oldHolder != null) {
        oldHolder.calendarView.setSelectedDay(-1);
      }
    }

    if (newWeekIndex >= 0) {
      final ViewHolder newHolder = holders.get(newWeekIndex, null);
      if (newHolder != null) {
        // The page is given the day of the month, not a timestamp.
        final int day1 = day.get(Calendar.DATE);
        newHolder.calendarView.setSelectedDay(day1);
      }
    }

    if (daySelectedListener != null) {
      daySelectedListener.onDaySelected( day);
    }
    selectedDay = day;
  }

  // 关键，计算两个周历之间的周数
  public final int weeksBetween(Calendar startCal, Calendar endCal) {
    // Both arguments are modified: their first day of week is overwritten.
    startCal.setFirstDayOfWeek(getFirstDayOfWeek());
    endCal.setFirstDayOfWeek(getFirstDayOfWeek());

    final long span = endCal.getTimeInMillis() - startCal.getTimeInMillis();

    // 604800000 ms is one week
    long weekFix = 0;
    // A negative span gives -1, which makes getWeekIndex report dates before the start as outside
    // the range.
    if (span < 0) {
      return -1;
    } else {
      weekFix = span / 604800000L;
    }
    // Leftover days add one week when they cross into the next week. With Monday as the first day,
    // a Wednesday start and the following Monday end leave 0 whole weeks and a 5-day remainder.
    // That remainder lands on the next Monday, so the result is 1.
    final long mod = span % 604800000L;
    if (mod != 0) {
      final Calendar currWeekEndCal = Calendar.getInstance();
      currWeekEndCal.setFirstDayOfWeek(firstDayOfWeek);
      currWeekEndCal.setTimeInMillis(startCal.getTimeInMillis() + mod);
      if (startCal.get(Calendar.WEEK_OF_YEAR) != currWeekEndCal.get(Calendar.WEEK_OF_YEAR)) {
        weekFix += 1;
      }
    }
    return (int) weekFix;
  }

  @Override
  public  void destroyItem( ViewGroup container,
      int position,  Object object) {
    final ViewHolder holder = (ViewHolder) object;
    final View itemView = holder.itemView;
    container.removeView(itemView);

    // Dropping the holder stops later selection updates from touching the removed page.
    holders.remove(position);
  }

  @Override
  public int getItemPosition( Object object) {
    final ViewHolder holder = (ViewHolder) object;
    return holder.position;
  }

  @Override
  public  Object instantiateItem(
       ViewGroup container, int position) {
    final View itemView = inflater.inflate(itemLayoutId, container, false);

    final WeeklyCalendarView calendarView = (WeeklyCalendarView)
        itemView.findViewById(calendarViewId);
    calendarView.setOnDayClickListener(dayClickListener);
    calendarView.setTag(position);

    final Calendar date = getDateForPosition(position);  // 得到当前周对应的第一天

    // A page marks the selection only if the selected day has the same WEEK_OF_YEAR and YEAR_WOY
    // as the page's first day. YEAR_WOY makes a week that spans New Year still match.
    final int weekOfYear = date.get(Calendar.WEEK_OF_YEAR);
    final int monthOfYear = date.get(Calendar.MONTH);
    final int year = date.get(Calendar.YEAR_WOY);
    final long weekTimeMillis = date.getTimeInMillis();
    final int selectDay;
    if (selectedDay != null
        && selectedDay.get(Calendar.WEEK_OF_YEAR) == weekOfYear
        && selectedDay.get(Calendar.YEAR_WOY) == year) {  //如果有选中日期
      selectDay = selectedDay.get(Calendar.DATE);
    } else {
      selectDay = -1;
    }
    // 关键，将周历对应的一周日期，传给WeeklyCalendarView
    calendarView.updateWeek(selectDay, weekTimeMillis, startCalendar.getTimeInMillis(), endCalendar.getTimeInMillis());

    // Keeps records in the span from the week start up to seven days later, keyed by date string.
    // A later record with the same date string replaces an earlier one. With no match,
    // setFitnessRecords is not called.
    Map<String, CalendarView.DayFitnessRecord> map = new HashMap<>();
    for (CalendarView.DayFitnessRecord record : fitnessRecords) {
      if (record.getTimeMillis() >= weekTimeMillis && record.getTimeMillis() < weekTimeMillis + 604800000L) {
        map.put(record.getDateString(), record);
      }
    }
    if (map.size() > 0) {
      calendarView.setFitnessRecords(map);
    }
    final ViewHolder holder = new ViewHolder(position, itemView, calendarView);
    holders.put(position, holder);

    container.addView(itemView);

    return holder;
  }

  @Override
  public boolean isViewFromObject( View view,  Object object) {
    final ViewHolder holder = (ViewHolder) object;
    return view == holder.itemView;
  }

  @Override
  public int getCount() {
    return weekCount;
  }

  @Override
  public int getFirstDayOfWeek() {
    return firstDayOfWeek;
  }

  // 关键，根据position得到对应的周历
  @Override
  public Calendar getDateForPosition(int position) {
    // startDay is how far the range start lies past the first day of its week. With Monday (2)
    // first and a Thursday (5) start, startDay is 3. Position 0 then lands on that week's Monday,
    // and position 1 lands on the next Monday.
    final int startDay = getDayOffset(startCalendar.get(Calendar.DAY_OF_WEEK));
    final int dayOffset = position * 7 - startDay;

    final Calendar newCal = Calendar.getInstance();
    newCal.setTimeInMillis(startCalendar.getTimeInMillis() + dayOffset * 24 * 60 * 60 * 1000L);

    int year = newCal.get(Calendar.YEAR);
    int month = newCal.get(Calendar.MONTH);
    int day = newCal.get(Calendar.DATE);
    // Rebuilding from year, month and day resets the time to midnight, dropping the time of day
    // carried over from startCalendar.
    newCal.clear();
    newCal.set(year, month, day, 0, 0, 0);
    return newCal;
  }

  @Override
  public void setFitnessRecords(List<CalendarView.DayFitnessRecord> records) {
    // Replaces the records held. Pages already instantiated keep the records they had.
    fitnessRecords.clear();
    fitnessRecords.addAll(records);
  }

  public final int getDayOffset(int day) {
    // With Monday (2) first, Sunday (1) gives 7 - (2 - 1) = 6 and Thursday (5) gives 3.
    return day < firstDayOfWeek ? 7 - (firstDayOfWeek - day) : day - firstDayOfWeek;
  }

  @Override
  public CharSequence getPageTitle(int position) {
    WeeklyCalendarView view = holders.get(position).calendarView;
    return null;
  }

  /**
   * Counts weeks from the range start, or returns -1 for null.
   */
  public final int getWeekIndex( Calendar calendar) {
    if (calendar == null) {
      return -1;
    }

    return weeksBetween(startCalendar, calendar);
  }

  /**
   * instantiateItem returns this holder as the page key, and isViewFromObject matches a page to it
   * by its itemView.
   */
  public static class ViewHolder {
    public final int position;

     public final View itemView;
     public final WeeklyCalendarView calendarView;

    public ViewHolder(int position,  View itemView,
        WeeklyCalendarView calendarView) {
      super();
      this.position = position;
      this.itemView = itemView;
      this.calendarView = calendarView;
    }
  }
}
