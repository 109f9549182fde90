/*
 * ListView that keeps one Header record per pinned header supplied by a PinnedHeaderAdapter and
 * draws the visible ones over the rows. After each layout and each scroll, configureHeaders
 * fetches and measures every header view, marks all of them hidden, then calls
 * configurePinnedHeader so the adapter can show each one through placeHeader, pinHeader or
 * setHeaderOffset. The list is its own scroll listener and forwards the events to the listener a
 * caller sets.
 */
package com.meizu.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView that draws its adapter's pinned headers over the list: after each scroll the
 * adapter places each header at the top, at the bottom, or hides it.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {
    /** What a PinnedHeaderListView needs from its adapter. */
    public interface PinnedHeaderAdapter {
        void configurePinnedHeader(PinnedHeaderListView listView);

        int getPinnedHeaderCount();

        View getPinnedHeaderView(int viewIndex, View convertView, ViewGroup parent);
    }

    /**
     * Per-header state kept between configuration and drawing: the view, whether to draw it,
     * whether it is top-pinned, the draw y, the measured height and an extra offset added to y.
     */
    private static final class Header {
        View view;
        boolean visible;
        boolean top;
        int y;
        int height;
        int offset;
    }

    private PinnedHeaderAdapter pinnedHeaderAdapter;
    private Header[] headers = new Header[0];
    private OnScrollListener scrollListener;

    public PinnedHeaderListView(Context context) {
        this(context, null);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Super is called directly so this registration bypasses the override below, which only
        // stores a caller's listener.
        super.setOnScrollListener(this);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // With an adapter that is not a PinnedHeaderAdapter, configureHeaders returns at once and
        // no headers are drawn.
        pinnedHeaderAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        configureHeaders();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        configureHeaders();
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    /** Asks the adapter for its headers and where they go now. */
    public void configureHeaders() {
        if (pinnedHeaderAdapter == null) {
            return;
        }
        int count = pinnedHeaderAdapter.getPinnedHeaderCount();
        // Rebuilt only when the count changes, keeping existing records so their views come back
        // as convertView; e.g. going from 2 to 3 keeps headers 0 and 1.
        if (headers.length != count) {
            Header[] grown = new Header[count];
            for (int i = 0; i < count; i++) {
                grown[i] = i < headers.length ? headers[i] : new Header();
            }
            headers = grown;
        }
        // Headers get the list's inner width; a negative value before the first layout is clamped
        // to 0.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < count; i++) {
            Header header = headers[i];
            header.view = pinnedHeaderAdapter.getPinnedHeaderView(i, header.view, this);
            // Every header starts each pass hidden; only the ones the adapter shows in
            // configurePinnedHeader get drawn.
            header.visible = false;
            header.offset = 0;
            if (header.view != null) {
                header.view.measure(MeasureSpec.makeMeasureSpec(Math.max(width, 0), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                header.height = header.view.getMeasuredHeight();
                // Laid out at the origin, because dispatchDraw moves the canvas rather than the
                // view.
                header.view.layout(0, 0, header.view.getMeasuredWidth(), header.height);
            }
        }
        pinnedHeaderAdapter.configurePinnedHeader(this);
        invalidate();
    }

    public void setHeaderVisible(int viewIndex, boolean visible) {
        // Out-of-range indexes are ignored here and in the other per-header setters.
        if (viewIndex >= 0 && viewIndex < headers.length) {
            headers[viewIndex].visible = visible;
        }
    }

    /** Shows the header at y, pinned to the top. */
    public void placeHeader(int viewIndex, int y, boolean animate) {
        show(viewIndex, y, true);
    }

    /** Shows the header at y, pinned to the bottom. */
    public void pinHeader(int viewIndex, int y, boolean animate) {
        show(viewIndex, y, false);
    }

    private void show(int viewIndex, int y, boolean top) {
        if (viewIndex >= 0 && viewIndex < headers.length) {
            Header header = headers[viewIndex];
            header.visible = true;
            header.top = top;
            header.y = y;
        }
    }

    /** Shows the header pushed up by offset (a negative value) from the top. */
    public void setHeaderOffset(int viewIndex, int offset) {
        if (viewIndex >= 0 && viewIndex < headers.length) {
            Header header = headers[viewIndex];
            header.visible = true;
            header.offset = offset;
            // y becomes the height of the visible top-pinned headers with smaller indexes, so this
            // one sits below them; e.g. headers 0 and 1 pinned at heights 40 and 30 put header 2
            // at 70, and an offset of -10 draws it at 60.
            header.y = getTotalTopPinnedHeaderHeight(viewIndex);
            header.top = true;
        }
    }

    public int getHeaderHeight(int viewIndex) {
        return viewIndex >= 0 && viewIndex < headers.length ? headers[viewIndex].height : 0;
    }

    private int getTotalTopPinnedHeaderHeight(int before) {
        int height = 0;
        for (int i = 0; i < before && i < headers.length; i++) {
            // Only headers already shown and pinned to the top count; hidden or bottom-pinned ones
            // add nothing.
            if (headers[i].visible && headers[i].top) {
                height += headers[i].height;
            }
        }
        return height;
    }

    /** The height of the headers now pinned to the top. */
    public int getTotalTopPinnedHeaderHeight() {
        return getTotalTopPinnedHeaderHeight(headers.length);
    }

    public int getHeaderPaddingTop() {
        return getPaddingTop();
    }

    /** How far the list is pulled past its top (negative) or bottom (positive). */
    public int getCurrentOverScrollDistance() {
        return getScrollY();
    }

    /** The list position of the row at y (from the list's top), or the last row below the rows. */
    public int getPositionForY(int y) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Children are the visible rows in order, so the first one whose bottom lies below y
            // holds it.
            if (y < getChildAt(i).getBottom()) {
                return getFirstVisiblePosition() + i;
            }
        }
        return getFirstVisiblePosition() + Math.max(childCount - 1, 0);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Header header : headers) {
            if (header.visible && header.view != null) {
                int save = canvas.save();
                // Drawn after the rows so headers cover them; the canvas moves by the left padding
                // and by y plus offset, then is restored before the next header.
                canvas.translate(getPaddingLeft(), header.y + header.offset);
                header.view.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }
}
