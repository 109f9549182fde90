/*
 * Stand-in for the chart library's BarLineChartBase (MPAndroidChart, not served by any registry):
 * a chart with x and y axes and a visible x window that is dragged and paged. It also keeps the
 * options this app's charts use: the data inside the visible window ("display data") handed to a
 * listener, slide goals for paging, and graying and filter data sets for a selection.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarLineScatterCandleBubbleData;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.CandleData;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnDisplayDataChangeListener;
import com.github.mikephil.charting.listener.OnVisibleXChangeListener;
import com.github.mikephil.charting.listener.OnXAxisScrollEndListener;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only horizontal drags and taps are handled: unlike the library, there is no pinch or double-tap
 * zoom, no vertical pan and no fling, and the scale and pinch switches are stored but never read.
 */
public abstract class BarLineChartBase<T extends BarLineScatterCandleBubbleData<? extends IDataSet<? extends Entry>>>
        extends Chart<T> implements BarLineScatterCandleBubbleDataProvider {
    /** Label of the one-entry data sets that mark a selection. */
    public static final String FILTER_LABEL = "filter";
    /** Colour every data set takes while a selection is shown. */
    public static final int GRAY_COLOR = Color.parseColor("#DADADA");

    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected boolean mDragEnabled = true;
    protected boolean mScaleXEnabled = true;
    protected boolean mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled;
    protected boolean mDrawBorders;
    protected boolean mCustomViewPortEnabled;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;

    /** Lowest x of the visible window and its width; NaN width shows the whole axis. */
    protected float mVisibleXMin = Float.NaN;
    protected float mVisibleXRange = Float.NaN;

    private float mSlideFlipOverSpeed = 0f;
    private float mPreviousSlideGoalX = Float.NaN;
    private float mNextSlideGoalX = Float.NaN;
    private OnVisibleXChangeListener mVisibleXChangeListener;
    private OnXAxisScrollEndListener mScrollEndListener;
    private OnDisplayDataChangeListener mDisplayDataChangeListener;
    private boolean mAsyncGetDisplayDataEnabled = true;
    private boolean mAvoidAsyncGetDisplayDataWhenDragDone;
    private BarLineScatterCandleBubbleData mCurrentDisplayData;
    private String mDeliveredSignature;
    private final Map<IDataSet<?>, List<Integer>> mOriginalColors = new HashMap<>();

    private float mTouchStartX;
    private float mLastTouchX;
    private long mTouchStartTime;
    private boolean mDragging;

    protected Paint mGridPaint;
    protected Paint mAxisLabelPaint;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = new Transformer(mViewPortHandler);
        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setStrokeWidth(1f);
        mGridPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setData(T data) {
        super.setData(data);
        if (mAsyncGetDisplayDataEnabled) {
            asyncGetDisplayData();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mData.notifyDataChanged();
        if (mRenderer != null) {
            mRenderer.initBuffers();
        }
        calcMinMax();
        prepareValuePxMatrix();
        invalidate();
        refreshDisplayData();
    }

    protected void calcMinMax() {
        float xMin = mData.getXMin();
        float xMax = mData.getXMax();
        if (mData.getEntryCount() == 0) {
            xMin = 0f;
            xMax = 0f;
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(dataYMin(YAxis.AxisDependency.LEFT), dataYMax(YAxis.AxisDependency.LEFT));
        mAxisRight.calculate(dataYMin(YAxis.AxisDependency.RIGHT), dataYMax(YAxis.AxisDependency.RIGHT));
    }

    /**
     * The axis argument is ignored: both y axes take the lowest y of every data set, where the
     * library takes only the sets bound to that axis.
     */
    private float dataYMin(YAxis.AxisDependency axis) {
        float min = Float.MAX_VALUE;
        for (IDataSet<?> set : allDataSets(mData)) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    /**
     * As in dataYMin, the axis is ignored and every data set counts.
     */
    private float dataYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (IDataSet<?> set : allDataSets(mData)) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    /** Every data set of the data, those of each part of combined data included. */
    protected static List<IDataSet<?>> allDataSets(ChartData<?> data) {
        List<IDataSet<?>> sets = new ArrayList<>();
        if (data == null) {
            return sets;
        }
        if (data instanceof CombinedData) {
            for (BarLineScatterCandleBubbleData<?> part : ((CombinedData) data).getAllData()) {
                sets.addAll(part.getDataSets());
            }
        } else {
            sets.addAll(data.getDataSets());
        }
        return sets;
    }

    public void prepareValuePxMatrix() {
        float low = getLowestVisibleX();
        float range = getVisibleXRange();
        mLeftAxisTransformer.prepareMatrixValuePx(low, range, mAxisLeft.mAxisMinimum, mAxisLeft.mAxisRange, mAxisLeft.isInverted());
        mRightAxisTransformer.prepareMatrixValuePx(low, range, mAxisRight.mAxisMinimum, mAxisRight.mAxisRange, mAxisRight.isInverted());
    }

    // ---------------------------------------------------------------- axes and offsets

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.LEFT ? mLeftAxisTransformer : mRightAxisTransformer;
    }

    @Override
    public boolean isInverted(YAxis.AxisDependency axis) {
        return getAxis(axis).isInverted();
    }

    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mCustomViewPortEnabled = true;
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        mViewPortHandler.restrainViewPort(left, top, right, bottom);
        prepareValuePxMatrix();
    }

    /**
     * Unlike the library, which recomputes the offsets at once, this only clears the flag; the
     * automatic margins return at the next size change.
     */
    public void resetViewPortOffsets() {
        mCustomViewPortEnabled = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            mViewPortHandler.setChartDimens(w, h);
            if (mCustomViewPortEnabled) {
                mViewPortHandler.restrainViewPort(mOffsetLeft, mOffsetTop, mOffsetRight, mOffsetBottom);
            } else {
                // Axis labels and the legend get no room in these margins, unlike the library's
                // offset calculation, so the labels drawn by drawXAxis and drawYAxis must fit in
                // the minimum offset and extras.
                mViewPortHandler.restrainViewPort(mMinOffset + mExtraLeftOffset, mMinOffset + mExtraTopOffset,
                        mMinOffset + mExtraRightOffset, mMinOffset + mExtraBottomOffset);
            }
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    /**
     * This and the other empty setters here (value count, double tap, grid background, auto scale,
     * highlight per drag, visible minimum) change nothing, unlike in the library.
     */
    public void setDragDecelerationEnabled(boolean enabled) {
    }

    public void setMaxVisibleValueCount(int count) {
    }

    /** Whole x units inside the visible window. */
    public int getIntegerVisibleCount() {
        return (int) Math.floor(getHighestVisibleX()) - (int) Math.ceil(getLowestVisibleX()) + 1;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    // ---------------------------------------------------------------- visible window

    @Override
    public float getLowestVisibleX() {
        if (Float.isNaN(mVisibleXMin)) {
            return mXAxis.mAxisMinimum;
        }
        return Math.max(mXAxis.mAxisMinimum, mVisibleXMin);
    }

    @Override
    public float getHighestVisibleX() {
        return Math.min(mXAxis.mAxisMaximum, getLowestVisibleX() + getVisibleXRange());
    }

    public float getVisibleXRange() {
        if (Float.isNaN(mVisibleXRange) || mVisibleXRange > mXAxis.mAxisRange) {
            return mXAxis.mAxisRange;
        }
        return mVisibleXRange;
    }

    /**
     * Unlike the library, which only bounds the zoom between the two ranges, this sets the window
     * width to maxXRange outright and ignores minXRange.
     */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXRange = maxXRange;
        moveViewToX(Float.isNaN(mVisibleXMin) ? mXAxis.mAxisMinimum : mVisibleXMin);
    }

    public void setVisibleXRangeMaximum(float maxXRange) {
        setVisibleXRange(0f, maxXRange);
    }

    public void setVisibleXRangeMinimum(float minXRange) {
    }

    /** Shows a window of maxXRange and moves it to the right end of the x axis. */
    public void setVisibleXRangeAndMoveXToRightMost(float minXRange, float maxXRange) {
        mVisibleXRange = maxXRange;
        moveViewToX(mXAxis.mAxisMaximum - getVisibleXRange());
    }

    public void moveViewToX(float xValue) {
        float range = getVisibleXRange();
        float x = Math.max(mXAxis.mAxisMinimum, Math.min(xValue, mXAxis.mAxisMaximum - range));
        boolean changed = Float.isNaN(mVisibleXMin) || x != mVisibleXMin;
        mVisibleXMin = x;
        prepareValuePxMatrix();
        if (changed && mVisibleXChangeListener != null) {
            mVisibleXChangeListener.onChanged(getLowestVisibleX(), getHighestVisibleX());
        }
        invalidate();
    }

    /**
     * yValue and the axis are ignored: the y range always shows the full axis here, where the
     * library would pan vertically too.
     */
    public void moveViewTo(float xValue, float yValue, YAxis.AxisDependency axis) {
        moveViewToX(xValue);
    }

    /** Moves at once (no animation here) and then hands the new display data on. */
    public void moveViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        moveViewToX(xValue);
        if (mAsyncGetDisplayDataEnabled) {
            asyncGetDisplayData();
        }
    }

    /** Whether a drag is under way. */
    public boolean isScrolling() {
        return mDragging;
    }

    public void setSlideFlipOverSpeed(float speed) {
        mSlideFlipOverSpeed = speed;
    }

    public void setPreviousSlideGoalX(float x) {
        mPreviousSlideGoalX = x;
    }

    public void setNextSlideGoalX(float x) {
        mNextSlideGoalX = x;
    }

    public void setOnVisibleXChangeListener(OnVisibleXChangeListener l) {
        mVisibleXChangeListener = l;
    }

    public void setOnXAsixScrollEndListener(OnXAxisScrollEndListener l) {
        mScrollEndListener = l;
    }

    // ---------------------------------------------------------------- display data

    public void setOnDisplayDataChangeListener(OnDisplayDataChangeListener l) {
        mDisplayDataChangeListener = l;
    }

    public void setAsyncGetDisplayDataEnabled(boolean enabled) {
        mAsyncGetDisplayDataEnabled = enabled;
    }

    public boolean isAsyncGetDisplayDataEnabled() {
        return mAsyncGetDisplayDataEnabled;
    }

    /** The next drag end hands no display data on (a snap that follows does). */
    public void setAvoidAsyncGetDisplayDataWhenDragDone(boolean avoid) {
        mAvoidAsyncGetDisplayDataWhenDragDone = avoid;
    }

    /** The data inside the visible window, as last computed. */
    public BarLineScatterCandleBubbleData getCurrentDisplayData() {
        return mCurrentDisplayData;
    }

    /** Computes the display data of the visible window now and hands it to the listener from the message queue. */
    public void asyncGetDisplayData() {
        if (mData == null) {
            return;
        }
        mCurrentDisplayData = displayData(mData, getLowestVisibleX(), getHighestVisibleX());
        deliver(mCurrentDisplayData, signature(mCurrentDisplayData));
    }

    /** After a data change, hands the display data on only if it differs from what was last handed on. */
    protected void refreshDisplayData() {
        if (mData == null || !mAsyncGetDisplayDataEnabled) {
            return;
        }
        BarLineScatterCandleBubbleData data = displayData(mData, getLowestVisibleX(), getHighestVisibleX());
        String sig = signature(data);
        if (!sig.equals(mDeliveredSignature)) {
            mCurrentDisplayData = data;
            deliver(data, sig);
        }
    }

    private void deliver(final BarLineScatterCandleBubbleData result, String sig) {
        mDeliveredSignature = sig;
        post(new Runnable() {
            @Override
            public void run() {
                if (mDisplayDataChangeListener != null && result == mCurrentDisplayData) {
                    mDisplayDataChangeListener.onChanged(result);
                }
            }
        });
    }

    private String signature(BarLineScatterCandleBubbleData data) {
        StringBuilder sb = new StringBuilder().append(getLowestVisibleX()).append('/').append(getHighestVisibleX());
        for (Object o : data.getAllEntry()) {
            Entry e = (Entry) o;
            sb.append(';').append(e.getX()).append(',').append(e.getY());
        }
        return sb.toString();
    }

    /** A copy of data keeping, in each data set but the filter sets, the entries with low <= x <= high. */
    protected static BarLineScatterCandleBubbleData displayData(ChartData<?> data, float low, float high) {
        if (data instanceof CombinedData) {
            CombinedData src = (CombinedData) data;
            CombinedData out = new CombinedData();
            if (src.getBarData() != null) {
                out.setData((BarData) displayData(src.getBarData(), low, high));
            }
            if (src.getLineData() != null) {
                out.setData((LineData) displayData(src.getLineData(), low, high));
            }
            if (src.getScatterData() != null) {
                out.setData((ScatterData) displayData(src.getScatterData(), low, high));
            }
            if (src.getBubbleData() != null) {
                out.setData(new BubbleData());
            }
            if (src.getCandleData() != null) {
                out.setData(new CandleData());
            }
            return out;
        }
        if (data instanceof BarData) {
            BarData out = new BarData();
            out.setBarWidth(((BarData) data).getBarWidth());
            for (IBarDataSet set : ((BarData) data).getDataSets()) {
                if (FILTER_LABEL.equals(set.getLabel())) {
                    continue;
                }
                BarDataSet copy = new BarDataSet(inWindow(set, low, high), set.getLabel());
                copy.setColors(set.getColors());
                copy.setAxisDependency(set.getAxisDependency());
                out.addDataSet(copy);
            }
            return out;
        }
        if (data instanceof LineData) {
            LineData out = new LineData();
            for (ILineDataSet set : ((LineData) data).getDataSets()) {
                if (FILTER_LABEL.equals(set.getLabel())) {
                    continue;
                }
                LineDataSet copy = new LineDataSet(inWindow(set, low, high), set.getLabel());
                copy.setColors(set.getColors());
                copy.setAxisDependency(set.getAxisDependency());
                out.addDataSet(copy);
            }
            return out;
        }
        ScatterData out = new ScatterData();
        for (IDataSet<? extends Entry> set : data.getDataSets()) {
            if (FILTER_LABEL.equals(set.getLabel())) {
                continue;
            }
            List<Entry> entries = new ArrayList<>(inWindow(set, low, high));
            ScatterDataSet copy = new ScatterDataSet(entries, set.getLabel());
            copy.setColors(set.getColors());
            out.addDataSet(copy);
        }
        return out;
    }

    private static <E extends Entry> List<E> inWindow(IDataSet<E> set, float low, float high) {
        List<E> out = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            E e = set.getEntryForIndex(i);
            if (e != null && e.getX() >= low && e.getX() <= high) {
                out.add(e);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- selection look

    /** Removes the filter data sets that mark a selection. */
    public void clearAllFilterDataSet() {
        if (mData == null) {
            return;
        }
        List<ChartData> parts = new ArrayList<>();
        if (mData instanceof CombinedData) {
            parts.addAll(((CombinedData) mData).getAllData());
        } else {
            parts.add(mData);
        }
        for (ChartData part : parts) {
            List<IDataSet> sets = new ArrayList<IDataSet>(part.getDataSets());
            for (IDataSet set : sets) {
                if (FILTER_LABEL.equals(set.getLabel())) {
                    part.removeDataSet(set);
                    mOriginalColors.remove(set);
                }
            }
        }
        notifyDataSetChanged();
    }

    /** Grays every data set, keeping its colours for restoreAllDataSetColor. */
    public void setAllDataSetGray() {
        for (IDataSet<?> set : allDataSets(mData)) {
            if (!mOriginalColors.containsKey(set)) {
                mOriginalColors.put(set, new ArrayList<>(set.getColors()));
            }
            set.setColor(GRAY_COLOR);
        }
        invalidate();
    }

    public void restoreAllDataSetColor() {
        for (IDataSet<?> set : allDataSets(mData)) {
            List<Integer> colors = mOriginalColors.get(set);
            if (colors != null) {
                set.setColors(colors);
            }
        }
        mOriginalColors.clear();
        invalidate();
    }

    // ---------------------------------------------------------------- touch

    /** The entry nearest to the touch in x, within the highlight distance. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        // Only the horizontal pixel distance is measured, over every entry of every set; the
        // library first picks the closest x value and then weighs the touch's y as well, so
        // overlapping sets may resolve differently.
        if (mData == null) {
            return null;
        }
        Highlight best = null;
        float bestDist = Float.MAX_VALUE;
        List<ChartData> parts = new ArrayList<>();
        if (mData instanceof CombinedData) {
            parts.addAll(((CombinedData) mData).getAllData());
        } else {
            parts.add(mData);
        }
        for (int p = 0; p < parts.size(); p++) {
            ChartData<?> part = parts.get(p);
            for (int s = 0; s < part.getDataSetCount(); s++) {
                IDataSet<? extends Entry> set = part.getDataSetByIndex(s);
                if (!set.isHighlightEnabled()) {
                    continue;
                }
                Transformer trans = getTransformer(set.getAxisDependency());
                for (int i = 0; i < set.getEntryCount(); i++) {
                    Entry e = set.getEntryForIndex(i);
                    float[] pt = new float[]{e.getX(), e.getY()};
                    trans.pointValuesToPixel(pt);
                    float d = Math.abs(pt[0] - x);
                    if (d < bestDist && d <= mMaxHighlightDistance) {
                        bestDist = d;
                        best = new Highlight(e.getX(), e.getY(), pt[0], pt[1], s, set.getAxisDependency());
                        if (mData instanceof CombinedData) {
                            best.setDataIndex(p);
                        }
                    }
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchStartX = event.getX();
                mLastTouchX = event.getX();
                mTouchStartTime = event.getEventTime();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(event.getX() - mTouchStartX) > Utils.convertDpToPixel(8f)) {
                    mDragging = true;
                }
                if (mDragging && mDragEnabled && mViewPortHandler.contentWidth() > 0) {
                    float dx = event.getX() - mLastTouchX;
                    moveViewToX(getLowestVisibleX() - dx * getVisibleXRange() / mViewPortHandler.contentWidth());
                }
                mLastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                if (!mDragging) {
                    if (mHighLightPerTapEnabled) {
                        Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                        if (h == null || (valuesToHighlight() && h.equalTo(mIndicesToHighlight[0]))) {
                            highlightValue(null, true);
                        } else {
                            highlightValue(h, true);
                        }
                    }
                    return true;
                }
                onDragDone(event);
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    onDragDone(event);
                }
                return true;
            default:
                return true;
        }
    }

    private void onDragDone(MotionEvent event) {
        mDragging = false;
        long millis = Math.max(1L, event.getEventTime() - mTouchStartTime);
        float speed = (event.getX() - mTouchStartX) * 1000f / millis;
        if (mSlideFlipOverSpeed > 0 && Math.abs(speed) >= mSlideFlipOverSpeed) {
            float goal = speed > 0 ? mPreviousSlideGoalX : mNextSlideGoalX;
            if (!Float.isNaN(goal)) {
                moveViewToX(goal);
            }
        }
        if (mScrollEndListener != null) {
            mScrollEndListener.onScrollEnd();
        }
        if (!mAvoidAsyncGetDisplayDataWhenDragDone && mAsyncGetDisplayDataEnabled) {
            asyncGetDisplayData();
        }
        mAvoidAsyncGetDisplayDataWhenDragDone = false;
    }

    // ---------------------------------------------------------------- drawing

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || isEmpty() || !mViewPortHandler.hasChartDimens()) {
            return;
        }
        prepareValuePxMatrix();
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            if (mRenderer.isDrawHighlightBehindData() && valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            mRenderer.drawData(canvas);
            if (!mRenderer.isDrawHighlightBehindData() && valuesToHighlight()) {
                mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
            }
            mRenderer.drawExtras(canvas);
        }
        canvas.restoreToCount(save);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        float low = getLowestVisibleX();
        float high = getHighestVisibleX();
        float step = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        if (Float.isNaN(low) || Float.isNaN(high) || Float.isInfinite(low) || Float.isInfinite(high) || high < low) {
            return;
        }
        // Labels go at multiples of the granularity, doubled until no more than four times the
        // label limit fit, instead of the axis entries the library computes from its label count.
        while ((high - low) / step > mXAxis.getAxisMaxLabels() * 4) {
            step *= 2;
        }
        Transformer trans = mLeftAxisTransformer;
        mAxisLabelPaint.setColor(mXAxis.getTextColor());
        mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(mXAxis.getTextSize()));
        mAxisLabelPaint.setTextAlign(Paint.Align.CENTER);
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isDrawAxisLineEnabled()) {
            mGridPaint.setColor(mXAxis.getAxisLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), bottom, mViewPortHandler.contentRight(), bottom, mGridPaint);
        }
        double start = Math.ceil(low / step) * step;
        for (int i = 0; start + (double) i * step <= high && i <= mXAxis.getAxisMaxLabels() * 4 + 1; i++) {
            float v = (float) (start + (double) i * step);
            String label = mXAxis.getValueFormatter().getAxisLabel(v, mXAxis);
            float[] pt = new float[]{v, 0f};
            trans.pointValuesToPixel(pt);
            boolean hasLabel = label != null && !label.isEmpty();
            if (mXAxis.isDrawGridLinesEnabled() && (hasLabel || !mXAxis.isOnlyDrawGridLineWhenLabelExistEnabled())) {
                mGridPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], bottom, mGridPaint);
            }
            if (hasLabel && mXAxis.isDrawLabelsEnabled()) {
                // X labels always go under the content here; the library places them by the axis
                // position, which is the top by default.
                canvas.drawText(label, pt[0], bottom + mAxisLabelPaint.getTextSize() + 4f, mAxisLabelPaint);
            }
        }
        for (LimitLine l : mXAxis.getLimitLines()) {
            float[] pt = new float[]{l.getLimit(), 0f};
            trans.pointValuesToPixel(pt);
            mGridPaint.setColor(l.getLineColor());
            // X limit lines are drawn as plain 1-pixel lines without their labels, width or
            // dashes, unlike the library.
            canvas.drawLine(pt[0], mViewPortHandler.contentTop(), pt[0], bottom, mGridPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() && axis.getLimitLines().isEmpty()) {
            return;
        }
        Transformer trans = getTransformer(axis.getAxisDependency());
        if (axis.isEnabled()) {
            mAxisLabelPaint.setColor(axis.getTextColor());
            mAxisLabelPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
            boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
            mAxisLabelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            // Labels always sit outside the content beside the axis; the axis's label position
            // setting, which the library honours, is not read.
            float x = left ? mViewPortHandler.contentLeft() - 4f : mViewPortHandler.contentRight() + 4f;
            for (int i = 0; i < axis.mEntries.length; i++) {
                if ((i == 0 && !axis.isDrawBottomYLabelEntryEnabled())
                        || (i == axis.mEntries.length - 1 && !axis.isDrawTopYLabelEntryEnabled())) {
                    continue;
                }
                float[] pt = new float[]{0f, axis.mEntries[i]};
                trans.pointValuesToPixel(pt);
                if (axis.isDrawGridLinesEnabled()) {
                    mGridPaint.setColor(axis.getGridColor());
                    canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mGridPaint);
                }
                if (axis.isDrawLabelsEnabled()) {
                    canvas.drawText(axis.getFormattedLabel(i), x, pt[1], mAxisLabelPaint);
                }
            }
        }
        for (LimitLine l : axis.getLimitLines()) {
            float[] pt = new float[]{0f, l.getLimit()};
            trans.pointValuesToPixel(pt);
            mGridPaint.setColor(l.getLineColor());
            canvas.drawLine(mViewPortHandler.contentLeft(), pt[1], mViewPortHandler.contentRight(), pt[1], mGridPaint);
            if (l.getLabel() != null && !l.getLabel().isEmpty()) {
                mAxisLabelPaint.setColor(l.getTextColor());
                // Every limit line label is drawn at the content's right edge with whatever
                // alignment the paint last had, ignoring the label position, width and dash
                // settings that the library applies.
                canvas.drawText(l.getLabel(), mViewPortHandler.contentRight(), pt[1], mAxisLabelPaint);
            }
        }
    }
}
