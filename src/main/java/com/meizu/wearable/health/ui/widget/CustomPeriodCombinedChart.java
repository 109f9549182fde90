/*
 * Extends a combined bar, line and scatter chart to show health data in five period modes: day,
 * sleep, week, month and year. setupChart must run first, because it sets chartType and padding,
 * and initChart and initXAxis read both to pick axis bounds, label formatters and scroll
 * behaviour. After data arrives, setDataAndCalculateXAxisDisplay or setVisibleRangeAndMove sets
 * the x axis minimum and the visible window. Listeners installed by initChart then snap each drag
 * to a whole unit and set slide goals at period starts. The getters turn the visible window into
 * whole display units, neighbouring jump targets and day counts.
 */
package com.meizu.wearable.health.ui.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnVisibleXChangeListener;
import com.github.mikephil.charting.listener.OnXAxisScrollEndListener;
import com.meizu.wearable.health.R;
import com.meizu.wearable.health.ui.utils.MzUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class CustomPeriodCombinedChart extends CombinedChart {

    /**
     * Mode codes compared against chartType in every switch; setupChart is the only place that
     * assigns them.
     */
    private static final int PERIOD_DAY = 1;
    private static final int PERIOD_SLEEP = 2;
    private static final int PERIOD_WEEK = 3;
    private static final int PERIOD_MONTH = 4;
    private static final int PERIOD_YEAR = 5;

    /**
     * Extra x room per mode, set by setupChart: half is placed before the first slot and the
     * visible range is widened by the full amount, e.g. week padding 0.2 gives an axis minimum of
     * firstDay - 0.1 and a 6.2-wide window.
     */
    public float padding;
    /**
     * Stays 0 until setupChart runs; with 0 no switch case matches, so axis setup does nothing and
     * the getters return -1.
     */
    public int chartType = 0;
    public Context context;

    public CustomPeriodCombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Runs at construction so the chart never starts with null data; initEmptyData is final,
        // so a subclass cannot override what the constructor calls.
        initEmptyData();
    }

    public CustomPeriodCombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initEmptyData();
    }

    public void animateRightAxisMax(float yMax) {
        // Starts from the current right-axis maximum, or from 0 when that maximum is infinite, so
        // the first animation still has a finite start value.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(Float.isInfinite(getAxisRight().getAxisMaximum()) ? 0.f : getAxisRight().getAxisMaximum(), yMax);
        valueAnimator.setDuration(300);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame sets the new maximum and recalculates and redraws the chart, so the
                // bars rescale smoothly over the 300 ms.
                getAxisRight().setAxisMaximum(value);
                notifyDataSetChanged();
                invalidate();
            }
        });
        valueAnimator.start();
    }

    // Sets the x axis start from the lowest data x and shows the most recent period
    public void setStartXAndRange(float displayLowestX) {
        // Each case sets the axis minimum, then calls setVisibleXRangeAndMoveXToRightMost with the
        // mode's slot count plus padding, which also scrolls to the newest data.
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                // Puts the axis start at the start of the day that holds the lowest x, as returned
                // by the MzUtils chain, shifted left by half the padding.
                getXAxis().setAxisMinimum(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(displayLowestX))) - padding / 2f);
                if (chartType == PERIOD_DAY)
                    setVisibleXRangeAndMoveXToRightMost(0, 1439 + padding);
                else
                    setVisibleXRangeAndMoveXToRightMost(0, 1379 + padding);
                break;
            case PERIOD_WEEK:
                // Index of the day six days before today, so the default window covers seven days
                // ending today.
                float thisFirstSunDay = MzUtils.toLocalDayIndex(MzUtils.getTodayStart()) - 6;
                // If the data starts later than that window, the axis still starts at the window
                // so seven slots are shown; otherwise it starts at the floored lowest x. Example:
                // today 100, window start 94: lowest 96 gives a minimum of 93.9, lowest 80.4 gives
                // 79.9.
                if (displayLowestX > thisFirstSunDay) {
                    getXAxis().setAxisMinimum(thisFirstSunDay - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) (Math.floor(displayLowestX) - padding / 2));
                }
                setVisibleXRangeAndMoveXToRightMost(0, 6 + padding);
                break;
            case PERIOD_MONTH:
                // Day ordinal returned by MzUtils.oneMonthBeforeNextDay for today, the same value
                // initXAxis uses as the month-mode axis start.
                float thisFirstDay = MzUtils.toLocalDayOrdinal(MzUtils.oneMonthBeforeNextDay(MzUtils.getTodayStart()));
                if (displayLowestX > thisFirstDay) {
                    getXAxis().setAxisMinimum(thisFirstDay - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) (Math.floor(displayLowestX) - padding / 2));
                }
                // 30 + padding shows 31 daily slots.
                setVisibleXRangeAndMoveXToRightMost(0, 30 + padding);
                break;
            case PERIOD_YEAR:
                // Month index eleven before the current month, so the default window covers twelve
                // months.
                float thisFirstMonth = MzUtils.toLocalMonthIndex(MzUtils.getTodayStart()) - 11;
                if (displayLowestX > thisFirstMonth) {
                    getXAxis().setAxisMinimum(thisFirstMonth - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) Math.floor(displayLowestX) - padding / 2);
                }
                setVisibleXRangeAndMoveXToRightMost(0, 11 + padding);
                break;
        }
    }

    // Sets the x axis start from the lowest x and moves the view to the period containing the highest x
    public void setVisibleRangeAndMove(float displayLowestX, float displayHighestX) {
        // Same axis minimum rules as setStartXAndRange, but the view moves to the period holding
        // displayHighestX instead of the rightmost edge.
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                getXAxis().setAxisMinimum(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(displayLowestX))) - padding / 2f);
                if (chartType == PERIOD_DAY)
                    setVisibleXRange(0, 1439 + padding);
                else
                    setVisibleXRange(0, 1379 + padding);
                // Recomputes the value-to-pixel matrix after the range change so that moveViewToX
                // converts x with the new scale.
                prepareValuePxMatrix();
                // Moves to the start of the day that holds the highest x, minus half padding,
                // matching where the axis minimum sits inside a slot.
                moveViewToX(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(displayHighestX))) - padding / 2f);
                break;
            case PERIOD_WEEK:
                float thisFirstSunDay = MzUtils.toLocalDayIndex(MzUtils.getTodayStart()) - 6;
                if (displayLowestX > thisFirstSunDay) {
                    getXAxis().setAxisMinimum(thisFirstSunDay - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) (Math.floor(displayLowestX) - padding / 2));
                }
                setVisibleXRange(0, 6 + padding);
                prepareValuePxMatrix();
                // Week mode moves to the start of the week that holds the highest day index, as
                // returned by MzUtils.startOfWeek.
                moveViewToX(MzUtils.toLocalDayIndex(MzUtils.startOfWeek(MzUtils.dayIndexToMillis(displayHighestX))) - padding / 2);
                break;
            case PERIOD_MONTH:
                float thisFirstDay = MzUtils.toLocalDayOrdinal(MzUtils.oneMonthBeforeNextDay(MzUtils.getTodayStart()));
                if (displayLowestX > thisFirstDay) {
                    getXAxis().setAxisMinimum(thisFirstDay - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) (Math.floor(displayLowestX) - padding / 2));
                }
                setVisibleXRange(0, 30 + padding);
                prepareValuePxMatrix();
                // Month mode moves to the first day of the month that holds the highest day.
                moveViewToX(MzUtils.toLocalDayOrdinal(MzUtils.firstDayOfMonth(MzUtils.dayToMillis(displayHighestX))) - padding / 2);
                break;
            case PERIOD_YEAR:
                float thisFirstMonth = MzUtils.toLocalMonthIndex(MzUtils.getTodayStart()) - 11;
                if (displayLowestX > thisFirstMonth) {
                    getXAxis().setAxisMinimum(thisFirstMonth - padding / 2);
                } else {
                    getXAxis().setAxisMinimum((float) Math.floor(displayLowestX) - padding / 2);
                }
                setVisibleXRange(0, 11 + padding);
                prepareValuePxMatrix();
                // Year mode moves to January of the year that holds the highest month index.
                moveViewToX(MzUtils.toLocalMonthIndex(MzUtils.toJanuaryOfYear(MzUtils.monthIndexToMillis(displayHighestX))) - padding / 2);
                break;
        }
    }

    public float getHighestVisibleXForDisplay() {
        float highestXForDisplay;
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                // Floors to a whole hour in minute units, e.g. a highest visible x of 1439.7 gives
                // floor(23.99) * 60 = 1380.
                highestXForDisplay = (float) (Math.floor(getHighestVisibleX() / 60f) * 60);
                break;
            case PERIOD_WEEK:
                highestXForDisplay = (float) Math.floor(getHighestVisibleX());
                break;
            case PERIOD_MONTH:
            case PERIOD_YEAR:
                highestXForDisplay = (float) Math.floor(getHighestVisibleX());
                break;
            default:
                highestXForDisplay = -1;
        }
        return highestXForDisplay;
    }

    public float getLowestVisibleXForDisplay() {
        float lowestXForDisplay;
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                // Rounds up to the next whole hour, so padding before the first hour is not
                // counted, e.g. -4 gives 0.
                lowestXForDisplay = (float) (Math.ceil(getLowestVisibleX() / 60f) * 60);
                break;
            case PERIOD_WEEK:
                lowestXForDisplay = (float) Math.ceil(getLowestVisibleX());
                break;
            case PERIOD_MONTH:
            case PERIOD_YEAR:
                lowestXForDisplay = (float) Math.ceil(getLowestVisibleX());
                break;
            default:
                lowestXForDisplay = -1;
        }
        return lowestXForDisplay;
    }

    public float getNextTwoVisibleRangeX() {
        // Both neighbour getters measure from the centre of the visible window, so a half-scrolled
        // view still resolves to a single period.
        float centerXValueForDisplay = (getLowestVisibleX() + getHighestVisibleX()) / 2;
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                // Start of the next day plus 172800000 ms (48 hours), converted back to minutes
                // and capped at the axis maximum.
                return Math.min(getXAxis().getAxisMaximum(), MzUtils.toLocalMinutes(MzUtils.startOfNextDay(MzUtils.minutesToMillis(centerXValueForDisplay)) + 172800000L));
            case PERIOD_WEEK:
                // Week, month and year shift the centre by 1209600000, 4838400000 and 62899200000
                // ms (14, 56 and 728 days); the result is never below the axis minimum.
                return Math.max(getXAxis().getAxisMinimum(), MzUtils.toLocalDayIndex(MzUtils.dayIndexToMillis(centerXValueForDisplay) + 1209600000L));
            case PERIOD_MONTH:
                float retMonthVisibleDay = MzUtils.toLocalDayOrdinal(MzUtils.dayToMillis(centerXValueForDisplay) + 4838400000L);
                return Math.max(getXAxis().getAxisMinimum(), retMonthVisibleDay);
            case PERIOD_YEAR:
                float retYearVisibleMonth = MzUtils.toLocalMonthIndex(MzUtils.monthIndexToMillis(centerXValueForDisplay) + 62899200000L);
                return Math.max(getXAxis().getAxisMinimum(), retYearVisibleMonth);
            default:
                break;
        }
        return -1f;
    }

    public float getPreviousTwoVisibleRangeX() {
        float centerXValueForDisplay = (getLowestVisibleX() + getHighestVisibleX()) / 2;
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                // Start of the current day minus 48 hours, never below the axis minimum.
                return Math.max(getXAxis().getAxisMinimum(), MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(centerXValueForDisplay)) - 172800000L));
            case PERIOD_WEEK:
                return Math.max(getXAxis().getAxisMinimum(), MzUtils.toLocalDayIndex(MzUtils.dayIndexToMillis(centerXValueForDisplay) - 1209600000L));
            case PERIOD_MONTH:
                float retMonthVisibleDay = MzUtils.toLocalDayOrdinal(MzUtils.dayToMillis(centerXValueForDisplay) - 4838400000L);
                return Math.max(getXAxis().getAxisMinimum(), retMonthVisibleDay);
            case PERIOD_YEAR:
                float retYearVisibleMonth = MzUtils.toLocalMonthIndex(MzUtils.monthIndexToMillis(centerXValueForDisplay) - 62899200000L);
                return Math.max(getXAxis().getAxisMinimum(), retYearVisibleMonth);
            default:
                break;
        }
        return -1f;
    }

    /**
     * Returns 1 for day and sleep, the whole visible slot count for week and month, and a counted
     * number of days for year; -1 for any other mode.
     */
    public int getVisibleDayCount() {
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                return 1;
            case PERIOD_MONTH:
            case PERIOD_WEEK:
                return getIntegerVisibleCount();
            case PERIOD_YEAR:
                // Year mode counts milliseconds from the start of the first fully visible month to
                // the start of the day after the last day of the last visible month, then divides
                // by 86400000 ms per day; integer division drops any remainder.
                long visibleStartDay = MzUtils.monthIndexToMillis((int) Math.ceil(getLowestVisibleX()));
                long visibleEndDay = MzUtils.startOfNextDay(MzUtils.lastDayOfMonth(MzUtils.monthIndexToMillis((int) Math.floor(getHighestVisibleX()))));
                return (int) ((visibleEndDay - visibleStartDay) / 86400000L);
            default:
                return -1;
        }
    }

    public void initChart() {
        getDescription().setEnabled(false);
        getLegend().setEnabled(false);
        setScaleEnabled(false);
        setNoDataTextColor(getResources().getColor(R.color.chart_no_data_text_color));
        // Fixed viewport offsets in pixels; the larger right offset leaves room for the right-axis
        // labels drawn outside the chart.
        setViewPortOffsets(50.f, 20.f, 150.f, 50.f);

        setSlideFlipOverSpeed(150);
        initXAxis();
        initYAxis();

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops parent views from taking the gesture, and returns false so the chart still
                // handles the touch itself.
                requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        setOnVisibleXChangeListener(new OnVisibleXChangeListener() {
            @Override
            public void onChanged(float start, float end) {
                // On each visible-range change the slide goals become the period starts, minus
                // half padding, of the period holding the left edge and of the period holding the
                // right edge.
                switch (chartType) {
                    case PERIOD_DAY:
                    case PERIOD_SLEEP:
                        setPreviousSlideGoalX(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(start))) - padding / 2f);
                        setNextSlideGoalX(MzUtils.toLocalMinutes(MzUtils.startOfDay(MzUtils.minutesToMillis(end))) - padding / 2f);
                        break;
                    case PERIOD_WEEK:
                        setPreviousSlideGoalX(MzUtils.toLocalDayIndex(MzUtils.startOfWeek(MzUtils.dayIndexToMillis(start))) - padding / 2);
                        setNextSlideGoalX(MzUtils.toLocalDayIndex(MzUtils.startOfWeek(MzUtils.dayIndexToMillis(end))) - padding / 2);
                        break;
                    case PERIOD_MONTH:
                        setPreviousSlideGoalX(MzUtils.toLocalDayOrdinal(MzUtils.firstDayOfMonth(MzUtils.dayToMillis(start))) - padding / 2);
                        setNextSlideGoalX(MzUtils.toLocalDayOrdinal(MzUtils.firstDayOfMonth(MzUtils.dayToMillis(end))) - padding / 2);
                        break;
                    case PERIOD_YEAR:
                        setPreviousSlideGoalX(MzUtils.toLocalMonthIndex(MzUtils.toJanuaryOfYear(MzUtils.monthIndexToMillis(start))) - padding / 2);
                        setNextSlideGoalX(MzUtils.toLocalMonthIndex(MzUtils.toJanuaryOfYear(MzUtils.monthIndexToMillis(end))) - padding / 2);
                        break;
                }
            }
        });
        setOnXAsixScrollEndListener(new OnXAxisScrollEndListener() {
            @Override
            public void onScrollEnd() {
                if (chartType == PERIOD_DAY || chartType == PERIOD_SLEEP) {
                    // After a drag the view snaps so its left edge lands on the nearest whole hour
                    // (or whole unit in other modes) minus half padding, e.g. day mode with
                    // padding 8 and lowest x 1000: round(16.67) = 17, so 1020 - 4 = 1016.
                    moveViewToAnimated(Math.round(getLowestVisibleX() / 60f) * 60 - padding / 2, 0, null, 300);
                } else {
                    moveViewToAnimated(Math.round(getLowestVisibleX()) - padding / 2, 0, null, 300);
                }
                // Library flag set after every drag snap; it is only set here.
                setAvoidAsyncGetDisplayDataWhenDragDone(true);
            }
        });
    }

    public void initXAxis() {
        XAxis xAxis = getXAxis();
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(true);
        xAxis.setOnlyDrawGridLineWhenLabelExistEnabled(true);
        xAxis.setDrawFullXAxisLineEnabled(true);
        // Grid and axis line share the same light grey.
        xAxis.setGridColor(Color.parseColor("#E5E5E5"));
        xAxis.setAxisLineColor(Color.parseColor("#E5E5E5"));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(8f);
        xAxis.setTextColor(getResources().getColor(R.color.chart_x_label_color));
        // Axis bounds and labels depend on chartType and padding, so setupChart must assign both
        // before this runs.
        switch (chartType) {
            case PERIOD_DAY:
            case PERIOD_SLEEP:
                xAxis.setAxisMinimum(MzUtils.toLocalMinutes(MzUtils.getTodayStart()) - padding / 2f);
                if (chartType == PERIOD_DAY)
                    xAxis.setAxisMaximum(MzUtils.toLocalMinutes(MzUtils.getTomorrowStart()) - 1 + padding / 2f);
                else
                    xAxis.setAxisMaximum(MzUtils.toLocalMinutes(MzUtils.getTomorrowStart()) - 1 - 60 + padding / 2f);
                // With x in minutes, a granularity of 360 places labels at least six hours apart.
                xAxis.setGranularity(360f);
                xAxis.setValueFormatter(new ValueFormatter() {

                    @SuppressLint("SimpleDateFormat")
                    SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");

                    @Override
                    public String getFormattedValue(float value) {
                        // x values are minutes
                        long date = (long) value * 60000L;
                        if (value > (long) getLowestVisibleX() + 1440L - 2L) {
                            return "";
                        }
                        // Subtracts the default zone's offset at epoch 0 before formatting.
                        return dateFormat.format(date - TimeZone.getDefault().getOffset(0));
                    }
                });
                break;
            case PERIOD_WEEK:
                xAxis.setGranularity(1f);
                xAxis.setAxisMinimum(MzUtils.toLocalDayIndex(MzUtils.getTodayStart()) - 6 - padding / 2);
                xAxis.setAxisMaximum(MzUtils.toLocalDayIndex(MzUtils.getTodayStart()) + padding / 2);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        long date = MzUtils.dayIndexToMillis(value);
                        return MzUtils.getDayOfWeekAbbr(context, MzUtils.getDayOfWeekMondayBased(date));
                    }
                });
                break;
            case PERIOD_MONTH:
                xAxis.setGranularity(1f);
                // Allows up to 31 label slots, one per day; the formatter below leaves every day
                // but Monday blank.
                xAxis.setAxisMaxLabels(31);
                xAxis.setLabelCount(31);
                // Month axis runs from MzUtils.oneMonthBeforeNextDay(today) to today, the same
                // bounds that setStartXAndRange falls back to.
                xAxis.setAxisMinimum(MzUtils.toLocalDayOrdinal(MzUtils.oneMonthBeforeNextDay(MzUtils.getTodayStart())) - padding / 2);
                xAxis.setAxisMaximum(MzUtils.toLocalDayOrdinal(MzUtils.getTodayStart()) + padding / 2);
                xAxis.setValueFormatter(new ValueFormatter() {
                    // The date pattern comes from a string resource.
                    SimpleDateFormat dateFormat = new SimpleDateFormat(context.getString(R.string.day_of_month_simple_date_format));

                    @Override
                    public String getFormattedValue(float value) {
                        long date = MzUtils.dayToMillis(value);
                        if (MzUtils.isMonday(date)) {
                            return dateFormat.format(date);
                        } else {
                            return "";
                        }
                    }
                });
                break;
            case PERIOD_YEAR:
                xAxis.setGranularity((float) 1L);
                xAxis.setLabelCount(12);
                xAxis.setAxisMinimum(MzUtils.toLocalMonthIndex(MzUtils.getTodayStart()) - 11 - padding / 2);
                xAxis.setAxisMaximum(MzUtils.toLocalMonthIndex(MzUtils.getTodayStart()) + padding / 2);
                xAxis.setValueFormatter(new ValueFormatter() {
                    @Override
                    public String getFormattedValue(float value) {
                        int intValue = (int) value;
                        // Only odd month indexes get a label; intValue % 12 + 1 turns the index
                        // into a month number, e.g. 25 gives month 2.
                        if ((intValue & 1) == 1) {
                            return MzUtils.getMonthAbbr(context, intValue % 12 + 1);
                        } else {
                            return "";
                        }

                    }
                });
                break;
        }
    }

    public void initYAxis() {
        YAxis yAxisLeft = getAxisLeft();
        // Only the right axis is used; animateRightAxisMax grows it from the initial 0 to 1 range.
        yAxisLeft.setEnabled(false);
        YAxis yAxisRight = getAxisRight();
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setAxisMaximum(1f);
        yAxisRight.setGridColor(Color.BLACK);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
        // Hides the label at the bottom of the axis.
        yAxisRight.setDrawBottomYLabelEntry(false);
        yAxisRight.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        yAxisRight.setTextColor(getResources().getColor(R.color.chart_y_label_color));

        yAxisRight.setTextSize(8f);
    }

    /**
     * Month mode only: when the first fully visible day is the first day of its month, resizes the
     * window to that month's length and keeps the left edge in place; returns true only when it
     * resized.
     */
    public boolean adjustDayRange() {
        if (chartType == PERIOD_MONTH) {
            float currentLowestVisibleX = getLowestVisibleX();
            float lowestVisibleX = (float) Math.ceil(currentLowestVisibleX);
            long startDay = MzUtils.dayToMillis(lowestVisibleX);
            // Days in the month minus one plus padding, e.g. a 28-day month with padding 0.5 gives
            // 27.5.
            float visibleDays = MzUtils.getMaxDayOfMonth(MzUtils.dayToMillis(lowestVisibleX)) - 1 + padding;
            // Skips the resize when the window does not start on the first day of a month, when it
            // already has this width, or when the width would exceed the whole axis span.
            if (!MzUtils.isFirstDayOfMonth(startDay) || getVisibleXRange() == visibleDays || visibleDays > getXAxis().mAxisMaximum - getXAxis().mAxisMinimum)
                return false;
            setVisibleXRange(0, visibleDays);
            prepareValuePxMatrix();
            // Restores the left edge saved before the resize, since changing the range could shift
            // it.
            moveViewToX(currentLowestVisibleX);
            return true;
        }
        return false;
    }

    /** Removes the icons set at the tops and bases of the bars. */
    public void clearBarHighAndLowIcon() {
        // Nothing to clear when the chart has no bar data.
        if (getBarData() == null) {
            return;
        }
        for (IBarDataSet set : getBarData().getDataSets()) {
            for (BarEntry entry : set.getAllEntries()) {
                entry.setStackHighIcon(null);
                entry.setStackLowIcon(null);
            }
        }
    }

    /** Removes every icon from the bar entries. */
    public void clearAllBarEntryIcon() {
        // Clears the stack top and base icons first, then the main icon on each bar entry.
        clearBarHighAndLowIcon();
        if (getBarData() == null) {
            return;
        }
        for (IBarDataSet set : getBarData().getDataSets()) {
            for (BarEntry entry : set.getAllEntries()) {
                entry.setIcon(null);
            }
        }
    }

    /** Removes every icon from the line entries. */
    public void clearAllLineEntryIcon() {
        if (getLineData() == null) {
            return;
        }
        for (ILineDataSet set : getLineData().getDataSets()) {
            for (Entry entry : set.getAllEntries()) {
                entry.setIcon(null);
            }
        }
    }

    public final void initEmptyData() {

        // Builds a placeholder holding all five kinds of data so the getters such as getBarData
        // return empty objects instead of null.
        CombinedData emptyData = new CombinedData();
        ScatterData scatterData = new ScatterData();
        List<Entry> scatterDataSetList = new ArrayList<>();
        // A single scatter point at (0, 0), so the placeholder is not entirely without entries.
        scatterDataSetList.add(new Entry(0, 0));
        scatterData.addDataSet(new ScatterDataSet(scatterDataSetList, "DISPLAY_LOWEST_X"));

        emptyData.setData(scatterData);
        emptyData.setData(new BarData());
        emptyData.setData(new LineData());
        emptyData.setData(new BubbleData());
        emptyData.setData(new CandleData());

        // Turns asynchronous display-data loading off only for this setData call, then restores
        // the previous flag.
        boolean originAsyncGetDisplayDataEnabled = isAsyncGetDisplayDataEnabled();
        setAsyncGetDisplayDataEnabled(false);
        setData(emptyData);
        setAsyncGetDisplayDataEnabled(originAsyncGetDisplayDataEnabled);
    }

    public void setDataAndCalculateXAxisDisplay(CombinedData data) {
        // Calls the parent's setData directly, then uses the smallest xMin of all the sub-data to
        // position the x axis.
        super.setData(data);
        float displayLowestX = Float.MAX_VALUE;
        for (BarLineScatterCandleBubbleData dataSetData : data.getAllData()) {
            if (displayLowestX > dataSetData.getXMin()) {
                displayLowestX = dataSetData.getXMin();
            }
        }
        // Still Float.MAX_VALUE only when no sub-data gave a smaller xMin; the axis is then left
        // unchanged.
        if (displayLowestX == Float.MAX_VALUE) {
            return;
        }
        setStartXAndRange(displayLowestX);
    }

    public void setupChart(int type) {
        // Mode and padding are stored before initChart, which reads both through initXAxis; an
        // unknown type leaves padding as it was.
        chartType = type;
        switch (type) {
            case PERIOD_DAY:
                padding = 8;
                break;
            case PERIOD_SLEEP:
                padding = 30;
                break;
            case PERIOD_WEEK:
                padding = 0.2f;
                break;
            case PERIOD_MONTH:
                padding = 0.5f;
                break;
            case PERIOD_YEAR:
                padding = 0.4f;
                break;
        }
        initChart();
    }

}
