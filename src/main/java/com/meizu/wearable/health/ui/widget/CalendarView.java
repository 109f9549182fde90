/*
 * A calendar widget that stacks a weekly pager, a monthly pager and a details container, and
 * expands or collapses the month view as the user drags vertically. Collapsed, the weekly pager
 * shows; the monthly pager is shifted up so the selected day's row sits at the top, and the
 * details container starts just below that row. Dragging moves the monthly pager's top and the
 * container's top between these positions and the expanded ones, and a release animates both to
 * one end. bounds (the selected day's rectangle from the monthly pager) and detailsTop (set in
 * onLayout) are shared by the layout, drag and animation code. A day picked in either pager is
 * copied to the other and passed to the listeners.
 */
package com.meizu.wearable.health.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.meizu.wearable.health.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarView extends FrameLayout {
    /**
     * Shared by parseDate and DayFitnessRecord both to parse and to format dates.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");

    public CalendarViewPager monthlyPager;
    public CalendarViewPager weeklyPager;

    public Calendar currentDay;
    public boolean expanded = false;
    /**
     * The selected day's rectangle as filled in by monthlyPager.isDayVisible; its top is how far
     * the monthly pager shifts up when collapsed, and its height is where the details container
     * starts. While it is empty, the drag methods fill it on demand.
     */
    public Rect bounds = new Rect(0, 0, 0, 0);
    public ViewGroup detailsContainer;
    /**
     * The details container's top when expanded, taken in onLayout from the bottom of the first
     * visible monthly page.
     */
    public int detailsTop;

    public int touchSlop;
    /**
     * -1 means no pointer is being tracked.
     */
    public int activePointerId = -1;
    public int lastTouchY;
    public boolean dragging;
    /**
     * Signed sum of the drag steps; on release, a positive sum (net downward) expands and anything
     * else collapses.
     */
    public int totalDragDistance;
    public OnDaySelectedListener daySelectedListener;
    public OnPagerChangeListener pagerChangeListener;

    public CalendarView(Context context,AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    /**
     * Recurses through all descendants and returns true as soon as one is already scrolled down
     * (scrollY > 0); direction is passed down and logged but does not affect the result.
     */
    public final boolean canChildScroll(ViewGroup parentView, int direction) {
        int childCount = parentView.getChildCount();
        for (int i = 0;i < childCount;i++) {
            View childView = parentView.getChildAt(i);
            if (childView.getScrollY() > 0 ||
                    (childView instanceof ViewGroup && canChildScroll((ViewGroup) childView, direction))) {
                Log.w("CalendarView",childView.getClass().getSimpleName() + "," + childView.canScrollVertically(direction) +
                        ", " + childView.getScrollY());
                return true;
            }
        }

        return false;
    }

    /**
     * For an upward drag (dy < 0) it intercepts while the monthly pager has moved up less than
     * bounds.top or the details container is still below bounds.height(). For a downward drag it
     * intercepts while the pager's top is above 0 or the container is above detailsTop, unless
     * something inside the container is scrolled. Example: getTop() 0, pager top 0, bounds.top
     * 200, dy -20: 0 < 200, so it intercepts.
     */
    public boolean shouldInterceptDrag(int dy) {
        if (bounds.isEmpty()) {
            monthlyPager.isDayVisible(currentDay,bounds);
        }

        boolean ret1;
        boolean ret2;
        boolean ret3 = false;
        if (dy < 0) {
            ret1 = !(getTop() - monthlyPager.getTop() >= bounds.top) ;
            ret2 = detailsContainer.getTop() > bounds.height();
        } else if (dy > 0) {
            ret1 = !(monthlyPager.getTop() >= 0);
            ret2 = detailsContainer.getTop() < detailsTop;
            ret3 = canChildScroll(detailsContainer, dy);
        } else {
            // No intercept for zero scroll
            ret1 = false;
            ret2 = false;
        }
        return (ret1 || ret2) && !ret3;
    }

    public final void resetTouch() {
        dragging = false;
        activePointerId = -1;
    }


    /**
     * Only one pager is visible at a time; onTouchEvent calls this with true on each drag step so
     * the full month shows while it moves.
     */
    public final void setExpanded(boolean expand) {
        Log.w("CalendarView",  "expand Monthly Calendar :" + expand);
        expanded = expand;
        if (expanded) {
            monthlyPager.setVisibility(VISIBLE);
            weeklyPager.setVisibility(INVISIBLE);
        } else {
            monthlyPager.setVisibility(INVISIBLE);
            weeklyPager.setVisibility(VISIBLE);
        }
    }

    /**
     * Returns how far the monthly pager may still move in the drag's direction, or 0 once it is at
     * its limit. Example: getTop() 0, pager top -50, bounds.top 200: an upward drag gives 50 - 200
     * = -150, and a downward drag gives 50.
     */
    public final int computeMonthDelta(int dy) {
        if (bounds.isEmpty()) {
            monthlyPager.isDayVisible(currentDay,bounds);
        }

        int delta = 0;
        if (dy < 0) {
            if (getTop() - monthlyPager.getTop() <= bounds.top) {
                delta = getTop() - monthlyPager.getTop() - bounds.top;
            }
        } else if (dy > 0) {
            if (getTop() - monthlyPager.getTop() >= 0) {
                delta = getTop() - monthlyPager.getTop();
            }
        }
        return delta;
    }

    /**
     * Returns how far the details container may still move, negative toward its collapsed top at
     * getTop() + bounds.height() and positive toward detailsTop. Example: bounds height 100,
     * container top 400, getTop() 0: upward gives -300; with detailsTop 600, downward gives 200.
     */
    public final int computeDetailsDelta(int dy) {
        if (bounds.isEmpty()) {
            monthlyPager.isDayVisible(currentDay,bounds);
        }

        int delta = 0;
        if (dy < 0) {
            if (detailsContainer.getTop() > bounds.height()) {
                delta = getTop() + bounds.height() - detailsContainer.getTop();
            }
        } else if (dy > 0) {
            if (detailsContainer.getTop() < detailsTop) {
                delta = detailsTop - detailsContainer.getTop();
            }
        }
        return delta;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag has started, each move is taken at once without checking the limits again.
        if (action == MotionEvent.ACTION_MOVE && dragging) {
            return true;
        }

        if (super.onInterceptTouchEvent(ev)) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                lastTouchY = (int)ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerId = activePointerId;
                if (pointerId == -1) {
                    break;
                }

                final int pointerIndex = ev.findPointerIndex(pointerId);
                if (pointerIndex == -1) {
                    Log.e("CalendarView", "Invalid pointerId=" + pointerId + " in onInterceptTouchEvent");
                    break;
                }

                final int y = (int)ev.getY(pointerIndex);
                int dy = y - lastTouchY;

                // A drag begins only after movement passes the touch slop and the limits still
                // leave room to move in that direction.
                if (Math.abs(dy) > touchSlop && shouldInterceptDrag(dy)) {
                    dragging = true;
                    // Resetting the start point here means the first step handled in onTouchEvent
                    // does not include the slop distance.
                    lastTouchY = y;
                    totalDragDistance = 0;

                    // Keep ancestors from intercepting the drag.
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                resetTouch();
                break;
        }

        // Returning true while dragging sends the rest of the gesture to onTouchEvent.
        return dragging;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Both pagers are laid out from the left, top and right edges given, with their measured
        // height as the bottom.
        weeklyPager.layout(l, t, r, weeklyPager.getMeasuredHeight());
        monthlyPager.layout(l, t, r, monthlyPager.getMeasuredHeight());

        // Place the details container below the first visible page of the monthly pager.
        int childCount = monthlyPager.getChildCount();
        if (childCount > 0) {
            for (int i = 0;i < childCount; i++) {
                View currentView = monthlyPager.getChildAt(i);
                if (null != currentView) {
                    // The first monthly page with a non-empty visible rectangle decides where the
                    // details container starts, and its bottom becomes detailsTop.
                    Rect paintRect = new Rect(l, monthlyPager.getTop(), r, monthlyPager.getBottom());
                    monthlyPager.getChildVisibleRect(currentView, paintRect, null);
                    if (monthlyPager.getChildVisibleRect(currentView, paintRect, null)) {
                        int bottom = currentView.getBottom();
                        detailsContainer.layout(l, bottom , r, b);
                        detailsTop = bottom;
                        break;
                    }
                }
            }
        }

        // Override default top/bottom values with our custom positioning.
        monthlyPager.isDayVisible(currentDay, bounds);
        // When collapsed, the pager is pulled up by bounds.top and the container moved to
        // bounds.height(); with bounds.top 240, height 80 and getTop() 0, the pager top becomes
        // -240 and the container top 80.
        if (!expanded) {
            monthlyPager.setTop(getTop() - bounds.top);
            detailsContainer.setTop(getTop() + bounds.height());
        }
    }

    /**
     * Consumes every event so the gesture stays here, which lets a drag start here even when
     * onInterceptTouchEvent did not start it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        Log.w("CalendarView",  "onTouchEvent = "  + action + ", " + dragging);
        if (action == MotionEvent.ACTION_DOWN) {
            totalDragDistance = 0;
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                if (dragging) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                lastTouchY = (int)ev.getY();
                activePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                if (pointerIndex == -1) {
                    Log.e("CalendarView", "Invalid pointerId=" + activePointerId + " in onTouchEvent");
                    break;
                }

                final int y = (int) ev.getY(pointerIndex);

                int dy = y - lastTouchY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    final ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    dragging = true;
                    // Taking the slop off the first step keeps the content from jumping by the
                    // slop distance when the drag starts.
                    if (dy > 0) {
                        dy -= touchSlop;
                    } else {
                        dy += touchSlop;
                    }
                }

                if (dragging) {
                    if (dy != 0) {
                        setExpanded(true);
                        totalDragDistance += dy;
                        lastTouchY = y;

                        int monthlyDelta = computeMonthDelta(dy);
                        int detailDelta = computeDetailsDelta(dy);

                        // Constrain the drag delta
                        if (Math.abs(dy) > Math.abs(detailDelta)) {
                            dy = detailDelta;
                        }

                        // Move the monthly pager in proportion to the details container.
                        int monthlyStep = monthlyDelta;
                        // The monthly pager moves in proportion to the container so both reach
                        // their limits together. Example: dy -30, monthlyDelta -150, detailDelta
                        // -300 gives (-30 * -150) / -300 = -15. Integer division truncates toward
                        // zero. If either delta is 0, no scaling applies and the pager takes its
                        // whole remaining delta in one step.
                        if (monthlyDelta != 0 && detailDelta != 0) {
                            monthlyStep = (dy * monthlyDelta) / detailDelta;
                        }

                        if (Math.abs(monthlyStep) > Math.abs(monthlyDelta)) {
                            monthlyStep = monthlyDelta;
                        }

                        monthlyPager.setTop(monthlyPager.getTop() + monthlyStep);
                        detailsContainer.setTop(detailsContainer.getTop() + dy);
                    }
                }

                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (dragging) {
                    // A net downward drag animates both views to their expanded tops; otherwise
                    // both return to the collapsed tops used in onLayout.
                    if (totalDragDistance > 0) {
                        animateTop(monthlyPager, monthlyPager.getTop(), getTop());
                        animateTop(detailsContainer, detailsContainer.getTop(), detailsTop);
                    } else {
                        animateTop(monthlyPager, monthlyPager.getTop(), getTop() - bounds.top);
                        animateTop(detailsContainer, detailsContainer.getTop(), getTop() + bounds.height());
                    }
                    resetTouch();
                }
                break;
            }
        }

        return true;
    }

    /**
     * Sets up the views and state that every other method relies on, so it must run before them.
     * It finds the three children by id, wires the listeners, sets a fixed date range, then starts
     * collapsed with Monday as the first day and the current time as the date.
     */
    public final void init(Context context) {
        setFocusable(true);
        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        setWillNotDraw(false);

        final ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();

        // Initialize the views.
        final LayoutInflater inflater = LayoutInflater.from(context);

        inflater.inflate(R.layout.fitness_calendar_view, this, true);
        detailsContainer = findViewById(R.id.daily_fitness_details_container);
        weeklyPager = findViewById(R.id.weekly_calerdar_pager);
        monthlyPager = findViewById(R.id.monthly_calerdar_pager);

        // Add Implementation for weekly calendar view.
        weeklyPager.setOnDaySelectedListener(new CalendarViewPager.OnDaySelectedListener() {
            @Override
            public void onDaySelected(Calendar day) {
                // When week day is selected, update current day.
                currentDay = day;
                // If the day in Monthly View is not the selected day, update monthly view.
                if (null != day && day.getTimeInMillis() != monthlyPager.getDate()) {
                    monthlyPager.setDate(day.getTimeInMillis());

                    if (null != daySelectedListener) {
                        daySelectedListener.onDaySelected(day);
                    }
                }
            }
        });

        monthlyPager.setOnDaySelectedListener(new CalendarViewPager.OnDaySelectedListener() {
            @Override
            public void onDaySelected(Calendar day) {
                currentDay = day;
                // If the day in Weekly Calendar View is not the selected day, update Weekly View.
                if (null != day && day.getTimeInMillis() != weeklyPager.getDate()) {
                    weeklyPager.setDate(day.getTimeInMillis());

                    if (null != daySelectedListener) {
                        daySelectedListener.onDaySelected(day);
                    }

                    // Refreshes bounds so the drag limits and collapsed position follow the newly
                    // selected day's row.
                    monthlyPager.isDayVisible(day, bounds);
                }
            }
        });

        weeklyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 只有week view 进行了切换时候才生效。
                if (position != weeklyPager.getPositionForDate(weeklyPager.getDate())) {
                    Calendar cal = weeklyPager.getCalendarAt(position);
                    weeklyPager.setDate(cal.getTimeInMillis());

                    if (null != pagerChangeListener) {
                        pagerChangeListener.onWeekChanged(cal);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        /*
         * Monthly View page change listener to update details layout for monthly view.
         */
        monthlyPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // While the month pages swipe, the container's top moves between the bottoms of
                // the two pages; with bottoms 500 and 600 at offset 0.25 it sits at 525.
                if (positionOffset == 0f) {
                    detailsContainer.offsetTopAndBottom(0);
                } else {
                    View currentSquare = monthlyPager.getViewAt(position);
                    View nextSquare = monthlyPager.getViewAt(position + 1);
                    if (null != currentSquare && null != nextSquare) {
                        detailsContainer.setTop((int) (currentSquare.getBottom() + (nextSquare.getBottom() - currentSquare.getBottom()) * positionOffset));
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                new StringBuilder().append("MonthonPageSelected: "). append(position);

                // Only handle this event , while page view has been changed.
                if (position != monthlyPager.getPositionForDate(monthlyPager.getDate())) {
                    // The two values read for this position are passed to cal.set as year and
                    // month, so the date becomes day 1 of that month, keeping the current time of
                    // day.
                    int year = monthlyPager.getWeekCountAt(position);
                    int month = monthlyPager.getPageStartAt(position);
                    Calendar cal = Calendar.getInstance();
                    cal.set(year, month, 1);
                    monthlyPager.setDate(cal.getTimeInMillis());
                    if (null != pagerChangeListener) {
                        pagerChangeListener.onMonthChanged(cal);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // A new layout once swiping stops places the container under the page now shown
                // and refreshes bounds.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    requestLayout();
                }
            }
        });

        Calendar tempCalendar = Calendar.getInstance();
        // When a string fails to parse, fixed calendar fields are used instead; tempCalendar is
        // reused for both ends of the range, so the time is read out after each setting.
        if(!parseDate("1/1/2020", tempCalendar)) {
            tempCalendar.set(1900, 0, 1);
        }
        long minDate = tempCalendar.getTimeInMillis();

        if (!parseDate("12/31/2100", tempCalendar)) {
            tempCalendar.set(2100, 11, 31);
        }
        long maxDate = tempCalendar.getTimeInMillis();
        // The range check throws, so a bad range stops construction instead of being passed to the
        // pagers.
        if (maxDate < minDate) {
            throw new IllegalArgumentException("maxDate must be >= minDate");
        }

        long date = MonthlyCalendarView.clamp(System.currentTimeMillis(), minDate, maxDate);

        setExpanded(false);
        setFirstDayOfWeek(Calendar.MONDAY);
        setMinDate(minDate);
        setMaxDate(maxDate);
        setDate(date);

        currentDay = Calendar.getInstance();
        currentDay.setTimeInMillis(date);
    }

    /**
     * Returns false and leaves outDate unchanged for null, empty or unparsable input; on success
     * outDate is set to the parsed time.
     */
    public final boolean parseDate(String date, Calendar outDate) {
        boolean isParsed = true;
        if (date == null || date.isEmpty()) {
            isParsed = false;
        } else {
            try {
                outDate.setTime(dateFormat.parse(date));
            } catch (ParseException e) {
                isParsed = false;
            }
        }

        return isParsed;
    }

    /**
     * Animates the view's "top" property over 150 ms. For the details container, when the
     * animation ends, expanded becomes true only if the container stopped exactly at detailsTop,
     * so a collapse brings the weekly pager back.
     */
    public final void animateTop(final View v, final int oldValue, final int newValue) {
        final ObjectAnimator animator = ObjectAnimator.ofInt(v, "top", new int[]{oldValue, newValue});
        animator.setDuration(150);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();

        if (v == detailsContainer) {
            animator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                }

                public void onAnimationEnd(Animator animator) {
                    CalendarView.this.setExpanded(detailsContainer.getTop() == detailsTop);
                }
            });
        }
    }

    /**
     * Setters update both pagers, but the getters below read only the monthly pager.
     */
    public void setDate(long setDateMillis) {
        weeklyPager.selectDate(setDateMillis, false);
        monthlyPager.selectDate(setDateMillis, false);
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        monthlyPager.setFirstDayOfWeek(firstDayOfWeek);
        weeklyPager.setFirstDayOfWeek(firstDayOfWeek);
    }

    public void setFitnessRecords(List<DayFitnessRecord> fitnessRecords) {
        weeklyPager.setFitnessRecords(fitnessRecords);
        monthlyPager.setFitnessRecords(fitnessRecords);
    }

    public void setMaxDate(long maxDate) {
        monthlyPager.setMaxDate(maxDate);
        weeklyPager.setMaxDate(maxDate);
    }

    public void setMinDate(long minDate) {
        monthlyPager.setMinDate(minDate);
        weeklyPager.setMinDate(minDate);
    }

    public long getDate() {
        return monthlyPager.getDate();
    }

    public int getFirstDayOfWeek() {
        return monthlyPager.getFirstDayOfWeek();
    }

    public long getMaxDate() {
        return monthlyPager.getMaxDate();
    }

    public long getMinDate() {
        return monthlyPager.getMinDate();
    }

    /**
     * Adds the inflated layout to the container after any children it already has.
     */
    public void setDetailView(int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutId, detailsContainer, true);
    }

    public void setOnDaySelectedListener(OnDaySelectedListener listener) {
        daySelectedListener = listener;
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        pagerChangeListener = listener;
    }

    public interface OnDaySelectedListener {
        void onDaySelected(Calendar day);
    }

    public interface OnPagerChangeListener {
        void onWeekChanged(Calendar day);
        void onMonthChanged(Calendar day);
    }

    /**
     * One day's fitness values, keyed by a date parsed with the shared format. After parsing, year
     * holds the full year (Date.getYear counts from 1900), month is zero-based and day is the day
     * of the month; "03/15/2021" gives 2021, 2, 15. If parsing fails, the stack trace is printed
     * and every field stays 0.
     */
    public static class DayFitnessRecord {
        public int year;
        public int day;
        public int month;
        public long timeMillis;
        public float exerciseScore;
        public float comsumeEnergy;
        public float moveDistance;

        public DayFitnessRecord(String date) {
            try {
                Date fullDate = dateFormat.parse(date);
                setDate(fullDate.getYear(), fullDate.getMonth(), fullDate.getDate());
                timeMillis = fullDate.getTime();
                setDate(fullDate.getYear() + 1900,fullDate.getMonth(),fullDate.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        public final void setDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getDay() {
            return day;
        }

        public int getYear() {
            return year;
        }

        public float getDistanceValue() {
            return moveDistance;
        }

        /**
         * Formats timeMillis back into the shared MM/dd/yyyy pattern.
         */
        public String getDateString() {
            return dateFormat.format(timeMillis);
        }

        public int getMonth() {
            return month;
        }

        public float getExerciseScore() {
            return exerciseScore;
        }

        public long getTimeMillis() {
            return timeMillis;
        }

        public float getEnergyValue() {
            return comsumeEnergy;
        }
    }

}
