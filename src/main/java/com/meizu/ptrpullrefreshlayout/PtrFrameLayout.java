/*
 * Turns downward drags into a pixel offset that onLayout uses to place the header and content.
 * onInterceptTouchEvent starts a drag, and onTouchEvent then moves the offset; on release the
 * layout either refreshes or animates back to zero. The status goes from STATUS_INIT to
 * STATUS_PREPARE while dragging, to STATUS_LOADING while refreshing, and back through
 * STATUS_COMPLETE in refreshComplete. Touch handling and the animator both write offset, and each
 * change requests a new layout.
 */
package com.meizu.ptrpullrefreshlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull to refresh: a header above the content (the layout's child). Pulling the content down
 * while the handler allows it moves both down by half the finger's distance; letting go past the
 * header's height starts a refresh, which holds the header in view until {@link #refreshComplete()}.
 */
public class PtrFrameLayout extends ViewGroup {
    public static final int STATUS_INIT = 1;
    public static final int STATUS_PREPARE = 2;
    public static final int STATUS_LOADING = 3;
    public static final int STATUS_COMPLETE = 4;

    private static final float RESISTANCE = 2f;

    protected final TextView headerView;
    private View contentView;
    private PtrHandler handler;
    private int status = STATUS_INIT;
    private int offset;
    private float downY;
    /**
     * This is the finger position already turned into offset; it may trail the finger by the part
     * of a move lost to integer rounding.
     */
    private float lastY;
    private boolean dragging;
    private boolean enablePull = true;
    private final int touchSlop;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER);
        // Sets 16 dp of padding in pixels above and below the header text, for example 48 px at
        // density 3.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        headerView.setPadding(0, pad, 0, pad);
        // The header is added first, so children inflated from XML follow it and getContentView
        // can skip it by identity.
        addView(headerView);
        updateHeader();
    }

    public void setPtrHandler(PtrHandler handler) {
        this.handler = handler;
    }

    public void setEnablePull(boolean enable) {
        enablePull = enable;
    }

    public boolean isEnablePull() {
        return enablePull;
    }

    public boolean isRefreshing() {
        return status == STATUS_LOADING;
    }

    public int getStatus() {
        return status;
    }

    public View getHeaderView() {
        return headerView;
    }

    public View getContentView() {
        // The cached child is looked up again if unset or no longer a child here; the first child
        // that is not the header is used.
        if (contentView == null || contentView.getParent() != this) {
            contentView = null;
            for (int i = 0; i < getChildCount(); i++) {
                if (getChildAt(i) != headerView) {
                    contentView = getChildAt(i);
                    break;
                }
            }
        }
        return contentView;
    }

    /** How far the content is pulled down, in pixels. */
    public int getOffset() {
        return offset;
    }

    private int refreshHeight() {
        // The minimum of 1 means a release at offset 0 never counts as past the header while the
        // header is still unmeasured.
        return Math.max(headerView.getMeasuredHeight(), 1);
    }

    private boolean canPull() {
        View content = getContentView();
        if (!enablePull || content == null || status == STATUS_LOADING) {
            return false;
        }
        return handler != null ? handler.canDoRefresh(this, content, headerView)
                : PtrDefaultHandler.checkCanDoRefresh(this, content, headerView);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move of more than the touch slop from the down point starts a
                // drag; lastY restarts here so the slop is not added to offset.
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                    lastY = ev.getY();
                    status = STATUS_PREPARE;
                }
                break;
            default:
                break;
        }
        // Once dragging, the gesture is taken from the children, and its remaining events go to
        // onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                // The layout claims the gesture only when a pull could start; otherwise later
                // events of this gesture are not delivered here.
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    if (ev.getY() - downY > touchSlop && canPull()) {
                        dragging = true;
                        lastY = ev.getY();
                        status = STATUS_PREPARE;
                    }
                    return dragging;
                }
                // Half the finger's move is taken as an integer step, and lastY advances by
                // exactly twice the step so the remainder carries over. For example, with lastY
                // 100 and the finger at 105, the step is 2 and lastY becomes 104. An upward move
                // gives a negative step, and offset stops at 0.
                int step = (int) ((ev.getY() - lastY) / RESISTANCE);
                setOffset(Math.max(0, offset + step));
                lastY += step * RESISTANCE;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Only a release, not a cancel, at or past the header's height starts a
                    // refresh; anything else slides back to 0.
                    if (offset >= refreshHeight() && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        status = STATUS_INIT;
                        scrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Holds the header in view and tells the handler and listener that a refresh has begun. */
    protected void startRefresh() {
        // LOADING is set before scrolling so setOffset leaves the header text alone during the
        // slide; the handler hears of the refresh before the onRefreshBegin hook runs.
        status = STATUS_LOADING;
        scrollTo(refreshHeight());
        updateHeader();
        if (handler != null) {
            handler.onRefreshBegin(this);
        }
        onRefreshBegin();
    }

    /** Called when a refresh begins. */
    protected void onRefreshBegin() {
    }

    /** Ends the refresh: the header slides away. */
    public void refreshComplete() {
        if (status != STATUS_LOADING) {
            return;
        }
        // The header is updated while the status is COMPLETE, which shows the pull text; the
        // status is INIT again as soon as the slide back to 0 starts.
        status = STATUS_COMPLETE;
        updateHeader();
        scrollTo(0);
        status = STATUS_INIT;
    }

    private void scrollTo(int target) {
        // Cancelling stops two animations writing offset at once; the new animation starts from
        // the current offset, runs 200 ms and applies each frame through setOffset.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        // The header text changes only while dragging, and switches to the release text once
        // offset reaches the header's height.
        if (status == STATUS_PREPARE) {
            updateHeader();
        }
        requestLayout();
    }

    /** Shows the header's text for the current state. */
    protected void updateHeader() {
        int text;
        if (status == STATUS_LOADING) {
            text = com.meizu.common.R.string.mz_pull_refresh_loading;
        } else if (status == STATUS_PREPARE && offset >= refreshHeight()) {
            text = com.meizu.common.R.string.mz_pull_refresh_release;
        } else {
            text = com.meizu.common.R.string.mz_pull_refresh_pull;
        }
        headerView.setText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure sets this layout's own size from the specs; the header then takes its
        // natural, unconstrained height, and the content is sized to fill the layout exactly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView) {
                measureChild(child, widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int headerHeight = headerView.getMeasuredHeight();
        // The header's bottom edge meets the content's top at offset, so at offset 0 the header
        // lies entirely above the layout.
        headerView.layout(0, offset - headerHeight, width, offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView) {
                // The content is shifted down by offset and keeps its measured height.
                child.layout(0, offset, width, offset + child.getMeasuredHeight());
            }
        }
    }
}
