package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.meizu.common.util.ReflectUtils;
import com.meizu.wearable.health.R;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

/**
 * A view pager that shows a scrolling monthly or weekly calendar.
 */
public class CalendarViewPager extends ViewPager {
  /**
   * A listener that listens to calendar view day changes.
   */
  public interface OnDaySelectedListener {
    /**
     * Invoked when the calendar's day changed.
     * @param selectedDay the newly selected day.
     */
    void onDaySelected(Calendar selectedDay);
  }

  public OnDaySelectedListener daySelectedListener;

  public CalendarAdapter adapter;
  public final ArrayList<View> remeasureViews = new ArrayList<>(1);
  public final Calendar selectedDay = Calendar.getInstance();
  public final Calendar minDay = Calendar.getInstance();
  public final Calendar maxDay = Calendar.getInstance();
  /**
   * Shared scratch calendar returned by calendarForTime. Each call overwrites it, so a returned
   * value is valid only until the next call.
   */
  public Calendar tempCalendar;

  public boolean weeklyMode = false;

  public CalendarViewPager(final Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarViewPager);
      weeklyMode = a.getBoolean(R.styleable.CalendarViewPager_weeklyMode, false);
      a.recycle();
    }

    initAdapter(context);
  }

  /**
   * Counts calendar-month boundaries and ignores the day of month. Jan 31 to Feb 1 gives 1, and
   * Dec 2022 to Mar 2023 gives 1*12 + (2 - 11) = 3. The result is negative when end is before
   * start.
   */
  public final int monthsBetween(Calendar start, Calendar end) {
    return ((end.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12)
            + (end.get(Calendar.MONTH) - start.get(Calendar.MONTH));
  }

  /**
   * Counts whole 7-day spans (604800000 ms = 7*24*60*60*1000), then adds one if the leftover time
   * moves into another WEEK_OF_YEAR. For example, 10 days gives 1 week with 3 days left over, and
   * that becomes 2 if start + 3 days lands in the next week. End's time is read before
   * calendarForTime runs, which matters when end is tempCalendar.
   */
  public final int weeksBetween(Calendar start, Calendar end) {
    // Both arguments are changed in place, so minDay/maxDay take the adapter's first day of week
    // and WEEK_OF_YEAR agrees with the pages.
    start.setFirstDayOfWeek(getFirstDayOfWeek());
    end.setFirstDayOfWeek(getFirstDayOfWeek());

    long diff = end.getTimeInMillis() - start.getTimeInMillis();
    long weeks = diff <= 0 ? 0 : diff/604800000L;
    diff %= 604800000L;
    if (diff != 0) {
      calendarForTime(start.getTimeInMillis() + diff);
      if (start.get(Calendar.WEEK_OF_YEAR) != tempCalendar.get(Calendar.WEEK_OF_YEAR)) {
        weeks ++;
      }
    }
    return (int)weeks;
  }

  /**
   * Returns the position in the Viewpager which corresponds to
   * the specified time.
   * @param time to calculate the position for.
   * @return the position in the ViewPager.
   */
  public int getPositionForDate(long time) {
    // The result is clamped to [0, number of weeks/months from minDay to maxDay], so out-of-range
    // times map to the first or last page.
    if (weeklyMode) {
      int maxWeeks = weeksBetween(minDay, maxDay);
      int position = weeksBetween(minDay, calendarForTime(time));
      return MonthlyCalendarView.clamp(position, 0, maxWeeks);
    } else {
      int maxMonths = monthsBetween(minDay, maxDay);
      int position = monthsBetween(minDay, calendarForTime(time));
      return MonthlyCalendarView.clamp(position, 0, maxMonths);
    }
  }

  /**
   * Created lazily, and the first day of week is copied from the adapter only at creation.
   */
  public final Calendar calendarForTime(long currentTimeMillis) {
    if (tempCalendar == null) {
      tempCalendar = Calendar.getInstance();
      tempCalendar.setFirstDayOfWeek(getFirstDayOfWeek());
    }
    tempCalendar.setTimeInMillis(currentTimeMillis);
    return tempCalendar;
  }

  /**
   * Runs from the constructor after weeklyMode is read from attributes, so the mode is fixed once
   * the view is built.
   */
  public final void initAdapter(Context context) {
    // The pager should never overscroll
    this.setOverScrollMode(OVER_SCROLL_NEVER);

    // The adapter that will show day views within the pager
    if (weeklyMode) {
      adapter = new WeeklyCalendarAdapter(context, R.layout.weekly_item, R.id.week_view);
    } else {
      adapter = new MonthlyCalendarAdapter(context, R.layout.month_item, R.id.month_view);
    }
    // Forwards to the field rather than holding the caller's listener, so the listener can be set
    // or replaced later; a null listener drops the event.
    adapter.setOnDaySelectedListener(new CalendarAdapter.OnDaySelectedListener() {
      @Override
      public void onDaySelected(Calendar selectedDay) {
        if (daySelectedListener != null) {
          daySelectedListener.onDaySelected(selectedDay);
        }
      }
    });
    setOffscreenPageLimit(1);
    setAdapter(adapter);
  }

  /**
   * Called after either bound changes, so the current selection is clamped into the new range and
   * the pager moves to its page.
   */
  public final void updateAdapterRange() {
    adapter.setDateRange(minDay, maxDay);
    // after updating the dates we need to let the range of our date update.
    setDateInternal(selectedDay.getTimeInMillis(), false, false);
  }

  // Calls ViewPager's populate() by reflection so the pages exist before measuring.
  public final void repopulate() {
    try {
      // Any reflection failure is only printed, and measuring continues with whatever children
      // already exist.
      ReflectUtils.forObject(this).getMethod("populate").invoke(this);
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
  }

  /**
   * Clamps date to [minDay, maxDay]. withinBound is true only when clamping happened. selectedDay
   * changes when the caller asks for it or when the old date fell outside the range. The page is
   * changed only if it differs, so an unchanged date does not restart a scroll.
   */
  public final void setDateInternal(long date, boolean animate, boolean alwaysSetSelected) {
    boolean withinBound = false;
    if (date < minDay.getTimeInMillis()) {
      date = minDay.getTimeInMillis();
      withinBound = true;
    } else if (date > maxDay.getTimeInMillis()) {
      date = maxDay.getTimeInMillis();
      withinBound = true;
    }
    calendarForTime(date);
    if (alwaysSetSelected || withinBound) {
      selectedDay.setTimeInMillis(date);
    }
    int position = getPositionForDate(date);
    if (position != getCurrentItem()) {
      setCurrentItem(position, animate);
    }
    // getPositionForDate overwrote tempCalendar (weeksBetween sets it to start + remainder), so it
    // is reset to date before it is handed to the adapter.
    adapter.setSelectedDate(calendarForTime(date));
  }

  /**
   * Unlike ViewPager's default, the pager sizes itself to its largest visible child plus padding.
   * The pages are populated first so they can be measured in the same pass.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    repopulate();
    int maxWidth = 0;
    int maxHeight = 0;
    int childState = 0;
    int count = getChildCount();
    // Match-parent children must be measured again with the final size only when the pager's own
    // size was not fixed by the parent.
    final boolean measureMatchParentChildren =
            MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ||
                    MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
    for (int i = 0; i < count; i++) {
      final View child = getChildAt(i);
      if (child.getVisibility() != GONE) {
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
        maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        childState = ViewGroup.combineMeasuredStates(childState, child.getMeasuredState());
        if (measureMatchParentChildren) {
          if (lp.width == LayoutParams.MATCH_PARENT ||
                  lp.height == LayoutParams.MATCH_PARENT) {
            remeasureViews.add(child);
          }
        }
      }
    }

    // Account for padding too
    maxWidth += getPaddingLeft() + getPaddingRight();
    maxHeight += getPaddingTop() + getPaddingBottom();

    // Check against minimum height and width
    maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());
    maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());

    final Drawable drawable = getForeground();
    if (drawable != null) {
      maxHeight = Math.max(maxHeight, drawable.getMinimumHeight());
      maxWidth = Math.max(maxWidth, drawable.getMinimumWidth());
    }

    setMeasuredDimension(ViewGroup.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
            resolveSizeAndState(maxHeight, heightMeasureSpec,
                    childState << MEASURED_HEIGHT_STATE_SHIFT));

    count = remeasureViews.size();
    // Children are measured again only when at least two were collected.
    if (count > 1) {
      for (int i = 0; i < count; i++) {
        final View child = remeasureViews.get(i);
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int lpWidth = lp.width == LayoutParams.MATCH_PARENT ?
                MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() -
                        getPaddingRight(), MeasureSpec.EXACTLY) :
                ViewGroup.getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), lp.width);
        final int lpHeight = lp.height == LayoutParams.MATCH_PARENT ?
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() -
                        getPaddingBottom(), MeasureSpec.EXACTLY) :
                ViewGroup.getChildMeasureSpec(heightMeasureSpec,
                        getPaddingTop() + getPaddingBottom(), lp.height);
        child.measure(lpWidth, lpHeight);
      }
    }
    // Cleared so the next measure pass starts with an empty list.
    remeasureViews.clear();
  }

  /**
   * Sets the maximum date of the view.
   * @param maxDate the maximum date to be displayed.
   */
  public void setMaxDate(long maxDate) {
    // Re-clamps the selected date against the new upper bound.
    maxDay.setTimeInMillis(maxDate);
    updateAdapterRange();
  }

  /**
   * Sets the minimum date of the view.
   * @param minDate the minimum date to be displayed.
   */
  public void setMinDate(long minDate) {
    // Re-clamps the selected date against the new lower bound.
    minDay.setTimeInMillis(minDate);
    updateAdapterRange();
  }

  /**
   * Returns the current date represented by the calendar.
   * @return the current date.
   */
  public long getDate() {
    return selectedDay.getTimeInMillis();
  }

  /**
   * Get the day of the week of the first day of the week.
   * @return The day of the week for the first day of the week
   */
  public int getFirstDayOfWeek() {
    return adapter.getFirstDayOfWeek();
  }

  /**
   * Returns the maximum date displayed by this calendar view in milliseconds.
   * See {@link java.util.Calendar#getTimeInMillis()
   * Calendar.getTimeInMillis()}.
   *
   * @return The maximum date.
   */
  public long getMaxDate() {
    return maxDay.getTimeInMillis();
  }

  /**
   * Returns the minimum date displayed by this calendar view in milliseconds.
   * See {@link java.util.Calendar#getTimeInMillis()
   * Calendar.getTimeInMillis()}.
   *
   * @return The minimum date.
   */
  public long getMinDate() {
    return minDay.getTimeInMillis();
  }

  /**
   * Asks the adapter for the bounds of the given day.
   *
   * @param calendar
   *          the date to be checked.
   * @param outInterceptedBounds the bounds will be filled into this parameter.
   * @return the adapter's result for the given day.
   */
  public boolean isDayVisible(Calendar calendar, Rect outInterceptedBounds) {
    return adapter.getDayBounds(calendar, outInterceptedBounds);
  }

  /**
   * Returns the calendar at the given position.
   *
   * @param position the position where its calendar will be returned.
   * @return the calendar stands by the position.
   */
  public Calendar getCalendarAt(int position) {
    return adapter.getDateForPosition(position);
  }

  /**
   * Returns the item view at the given position.
   *
   * @param position the position of the calendar.
   * @return the item view of the given position's calendar.
   */
  public View getViewAt(int position) {
    return adapter.getItemView(position);
  }

  /**
   * Returns the adapter's item height at the given position.
   *
   * @param position the position where the calendar located.
   * @return the item height at the position.
   */
  public int getPageStartAt(int position) {
    return adapter.getItemHeight(position);
  }

  /**
   * Returns the adapter's value for the calendar at the given position.
   *
   * @param position the position where the calendar located.
   * @return the adapter's value for the position.
   */
  public int getWeekCountAt(int position) {
    return adapter.getMinYear(position);
  }

  /**
   * Always updates selectedDay, after clamping the date to the min/max range.
   */
  public void selectDate(long date, boolean animate) {
    setDateInternal(date, animate, true);
  }

  /**
   * Sets the first day of week of the calendar.
   * @param firstDayOfWeek the first day of week (integer from 1-7) .
   */
  public void setFirstDayOfWeek(int firstDayOfWeek) {
    adapter.setFirstDayOfWeek(firstDayOfWeek);
  }

  public void setFitnessRecords(List<CalendarView.DayFitnessRecord> fitnessRecords) {
    adapter.setFitnessRecords(fitnessRecords);
  }

  /**
   * Sets the listener to be called when the selected day changes.
   * @param daySelectedListener the callback for selected day changes.
   */
  public void setOnDaySelectedListener(OnDaySelectedListener daySelectedListener) {
    this.daySelectedListener = daySelectedListener;
  }

  /**
   * Change the currently selected date.
   * @param date the date where the ViewPager will be scrolled to.
   */
  public void setDate(long date) {
    selectDate(date, false);
  }

  /**
   * Sets the current page of the viewpager.
   * @param position the position where the ViewPager will be scrolled to.
   */
  public void setPosition(int position) {
    setCurrentItem(position, false);
  }
}
