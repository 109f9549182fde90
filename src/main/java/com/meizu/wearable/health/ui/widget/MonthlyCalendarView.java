/*
 * Draws one month as a grid of day cells, each with its number, an optional dot for the selected
 * day, and three activity rings whose arcs come from a per-day fitness record map. setDate fixes
 * the month, year, first weekday, today and the enabled range, and computes the week count that
 * onMeasure turns into a height. onLayout then derives the cell sizes that drawDays, getDayAt and
 * getDayBounds all read, and getFirstDayOffset is their shared mapping from day of month to grid
 * column. Touches are resolved through getDayAt, and a release on the same day as the press is
 * reported through OnDayClickListener.
 */
package com.meizu.wearable.health.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.PointerIcon;
import android.view.View;

import com.blankj.utilcode.util.ViewUtils;
import com.meizu.common.drawble.CircularProgressDrawable;
import com.meizu.wearable.health.R;

import java.text.NumberFormat;
import java.util.Map;

class MonthlyCalendarView extends View {
    /**
     * Marks "no day" in mSelectedDay and mToday; day numbers start at 1, so -1 never matches a
     * drawn day.
     */
    private static final int DEFAULT_SELECTED_DAY = -1;

    /** The number of days in a week. */
    private static final int DAYS_PER_WEEK = 7;

    /**
     * Formats day numbers with the default locale's integer format before they are drawn.
     */
    public NumberFormat mDayFormatter;

    public final TextPaint mMonthNumPaint = new TextPaint();
    /**
     * Fill for the selected-day dot when the selected day is also today.
     */
    public final Paint mCircleTodayPaint = new Paint();
    /**
     * Fill for the selected-day dot when the selected day is not today.
     */
    public final Paint mCircleUmSelectedPaint = new Paint();

    public OnDayClickListener mOnDayClickListener;
    /**
     * Scratch calendar reused by setDate to find the weekday of the 1st; each call overwrites its
     * month, year and day fields.
     */
    public Calendar mCalendar;

    public int mSelectedDay = DEFAULT_SELECTED_DAY;
    /**
     * Day of month equal to the current date when the shown month is the current month, else -1;
     * only setDate recomputes it.
     */
    public int mToday = DEFAULT_SELECTED_DAY;
    /** The first day of the week (ex. Calendar.MONDAY). */
    public int mWeekStart = Calendar.SUNDAY;

    /** The number of days (ex. 28) in the current month. */
    public int mDaysInMonth;

    /** The day of week (ex. Calendar.MONDAY) on which the first of the month
     * falls. */
    public int mDayOfWeekStart;

    /** The month represented by this view, zero-based (ex. Calendar.JANUARY). */
    public int mMonth;

    /** The year represented by this view. */
    public int mYear;

    /** The first enabled day of the month. */
    public int mEnabledDayStart = 1;

    /** The last enabled day of the month. */
    public int mEnabledDayEnd = 31;

    /** The height of day cells. */
    public int mCellHeight;

    /** The width of day cells. */
    public int mCellWidth;

    /**
     * The width and height of the ring area of a day.
     */
    public int mRingsSize;

    /**
     * Second argument to every CircularProgressDrawable, and also subtracted three times from
     * mRingsSize for the first: 75 - 3 * 12 = 39.
     */
    public int mRingPadding;

    /**
     * Colors for the three background rings and the three progress rings, read once in the
     * constructor.
     */
    public int mCalorieBgColor;
    public int mTrainingColor;
    public int mDurationBgColor;
    public int mCaloriesColor;
    public int mStandingBgColor;
    public int mStandingColor;

    /**
     * Background rings keep a fixed full sweep; the progress rings get their angles per day in
     * drawDays.
     */
    public CircularProgressDrawable mCalorieBgRing;

    public CircularProgressDrawable mTrainingRing;
    public CircularProgressDrawable mDurationBgRing;
    public CircularProgressDrawable mCaloriesRing;
    public CircularProgressDrawable mStandingBgRing;
    public CircularProgressDrawable mStandingRing;

    /**
     * Day under the last ACTION_DOWN, or -1; onTouchEvent selects a day only when the release
     * lands on this same day.
     */
    public int mPressedDay = -1;

