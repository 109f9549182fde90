/*
 * Draws a vertical wheel of text items taken from an adapter and turns it with vertical drags.
 * setData stores the adapter, item count, selectable range and mode, and clamps the selected item.
 * onDraw lays out visibleCount/2 rows on each side of the centre, with the centre row taller,
 * larger and in its own colour, fading near the edges. onTouchEvent turns drag distance into whole
 * steps and hands them to setCurrentItem, which clamps the item and tells the adapter of each real
 * change. Nothing is drawn until setData has given an adapter and a positive count.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A wheel of text items: the selected item in the middle, its neighbours above and below. A
 * vertical drag turns the wheel one item per item height; the adapter gives each item's text and
 * hears of each change of the selected item.
 */
public class ScrollTextView extends View {
    private IDataAdapter adapter;
    private int count;
    /**
     * Index of the selected item, clamped each time setData or setCurrentItem sets it.
     */
    private int currentItem;
    private int visibleCount = 5;
    /**
     * Selectable range of a non-cyclic wheel, start inclusive and end exclusive; clamp ignores it
     * when the wheel is cyclic.
     */
    private int validStart;
    private int validEnd;
    private boolean cyclic;
    private float selectItemHeight;
    private float normalItemHeight;
    private int selectTextColor = 0xff000000;
    private int normalTextColor = 0xff888888;
    private float selectTextSize;
    private float normalTextSize;
    private float fadingHeight;
    /**
     * Last touch y and the drag distance not yet turned into steps, which is positive while the
     * finger moves up.
     */
    private float lastY;
    private float dragged;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScrollTextView(Context context) {
        this(context, null);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        selectItemHeight = 48 * density;
        normalItemHeight = 40 * density;
        selectTextSize = 20 * density;
        normalTextSize = 16 * density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The items: count of them from the adapter, currentItem selected, visibleCount shown, only
     * those from validStart to validEnd (exclusive) selectable.
     */
    public void setData(IDataAdapter adapter, float offset, int currentItem, int count, int visibleCount,
            int validStart, int validEnd, boolean cyclic) {
        this.adapter = adapter;
        this.count = count;
        // At least one row is always laid out, so measuring and drawing never work with zero rows.
        this.visibleCount = Math.max(1, visibleCount);
        this.validStart = validStart;
        this.validEnd = validEnd;
        this.cyclic = cyclic;
        this.currentItem = clamp(currentItem);
        requestLayout();
        invalidate();
    }

    /**
     * With no items the result is 0. A cyclic wheel wraps into 0..count-1, negatives included: -1
     * with count 10 gives ((-1 % 10) + 10) % 10 = 9. Otherwise the item is held within
     * validStart..validEnd-1, and if validEnd <= validStart every item maps to validStart.
     */
    private int clamp(int item) {
        if (count <= 0) {
            return 0;
        }
        if (cyclic) {
            return ((item % count) + count) % count;
        }
        return Math.max(validStart, Math.min(Math.max(validStart, validEnd - 1), item));
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        int old = currentItem;
        currentItem = clamp(item);
        // The adapter hears only of a real change, not of a set that clamps back to the same item;
        // setData changes the item without telling it.
        if (old != currentItem && adapter != null) {
            adapter.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setSelectItemHeight(float height) {
        selectItemHeight = height;
        requestLayout();
    }

    public void setNormalItemHeight(float height) {
        normalItemHeight = height;
        requestLayout();
    }

    public void setSelectTextColor(int color) {
        selectTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setSelectTextSize(float size) {
        selectTextSize = size;
        invalidate();
    }

    public void setNormalTextSize(float size) {
        normalTextSize = size;
        invalidate();
    }

    /** The height at the top and bottom over which items fade out. */
    public void setFadingHeight(float height) {
        fadingHeight = height;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one selected row plus visibleCount-1 normal rows: five rows at density 1 give
        // 48 + 4*40 = 208 px, which resolveSize then fits to the parent's spec.
        int height = (int) (selectItemHeight + (visibleCount - 1) * normalItemHeight);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || count <= 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // An even visibleCount still draws half rows on each side, so 4 draws rows -2..2, five in
        // all.
        int half = visibleCount / 2;
        for (int i = -half; i <= half; i++) {
            int item = currentItem + i;
            // Cyclic neighbours wrap past either end, and a non-cyclic wheel leaves rows outside
            // 0..count-1 empty; rows outside validStart..validEnd are still drawn.
            if (cyclic) {
                item = ((item % count) + count) % count;
            } else if (item < 0 || item >= count) {
                continue;
            }
            boolean selected = i == 0;
            // A row's centre lies half the selected height plus (|i| - 0.5) normal heights from
            // the middle: at density 1, i = 2 sits 24 + 1.5*40 = 84 px away.
            float y = selected ? centerY
                    : centerY + Math.signum(i) * (selectItemHeight / 2 + (Math.abs(i) - 0.5f) * normalItemHeight);
            paint.setTextSize(selected ? selectTextSize : normalTextSize);
            paint.setColor(selected ? selectTextColor : normalTextColor);
            // Distance to the nearer edge. Within fadingHeight the alpha falls linearly to 0 at
            // the edge, so fading 40 and edge 20 give 127. It is set after setColor, which would
            // otherwise replace it with the colour's own alpha.
            float edge = Math.min(y, getHeight() - y);
            paint.setAlpha(fadingHeight > 0 && edge < fadingHeight ? (int) (255 * Math.max(0, edge) / fadingHeight) : 255);
            String text = adapter.getItemText(item);
            if (text != null) {
                // Subtracting half of descent + ascent centres the glyphs on y instead of putting
                // the baseline there.
                canvas.drawText(text, x, y - (paint.descent() + paint.ascent()) / 2, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Keeps parents such as a scroll view from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Steps truncate toward zero and the remainder stays in dragged, so slow drags add
                // up: 100 px with 40 px rows gives 2 steps and leaves 20.
                int steps = (int) (dragged / normalItemHeight);
                if (steps != 0) {
                    dragged -= steps * normalItemHeight;
                    setCurrentItem(currentItem + steps);
                }
                return true;
            // Up and cancel go to the base class; any leftover drag is reset at the next down.
            default:
                return super.onTouchEvent(event);
        }
    }

    /** Gives the wheel's texts and hears of its changes. */
    public interface IDataAdapter {
        /** The text of the item at position. */
        String getItemText(int position);

        /** The selected item changed from oldItem to newItem. */
        void onChanged(View view, int oldItem, int newItem);
    }
}
