/*
 * Draws one week as a row of seven cells, each with its day-of-month number, an optional selection
 * dot and three activity rings whose arcs come from a map of per-day fitness records. updateWeek
 * sets the week start and the enabled time range. Each onDraw pass then walks forward from that
 * start one day at a time and caches each day's start time in dayStartTimes. Taps are mapped to a
 * cell index by getDayIndex and reported through OnDayClickListener using those cached times, so
 * clicks depend on a prior draw. onMeasure and onLayout size the cells from fixed pixel constants
 * and the available width.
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
import android.view.View;

import com.blankj.utilcode.util.ViewUtils;
import com.meizu.common.drawble.CircularProgressDrawable;
import com.meizu.wearable.health.R;

import java.text.NumberFormat;
import java.util.Map;

public class WeeklyCalendarView extends View {

    public final Paint normalPaint = new Paint();
    public final Paint highlightPaint = new Paint();
    public final TextPaint textPaint = new TextPaint();
    public Calendar calendar;

    /**
     * Day of month to mark with a dot; -1 means none, since no real day matches it.
     */
    public int selectedDayOfMonth = -1;
    /**
     * Set by updateWeek only when the current moment falls inside the shown week, otherwise -1, so
     * the highlight paint is used only there.
     */
    public int todayOfMonth = -1;

    public int firstDayOfWeek = 1;
    public NumberFormat numberFormat;
    /**
     * Inclusive bounds checked by isDayEnabled; the defaults enable every non-negative time.
     */
    public long enabledStartTime = 0;
    public long enabledEndTime = Long.MAX_VALUE;

    public int pressedDay = -1;
    public int hoverDay = -1;

    public OnDayClickListener dayClickListener;
    /**
     * Start time of each of the seven cells, filled in by drawDays and read by performDayClick
     * when a cell is tapped.
     */
    public long[] dayStartTimes = new long[7];

    public Map<String, CalendarView.DayFitnessRecord> fitnessRecords;
    public int lastFirstDayOfWeek;

    public int caloriesTrackColor;
    public int trainingRingColor;
    public int trainingTrackColor;
    public int caloriesRingColor;
    public int standingTrackColor;
    public int standingRingColor;
    public int ringWidth;

    public CircularProgressDrawable trainingRing;
    public CircularProgressDrawable caloriesRing;
    public CircularProgressDrawable standingRing;
    public CircularProgressDrawable caloriesTrack;
    public CircularProgressDrawable trainingTrack;
    public CircularProgressDrawable standingTrack;

    public int baseHeight;
    public int contentWidth;
    public int contentHeight;
    public int cellWidth;
    public int scaledHeight;
    public int cellSize;

    public WeeklyCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.datePickerStyle);
    }

    public WeeklyCalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Colors and the fixed pixel sizes must be set before initRings, because the ring drawables
     * are built from cellSize, ringWidth and these colors.
     */
    public WeeklyCalendarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        Resources resources = context.getResources();

        caloriesTrackColor = resources.getColor(R.color.calorie_end_bg_color, null);
        trainingRingColor = resources.getColor(R.color.exercise_training_start_progress_color, null);
        trainingTrackColor = resources.getColor(R.color.exercise_duration_end_bg_color, null);
        caloriesRingColor = resources.getColor(R.color.exercise_calories_start_progress_color, null);
        standingTrackColor = resources.getColor(R.color.standing_activity_progress_bg_color, null);
        standingRingColor = resources.getColor(R.color.exercise_standing_start_progress_color, null);
        // Ring stroke width, total view height and per-cell size, in raw pixels.
        ringWidth = 12;
        baseHeight = 200;
        cellSize = 75;

        calendar = Calendar.getInstance();
        numberFormat = NumberFormat.getIntegerInstance();

        initPaints();
        initRings();
    }

    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        return super.dispatchHoverEvent(event);
    }

    /**
     * Cell i is centered at cellWidth * i + cellWidth / 2, mirrored to contentWidth minus that
     * value in RTL layouts. For example, with cellWidth 75 cell 2 is centered at 187, or 338 in
     * RTL when contentWidth is 525. The three tracks are always drawn. Progress arcs are drawn
     * only for enabled days that have a record.
     */
    public final void drawDays(Canvas canvas) {
        final TextPaint p = textPaint;
        final int cWidth = cellWidth;
        // Half of ascent plus descent is negative, so subtracting it from a y value puts the
        // text's visual center on that y.
        final float textHeight = (p.ascent() + p.descent()) / 2;
        int day;
        int month;
        int year;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);
        // Cell 0 uses the week start exactly. Later cells are derived below by adding whole days
        // of milliseconds.
        dayStartTimes[0] = calendar.getTimeInMillis();
        for (int i = 0; i < 7; ) {
            int left = cWidth * i;
            int middle = left + (cWidth / 2);
            if (ViewUtils.isLayoutRtl()) {
                middle = contentWidth - middle;
            }

            boolean dayEnabled = isDayEnabled(dayStartTimes[i]);

            if (selectedDayOfMonth == day) {
                canvas.drawCircle(middle, 45, 5, (day == todayOfMonth) ? highlightPaint : normalPaint);
            }
            p.setColor(Color.GRAY);
            canvas.drawText(numberFormat.format(day), middle, 20 - textHeight, p);

            // With cellSize 75 this is 37 + 60 = 97, so integer division drops the half pixel.
            final int ringY = cellSize / 2 + 60;

            CircularProgressDrawable ring;

            ring = trainingTrack;
            int size = caloriesRing.getSize() / 2;
            // Only left and top are given; right and bottom stay 0. The training ring sits left of
            // the cell center, the calories ring above it, and the standing ring to the right.
            Rect trainingRect = new Rect(middle - size * 5 / 2 + 5, ringY, 0, 0);
            ring.setBounds(trainingRect);
            ring.draw(canvas);

            ring = caloriesTrack;
            size = trainingRing.getSize() / 2;
            Rect caloriesRect = new Rect(middle - size, ringY - size * 2, 0, 0);
            ring.setBounds(caloriesRect);
            ring.draw(canvas);

            ring = standingTrack;
            size = standingRing.getSize() / 2;
            Rect standingRect = new Rect(middle + size / 2 - 5, ringY, 0, 0);
            ring.setBounds(standingRect);
            ring.draw(canvas);


            if (dayEnabled && fitnessRecords != null) {
                // Records are keyed by the day's start time formatted with
                // CalendarView.dateFormat, so the map keys must use that same format.
                String dateString = CalendarView.dateFormat.format(dayStartTimes[i]);
                CalendarView.DayFitnessRecord record = fitnessRecords.get(dateString);
                if (record != null) {
                    if (record.getExerciseScore() > 0) {
                        ring = trainingRing;
                        ring.setBounds(trainingRect);
                        ring.setStartAngle(-90);
                        // Scores are treated as percentages: 50 sweeps 180 degrees, and 150 would
                        // give 540, capped at a full 360. Starting at -90 begins the arc at the
                        // top.
                        final float angle = Math.min(360, (record.getExerciseScore() * 360 / (float) 100));
                        ring.setSweepAngle(angle);
                        ring.draw(canvas);
                    }

                    ring = caloriesRing;
                    if (record.getEnergyValue() > 0) {
                        ring.setBounds(caloriesRect);
                        ring.setStartAngle(-90);
                        final float angle = Math.min(360, (record.getEnergyValue() * 360 / (float) 100));
                        ring.setSweepAngle(angle);
                        ring.draw(canvas);
                    }

                    ring = standingRing;
                    if (record.getDistanceValue() > 0) {
                        ring.setBounds(standingRect);
                        ring.setStartAngle(-90);
                        final float angle = Math.min(360, (record.getDistanceValue() * 360 / (float) 100));
                        ring.setSweepAngle(angle);
                        ring.draw(canvas);
                    }
                }
            }


            // Prepare next value.
            if (++i != 7) {
                Calendar next = Calendar.getInstance();
                // Day i is the week start plus i * 86,400,000 ms. For example, i = 3 adds
                // 259,200,000 ms. The day number comes from the resulting time, so month ends roll
                // over naturally.
                next.setTimeInMillis(calendar.getTimeInMillis() + i * 24 * 60 * 60 * 1000L);
                day = next.get(Calendar.DAY_OF_MONTH);
                month = next.get(Calendar.MONTH);
                year = next.get(Calendar.YEAR);
                dayStartTimes[i] = next.getTimeInMillis();
            }
        }
    }

    /**
     * x and y are view coordinates, with padding removed before the range checks. Anything outside
     * the content area gives -1. For example, with contentWidth 700 and an offset of 350, 350 * 7
     * / 700 = 3, which is cell 3.
     */
    public final int getDayIndex(int x, int y) {
        final int top = getPaddingLeft();
        final int right = x - top;
        if (right < 0 || right >= contentWidth) {
            return -1;
        }

        final int paddingTop = getPaddingTop();
        final int bottom = y - paddingTop;
        if (bottom < 0 || bottom >= contentHeight) {
            return -1;
        }

        return ((ViewUtils.isLayoutRtl() ? (contentWidth - right) : right) * 7) / contentWidth;
    }

    public final void initPaints() {
        normalPaint.setAntiAlias(true);
        normalPaint.setStyle(Paint.Style.FILL);
        normalPaint.setColor(Color.GRAY);
        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(getResources().getColor(R.color.progress_out_ring_fg, null));

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.mz_list_item_text_3_size));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * All six drawables get the same first argument, cellSize - 3 * ringWidth, which is 75 - 36 =
     * 39. The tracks are full 360-degree circles set once here, while the progress rings have
     * their angles set on every draw.
     */
    public final void initRings() {
        caloriesTrack = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, caloriesTrackColor);
        trainingTrack = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, trainingTrackColor);
        standingTrack = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, standingTrackColor);

        trainingRing = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, trainingRingColor);
        caloriesRing = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, caloriesRingColor);
        standingRing = new CircularProgressDrawable(cellSize - 3 * ringWidth, ringWidth, standingRingColor);

        caloriesTrack.setStartAngle(0);
        caloriesTrack.setSweepAngle(360);
        trainingTrack.setStartAngle(0);
        trainingTrack.setSweepAngle(360);
        standingTrack.setStartAngle(0);
        standingTrack.setSweepAngle(360);
    }

    public final boolean isDayEnabled(long dayTimeInMills) {
        if (dayTimeInMills >= enabledStartTime && dayTimeInMills <= enabledEndTime) {
            return true;
        }
        return false;
    }

    /**
     * Interface definition for a callback to be invoked when a date in the
     * calendar view is clicked.
     */
    public interface OnDayClickListener {
        /**
         * Called when a date in the calendar is clicked.
         *
         * @param view the view associated with this listener
         * @param calendar the date containing year, month, and day-of-month
         *        fields
         */
        void onDayClick(WeeklyCalendarView view, Calendar calendar);
    }

    /**
     * Uses the start time cached by the last drawDays pass. A tap on a disabled day is still
     * consumed, returning true, but no callback is made. The listener gets a new Calendar each
     * time, so it may keep or change it.
     */
    public final boolean performDayClick(int pressedDay) {
        if (pressedDay >= 7) {
            return false;
        }
        boolean dayEnabled = isDayEnabled(dayStartTimes[pressedDay]);
        if (!dayEnabled) {
            return true;
        }
        if (dayClickListener != null) {
            Calendar allocatedDay = Calendar.getInstance();
            allocatedDay.setTimeInMillis(dayStartTimes[pressedDay]);
            dayClickListener.onDayClick(this, allocatedDay);
        }
        return true;
    }

    /**
     * week is the start time of cell 0. The current time counts as inside the week when it lies in
     * [week, week + 604,800,000), which is seven days in milliseconds.
     */
    public void updateWeek(int selectedDayOfMonth, long week, long enabledTimeStart, long enabledTimeEnd) {
        this.selectedDayOfMonth = selectedDayOfMonth;
        calendar.setTimeInMillis(week);
        todayOfMonth = -1;
        Calendar today = Calendar.getInstance();
        long now = today.getTimeInMillis();
        if (now >= week && now < week + 604800000L) {
            todayOfMonth = today.get(Calendar.DAY_OF_MONTH);
        }
        lastFirstDayOfWeek = firstDayOfWeek;
        this.enabledStartTime = enabledTimeStart;
        this.enabledEndTime = enabledTimeEnd;

        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();

        canvas.translate(left, top);

        drawDays(canvas);

        canvas.translate(-left, -top);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!changed) {
            return;
        }

        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int contentWidth = right - left - paddingRight - paddingLeft;
        final int contentHeight = bottom - top - paddingBottom - paddingTop;

        if (contentWidth == this.contentWidth && contentHeight == this.contentHeight) {
            return;
        }

        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;

        final int measuredHeight = getMeasuredHeight() - paddingTop - paddingBottom;
        final float scale = contentHeight / (float) measuredHeight;

        final int singleDayWidth = contentWidth / 7;
        final int scaledBaseHeight = (int) (baseHeight * scale);
        cellWidth = singleDayWidth;
        scaledHeight = scaledBaseHeight;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int preferredHeight = baseHeight + getPaddingTop() + getPaddingBottom();
        final int preferredWidth = cellSize * 7  + getPaddingStart() + getPaddingEnd();
        final int resolvedWidth = resolveSize(preferredWidth, widthMeasureSpec);
        final int resolvedHeight =
                resolveSize(preferredHeight, heightMeasureSpec);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        super.onRtlPropertiesChanged(layoutDirection);

        requestLayout();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float eventX = event.getX();
        final float eventY = event.getY();
        int touchedItem = -1;
        // Coordinates are rounded to the nearest pixel before hit testing.
        final int actionMasked = event.getAction();

        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                touchedItem = getDayIndex((int) (eventX + 0.5f), (int) (eventY + 0.5f));
                if (pressedDay != touchedItem) {
                    pressedDay = touchedItem;
                }
                // Returning false for a press outside every cell declines the gesture, so the
                // later events of that gesture are not delivered here.
                if (((actionMasked == MotionEvent.ACTION_DOWN) && (pressedDay < 0))) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                touchedItem = getDayIndex((int) (eventX + 0.5f), (int) (eventY + 0.5f));
                // A click fires only when the finger lifts over the same cell it went down on.
                // Execution then falls into the cancel case, which clears the pressed state and
                // redraws.
                if (touchedItem == pressedDay) {
                    performDayClick(touchedItem);
                }
            case MotionEvent.ACTION_CANCEL:
                pressedDay = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_HOVER_MOVE:
            case MotionEvent.ACTION_MOVE:
                break;
        }
        return true;
    }

    public void setFirstDayOfWeek(int firstDayOfWeek) {
        // Values outside SUNDAY to SATURDAY, which is 1 to 7, fall back to the calendar's own
        // first day of the week.
        if (isValidFirstDayOfWeek(firstDayOfWeek)) {
            this.firstDayOfWeek = firstDayOfWeek;
        } else {
            this.firstDayOfWeek = calendar.getFirstDayOfWeek();
        }
        invalidate();
    }

    public void setSelectedDay(int day) {
        // Turn off the currently highlighted day and turn on the requested day.
        selectedDayOfMonth = day;
        invalidate();
    }


    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.dayClickListener = onDayClickListener;
    }

    public void setFitnessRecords(Map<String, CalendarView.DayFitnessRecord> weeklyRecords) {
        this.fitnessRecords = weeklyRecords;
        invalidate();
    }

    public static boolean isValidFirstDayOfWeek(int firstDayOfWeek) {
        return firstDayOfWeek >= Calendar.SUNDAY && firstDayOfWeek <= Calendar.SATURDAY;
    }
}