    /**
     * Records keyed by day of month as a decimal string, e.g. "14"; when null, only the background
     * rings are drawn.
     */
    public Map<String, CalendarView.DayFitnessRecord> mDayRecords;

    /**
     * Grid size in pixels inside the padding, set in onLayout; column widths and hit tests are
     * derived from these.
     */
    public int mGridHeight;
    public int mGridWidth;
    /**
     * Rows the month needs, computed in setDate; onMeasure multiplies it by mBaseHeight.
     */
    public int mWeekCount;

    /**
     * Unscaled row height in pixels; onMeasure asks for it once per week, and onLayout scales it
     * to the height actually granted.
     */
    public int mBaseHeight;

    /**
     * Interface. Calls back to the parent view with information about touched
     * events.
     */
    public interface OnDayClickListener {
        /**
         * Called when a day is selected.
         *
         * @param view the view associated with this listener
         * @param day the date of selected day
         */
        void onDayClick(MonthlyCalendarView view, Calendar day);
    }

    public MonthlyCalendarView(Context context, AttributeSet attrs) {
        // Uses the platform date picker style as the default style attribute.
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public MonthlyCalendarView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public MonthlyCalendarView(
            Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // define the color in rings.
        Resources resources = context.getResources();
        mCalorieBgColor = resources.getColor(R.color.calorie_end_bg_color, null);
        mTrainingColor =
                resources.getColor(R.color.exercise_training_start_progress_color, null);
        mDurationBgColor = resources.getColor(R.color.exercise_duration_end_bg_color, null);
        mCaloriesColor =
                resources.getColor(R.color.exercise_calories_start_progress_color, null);
        mStandingBgColor = resources.getColor(R.color.standing_activity_progress_bg_color, null);
        mStandingColor =
                resources.getColor(R.color.exercise_standing_start_progress_color, null);
        // Fixed pixel values, not scaled by density; initRings reads mRingsSize and mRingPadding,
        // so they are set before it runs.
        mRingPadding = 12;
        mBaseHeight = 200;
        mRingsSize = 75;

        // Starts at the current time; setDate overwrites month, year and day before reading from
        // it.
        mCalendar = Calendar.getInstance();
        mDayFormatter = NumberFormat.getIntegerInstance();

        initPaints();
        initRings();
    }

    /**
     * Sets up the dot paints and the centered day-number paint; the centered alignment is why
     * drawDays passes each cell's center x.
     */
    public final void initPaints() {
        final Paint circleMPaint = this.mCircleUmSelectedPaint;
        circleMPaint.setAntiAlias(true);
        circleMPaint.setStyle(Paint.Style.FILL);
        circleMPaint.setColor(Color.GRAY);

        final Paint circleTodayPaint = this.mCircleTodayPaint;
        circleTodayPaint.setAntiAlias(true);
        circleTodayPaint.setStyle(Paint.Style.FILL);
        circleTodayPaint.setColor(getResources().getColor(R.color.progress_out_ring_fg, null));

        final TextPaint mMonthNumPaint = this.mMonthNumPaint;
        mMonthNumPaint.setAntiAlias(true);
        mMonthNumPaint.setTextSize(
                getResources().getDimensionPixelSize(R.dimen.mz_list_item_text_3_size));
        mMonthNumPaint.setTextAlign(Paint.Align.CENTER);
        mMonthNumPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * All six rings share one size and padding and differ only in color; the three backgrounds get
     * a fixed full 360-degree sweep here, while the progress rings are given angles per day while
     * drawing.
     */
    public final void initRings() {
        // initialise ring drawables for each ring
        mCalorieBgRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mCalorieBgColor);
        mDurationBgRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mDurationBgColor);
        mStandingBgRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mStandingBgColor);
        mTrainingRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mTrainingColor);
        mCaloriesRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mCaloriesColor);
        mStandingRing =
                new CircularProgressDrawable(mRingsSize - mRingPadding * 3, mRingPadding, mStandingColor);
        mCalorieBgRing.setStartAngle(0f);
        mCalorieBgRing.setSweepAngle(360f);
        mDurationBgRing.setStartAngle(0f);
        mDurationBgRing.setSweepAngle(360f);
        mStandingBgRing.setStartAngle(0f);
        mStandingBgRing.setSweepAngle(360f);
    }

    /**
     * Sets the first day of the week.
     *
     * @param weekStart which day the week should start on. Valid values are
     *            {@link Calendar#SUNDAY} through {@link Calendar#SATURDAY}.
     */
    public void setWeekStart(int weekStart) {
        if (isValidWeekDay(weekStart)) {
            mWeekStart = weekStart;
        } else {
            // Fall back to the calendar's first day of the week
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }

        invalidate();
    }

    public void setDayRecords(Map<String, CalendarView.DayFitnessRecord> records) {
        // Only redraws; drawDays looks records up by day-of-month string for each enabled day.
        mDayRecords = records;
        invalidate();
    }
    /**
     * Sets up the current date used by the calendar grid.
     *
     * @param selectedDay The selected day of the month.
     * @param month The month.
     * @param year The year.
     */
    public void setDate(int selectedDay, int month, int year, int weekStart,
            int enabledDayStart, int enabledDayEnd) {
        // Stored without a range check; a value outside 1..mDaysInMonth simply never matches a
        // drawn day, so no dot appears.
        mSelectedDay = selectedDay;

        // An out-of-range month leaves the previous mMonth in place, and everything below is
        // computed from that.
        if (isValidMonth(month)) {
            mMonth = month;
        }

        mYear = year;

        // Figure out what day today is
        final Calendar today = Calendar.getInstance();
        // Setting day 1 and then reading DAY_OF_WEEK gives the weekday on which the month starts.
        mCalendar.set(Calendar.MONTH, mMonth);
        mCalendar.set(Calendar.YEAR, mYear);
        mCalendar.set(Calendar.DAY_OF_MONTH, 1);

        mDayOfWeekStart = mCalendar.get(Calendar.DAY_OF_WEEK);
        if (isValidWeekDay(weekStart)) {
            mWeekStart = weekStart;
        } else {
            mWeekStart = mCalendar.getFirstDayOfWeek();
        }

        // Reset first, then scan; isToday only matches when year and month equal the current ones,
        // so at most one day is found.
        mToday = -1;
        mDaysInMonth = getDaysInMonth(mMonth, mYear);
        for (int i = 0; i < mDaysInMonth; i++) {
            final int day = i + 1;
            if (isToday(day, today)) {
                mToday = day;
            }
        }

        // The end is clamped to at least the start, e.g. start 0 and end 40 in a 30-day month give
        // the range 1..30.
        mEnabledDayStart = clamp(enabledDayStart, 1, mDaysInMonth);
        mEnabledDayEnd = clamp(enabledDayEnd, mEnabledDayStart, mDaysInMonth);
        // Row count is the ceiling of (offset + days) / 7: offset 6 with 30 days gives 36 / 7 = 5,
        // and (30 - 1) % 7 = 1 adds a sixth row; offset 0 with 28 days gives 4 and 21 % 7 = 0 adds
        // none.
        int firstDayOfMonth = getFirstDayOffset();
        mWeekCount = (firstDayOfMonth + mDaysInMonth) / 7;
        if ((mDaysInMonth - (7 - firstDayOfMonth)) % 7 > 0) {
            mWeekCount += 1;
        }
        // The row count may have changed the wanted height, so a new measure is requested as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    /**
     * min is tested before max, so when min > max a value below min comes back as min.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static long clamp(long value, long min, long max) {
        if (value < min) {
            value = min;
        } else if (value > max) {
            value = max;
        }
        return value;
    }

    public static boolean isValidWeekDay(int weekDay) {
        return weekDay >= Calendar.SUNDAY && weekDay <= Calendar.SATURDAY;
    }

    public static boolean isValidMonth(int month) {
        return month >= Calendar.JANUARY && month <= Calendar.DECEMBER;
    }

    public final boolean isEnabledDay(int day) {
        return day >= mEnabledDayStart && day <= mEnabledDayEnd;
    }

    public final boolean isValidDay(int day) {
        return day >= 1 && day <= mDaysInMonth;
    }

    /**
     * February uses the Gregorian leap rule: divisible by 4 gives 29 unless divisible by 100 and
     * not by 400; a month outside JANUARY..DECEMBER throws.
     */
    public static int getDaysInMonth(int month, int year) {
        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                return (year % 4 == 0) && ((year % 100 != 0) || (year % 400 == 0))
                        ? 29
                        : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

    /**
     * Only redraws; passing -1 or any day not in the month hides the dot.
     */
    public void setSelectedDay(int dayOfMonth) {
        mSelectedDay = dayOfMonth;
        invalidate();
    }

    /**
     * Columns between the week start and the 1st, in 0..6: the 1st on TUESDAY (3) with a MONDAY
     * (2) start gives 1, and SUNDAY (1) with MONDAY (2) gives -1 + 7 = 6.
     */
    public final int getFirstDayOffset() {
        int offset = mDayOfWeekStart - mWeekStart;
        if (mDayOfWeekStart < mWeekStart) {
            offset += DAYS_PER_WEEK;
        }

        return offset;
    }

    /**
     * Calculates the day of the month targeted by the coordinates.
     *
     * @param x The x coordinate relative to the view's left edge.
     * @param y The y coordinate relative to the view's top edge.
     * @return The day of the month, or {@code -1} if the coordinates do not
     *         target a day.
     */
    public final int getDayAt(int x, int y) {
        // Divides by mCellHeight and mGridWidth, so it relies on onLayout having set them; points
        // in the padding or below the last row miss.
        if (x < getPaddingLeft() || x >= mGridWidth + getPaddingLeft()
                || y < getPaddingTop() || y >= mGridHeight + getPaddingTop()) {
            return -1;
        }
        int ltrX = x - getPaddingLeft();
        // In right-to-left layout the column is counted from the right edge of the grid.
        int gridX = ViewUtils.isLayoutRtl() ? mGridWidth - ltrX : ltrX;
        int row = (y - getPaddingTop()) / mCellHeight;
        // Example: mGridWidth 700, mCellHeight 200, point 250 px right and 450 px below the
        // padding gives row 2, column 7 * 250 / 700 = 2, so idx 16.
        int idx = DAYS_PER_WEEK * row + (DAYS_PER_WEEK * gridX) / mGridWidth;
        // Continuing the example with offset 3: 16 + 1 - 3 = 14; leading blank cells give 0 or
        // less and trailing ones exceed the month, and both return -1.
        final int day = idx + 1 - getFirstDayOffset();
        return isValidDay(day) ? day : -1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        // Draws in grid coordinates so the loop ignores padding; the translation is undone
        // afterwards to leave the canvas as it came.
        canvas.translate(left, top);
        drawDays(canvas);
        canvas.translate(-left, -top);
    }

    public final void drawDays(Canvas canvas) {
        final TextPaint paint = this.mMonthNumPaint;
        final int cellHeight = this.mCellHeight;
        final int cellWidth = this.mCellWidth;
        // Half of ascent + descent; subtracting it from y centers the digits vertically on y.
        final float baseline = (paint.ascent() + paint.descent()) / 2;
        // Reference y of the first row; later rows are placed mCellHeight apart from it.
        final int dayBaseY = 20;

        // rowStart tracks the column position of the current day, starting at the offset so day 1
        // lands under its weekday.
        int rowStart = getFirstDayOffset();
        int day = 1;
        int iRow = 0;
        int iColumn = rowStart;
        while (day <= mDaysInMonth) {
            // Center x of the column: with cellWidth 100, column 2 gives 5 * 100 / 2 = 250.
            int x = (2 * iColumn + 1) * cellWidth / 2;
            if (ViewUtils.isLayoutRtl()) {
                // Mirrors the center within the grid width for right-to-left layouts.
                x = mGridWidth - x;
            }
            int y = dayBaseY + iRow * cellHeight;
            final boolean isDayEnabled = isEnabledDay(day);

            // Draw circle for the selected day regardless of whether the day
            // is enabled.
            final boolean drawCircle = mSelectedDay == day;

            if (drawCircle) {
                final boolean isToday = (day == mToday);
                // The selected-day dot has a 5 px radius and sits 25 px below the row's reference
                // y.
                final int cy = y + 25;
                canvas.drawCircle(x, cy, 5.0f,
                        isToday ? mCircleTodayPaint : mCircleUmSelectedPaint);
            }

            // Day numbers are always drawn in gray.
            paint.setColor(Color.GRAY);

            final float textBaseline = y - baseline;
            canvas.drawText(mDayFormatter.format(day), x, textBaseline, paint);
            // Draw rings_view
            int centerY = y + 40 + mRingsSize / 2;
            // Duration Bg
            int leftX = x - (mCaloriesRing.getSize() / 2) * 5 / 2;
            Rect durationRect = new Rect(leftX + 5, centerY, 0, 0);
            mDurationBgRing.setBounds(durationRect);
            mDurationBgRing.draw(canvas);
            // Calorie Bg
            leftX = x - (mTrainingRing.getSize() / 2);
            // The calorie background is centered on x and raised by one ring size (2 * half) above
            // centerY, above the other two rings.
            Rect calorieRect = new Rect(leftX, centerY - 2 * (mTrainingRing.getSize() / 2), 0, 0);
            mCalorieBgRing.setBounds(calorieRect);
            mCalorieBgRing.draw(canvas);
            // Standing Bg
            leftX = x + (mStandingRing.getSize() / 2) / 2;
            // The standing background sits right of center at centerY: with a size of 40, leftX =
            // x + 10, drawn from x + 5.
            Rect standingRect = new Rect(leftX - 5, centerY, 0, 0);
            mStandingBgRing.setBounds(standingRect);
            mStandingBgRing.draw(canvas);

            // Progress arcs are drawn only for enabled days that have a record; other days show
            // only the three backgrounds.
            if (isDayEnabled && mDayRecords != null) {
                CalendarView.DayFitnessRecord record = mDayRecords.get(String.valueOf(day));
                if (record != null) {
                    // progress values are percentages
                    if (record.getExerciseScore() > 0) {
                        // Reuses the duration background's bounds to overlay it; the arc starts at
                        // the top (-90) and sweeps the score as a percent of 360, capped: 50 gives
                        // 180, 150 gives 360.
                        mTrainingRing.setBounds(durationRect);
                        mTrainingRing.setStartAngle(-90f);
                        final float sweepAngle =
                                Math.min(360f, 360f * record.getExerciseScore() / 100f);
                        mTrainingRing.setSweepAngle(sweepAngle);
                        mTrainingRing.draw(canvas);
                    }
                    if (record.getEnergyValue() > 0) {
                        // The energy value is drawn over the calorie background with the same
                        // percent-to-degrees rule.
                        mCaloriesRing.setBounds(calorieRect);
                        mCaloriesRing.setStartAngle(-90f);
                        final float sweepAngle =
                                Math.min(360f, 360f * record.getEnergyValue() / 100f);
                        mCaloriesRing.setSweepAngle(sweepAngle);
                        mCaloriesRing.draw(canvas);
                    }
                    if (record.getDistanceValue() > 0) {
                        // The standing ring is driven by getDistanceValue and drawn over the
                        // standing background.
                        mStandingRing.setBounds(standingRect);
                        mStandingRing.setStartAngle(-90f);
                        final float sweepAngle =
                                Math.min(360f, 360f * record.getDistanceValue() / 100f);
                        mStandingRing.setSweepAngle(sweepAngle);
                        mStandingRing.draw(canvas);
                    }
                }
            }
            day++;
            // After the seventh column the position wraps to column 0 of the next row.
            rowStart++;
            if (rowStart == 7) {
                rowStart = 0;
                iColumn = 0;
                iRow++;
            } else {
                iColumn++;
            }
        }
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);
        // Requests a new layout after a direction change so the grid is laid out again for the new
        // direction.
        requestLayout();
    }

    /**
     * Calculates the bounds of the specified day.
     *
     * @param day The day of the month.
     * @param outBounds The rectangle to populate with bounds.
     * @return {@code true} if the day is valid and the bounds have been
     *         updated, or {@code false} if the day is invalid and the bounds
     *         are unchanged.
     */
    public boolean getDayBounds(int day, Rect outBounds) {
        if (!isValidDay(day)) {
            return false;
        }
        // Example: day 14 with offset 3 gives dayOffset 16, column 2 and row 2, so in
        // left-to-right layout the cell starts at paddingLeft + 2 * cellWidth.
        final int dayOffset = day - 1 + getFirstDayOffset();
        final int column = dayOffset % DAYS_PER_WEEK;
        final int cellWidth = mCellWidth;
        final int startX;
        if (ViewUtils.isLayoutRtl()) {
            // In right-to-left layout column 0 is the rightmost cell, measured back from the right
            // padding edge.
            startX = getWidth() - getPaddingRight() - (column + 1) * cellWidth;
        } else {
            startX = getPaddingLeft() + column * cellWidth;
        }
        final int row = dayOffset / 7;
        final int cellHeight = mCellHeight;
        final int topY = getPaddingTop() + 0 + row * cellHeight;
        outBounds.set(startX, topY, startX + cellWidth, topY + cellHeight);
        return true;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingHeight = getPaddingTop() + getPaddingBottom();
        // One mBaseHeight per row plus padding, e.g. 5 rows give 1000 px plus padding; the width
        // asks for mRingsSize per column, 75 * 7 = 525 plus padding.
        int dynamicHeightSize = mBaseHeight * mWeekCount + paddingHeight;
        setMeasuredDimension(
                resolveSize(mRingsSize * DAYS_PER_WEEK
                        + getPaddingStart() + getPaddingEnd(), widthMeasureSpec),
                resolveSize(dynamicHeightSize, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // When the frame did not change, the stored grid and cell sizes are kept.
        if (!changed) {
            return;
        }

        final int pL = getPaddingLeft();
        final int pT = getPaddingTop();
        final int pR = getPaddingRight();
        final int pB = getPaddingBottom();
        final int availableWidth = right - left - pR - pL;
        final int availableHeight = bottom - top - pB - pT;

        // Cell sizes are recomputed when either the width or the height differs from the stored
        // grid.
        if (availableWidth != mGridWidth || availableHeight != mGridHeight) {
            mGridWidth = availableWidth;
            mGridHeight = availableHeight;
            // Scale is granted content height over measured content height: 800 granted of 1000
            // measured gives 0.8, so rows are 160 px; cell width is the integer seventh of the
            // grid width.
            final float scale = (float) availableHeight / (getMeasuredHeight() - pT - pB);
            mCellWidth = mGridWidth / DAYS_PER_WEEK;
            mCellHeight = (int) (mBaseHeight * scale);
        }
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        mOnDayClickListener = listener;
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Adding 0.5 before truncating rounds non-negative coordinates to the nearest pixel.
        final int x = (int) (event.getX() + 0.5f);
        final int y = (int) (event.getY() + 0.5f);
        int day;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                day = getDayAt(x, y);
                if (mPressedDay != day) {
                    mPressedDay = day;
                }

                // A press on no day returns false, so this view does not receive the rest of the
                // gesture.
                if (day >= 0) {
                    break;
                }

                return false;
            case MotionEvent.ACTION_UP:
                day = getDayAt(x, y);
                // A click needs the release on the same day as the press; dragging to another day
                // selects nothing.
                if (day == mPressedDay) {
                    selectDay(day);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached after ACTION_UP through the fall-through as well as on cancel, so the
                // pressed day is always cleared when a gesture ends.
                mPressedDay = -1;
                invalidate();
                break;
        }

        // Returning true for all other actions, including MOVE, keeps the gesture coming to this
        // view.
        return true;
    }

    @Override
    public PointerIcon onResolvePointerIcon(MotionEvent event, int pointerIndex) {
        // A disabled view offers no pointer icon; otherwise a hand icon is shown over any day
        // cell.
        if (!isEnabled()) {
            return null;
        }

        final int day = getDayAt((int) (event.getX() + 0.5f), (int) (event.getY() + 0.5f));
        if (day >= 0) {
            return PointerIcon.getSystemIcon(getContext(), PointerIcon.TYPE_HAND);
        }
        return super.onResolvePointerIcon(event, pointerIndex);
    }

    public final boolean selectDay(int day) {
        // The day must be in the month and in the enabled range; true is returned even when no
        // listener is set.
        if (isValidDay(day) && isEnabledDay(day)) {
            if (mOnDayClickListener != null) {
                // Only year, month and day are set, so the time-of-day fields keep the current
                // time.
                final Calendar date = Calendar.getInstance();
                date.set(mYear, mMonth, day);
                mOnDayClickListener.onDayClick(this, date);
            }
            return true;
        }
        return false;
    }

    public final boolean isToday(int day, Calendar today) {
        // Matches only when year, month and day of month all equal the given calendar's.
        return mYear == today.get(Calendar.YEAR) && mMonth == today.get(Calendar.MONTH)
                && day == today.get(Calendar.DAY_OF_MONTH);
    }
}
